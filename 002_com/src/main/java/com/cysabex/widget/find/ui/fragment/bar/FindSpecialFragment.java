/*
 * Shows a grid of topics and opens the one tapped. onCreateView inflates the grid, takes the image
 * loader from the host and asks FindContentDataTool for topics, with this fragment as the
 * callback. onTopicsDataLoaded swaps in the returned list and tells the adapter to redraw.
 * ContentAdapter reads beanList on every call, so the grid reflects whatever list is held at that
 * moment. A tap reads the same list by position and picks a screen by topicType.
 */
package com.cysabex.widget.find.ui.fragment.bar;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.FindTopicsBean;
import com.cysabex.widget.find.tool.FindContentDataTool;
import com.cysabex.widget.find.ui.activity.community.CommunityCommonUI;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.find.domain.FindParamBean;

import java.util.ArrayList;

/**
 * 专题Fragment *
 */
public class FindSpecialFragment extends BaseFragment implements FindContentDataTool.TopicsDataCallback {
	private View fragmentView;
	private LayoutInflater layoutInflater;
	private GridView gvImg;
	/**
	 * Starts empty so the grid can be shown before topics arrive; onTopicsDataLoaded replaces this
	 * reference rather than filling the list.
	 */
	private ArrayList<FindTopicsBean.FindTopicBean> beanList = new ArrayList<FindTopicsBean.FindTopicBean>();
	private ContentAdapter contentAdapter;
	public FindParamBean findParamBean;
	private ImageLoaderUtils imageLoaderUtils;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		initViews();
		// setImg uses this loader when rows are bound.
		imageLoaderUtils = baseUI.getImageLoaderUtils();
		FindContentDataTool.getTopics(getActivity(), this);
		return fragmentView;
	}
	private void initViews() {
		layoutInflater = LayoutInflater.from(baseUI);
		// Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
		fragmentView = layoutInflater.inflate(R.layout.find_special_list, null);
		gvImg = (GridView) fragmentView.findViewById(R.id.gvList);
		contentAdapter = new ContentAdapter();
		gvImg.setAdapter(contentAdapter);
		gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes beanList directly; it matches the grid because getCount and
				// getItem read the same list.
				FindTopicsBean.FindTopicBean bean = beanList.get(position);
				DebugLog.logInfo(bean.name + " -- id:" + bean.id + "  topicType:" + bean.topicType);
				// Type 1 opens the community screen with the topic id passed as clubId, and type 2
				// opens a web view. Any other type does nothing on tap.
				if(bean.topicType == 1){//专题
					FindParamBean findParamBean = new FindParamBean(13, bean.name, 0l);
					findParamBean.receiveAction = "_state_topic";
					findParamBean.clubId = bean.id;
					Intent intent = new Intent(context, CommunityCommonUI.class);
					intent.putExtra("findParamBean", findParamBean);
					baseUI.startActivity(intent);
				}else if(bean.topicType == 2){//网页
					// A type 2 topic without a URL is ignored.
					if(StringTool.isNotNull(bean.topicUrl)){
						ActivityTool.toWebviewUI(context, null, new String[][]{{"url", bean.topicUrl},{"uiName",bean.name}});
					}
				}
			}
		});
	}
	/**
	 * Clears the background to transparent first. It then loads picUrl unless it is empty or the
	 * literal text "null". The target size is the view's current width and height, which are 0 if
	 * the view has not been laid out yet.
	 */
	protected void setImg(View mBgView, String picUrl, int pos) {
		mBgView.setBackgroundColor(0);
		if(StringTool.isNotNull(picUrl) && !picUrl.equalsIgnoreCase("null")){
			ImageBean iBean = new ImageBean(picUrl, mBgView.getWidth(),mBgView.getHeight(),0);
			imageLoaderUtils.loadImage(iBean, mBgView);
		}
	}
	  /**
	   * Holds a row's child views plus the name's text colors as first inflated, so recycled rows
	   * can be reset to them.
	   */
	  static class ViewHolder {
	        ImageView cz_img;
	        TextView cz_name;
	        TextView cz_cornerMark;
	        ColorStateList defaultNameColor;
	    }
	class ContentAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return beanList.size();
		}

		@Override
		public Object getItem(int position) {
			return beanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Children are looked up only when no recycled row is passed in; the holder stored in
			// the tag serves each later reuse.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.find_special_item, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.cz_img = (ImageView) convertView.findViewById(R.id.ivItem);
                viewHolder.cz_name = (TextView) convertView.findViewById(R.id.tvName);
                // Captured from the freshly inflated TextView, before any topic color is applied,
                // so it is the layout's own color.
                viewHolder.defaultNameColor = viewHolder.cz_name.getTextColors();
                viewHolder.cz_cornerMark = (TextView) convertView.findViewById(R.id.tvCorner);
                convertView.setTag(viewHolder);
			}
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.cz_img.setBackgroundColor(0);
			 FindTopicsBean.FindTopicBean bean = beanList.get(position);
            viewHolder.cz_img.setTag(position);
			if(StringTool.isNotNull(bean.logoPath) && !bean.logoPath.equalsIgnoreCase("null")){
                setImg(viewHolder.cz_img, bean.logoPath, position);
			}
            viewHolder.cz_name.setText(StringTool.getNotNullStr(bean.name));
            // A recycled row may still carry the previous topic's color; resetting first means a
            // topic with no color shows the default.
            viewHolder.cz_name.setTextColor(viewHolder.defaultNameColor);
            try{
                // Color.parseColor throws on text it cannot parse. The exception is dropped, so a
                // bad value leaves the default text color in place.
                if(StringTool.isNotNull(bean.color)&& !"null".equalsIgnoreCase(bean.color)){
                    viewHolder.cz_name.setTextColor(Color.parseColor(bean.color));
                }
            }catch(Exception ex){
            }
            // corner 1 shows the hot badge and 2 shows the new badge. Any other value hides it,
            // which also clears a badge left on a recycled row.
            if(1 == bean.corner){
                viewHolder.cz_cornerMark.setVisibility(View.VISIBLE);
                viewHolder.cz_cornerMark.setBackgroundResource(R.drawable.find_topic_hot);
            }else if(2 == bean.corner){
                viewHolder.cz_cornerMark.setVisibility(View.VISIBLE);
                viewHolder.cz_cornerMark.setBackgroundResource(R.drawable.find_topic_new);
            } else {
                viewHolder.cz_cornerMark.setVisibility(View.GONE);
            }
            return convertView;
		}
	}

	@Override
	public void onTopicsDataLoaded(FindTopicsBean bean) {
		// A null result keeps the current list and grid unchanged.
		if(bean != null){
			beanList = bean.topics;
			contentAdapter.notifyDataSetChanged();
		}
	}
}
