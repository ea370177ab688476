/*
 * Shows the people the member follows as a paged XListView and, when that list comes back empty,
 * fetches recommended members and shows up to five of them in a ScrollView. onCreateView builds
 * the views through initViews, and onActivityCreated then calls onRefresh, which does nothing
 * until ll_attention_container exists. getAttentionData uses isLoadingMore and attentionQueryId to
 * keep one page query in flight and drop stale replies. Every follow button goes through
 * FindSnsMemberTool.memberFocus, guarded by the shared isHandingAttention flag so only one focus
 * request runs at a time. Following a recommended member appends it to attentionLists and adds a
 * hand-built row to ll_attention_container through notifyAttentionDataChange, tracked in
 * attentionMap so that row's own button can remove it.
 */
package com.cysabex.widget.find.ui.fragment.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.control.refresh.XListView;
import com.cysabex.widget.find.control.refresh.XListView.IXListViewListener;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.detail.FindQueryFansBean;
import com.cysabex.widget.find.domain.detail.FindQueryFansBean.FindFansBean;
import com.cysabex.widget.find.service.community.MyCommunityCallBack;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.tool.FindSnsMemberTool.MemberFocusCallBack;
import com.cysabex.widget.find.tool.FindSnsMemberTool.QueryFocusMemberCallBack;
import com.cysabex.widget.find.tool.FindSnsMemberTool.QueryInterestMemberListCallBack;
import com.cysabex.widget.find.ui.activity.community.FindMemberRecommendationUI;
import com.cysabex.widget.find.ui.activity.community.FindUserHomeUI;
import com.cysabex.widget.find.ui.control.content.AttentionItemView;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

public class FindAttentionFragment extends BaseFragment{

	private View fragmentView;
	
	private View rl_attention_more;
	private XListView lv_attention_list;
	private ListView lv_tuijian_list;
	private ImageLoaderUtils imageLoaderUtils;
	
	private boolean isHandingAttention;
	private LinearLayout ll_attention_container;
	private View tv_attention_desc;
	/**
	 * Maps each hand-built row in ll_attention_container to its bean, so an unfollow from that row
	 * removes the matching entry from attentionLists.
	 */
	private ArrayMap<View,FindFansBean> attentionMap;
	
	private AttentionAdapter attentionAdapter;
	private TuiJianAdapter tuijianAdapter;
	private ArrayList<FindFansBean> tuijianLists;
	private ArrayList<FindFansBean> attentionLists;
	private ScrollView sv_tuijian_container;
	private FindSnsMemberTool mFindSnsMemberTool;
	private MyCommunityCallBack myCommunityCallBack;
	private final int QUERY_PAGE_SIZE = 20;
	/**
	 * Page number last reported by the server; onLoadMore compares it with totalPage to decide
	 * whether another page exists.
	 */
	private int current_pn;
	private int current_ps;
	private int totalPage;
	private long memberId;
	private boolean isLoadingMore = false;
	/**
	 * Incremented for each page query; a reply whose captured id no longer matches came from a
	 * superseded query and is ignored.
	 */
	private int attentionQueryId;
	
	public FindAttentionFragment() {
		current_pn = 1;
	}
	
	/**
	 * With this constructor the fragment reports follow changes to myCommunityCallBack; with the
	 * no-argument one the field stays null, and each use checks for that.
	 */
	public FindAttentionFragment(MyCommunityCallBack myCommunityCallBack) {
		current_pn = 1;
		this.myCommunityCallBack = myCommunityCallBack;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		initViews(inflater);
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		imageLoaderUtils = baseUI.getImageLoaderUtils();
		DebugLog.logInfo("fxj", "FindAttentionFragment...onActivityCreated");
		onRefresh();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		DebugLog.logInfo("fxj", "FindAttentionFragment...onResume");
	}
	
	
	/**
	 * Resets both lists and reloads page 1; clearing isLoadingMore lets this query start even
	 * while an older one is pending, and the older one's reply is then discarded by the id check.
	 */
	public void onRefresh(){
		DebugLog.logInfo("fxj", "FindAttentionFragment...onRefresh()");
		if(ll_attention_container != null){
			clearTuiJianAttentionData();
			isLoadingMore = false;
			getAttentionData(1, QUERY_PAGE_SIZE);
		}
	}
	
