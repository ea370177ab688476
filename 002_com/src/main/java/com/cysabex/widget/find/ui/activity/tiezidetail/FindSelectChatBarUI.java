/*
 * Lets the user pick a chat bar and returns the choice to the calling activity. A two-group
 * expandable list shows joined bars and not-yet-joined bars, both loaded by
 * FindSelectBarTool.queryUserClub. Tapping a joined row returns at once. For another bar, its add
 * button first calls JoinBarTool.joinBar and returns only on success. The result intent carries
 * barName, clubId and iconurl with RESULT_OK, while the cancel view returns RESULT_CANCELED.
 * initViews must run before getData, because the query callback fills the lists and adapter
 * created there.
 */
package com.cysabex.widget.find.ui.activity.tiezidetail;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.detail.FindSelectBarBean;
import com.cysabex.widget.find.tool.FindSelectBarTool;
import com.cysabex.widget.find.tool.JoinBarTool;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * 选择聊吧
 */

public class FindSelectChatBarUI extends BaseUI {
	/* ==========UI========== */
    private ExpandableListView lv_list;
    private View tv_cancle;
	
    /* ==========常量========== */
	private String[] groupItems = { "我的聊吧", "其他聊吧" };

    /* ==========变量========== */
    private ArrayList<FindSelectBarBean.ClubInfo> myBarLists; // 保存我的聊吧
    private ArrayList<FindSelectBarBean.ClubInfo> otherBarLists;//保存其他聊吧
    private CharBarAdapter mAdapter;
    /**
     * Read from the "requestCode" extra, defaulting to FindFaTieUI.DIRECT_SELECT_BAR_REQUEST_CODE.
     * It only decides the add button's label.
     */
    private int requestCode;  //页面跳转的请求类型
    private FindSelectBarTool mFindSelectBarTool;
	private ImageLoaderUtils mImageLoaderUtils;// 图片加载类

	// ===========页面处理==========
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImageLoaderUtils = getImageLoaderUtils();

