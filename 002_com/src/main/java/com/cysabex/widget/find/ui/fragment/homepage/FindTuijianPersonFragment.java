/*
 * Lists recommended people to follow inside TuiJianAttentionUI, with paging and item reuse left to
 * BaseFindAttentionFragment, which gets one item per row and five lines per page from the two
 * overrides. getData asks for hot data of kind 1 and stores the follow list as a single group.
 * setItemView binds each member to an AttentionItemView, loads the avatar and wires the follow
 * button and the avatar. focus toggles the follow state on the server, then updates the button and
 * tells the host callback.
 */
package com.cysabex.widget.find.ui.fragment.homepage;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.cysabex.widget.find.domain.content.FindHotBean;
import com.cysabex.widget.find.domain.detail.FindSnsMemberBean;
import com.cysabex.widget.find.tool.FindQueryHotTool;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.homepage.TuiJianAttentionUI;
import com.cysabex.widget.find.ui.control.content.AttentionItemView;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;

import java.util.ArrayList;

public class FindTuijianPersonFragment extends BaseFindAttentionFragment<FindSnsMemberBean.SnsMember>{
	private LinearLayout.LayoutParams params;
	public FindTuijianPersonFragment(TuiJianAttentionUI tuiJianAttentionUI) {
		super(tuiJianAttentionUI);
	}

	@Override
	protected void getData() {
		FindQueryHotTool.queryHotData(baseUI, baseUI.getNetConnect(), 1, new FindQueryHotTool.QueryHotCallback() {
			
			@Override
			public void queryHotSuccess(FindHotBean bean) {
				// datas is replaced on each success. At most one group, at index 0, is added, so
				// setItemView's type index is 0; an empty follow list still notifies the base
				// class, with no groups.
				datas=new ArrayList<>();
				datas.clear();
				if(bean.followList!=null&&!bean.followList.isEmpty()){
					datas.add(bean.followList);
				}
				notifyDataLoadCompletet();
			}
			
			@Override
			public void queryHotFail(String msg) {
				// On failure only a toast is shown, with a fixed text when the server message is
				// empty; datas is left as it was.
				msg=StringTool.isNull(msg)?"获取数据失败,请稍后再试":msg;
				UiTool.DisplayToast(baseUI.context, msg);
			}
		});
	}

	@Override
	protected int setPerRowSize() {
		return 1;
	}

	@Override
	protected int setPerPageLines() {
		return 5;
	}

	@Override
	protected View setItemView(View reUseView, int position, int type, LinearLayout parent) {
		final FindSnsMemberBean.SnsMember snsMember = datas.get(type).get(position);
		// Created once and shared by every item: full width and 90dp tall.
		if(params==null){
			params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiTool.dpToPx(baseUI,90));
		}
		 // A reused view from the base class is assumed to be an AttentionItemView; the item is
		 // added to parent here and also returned.
		 AttentionItemView attenView=(AttentionItemView) (reUseView==null?new AttentionItemView(baseUI):reUseView);
		attenView.setBean(snsMember);
		ImageBean data = new ImageBean(snsMember.logoUrl,UiTool.dpToPx(baseUI, 100),UiTool.dpToPx(baseUI, 100),1);
		baseUI.getImageLoaderUtils().loadImage(data, attenView.headImg);
		parent.addView(attenView,params);
		// The tag lets the click handler find the item view from the button that was clicked.
		attenView.tv_atten_btn.setTag(attenView);
		attenView.tv_atten_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AttentionItemView view = (AttentionItemView) v.getTag();
				focus(view,snsMember);
			}
		});
		attenView.headImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FindTool.toFindUserHomeUI(baseUI, snsMember.memberId);
			}
		});
		return attenView;
	}
	
	protected void focus(final AttentionItemView holder,final FindSnsMemberBean.SnsMember snsMember){
		if(mFindSnsMemberTool==null){
			mFindSnsMemberTool=new FindSnsMemberTool();
		}
		// The requested state is the opposite of the current one: 0 when isFocus is 1, otherwise
		// 1.
		mFindSnsMemberTool.memberFocus(baseUI,baseUI.getNetConnect(), 0, snsMember.memberId, snsMember.isFocus==1?0:1, 0,new FindSnsMemberTool.MemberFocusCallBack() {
			@Override
			public void memberFocusSuccess(String respMsg) {
				// Only after the server succeeds is isFocus flipped locally: 0 becomes 1 and shows
				// "√ 已关注" selected in the first color; 1 becomes 0 and shows "+ 关注" in the second.
				snsMember.isFocus=snsMember.isFocus==0?1:0;
				if(holder.tv_atten_btn!=null){
					holder.tv_atten_btn.setText(snsMember.isFocus==1?"√ 已关注":"+ 关注");
					holder.tv_atten_btn.setTextColor(snsMember.isFocus==1?Color.parseColor("#999999"):Color.parseColor("#ff9b26"));
					holder.tv_atten_btn.setSelected(snsMember.isFocus==1?true:false);
				}
				UiTool.DisplayToast(baseUI.context, respMsg);
				// The host is told that a follow state changed; true is sent after both follow and
				// unfollow.
				if(callback!=null){
					callback.changeHasAttenStatus(true);
				}
			}
			
			@Override
			public void memberFocusFail(String respMsg) {
				respMsg=StringTool.isNull(respMsg)?"操作失败":respMsg;
				UiTool.DisplayToast(baseUI.context, respMsg);
			}
		});
	}

}