	private void initViews(LayoutInflater inflater){
		fragmentView = inflater.inflate(R.layout.find_attention_people_ui, null);
		
		rl_attention_more = fragmentView.findViewById(R.id.rl_attention_more);
		
		lv_attention_list = (XListView) fragmentView.findViewById(R.id.lv_attention_list);
		
		sv_tuijian_container = (ScrollView) fragmentView.findViewById(R.id.sv_tuijian_container);
		ll_attention_container = (LinearLayout) fragmentView.findViewById(R.id.ll_attention_container);
		tv_attention_desc = fragmentView.findViewById(R.id.tv_attention_desc);
		
		lv_tuijian_list = (ListView) fragmentView.findViewById(R.id.lv_tuijian_list);
		tuijianAdapter = new TuiJianAdapter();
		attentionAdapter = new AttentionAdapter();
		// Pull-down refresh is off, so new pages arrive only through load-more at the bottom.
		lv_attention_list.setPullRefreshEnable(false);
		lv_attention_list.setPullLoadEnable(true);
		lv_attention_list.setFooterDividersEnabled(false);
		lv_attention_list.setHeaderDividersEnabled(false);
		lv_attention_list.setFootTextColor(Color.parseColor("#999999"));
		setClickListener();
		tuijianLists = new ArrayList<FindFansBean>();
		attentionLists = new ArrayList<FindFansBean>();
		attentionMap = new ArrayMap<View,FindFansBean>();
		lv_tuijian_list.setAdapter(tuijianAdapter);
		lv_attention_list.setAdapter(attentionAdapter);
	}