        getIntents();
        initViews();
        getData();
	}
    private void getIntents(){
        this.requestCode = getIntent().getIntExtra("requestCode", FindFaTieUI.DIRECT_SELECT_BAR_REQUEST_CODE);
    }
    private void getData(){
    	// Created on first use and reused by any later getData call.
    	if(mFindSelectBarTool == null) mFindSelectBarTool = new FindSelectBarTool();
    	mFindSelectBarTool.queryUserClub(context, netConnect, new FindSelectBarTool.QueryUserClubCallBack() {
			@Override
			public void qureyUserClubFail(String respMsg) {
				// A null or empty server message is replaced with a default failure text. The
				// lists and adapter are left as they were.
				respMsg = (StringTool.isNull(respMsg)) ? "获取聊吧数据失败" : respMsg;
				CommonPopwindow.showFloatingPopWindow(context,
						new PopwidnowBean(respMsg, "", ""));
			}
			@Override
			public void queryUserClubSuccess(FindSelectBarBean mBarBean) {
				// The same list instances are cleared and refilled rather than replaced, because
				// the adapter reads these fields directly.
				myBarLists.clear();otherBarLists.clear();
				myBarLists.addAll(mBarBean.joinedClub);
				otherBarLists.addAll(mBarBean.notJoinedClub);
				mAdapter.notifyDataSetChanged();
			}
		});
    }
    
    /**
     * Description : 界面显示
     */
    private void initViews() {
        setContentView(R.layout.find_select_chat_bar);
        tv_cancle=findViewById(R.id.tv_cancle);
        lv_list=(ExpandableListView) findViewById(R.id.lv_list);
        
        // Both lists start empty, so the adapter shows two headers with no rows until the query
        // succeeds.
        myBarLists=new ArrayList<>();
        otherBarLists=new ArrayList<>();
        mAdapter=new CharBarAdapter();
        // 添加FootView
        View footerView = View.inflate(context, R.layout.find_select_chat_bar_footer, null);
        // The footer is added before setAdapter. On older platform versions a list only accepts
        // footers added before its adapter is set.
        lv_list.addFooterView(footerView);
        lv_list.setAdapter(mAdapter);
        lv_list.setFooterDividersEnabled(false);//去除footView分割线

        // 默认展开所有分组
        for (int i = 0; i < groupItems.length; i++)
        	lv_list.expandGroup(i);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling returns no data intent.
				context.setResult(RESULT_CANCELED);
                finish();
			}
		});
    }
    // ======解析数据==========
	private class CharBarAdapter extends BaseExpandableListAdapter{

		/**
		 * The group count is fixed at 2 by groupItems. Group 0 maps to myBarLists and group 1 to
		 * otherBarLists throughout this adapter.
		 */
		@Override
		public int getGroupCount() {
			return groupItems.length;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A group index other than 0 or 1 reports no children.
			int num=0;
			if(groupPosition==0){
				num=myBarLists.size();
			}else if(groupPosition==1){
				num=otherBarLists.size();
			}
			return num;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupItems[groupPosition];
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			Object obj=null;
			if(groupPosition==0){
				obj=myBarLists.get(childPosition);
			}else if(groupPosition==1){
				obj=otherBarLists.get(childPosition);
			}
			return obj;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Child ids are plain positions, so the first row of each group both get id 0.
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Group 0 hides the blank and description views. Group 1 shows them again, which a
			// recycled view from group 0 needs.
			if(convertView==null)
				convertView=View.inflate(context, R.layout.find_select_char_bar_title_item, null);
			View tv_blank=convertView.findViewById(R.id.tv_blank);
			TextView tv_title=(TextView) convertView.findViewById(R.id.tv_title);
			View tv_desc=convertView.findViewById(R.id.tv_desc);
			if(groupPosition==0){
				tv_blank.setVisibility(View.GONE);
				tv_desc.setVisibility(View.GONE);
				tv_title.setText(groupItems[0]);
			}else{
				tv_blank.setVisibility(View.VISIBLE);
				tv_desc.setVisibility(View.VISIBLE);
				tv_title.setText(groupItems[1]);
			}
			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				holder=new ViewHolder();
				convertView=View.inflate(context, R.layout.find_select_chat_bar_item, null);
				holder.tv_icon=(TextView) convertView.findViewById(R.id.tv_icon);
				holder.tv_tag=(TextView) convertView.findViewById(R.id.tv_tag);
				holder.tv_bar_name=(TextView) convertView.findViewById(R.id.tv_bar_name);
				holder.tv_add=(TextView) convertView.findViewById(R.id.tv_add);
				convertView.setTag(holder);
			}else{
				// A recycled view without a ViewHolder tag is discarded and a fresh row is
				// inflated.
				Object object = convertView.getTag();
				if(object!=null&&object instanceof ViewHolder){
					holder=(ViewHolder) object;
				}else{
					holder=new ViewHolder();
					convertView=View.inflate(context, R.layout.find_select_chat_bar_item, null);
					holder.tv_icon=(TextView) convertView.findViewById(R.id.tv_icon);
					holder.tv_tag=(TextView) convertView.findViewById(R.id.tv_tag);
					holder.tv_bar_name=(TextView) convertView.findViewById(R.id.tv_bar_name);
					holder.tv_add=(TextView) convertView.findViewById(R.id.tv_add);
					convertView.setTag(holder);
				}
			}
			FindSelectBarBean.ClubInfo clubInfo=null;
			// Joined bars have no add button. Tapping anywhere on the row returns that bar.
			if(groupPosition==0){
				holder.tv_add.setVisibility(View.GONE);
				clubInfo = myBarLists.get(childPosition);
				//设置聊吧的名字
				String barName=clubInfo.name;
				holder.tv_bar_name.setText(barName);
				//加载聊吧的图片
				View loadView = holder.tv_icon;
				// The default logo is set as the background first, and its bitmap becomes the
				// loading placeholder. This cast requires find_bar_logo_default to be a bitmap
				// drawable.
				holder.tv_icon.setBackgroundResource(R.drawable.find_bar_logo_default);
				ImageBean imgBean = new ImageBean(clubInfo.logoPath,0, 0, 0, 2);
				imgBean.defaultLoadingBitmap = ((BitmapDrawable)holder.tv_icon.getBackground()).getBitmap();
				mImageLoaderUtils.loadImage(imgBean, loadView);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setCallBackData(groupPosition, childPosition);
					}
				});
			}else if(groupPosition==1){
				clubInfo = otherBarLists.get(childPosition);
				holder.tv_add.setVisibility(View.VISIBLE);
				//设置聊吧的名字
				String barName=clubInfo.name;
				holder.tv_bar_name.setText(barName);
				// Clears any row listener left on a view recycled from group 0, so in this group
				// only the add button acts.
				convertView.setOnClickListener(null);
				// For example, a DIRECT request shows "加入并选择" and an INDIRECT request shows
				// "加入并发表". Any other code leaves whatever text the recycled view held.
				if(requestCode==FindFaTieUI.DIRECT_SELECT_BAR_REQUEST_CODE){
					holder.tv_add.setText("加入并选择");
				}else if(requestCode==FindFaTieUI.INDIRECT_SELECT_BAR_REQUEST_CODE){
					holder.tv_add.setText("加入并发表");
				}
				
				//加载聊吧的图片
				View loadView = holder.tv_icon;
				// Unlike group 0, no default background or placeholder bitmap is set here.
				ImageBean imgBean = new ImageBean(clubInfo.logoPath,0, 0, 0, 2);
				mImageLoaderUtils.loadImage(imgBean, loadView);
				final long clubId=clubInfo.id;
				holder.tv_add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// On success the result is the same as tapping a joined bar. The group and
						// child positions are those captured when this row was bound. On failure
						// the message, or a default text, is logged and shown in a floating popup.
						JoinBarTool.joinBar(context, netConnect, clubId, new JoinBarTool.JoinCallBack() {
							@Override
							public void joinSuc() {
								setCallBackData(groupPosition, childPosition);
							}
							@Override
							public void joinFail(String respMsg) {
								respMsg = (StringTool.isNull(respMsg))?"加入该聊吧失败":respMsg;
								DebugLog.logInfo("devlog",respMsg);
								CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean(respMsg, "", ""));
					}});
					}
				});
			}
			
			// 0 hides the corner tag, 1 shows HOT and 2 shows NEW. Any other value leaves the
			// tag's visibility and text as the recycled view had them.
			int corner=clubInfo.corner;
			switch (corner) {
			case 0:
				holder.tv_tag.setVisibility(View.GONE);
				break;
			case 1:
				holder.tv_tag.setVisibility(View.VISIBLE);
				holder.tv_tag.setText("HOT");
				break;
			case 2:
				holder.tv_tag.setVisibility(View.VISIBLE);
				holder.tv_tag.setText("NEW");
				break;
			default:
				break;
			}
			return convertView;
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			
			// Rows are not selectable through the list. Clicks are handled by the listeners set in
			// getChildView.
			return false;
		}
		
		/**
		 * 设置返回的数据
		 * @param groupPosition
		 * @param childPosition
		 */
		private void setCallBackData(int groupPosition, int childPosition) {
			// Picks the list by group, then copies the name, id and logo path of that position
			// into the result. For example, group 1 and child 2 returns otherBarLists.get(2).
			ArrayList<FindSelectBarBean.ClubInfo> temp=null;
        	Intent data = new Intent();
        	if(groupPosition==0){
        		temp=myBarLists;
        	}else if(groupPosition==1){
        		temp=otherBarLists;
        	}
        	String barName=temp.get(childPosition).name;
			data.putExtra("barName", barName);
			data.putExtra("clubId", temp.get(childPosition).id);
			data.putExtra("iconurl", temp.get(childPosition).logoPath);
			// The result is set before finish so the caller receives it in onActivityResult.
			context.setResult(RESULT_OK, data);
            finish();
		}
	}
	// ===========内部类===========
	private class ViewHolder{
		/**
		 * Shows the bar logo as a background image, loaded through ImageLoaderUtils.
		 */
		public TextView tv_icon;//聊吧图标
		public TextView tv_tag;//HOT/NEW角标
		public TextView tv_bar_name;
		public TextView tv_add;//加入
	}
	

}
