/*
 * Lists teams, each row showing a logo, a name and a follow toggle, and opens the team detail
 * screen when a row is tapped. getView binds each MatchTeamInfo to a recycled row. setFocusBtn
 * draws the toggle and writes the new state back into the item's isFocus, so a recycled row
 * redraws the right state. A tap on the toggle flips that state locally and reports it with the
 * team id to the Handler passed in, leaving any further work to the Handler's owner. A user who is
 * not logged in is sent to the login screen instead.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchTeamInfo;
import com.cysabex.widget.matchcenter.ui.databank.detail.TeamDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

import java.util.List;

public class DatabankTeamListAdapter extends BaseAdapter{
	private List<MatchTeamInfo> dataList;
	private Context superContext;
	private Handler focusHandler;
	private BaseUI baseUI;
	private ImageLoaderUtils imageLoaderUtils;
	/**
	 * Decoded once here and shared by every row's ImageBean as the placeholder logo.
	 */
	private Bitmap defaultTeam;
	
	public DatabankTeamListAdapter(BaseUI baseUI, Context praContext, List<MatchTeamInfo> praList,
			Handler praHandler, ImageLoaderUtils praUtils) {
		this.baseUI = baseUI;
		this.superContext = praContext;
		this.dataList = praList;
		this.focusHandler = praHandler;
		this.imageLoaderUtils = praUtils;
		defaultTeam = BitmapFactory.decodeResource(superContext.getResources(),
				R.drawable.matchcenter_databank_team_default_icon);
	}
	
	/**
	 * Only swaps the reference, so the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setDataList(List<MatchTeamInfo> praList){
		dataList = praList;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(superContext).inflate(R.layout.matchcenter_databank_frag_match_team_listitem,null);
			viewHolder.ivLogo = (ImageView)convertView.findViewById(R.id.ivItemLogoMatchTeamFrag);
			viewHolder.tvName = (TextView)convertView.findViewById(R.id.tvItemNameMatchTeamFrag);
			viewHolder.btnFollow = convertView.findViewById(R.id.btnItemFollowMatchTeamFrag);
			viewHolder.ivFollow = (ImageView)convertView.findViewById(R.id.ivItemFocusMatchTeamFrag);
			viewHolder.tvFollow = (TextView)convertView.findViewById(R.id.tvItemFocusMatchTeamFrag);
			viewHolder.shellBtn = (View)convertView.findViewById(R.id.shellBtnItemFollowMatchTeamFrag);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}

		// info and pos are final so the click listeners built below capture this row's values; the
		// listeners are replaced on every bind, so a recycled row never acts on its old item.
		final MatchTeamInfo info = dataList.get(position);
		final int pos = position;
		
		// One ImageBean per holder, built 28 dp square on first use; later binds only change its
		// URL, so its size and placeholder stay as first set.
		if(viewHolder.logoBean == null) {
			viewHolder.logoBean = new ImageBean(info.logoUrl, defaultTeam, UiTool.dpToPx(superContext, 28),
					UiTool.dpToPx(superContext, 28), 0, 1);
		} else {
			viewHolder.logoBean.url = info.logoUrl;
		}
		imageLoaderUtils.loadImage(viewHolder.logoBean, viewHolder.ivLogo);
		
		viewHolder.tvName.setText(info.name);
		
		// The shell view's tag carries the current follow state for its click listener, and it is
		// set on every bind because the view may be recycled.
		if(info.isFocus==1){
			setFocusBtn(viewHolder.btnFollow, true, pos);
			viewHolder.shellBtn.setTag(true);
		}else{
			setFocusBtn(viewHolder.btnFollow, false, pos);
			viewHolder.shellBtn.setTag(false);
		}
		
		viewHolder.shellBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserTool.isLogin()) {
					Boolean focusFlag = (Boolean)v.getTag();
					Message msg = new Message();
					// Looks up the follow button inside the tapped shell view rather than using
					// the holder, since only the view is at hand here.
					View btn = v.findViewById(R.id.btnItemFollowMatchTeamFrag);
					
					// Sends what 0 with the team id when the team was followed and what 1 when it
					// was not, then redraws the button and flips the tag so the next tap goes the
					// other way.
					if(focusFlag){
						msg.what = 0;
						msg.obj = info.teamId;
						focusHandler.sendMessage(msg);
						setFocusBtn(btn, false, pos);
						v.setTag(false);
					}else{
						msg.what = 1;
						msg.obj = info.teamId;
						focusHandler.sendMessage(msg);
						setFocusBtn(btn, true, pos);
						v.setTag(true);
					}
				} else {
					ActivityTool.toLoginUi(baseUI);
				}
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(baseUI, TeamDetailUI.class);
				intent.putExtra("teamId", info.teamId);
				intent.putExtra("teamName", info.name);
				intent.putExtra("teamLogo", info.logoUrl);
				// isFocus is read at click time, so a toggle made on this row before the tap is
				// passed on.
				intent.putExtra("isFocus", info.isFocus==1);
				baseUI.startActivity(intent);
			}		
		});
		
		return convertView;
	}
	
	/**
	 * Draws the followed or unfollowed look on btn and writes 1 or 0 into isFocus of the item at
	 * position, which keeps the state across scrolling; the icon and label views must be children
	 * of btn.
	 */
	private void setFocusBtn(View btn, boolean flag, int position){
		ImageView iv = (ImageView)btn.findViewById(R.id.ivItemFocusMatchTeamFrag);
		TextView tv = (TextView)btn.findViewById(R.id.tvItemFocusMatchTeamFrag);
		if(flag) {
			btn.setBackgroundResource(R.drawable.matchcenter_databank_followed_btn_stroke_bg_sel);
			iv.setImageDrawable(superContext.getResources().getDrawable(R.drawable.matchcenter_databank_focused));
			tv.setText("已关注");
			tv.setTextColor(superContext.getResources().getColor(R.color.followBtnSel));
			btn.setTag(true);
			dataList.get(position).isFocus = 1;
		} else {
			btn.setBackgroundResource(R.drawable.matchcenter_databank_followed_btn_stroke_bg_norm);
			iv.setImageDrawable(superContext.getResources().getDrawable(R.drawable.matchcenter_databank_focus_entry));
			tv.setText("关注");
			tv.setTextColor(superContext.getResources().getColor(R.color.followBtnNorm));
			btn.setTag(false);
			dataList.get(position).isFocus = 0;
		}
	}
	
	private class ViewHolder{
		public ImageView ivLogo;
		public TextView tvName;
		public View btnFollow;
		public View shellBtn;
		public ImageView ivFollow;
		public TextView tvFollow;
		public ImageBean logoBean;
	}

}