	private void getAttentionData(int pn, int ps) {
		// Only one page query may be in flight; a load-more made while one is pending is dropped
		// rather than queued, while a refresh supersedes it and the older result is ignored.
		if(isLoadingMore){
			return;
		}
		isLoadingMore = true;
		// Example: page query 2 is pending when a refresh starts query 3; the reply for 2 sees 2
		// != 3 and returns without touching the list.
		final int queryId = ++attentionQueryId;
		if (mFindSnsMemberTool == null) {
			mFindSnsMemberTool = new FindSnsMemberTool();
		}
		mFindSnsMemberTool.queryFocusMember(baseUI, baseUI.netConnect, pn, ps, memberId,
				new QueryFocusMemberCallBack() {
					@Override
					public void queryFocusMemberSuccess(FindQueryFansBean t) {
						if(queryId != attentionQueryId){
							return;
						}
						lv_attention_list.stopLoadMore();
						isLoadingMore = false;
						if(t.snsMsg != null){
							// A pageNo of 0 is treated as page 1, so the list is cleared rather
							// than appended to.
							current_pn = t.snsMsg.pageNo == 0 ? 1 : t.snsMsg.pageNo;
							// Reset first so that a reply with no list records zero items instead
							// of the previous page's count.
							current_ps = 0;
							totalPage = t.snsMsg.totalPage;
							if(current_pn == 1){
								attentionLists.clear();
							}
							if(t.snsMsg.list != null){
								current_ps = t.snsMsg.list.size();
								attentionLists.addAll(t.snsMsg.list);
							}
							// Example: with totalPage 3, the reply for page 3 hides the footer so
							// no further load-more is offered.
							if(current_pn == totalPage){
								lv_attention_list.setFooterViewGone();
							}
							
							// An empty follow list hides both areas and asks for recommendations;
							// the ScrollView is shown again only when that request succeeds.
							if (attentionLists.isEmpty()) {
								lv_attention_list.setVisibility(View.GONE);
								sv_tuijian_container.setVisibility(View.GONE);
								getTuiJianData();
							}else{
								sv_tuijian_container.setVisibility(View.GONE);
								lv_attention_list.setVisibility(View.VISIBLE);
								attentionAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void queryFocusMemberFail(String respMsg) {
						if(queryId != attentionQueryId){
							return;
						}
						lv_attention_list.stopLoadMore();
						isLoadingMore = false;
						respMsg = StringTool.isNull(respMsg) ? "获取关注的人失败" : respMsg;
						CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(respMsg));
					}
				});
	
	}
	

	private void getTuiJianData() {
		if (mFindSnsMemberTool == null) {
			mFindSnsMemberTool = new FindSnsMemberTool();
		}
		// Replaces the recommendation list on every success, so repeated calls do not pile up
		// entries.
		mFindSnsMemberTool.queryInterestMemberList(baseUI, baseUI.netConnect,
				new QueryInterestMemberListCallBack() {
					@Override
					public void queryInterestMemberListSuccess(FindQueryFansBean t) {
						tuijianLists.clear();
						if(t.fansList != null){
							tuijianLists.addAll(t.fansList);
						}
						tuijianAdapter.notifyDataSetChanged();
						sv_tuijian_container.setVisibility(View.VISIBLE);
					}

					@Override
					public void queryInterestMemberListFail(String respMsg) {
						// A blank server message falls back to a fixed text before the popup is
						// shown.
						respMsg = StringTool.isNull(respMsg) ? "获取关注的人失败" : respMsg;
						CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(respMsg));
					}
				});
	}

	private void setClickListener() {
		// Returning true consumes every touch, so the ListView's own touch handling does not run
		// inside the enclosing ScrollView.
		lv_tuijian_list.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		rl_attention_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				baseUI.startActivity(new Intent(baseUI.getContext(), FindMemberRecommendationUI.class));
			}
		});
		
		lv_attention_list.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
			}
			
			@Override
			public void onLoadMore() {
				// Example: current_pn 2 and totalPage 5 requests page 3 with 20 items; once
				// current_pn equals totalPage, the spinner is stopped and the footer hidden
				// instead.
				if(current_pn == totalPage){
					lv_attention_list.stopLoadMore();
					lv_attention_list.setFooterViewGone();
				}else{
					// The next page is requested and current_pn is set from the page the server
					// reports on success.
					getAttentionData(current_pn + 1, QUERY_PAGE_SIZE);
				}
			}
			
			@Override
			public void onShowBottomBtn(boolean isShow) {
				
			}
		});
		
		// After every layout pass a scroll to the top is posted, so it runs once layout has
		// finished and the newly filled list does not leave the ScrollView scrolled down.
		sv_tuijian_container.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sv_tuijian_container.post(new Runnable() {
                     @Override
                      public void run() {
                         sv_tuijian_container.fullScroll(ScrollView.FOCUS_UP);//将ScrollView滚动到顶部
                     }
                });
             }
        });
	}

	private class AttentionAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return attentionLists == null ? 0 : attentionLists.size();
		}

		@Override
		public Object getItem(int position) {
			return attentionLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled, so the bean, image and both listeners are rebound on every call;
		 * otherwise a reused row would act on the member it showed before.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final FindFansBean fansBean = attentionLists.get(position);
			if(convertView == null)
				convertView = new AttentionItemView(baseUI);
			final AttentionItemView attenView = (AttentionItemView) convertView;
			attenView.setBean(fansBean);
			ImageBean data = new ImageBean(fansBean.logoUrl, UiTool.dpToPx(baseUI, 100), UiTool.dpToPx(baseUI, 100), 1);
			imageLoaderUtils.loadImage(data, attenView.headImg);
			attenView.setAttenButtnOnClickListener(new AttentionItemView.AttenBtnClickListener() {
				@Override
				public void onClick(final View v) {
					 final TextView tv_attention_btn = (TextView) v;
					// The flag is shared with the recommendation rows and the hand-built rows, so
					// a tap made while any focus request is pending is ignored.
					if(!isHandingAttention){
						isHandingAttention = true;
						if (mFindSnsMemberTool == null) {
							mFindSnsMemberTool = new FindSnsMemberTool();
						}
						// Toggles the state: a followed member (isFocus 1) sends type 0 to
						// unfollow, and any other value sends type 1 to follow.
						final int type = fansBean.isFocus == 1 ? 0 : 1;
						mFindSnsMemberTool.memberFocus(baseUI, baseUI.netConnect, 0, fansBean.memberId, type, 0, new MemberFocusCallBack() {
							@Override
							public void memberFocusSuccess(String respMsg) {
								// The bean takes the type that was sent, and the button text,
								// selection and colour are updated in place; the row stays in
								// attentionLists until the next refresh.
								fansBean.isFocus = type == 0 ? 0 : 1;//刷新关注状态
								tv_attention_btn.setText(fansBean.isFocus == 1 ? "已关注" :"+ 关注");
								tv_attention_btn.setSelected(fansBean.isFocus == 1);
								tv_attention_btn.setTextColor(fansBean.isFocus == 1?Color.parseColor("#999999"):Color.parseColor("#ff9b26"));
								if(myCommunityCallBack != null){
									myCommunityCallBack.onCommunityDataChange();
								}
								// A full reload is triggered only when attentionLists is empty at
								// this point.
								if(attentionLists.isEmpty()){
									onRefresh();
								}
								UiTool.DisplayToast(baseUI.context, respMsg);
								isHandingAttention = false;
							}
							
							@Override
							public void memberFocusFail(String respMsg) {
								respMsg = StringTool.isNull(respMsg) ? "操作失败" : respMsg;
								UiTool.DisplayToast(baseUI.context, respMsg);
								isHandingAttention = false;
							}
						});
					}
				}
			});
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(baseUI.getContext(), FindUserHomeUI.class);
					intent.putExtra("watchId", fansBean.memberId);
					intent.putExtra("hometype", isUserSelf(fansBean.memberId)? 0 : 1);
					baseUI.startActivity(intent);
				}
			});
			return convertView;
		}
		
	}
	
	private class TuiJianAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {//推荐列表最多展示5个
			int count = 0;
			if(tuijianLists != null){
				if(tuijianLists.size() > 5){
					count = 5;
				}else{
					count = tuijianLists.size();
				}
			}
			
			return count;
		}

		@Override
		public Object getItem(int position) {
			return tuijianLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DebugLog.logInfo("fxj", "position:"+position);
			final FindFansBean fansBean = tuijianLists.get(position);
			if(convertView == null)
				convertView = new AttentionItemView(baseUI);
			AttentionItemView attenView = (AttentionItemView) convertView;
			attenView.setBean(fansBean);
			ImageBean data = new ImageBean(fansBean.logoUrl, UiTool.dpToPx(baseUI, 100), UiTool.dpToPx(baseUI, 100), 1);
			imageLoaderUtils.loadImage(data, attenView.headImg);
			attenView.setAttenButtnOnClickListener(new AttentionItemView.AttenBtnClickListener() {
				@Override
				public void onClick(View v) {
					// The bean is appended to attentionLists before notifyAttentionDataChange
					// runs, because that method builds its row from the list's last element.
					if(!isHandingAttention){
						isHandingAttention = true;
						if (mFindSnsMemberTool == null) {
							mFindSnsMemberTool = new FindSnsMemberTool();
						}
						final int type = fansBean.isFocus == 1 ? 0 : 1;
						mFindSnsMemberTool.memberFocus(baseUI, baseUI.netConnect, 0, fansBean.memberId, type, 0, new MemberFocusCallBack() {
							@Override
							public void memberFocusSuccess(String respMsg) {
								fansBean.isFocus = 1;//刷新关注状态
								attentionLists.add(fansBean);
								// Removing the bean shifts the remaining recommendations up, so a
								// sixth one, if present, now fills the last of the five rows.
								tuijianLists.remove(fansBean);
								tuijianAdapter.notifyDataSetChanged();
								notifyAttentionDataChange(true);
								if(myCommunityCallBack != null){
									myCommunityCallBack.onCommunityDataChange();
								}
								UiTool.DisplayToast(baseUI.context, respMsg);
								isHandingAttention = false;
							}
							
							@Override
							public void memberFocusFail(String respMsg) {
								respMsg = StringTool.isNull(respMsg) ? "操作失败" : respMsg;
								UiTool.DisplayToast(baseUI.context, respMsg);
								isHandingAttention = false;
							}
						});
					}
				}
			});
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(baseUI.getContext(), FindUserHomeUI.class);
					intent.putExtra("watchId", fansBean.memberId);
					intent.putExtra("hometype", isUserSelf(fansBean.memberId)? 0 : 1);
					baseUI.startActivity(intent);
				}
			});
			return convertView;
		}
	} 
	

	/**
	 * Returns false when no one is logged in, so the profile opens as someone else's home
	 * (hometype 1).
	 */
	private boolean isUserSelf(long memberId) {
		boolean isUserSelf = false;
		if(UserTool.isLogin()){
			long account = AppData.userData.getMemberId();
			isUserSelf = account==memberId;
		}
		return isUserSelf;
	}
	
	/**
	 * Besides clearing the lists, removes every hand-built row and forgets their mappings; each
	 * list is created if it is still null.
	 */
	private void clearTuiJianAttentionData(){
		ll_attention_container.removeAllViews();
		if(attentionLists != null){
			attentionLists.clear();
			attentionAdapter.notifyDataSetChanged();
		}else{
			attentionLists = new ArrayList<FindFansBean>();
		}
		
		if(attentionMap != null){
			attentionMap.clear();
		}else{
			attentionMap = new ArrayMap<View,FindFansBean>();
		}
		
		if(tuijianLists != null){
			tuijianLists.clear();
			tuijianAdapter.notifyDataSetChanged();
		}else{
			tuijianLists = new ArrayList<FindFansBean>();
		}
		
		tv_attention_desc.setVisibility(View.VISIBLE);
		sv_tuijian_container.setVisibility(View.GONE);
		ll_attention_container.setVisibility(View.GONE);
	}
	
	/**
	 * With isAdd true, builds a row for the last element of attentionLists, so callers must append
	 * the bean first; with isAdd false it only updates the empty-state views.
	 */
	private void notifyAttentionDataChange(boolean isAdd){
		if(attentionLists != null && attentionLists.size() != 0){
			if(isAdd){
				tv_attention_desc.setVisibility(View.GONE);
				ll_attention_container.setVisibility(View.VISIBLE);
				final FindFansBean fansBean = attentionLists.get(attentionLists.size()-1);
				final AttentionItemView view = new AttentionItemView(baseUI);
				attentionMap.put(view, fansBean);
				view.setBean(fansBean);
				ImageBean data = new ImageBean(fansBean.logoUrl, UiTool.dpToPx(baseUI, 100), UiTool.dpToPx(baseUI, 100), 1);
				imageLoaderUtils.loadImage(data, view.headImg);
				view.setAttenButtnOnClickListener(new AttentionItemView.AttenBtnClickListener() {
					@Override
					public void onClick(View v) {
						if(!isHandingAttention){
							isHandingAttention = true;
							if (mFindSnsMemberTool == null) {
								mFindSnsMemberTool = new FindSnsMemberTool();
							}
							// Type 0 is always sent here, because every row in this container
							// belongs to a member who has just been followed.
							mFindSnsMemberTool.memberFocus(baseUI, baseUI.netConnect, 0, fansBean.memberId, 0, 0, new MemberFocusCallBack() {
								@Override
								public void memberFocusSuccess(String respMsg) {
									fansBean.isFocus = 0;//刷新关注状态
									// The bean is looked up through the map before the view's
									// entry is removed, so the matching element can still be taken
									// out of attentionLists.
									FindFansBean obj = attentionMap.get(view);
									ll_attention_container.removeView(view);
									attentionLists.remove(obj);
									attentionMap.remove(view);
									// Called with false after the removal, so it shows the
									// description again once the last hand-built row is gone.
									notifyAttentionDataChange(false);
									if(myCommunityCallBack != null){
										myCommunityCallBack.onCommunityDataChange();
									}
									UiTool.DisplayToast(baseUI.context, respMsg);
									isHandingAttention = false;
								}
								
								@Override
								public void memberFocusFail(String respMsg) {
									respMsg = StringTool.isNull(respMsg) ? "操作失败" : respMsg;
									UiTool.DisplayToast(baseUI.context, respMsg);
									isHandingAttention = false;
								}
							});
						}
					}
				});
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(baseUI.getContext(), FindUserHomeUI.class);
						intent.putExtra("watchId", fansBean.memberId);
						intent.putExtra("hometype", isUserSelf(fansBean.memberId)? 0 : 1);
						baseUI.startActivity(intent);
					}
				});
				ll_attention_container.addView(view);
			}
		}
		// Runs only for removals: once attentionLists is null or empty, the description returns
		// and the container is hidden.
		if(!isAdd && (attentionLists == null || attentionLists.size() == 0)){
			tv_attention_desc.setVisibility(View.VISIBLE);
			ll_attention_container.setVisibility(View.GONE);
		}
	}
}
