/*
 * Builds selection popups on top of PopupWindow: a plain list, a single grid, a two-grid picker
 * with fixed labels, a three-grid picker over caller arrays, a grid around a caller adapter, and a
 * grid with fixed descriptions. Each bind method inflates its own layout, attaches an adapter, and
 * sets the content view and size. Item clicks report a flattened index and a label to the single
 * OnItemClickLis, then dismiss the popup; bindLayoutRound is the one method that hands clicks to a
 * caller listener instead. Adapters read the shared fields selectedNum and popType when rows are
 * drawn. Call setOnItemClickLis before the user can click, and set popType before showing.
 */
package com.cysabex.widget.lotterycontrol.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.Vector;

public class CommonPopControl extends PopupWindow {

	/**
	 * Assigned only by bindX115Layout and bindXyscLayout, so it stays null after the other bind
	 * methods.
	 */
	public TextView tvInfo;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Read only by DropDownAdapter rows: 1 gives the shadow2 item and a green selected cell, 3
	 * gives shadow3 and blue, and any other value gives a red selected cell with no extra item
	 * background.
	 */
	public int popType = 0;

	public CommonPopControl(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public CommonPopControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public CommonPopControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Makes the popup fill its parent and take focus. The empty BitmapDrawable gives the window a
	 * non-null background, which PopupWindow uses when handling outside touches and the back key.
	 */
	private void setPopWindowView(View layout) {
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
	}

	/**
	 * Read only by PopAdapter, so it holds whatever array the list-style bindLayout received last.
	 */
	public String[] strs;
	/**
	 * Default selection for adapters built without an explicit index (curSelect -2). Only the grid
	 * bindLayout and bindLayoutRound assign it.
	 */
	private int selectedNum;

	private ListView lv;
	
	/**
	 * Copies the vector into an array of the same size and delegates to the single-grid
	 * bindLayout, so both paths behave the same.
	 */
	public void bindLayout(Vector<String> strSeason, int columns, int defaultIndex) {
		String[] seanSon = strSeason.toArray(new String[strSeason.size()]);
		
		bindLayout(seanSon, columns, defaultIndex);
	}

	/**
	 * List-style popup sized to its content with a transparent background. Unlike the grid
	 * variants, clicks report the row position with a null value.
	 */
	public void bindLayout(String[] strs) {
		this.strs = strs;
		final LinearLayout pop_layout = (LinearLayout) inflater.inflate(R.layout.control_pop_listview, null);
		lv = (ListView) pop_layout.findViewById(R.id.pop_listview);
		lv.setAdapter(new PopAdapter());
		// A transparent cache colour hint keeps the ListView from painting an opaque background
		// while it scrolls over the transparent popup.
		lv.setCacheColorHint(Color.parseColor("#00000000"));
		lv.setVerticalScrollBarEnabled(false);
		lv.setDividerHeight(0);
		lv.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Throws if setOnItemClickLis was never called. The value is always null here, so
				// the listener must look the label up itself.
				onItemClickLis.onItemClick(position,null);
				dismiss();
			}
		});

		setContentView(pop_layout);
		setFocusable(true);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));
		this.setBackgroundDrawable(cd);
	}

	/**
	 * Reads strs at draw time and inflates a fresh row on every call, ignoring convertView.
	 */
	class PopAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return strs.length;
		}

		@Override
		public Object getItem(int position) {
			return strs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.control_pop_item, null);
			TextView pop_item_txt = (TextView) view.findViewById(R.id.pop_item_txt);
			pop_item_txt.setText(strs[position]);
			return view;
		}

	}

	/**
	 * Single grid popup. defaultIndex is stored in selectedNum, and the one-argument
	 * DropDownAdapter constructor leaves curSelect at -2, so the adapter falls back to that stored
	 * index and highlights it.
	 */
	public void bindLayout(String[] strSeason, int columns, int defaultIndex ) {
		setOutsideTouchable(true);
		this.selectedNum = defaultIndex;

		View layout = inflater.inflate(R.layout.control_popwindow_gridview, null);
		
		View linearTouch = layout.findViewById(R.id.linearTouch);
		// Touching this view dismisses the popup. Returning false leaves the event unconsumed, so
		// the touch still reaches other handlers.
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		
		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		gridView.setAdapter(new DropDownAdapter(strSeason));
		gridView.setNumColumns(columns);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemClickLis.onItemClick(position,strSeason[position]);
				dismiss();
			}
		});

		setPopWindowView(layout);
	}
	
	/**
	 * Grid around a caller-supplied adapter. The reported value is getItem(position).toString(),
	 * so that adapter must return a non-null item for every position.
	 */
	public void bindTrendLayout(int col, final BaseAdapter baseAdapter) {
		setOutsideTouchable(true);
		
		View layout = inflater.inflate(R.layout.control_x115_trend_switch_gridview, null);
		
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		
		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		gridView.setAdapter(baseAdapter);
		gridView.setNumColumns(col);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemClickLis.onItemClick(position, baseAdapter.getItem(position).toString());
				dismiss();
			}
		});

		setPopWindowView(layout);
	}
	
	/**
	 * isJiaJiang must have at least 10 entries: 0 to 6 flag the first grid's seven items and 7 to
	 * 9 flag the second grid's three. defaultIndex uses the same 0 to 9 numbering, for example 8
	 * highlights the second item of the second grid and nothing in the first.
	 */
	public void bindX115Layout(boolean[] isJiaJiang, int columns, int defaultIndex, String lotteryId){
		final String[] RXSeason = new String[] { "任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八" };
		final boolean[] RXisJiajiang = new boolean[] { isJiaJiang[0], isJiaJiang[1], isJiaJiang[2], isJiaJiang[3], isJiaJiang[4], isJiaJiang[5], isJiaJiang[6] };
		// Parallel to RXSeason: the entry at the same position is shown beneath that label when it
		// has text.
		final String[] InfoSeason = new String[] {"(中奖概率最高)","","","(奖金最高)","","","(新手最爱)"};
		
		final String[] ZXSeason = new String[] {"前一","前二","前三"};
		final boolean[] ZXisJiajiang = new boolean[] { isJiaJiang[7], isJiaJiang[8], isJiaJiang[9] };
		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(R.layout.control_popwindow_x115_gridview, null);
		tvInfo = (TextView) layout.findViewById(R.id.tvInfo);
		
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		
		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		// Indexes below 7 belong to the first grid. Anything else passes -1, which matches no
		// position, so the first grid shows no selection.
		if(defaultIndex < 7){
			gridView1.setAdapter(new X115DropDownAdapter(RXisJiajiang, RXSeason, defaultIndex, InfoSeason));
		}else{
			gridView1.setAdapter(new X115DropDownAdapter(RXisJiajiang, RXSeason, -1, InfoSeason));
		}
		gridView1.setNumColumns(columns);
		gridView1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onItemClickLis.onItemClick(position,RXSeason[position]);
					dismiss();
			}
		});
		
		GridView gridView2 = (GridView) layout.findViewById(R.id.gvPop2);
		if(defaultIndex >= 7 && defaultIndex < 10){
			gridView2.setAdapter(new X115DropDownAdapter(ZXisJiajiang, ZXSeason, defaultIndex - 7));
		}else{
			gridView2.setAdapter(new X115DropDownAdapter(ZXisJiajiang, ZXSeason, -1));
		}
		gridView2.setNumColumns(columns);
		gridView2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Adding 7 returns the index to the shared 0 to 9 numbering used by
					// defaultIndex, so tapping the third item here reports 9.
					onItemClickLis.onItemClick(position + 7,ZXSeason[position]);
					dismiss();
			}
		});
		
		setPopWindowView(layout);
	}

	/**
	 * Three grids share one flattened index: first chuanGuanSeason, then danGuanSeason, then
	 * gaojiSeason. With lengths 3, 2 and 4, defaultIndex 4 highlights the second danGuan item, and
	 * 6 highlights the second gaoji item.
	 */
	public void bindLayout(final String[] chuanGuanSeason,final String[] danGuanSeason, final String[] gaojiSeason, int columns, int defaultIndex, String lotteryId) {
		
		setOutsideTouchable(true);
		
		View layout = LayoutInflater.from(context).inflate(R.layout.control_popwindow_jczq_gridview, null);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		
		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		if(defaultIndex < chuanGuanSeason.length){
			gridView1.setAdapter(new DropDownAdapter(chuanGuanSeason, defaultIndex));
		}else{
			gridView1.setAdapter(new DropDownAdapter(chuanGuanSeason, -1));
		}
		gridView1.setNumColumns(columns);
		gridView1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onItemClickLis.onItemClick(position,chuanGuanSeason[position]);
					dismiss();
			}
		});
		
		GridView gridView2 = (GridView) layout.findViewById(R.id.gvPop2);
		// The lower bound is the first grid's length, so the local position is defaultIndex minus
		// that length.
		if(defaultIndex >= chuanGuanSeason.length && defaultIndex < chuanGuanSeason.length + danGuanSeason.length){
			gridView2.setAdapter(new DropDownAdapter(danGuanSeason, defaultIndex - chuanGuanSeason.length));
		}else{
			gridView2.setAdapter(new DropDownAdapter(danGuanSeason, -1));
		}
		gridView2.setNumColumns(columns);
		gridView2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onItemClickLis.onItemClick(chuanGuanSeason.length + position,danGuanSeason[position]);
					dismiss();
			}
		});
		
		GridView gridView3 = (GridView) layout.findViewById(R.id.gvPop3);
		// Every index past the first two groups lands here. An index beyond the end of gaojiSeason
		// gives a local position that matches no cell.
		if(defaultIndex >= chuanGuanSeason.length + danGuanSeason.length){
			gridView3.setAdapter(new DropDownAdapter(gaojiSeason, defaultIndex - chuanGuanSeason.length - danGuanSeason.length));
		}else{
			gridView3.setAdapter(new DropDownAdapter(gaojiSeason, -1));
		}
		gridView3.setNumColumns(columns);
		gridView3.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Offsets by both earlier groups. With lengths 3 and 2, tapping the third
					// gaoji item reports 3 + 2 + 2 = 7.
					onItemClickLis.onItemClick(chuanGuanSeason.length + position + danGuanSeason.length,gaojiSeason[position]);
					dismiss();
			}
		});

		setPopWindowView(layout);
	}

	/**
	 * The single receiver for every bind method except bindLayoutRound. setOnItemClickLis replaces
	 * it.
	 */
	private OnItemClickLis onItemClickLis;
	/**
	 * position is the flattened index described for each bind method. value is the clicked label,
	 * or null from the list popup.
	 */
	public interface OnItemClickLis {
		public void onItemClick(final int position, final String value);
	}
	/**
	 * Clicks go straight to the caller's OnItemClickListener. This popup neither dismisses itself
	 * nor calls onItemClickLis on a click, so the caller must dismiss it. Only a touch on
	 * linearTouch closes it automatically.
	 */
	public void bindLayoutRound(String[] roundInfos, int columns, int defaultIndex ,OnItemClickListener itemClickListener) {
		setOutsideTouchable(true);
		this.selectedNum = defaultIndex;

		View layout = LayoutInflater.from(context).inflate(R.layout.control_popwindow_gridview, null);
		
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		
		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		gridView.setNumColumns(columns);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setAdapter(new DropDownAdapter(roundInfos));
		setPopWindowView(layout);
	}

	public void setOnItemClickLis(OnItemClickLis onItemClickLis) {
		this.onItemClickLis = onItemClickLis;
	}
	
	/**
	 * curSelect -2 means "use selectedNum at first draw", -1 means no highlighted cell, and any
	 * other value is the highlighted position.
	 */
	class DropDownAdapter extends BaseAdapter {
		protected String[] data;
		protected int curSelect = -2;

		public DropDownAdapter(String[] data) {
			this.data = data;
		}
		
		public DropDownAdapter(String[] data, int curSelect) {
			this.data = data;
			this.curSelect = curSelect;
		}

		@Override
		public int getCount() {
			return data.length;
		}

		@Override
		public Object getItem(int position) {
			return data[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Reuses rows through the Holder pattern. The background and text colours are captured
			// once, after the popType background is applied, so recycled rows can be restored to
			// the unselected look.
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(R.layout.control_popwindow_gv_item, parent, false);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
				if(popType == 1){
					convertView.setBackgroundResource(R.drawable.control_pop_item_click_shadow2);
				}else if(popType == 3){
					convertView.setBackgroundResource(R.drawable.control_pop_item_click_shadow3);
				}
				// The parent of tvContent must be a LinearLayout, because the cast here and in the
				// selection branch depends on it.
				holder.defaultBg = ((LinearLayout) holder.tvContent.getParent()).getBackground();
				holder.defaultColor = holder.tvContent.getTextColors();
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			
			holder.tvContent.setText(data[position] + "");
			
			if(this.curSelect == -2){	// -2: no explicit selection, fall back to the popup's selectedNum
				// Assigning the field fixes the selection at the first draw. Later changes to
				// selectedNum do not reach an adapter that already exists.
				this.curSelect = selectedNum;
			}
			
			// The selected cell's parent gets a colour chosen by popType, and its text is turned
			// white.
			if (position == this.curSelect) {
				if(popType == 1){
					((LinearLayout) convertView.findViewById(R.id.tvContent).getParent()).setBackgroundResource(R.drawable.control_pop_grid_item_green_pressed);
				}else if(popType == 3){
					((LinearLayout) convertView.findViewById(R.id.tvContent).getParent()).setBackgroundResource(R.drawable.control_pop_grid_item_blue_pressed);
				}else{
					((LinearLayout) convertView.findViewById(R.id.tvContent).getParent()).setBackgroundResource(R.drawable.control_pop_grid_item_red_preessed);
				}
				UiTool.changeTxtColor((TextView) convertView.findViewById(R.id.tvContent), R.color.control_white, context);
			} else {
				((LinearLayout) holder.tvContent.getParent()).setBackgroundDrawable(holder.defaultBg);
				holder.tvContent.setTextColor(holder.defaultColor);
			}
			return convertView;
		}

	}
	
	/**
	 * tvContentInfo and defaultInfoColor are filled only by X115DropDownAdapter. defaultBg is used
	 * only by DropDownAdapter.
	 */
	class Holder {
		TextView tvContent;
		TextView tvContentInfo;
		Drawable defaultBg;
		ColorStateList defaultColor;
		ColorStateList defaultInfoColor;
	}
	
	/**
	 * Ignores popType. The background comes from isJiajiang and selection, and isJiajiang must be
	 * at least as long as data. The three-argument constructor leaves info null, so those rows
	 * show no second line.
	 */
	class X115DropDownAdapter extends DropDownAdapter{

		String[] info;
		boolean[] isJiajiang;
		
		public X115DropDownAdapter(boolean[] isJiajiang,String[] data, int curSelect, String[] info) {
			super(data, curSelect);
			this.info = info;
			this.isJiajiang = isJiajiang;
		}
		
		public X115DropDownAdapter(boolean[] isJiajiang,String[] data, int curSelect) {
			super(data, curSelect);
			this.isJiajiang = isJiajiang;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.control_popwindow_gv_item_x115, parent, false);
				holder = new Holder();
				holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
				holder.tvContentInfo = (TextView) convertView.findViewById(R.id.tvContentInfo);
				holder.defaultColor = holder.tvContent.getTextColors();
				holder.defaultInfoColor = holder.tvContentInfo.getTextColors();
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			
			holder.tvContent.setText("" + data[position]);
			// Hidden first so a recycled row does not keep the previous item's info text when this
			// item has none.
			holder.tvContentInfo.setVisibility(View.GONE);
			if (info != null && StringTool.isNotNull(info[position])){
				holder.tvContentInfo.setVisibility(View.VISIBLE);
				holder.tvContentInfo.setText(info[position]);
			}
			if(curSelect == -2){	// -2: no explicit selection, fall back to the popup's selectedNum
				curSelect = selectedNum;
			}
			// Colours are reset on every bind because a recycled view may still carry the white
			// text of a selected cell.
			holder.tvContent.setTextColor(holder.defaultColor);
			holder.tvContentInfo.setTextColor(holder.defaultInfoColor);
			if(isJiajiang[position]){
				UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_uncheckbg_jj, context);
			}else{
				UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_uncheckbg, context);
			}
			// Selected rows switch to the checked background variant, keeping the isJiajiang
			// distinction, and show both texts in white.
			if (position == curSelect) {
				((LinearLayout) convertView.findViewById(R.id.tvContent).getParent()).setBackgroundResource(R.drawable.control_pop_grid_item_green_pressed);
				if(isJiajiang[position]){
					UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_checkbg_jj, context);
				}else{
					UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_checkbg, context);
				}
				UiTool.changeTxtColor(holder.tvContent, R.color.control_white, context);
				UiTool.changeTxtColor(holder.tvContentInfo, R.color.control_white, context);
			}
			return convertView;
		}
	}

	/**
	 * curIndex goes straight to the adapter, which never applies the selectedNum fallback, so -1
	 * or -2 highlights nothing. The window setup below matches setPopWindowView.
	 */
	public void bindXyscLayout(final String[] typeNameArray,final boolean[] isJiaJiang,int col,int curIndex) {
		String[] typeDescArray = new String[] { "(猜第一名的号码)", "(猜前三名任意一个号码)", "(猜冠军车辆的形态)", "(猜冠军车辆的颜色)" };
		
		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(R.layout.control_popwindow_xysc_gridview, null);
		tvInfo = (TextView) layout.findViewById(R.id.tvInfo);
		
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		
		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		gridView1.setAdapter(new XyscDropDownAdapter(isJiaJiang, typeNameArray, curIndex, typeDescArray));
		gridView1.setNumColumns(col);
		gridView1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The listener receives the type name.
					// typeNameArray may have at most 4 entries, because info[position] is read for
					// every row. isJiaJiang must be at least as long as typeNameArray.
					onItemClickLis.onItemClick(position,typeNameArray[position]);
					dismiss();
			}
		});
		
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
	}
	
	/**
	 * Inflates a fresh view on every call and ignores convertView. The text is always white, and
	 * one of four backgrounds is chosen from isJiajiang and whether the position equals curSelect.
	 * info is read for every position, so it must be at least as long as data.
	 */
	class XyscDropDownAdapter extends DropDownAdapter{

		String[] info;
		boolean[] isJiajiang;
		
		public XyscDropDownAdapter(boolean[] isJiajiang,String[] data, int curSelect, String[] info) {
			super(data, curSelect);
			this.info = info;
			this.isJiajiang = isJiajiang;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.control_popwindow_gv_item_x115, null);
			TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
			TextView tvContentInfo = (TextView) view.findViewById(R.id.tvContentInfo);
			tvContent.setText("" + data[position]);
			tvContentInfo.setVisibility(View.GONE);
			if (info != null && StringTool.isNotNull(info[position])){
				tvContentInfo.setVisibility(View.VISIBLE);
				tvContentInfo.setText(info[position]);
			}
			
			UiTool.changeTxtColor(tvContent, R.color.control_white, context);
			UiTool.changeTxtColor(tvContentInfo, R.color.control_white, context);
			if(isJiajiang[position]){
				UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc3, context);
			}else{
				UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc1, context);
			}
			
			if (position == curSelect) {
				if(isJiajiang[position]){
					UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc4, context);
				}else{
					UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc2, context);
				}
			}
			
			return view;
		}

	}
}
