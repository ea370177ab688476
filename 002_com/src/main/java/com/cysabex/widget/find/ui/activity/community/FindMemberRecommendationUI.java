/*
 * Shows a list of recommended members fetched by FindSnsMemberTool.queryInterestMemberList. Each
 * row can follow or unfollow its member, and tapping a row opens that member's home page. onCreate
 * shows a loading popup, which both fetch callbacks dismiss. onResume refetches and replaces the
 * list each time the page comes back to the front. Any successful follow change sets hasOpeAtten,
 * and in that case onDestroy broadcasts "com.find.home_refresh".
 */
package com.cysabex.widget.find.ui.activity.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.control.refresh.XListView;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.detail.FindQueryFansBean;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.ui.control.content.AttentionItemView;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

/**
 * 会员推荐
 * 
 */
public class FindMemberRecommendationUI extends BaseUI {

	private View tv_back;
	private TextView tv_nodata_notice;

	private XListView lv_content;

	/**
	 * Backing data for ContentAdapter; created in initViews and refilled on each fetch.
	 */
	private ArrayList<FindQueryFansBean.FindFansBean> contentList; // 内容列表
	private ContentAdapter contentAdapter;

	private ImageLoaderUtils mImageLoaderUtils;

	private FindSnsMemberTool mFindSnsMemberTool;
	/**
	 * Becomes true after the first successful follow or unfollow and is never reset; onDestroy
	 * reads it.
	 */
	private boolean hasOpeAtten;

	private CommonPopwindow loadingPopWindow; // 加载框

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mImageLoaderUtils = getImageLoaderUtils();

		initViews();

