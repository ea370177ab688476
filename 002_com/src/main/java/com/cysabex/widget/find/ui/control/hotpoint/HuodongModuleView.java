/*
 * Shows one row of activity cells in a fixed-width grid and opens a web page when a cell with a
 * link is tapped. initViewsAndContent inflates the layout, sizes the grid from the module's cell
 * count and attaches the adapter. Afterwards the click listener and HdModuleAdapter both read the
 * shared beanArray by index, so grid position n is the n-th cell in the array. Pictures load
 * through the ImageLoaderUtils passed to the constructor, and the corner badge on each cell is
 * styled from the cell's status, tipsStyle and tips.
 */
package com.cysabex.widget.find.ui.control.hotpoint;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.control.webview.WebviewUI;
import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.HuodongModuleBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.baidu.mobstat.StatService;

public class HuodongModuleView extends LinearLayout {

	protected BaseUI baseUI;
	private GridView mGridView;
	private HdModuleAdapter adapter;
	private View mViewRoot;
	private SparseArray<HuodongModuleBean.DeskCellBean> beanArray;
	private ImageLoaderUtils imageLoaderUtils;
	
	/**
	 * Inflates nothing; the view stays empty until initViewsAndContent is called, and calling that
	 * again adds a second root.
	 */
	public HuodongModuleView(BaseUI baseUI, ImageLoaderUtils ilUtils) {
		super(baseUI.context);
		this.baseUI = baseUI;
		this.imageLoaderUtils = ilUtils;
	}
	