		loadingPopWindow = CommonPopwindow.showLoadingPopWindow(context);

	}

	@Override
	public void onResume() {
		super.onResume();

		// Fetching here rather than in onCreate reloads the rows whenever the user returns, e.g.
		// from a member's home page where follow state may have changed.
		getTuiJianData();
	}

	private void initViews() {
		// Layout is set here, so every findViewById below depends on this line running first.
		setContentView(R.layout.find_member_recommendation_ui);

		tv_back = findViewById(R.id.tv_back);

		tv_nodata_notice = (TextView) findViewById(R.id.tv_nodata_notice);

		lv_content = (XListView) findViewById(R.id.lv_content);
		// Pull-to-refresh and load-more are both off; onResume is the only way the list is
		// reloaded.
		lv_content.setPullRefreshEnable(false);
		lv_content.setPullLoadEnable(false);

		setClickListener();

		contentList = new ArrayList<FindQueryFansBean.FindFansBean>();

		contentAdapter = new ContentAdapter();
		lv_content.setAdapter(contentAdapter);
	}

	/**
	 * 设置点击事件
	 */
	private void setClickListener() {
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FindMemberRecommendationUI.this.finish();
			}
		});
	}

	/**
	 * 获取推荐的会员
	 */
	private void getTuiJianData() {
		// The tool is created once and reused by the fetch and by every row's follow button.
		if (mFindSnsMemberTool == null) {
			mFindSnsMemberTool = new FindSnsMemberTool();
		}

		mFindSnsMemberTool.queryInterestMemberList(context, netConnect,
				new FindSnsMemberTool.QueryInterestMemberListCallBack() {

			@Override
			public void queryInterestMemberListSuccess(FindQueryFansBean findQueryFansBean) {

				if (loadingPopWindow != null) {
					loadingPopWindow.dismiss();
				}
				// Cleared before refilling so repeated fetches from onResume do not duplicate
				// rows.
				contentList.clear();

				// A null or empty result hides the list and shows the no-data notice instead.
				if (findQueryFansBean.fansList == null || findQueryFansBean.fansList.isEmpty()) {
					lv_content.setVisibility(View.GONE);
					tv_nodata_notice.setVisibility(View.VISIBLE);
				} else {
					lv_content.setVisibility(View.VISIBLE);
					tv_nodata_notice.setVisibility(View.GONE);
					contentList.addAll(findQueryFansBean.fansList);
					contentAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void queryInterestMemberListFail(String respMsg) {
				if (loadingPopWindow != null) {
					loadingPopWindow.dismiss();
				}
				lv_content.setVisibility(View.GONE);
				tv_nodata_notice.setVisibility(View.VISIBLE);

				// Uses the server's message when it has one, otherwise a fixed failure text.
				String errormsg = StringTool.isNull(respMsg) ? "获取会员推荐失败" : respMsg;
				CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean(errormsg));
			}
		});

	}

	/**
	 * 内容适配器
	 * 
	 */
	private class ContentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return contentList == null ? 0 : contentList.size();
		}

		@Override
		public Object getItem(int position) {
			return contentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so the bean, avatar and both listeners are bound again for every
			// position.
			final FindQueryFansBean.FindFansBean fansBean = contentList.get(position);

			if (convertView == null) {
				convertView = new AttentionItemView(context);
			}

			final AttentionItemView attenView = (AttentionItemView) convertView;
			attenView.setBean(fansBean);

			// Avatar is requested at 100 dp square, converted to pixels for this device.
			ImageBean data = new ImageBean(fansBean.logoUrl, UiTool.dpToPx(context, 100), UiTool.dpToPx(context, 100),
					1);
			mImageLoaderUtils.loadImage(data, attenView.headImg);

			attenView.setAttenButtnOnClickListener(new AttentionItemView.AttenBtnClickListener() {
				@Override
				public void onClick(View v) {

					final TextView tv_attention_btn = (TextView) v;

					if (mFindSnsMemberTool == null) {
						mFindSnsMemberTool = new FindSnsMemberTool();
					}

					// toggle: 1 = follow, 0 = unfollow
					final int targetFocus = fansBean.isFocus == 1 ? 0 : 1;
					mFindSnsMemberTool.memberFocus(context, netConnect, 0, fansBean.memberId, targetFocus, 0,
							new FindSnsMemberTool.MemberFocusCallBack() {

								@Override
								public void memberFocusSuccess(String respMsg) {
									// Any success triggers the home refresh broadcast when the
									// page is destroyed.
									hasOpeAtten = true;
									// The bean is updated locally so the next tap toggles back
									// without a reload; after a follow the button reads "已关注", is
									// selected and turns grey, after an unfollow it reads "+ 关注"
									// in orange.
									fansBean.isFocus = targetFocus == 1 ? 1 : 0;
									tv_attention_btn
											.setText(fansBean.isFocus == 1 ? "已关注" : "+ 关注");
									tv_attention_btn.setSelected(fansBean.isFocus == 1);
									tv_attention_btn.setTextColor(
											fansBean.isFocus == 1 ? Color.parseColor("#999999")
													: Color.parseColor("#ff9b26"));
									tv_attention_btn.invalidate();

									UiTool.DisplayToast(context, respMsg);
								}

								@Override
								public void memberFocusFail(String respMsg) {
									String errormsg = StringTool.isNull(respMsg) ? "操作失败" : respMsg;
									UiTool.DisplayToast(context, errormsg);
								}
							});
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 进入个人主页
					Intent intent = new Intent(context, FindUserHomeUI.class);

					intent.putExtra("watchId", fansBean.memberId);
					// hometype is 0 when the row is the logged-in user's own account and 1 for
					// anyone else.
					intent.putExtra("hometype", isUserSelf(fansBean.memberId) ? 0 : 1);
					startActivity(intent);
				}
			});

			return convertView;
		}
	}

	/**
	 * Returns false whenever no user is logged in; otherwise compares memberId with the logged-in
	 * member's id.
	 */
	private boolean isUserSelf(long memberId) {
		boolean isSelf = false;

		if (UserTool.isLogin()) {
			long account = AppData.userData.getMemberId();
			if (account == memberId) {
				isSelf = true;
			}
		}
		return isSelf;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The broadcast is sent only if a follow state changed during this visit.
		if (hasOpeAtten) {
			LocalLocalReceiverTool.notifyegisMsg(context.getApplicationContext(), "com.find.home_refresh");
		}

		System.gc();
	}

}