	public void initViewsAndContent(HuodongModuleBean.Module module) {
		mViewRoot = LayoutInflater.from(baseUI.context).inflate(R.layout.find_hd_module_view, null, false);
		mGridView = (GridView) mViewRoot.findViewById(R.id.mGridView);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// valueAt works by index rather than by key, matching how the adapter binds the
				// same position.
				HuodongModuleBean.DeskCellBean bean = beanArray.valueAt(position);
				// A cell without a link opens nothing, but the statistics event below is still
				// sent.
				if(StringTool.isNotNull(bean.locationUrl)){
					Intent intent = new Intent(baseUI.context,WebviewUI.class);
					intent.putExtra("url",bean.locationUrl);
					intent.putExtra("uiName",bean.gameName);
					intent.putExtra("type","huodong");
					baseUI.startActivity(intent);
				}
				// The event id carries the 1-based position, so the first cell (position 0) sends
				// the suffix "1".
				StatService.onEvent(baseUI.context, "SY_FX_RD_WZ"+(position+1), "首页—发现栏目—热点—跳转到”位置"+(position+1)+"“");
			}
		});
		
		// Each cell is a quarter of the screen width, e.g. 1080 px gives 270 px cells, and 5 cells
		// make the grid 1350 px wide and 95 dp high.
		int itemWidth = AcpConfig.S_scrWidth / 4;
		adapter = new HdModuleAdapter();
		beanArray = module.deskCells;
		int gridviewWidth = (itemWidth) * beanArray.size();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
				UiTool.dpToPx(baseUI.context, 95));
		// One column per cell keeps every cell in a single row.
		mGridView.setNumColumns(beanArray.size());
		mGridView.setColumnWidth(itemWidth);
		mGridView.setStretchMode(GridView.NO_STRETCH);
		mGridView.setLayoutParams(params);
		mGridView.setAdapter(adapter);
		
		addView(mViewRoot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	static class ViewHolder {
		ImageView cz_img;
		TextView cz_name;
		TextView cz_cornerMark;   //小图标
		/**
		 * Holds the badge's text colours from the layout at inflation, so a rebind can undo a
		 * colour set by style 2 or 4.
		 */
		ColorStateList cornerMarkColors;
	}
	
	class HdModuleAdapter extends BaseAdapter{

		public HdModuleAdapter(){
		}
		
		@Override
		public int getCount() {
			return beanArray.size();
		}

		@Override
		public Object getItem(int position) {
			return beanArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.find_hd_module_item, null);
				ViewHolder viewHolder = new ViewHolder();
				
				viewHolder.cz_img = (ImageView) convertView.findViewById(R.id.more_lottery_cz_img);
				viewHolder.cz_name = (TextView) convertView.findViewById(R.id.more_lottery_cz_name);
				viewHolder.cz_cornerMark = (TextView)convertView.findViewById(R.id.more_lottery_corner_mark);
				viewHolder.cornerMarkColors = viewHolder.cz_cornerMark.getTextColors();
				
				convertView.setTag(viewHolder);
			}
			
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			
			// Clears any background left on a recycled image view before the new picture loads.
			viewHolder.cz_img.setBackgroundColor(0);
			HuodongModuleBean.DeskCellBean bean = beanArray.valueAt(position);
			String picUrl = bean.picUrl;
			View mCz_imgView = viewHolder.cz_img;
			mCz_imgView.setTag(Integer.valueOf(position));
			// The literal text "null" counts as no picture, as does an empty value.
			if(StringTool.isNotNull(picUrl) && !picUrl.equalsIgnoreCase("null")){
				setImg(mCz_imgView, picUrl, position);
			}
			
			viewHolder.cz_name.setText(StringTool.getNotNullStr(bean.gameName));
			if(StringTool.isNotNull(bean.gameNameColor) && !"null".equalsIgnoreCase(bean.gameNameColor)){
				// The colour arrives without '#', e.g. "ff0000" becomes "#ff0000"; a value that
				// isn't valid hex makes Color.parseColor throw.
				viewHolder.cz_name.setTextColor(Color.parseColor("#"+bean.gameNameColor));
			}
			// Only status 0 shows the badge; the style branches below never make it visible again.
			if (bean.status == 0) {
				viewHolder.cz_cornerMark.setVisibility(View.VISIBLE);
			}else {
				viewHolder.cz_cornerMark.setVisibility(View.GONE);
			}
			// Resets to the layout colours first, because styles 2 and 4 override the colour and a
			// recycled view would otherwise keep it.
			viewHolder.cz_cornerMark.setTextColor(viewHolder.cornerMarkColors);
			// Styles 1 to 4 choose a background; any other value hides the badge.
			if ( 1 == bean.tipsStyle) 
				viewHolder.cz_cornerMark.setBackgroundResource(R.drawable.find_hd_corner_mark_bg_frame);
			else if ( 2 == bean.tipsStyle) {
				viewHolder.cz_cornerMark.setBackgroundResource(R.drawable.find_hd_corner_mark_bg_frame_1);
				viewHolder.cz_cornerMark.setTextColor(Color.parseColor("#f33637"));
			}
			else if ( 3 == bean.tipsStyle) 
				viewHolder.cz_cornerMark.setBackgroundResource(R.drawable.find_hd_corner_mark_bg_frame_2);
			else if ( 4 == bean.tipsStyle) {
				viewHolder.cz_cornerMark.setBackgroundResource(R.drawable.find_hd_corner_mark_bg_frame_3);
				viewHolder.cz_cornerMark.setTextColor(Color.parseColor("#999999"));
			}
			else
				viewHolder.cz_cornerMark.setVisibility(View.GONE);
			// An empty or "null" tip hides the badge even when status and style would show it.
			if(StringTool.isNotNull(bean.tips) && !"null".equalsIgnoreCase(bean.tips)){
				viewHolder.cz_cornerMark.setText(bean.tips);
			}else {
				viewHolder.cz_cornerMark.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
	
	protected void setImg(final View mBgView, String picUrl,int pos ){
		mBgView.setBackgroundColor(0);
		if(!StringTool.isNotNull(picUrl) || picUrl.equalsIgnoreCase("null"))
			return;
		// Passes the view's current size, which is 0 before the view has been laid out.
		ImageBean iBean = new ImageBean(picUrl, mBgView.getWidth(), mBgView.getHeight(), 0,0);
		imageLoaderUtils.loadImage(iBean, mBgView); 
	}
}
