/*
 * Shows the user's clubs in one of two layouts, chosen from the server's reply. Request code 1
 * fetches the joined clubs. If that list has entries, a DragListView is built from it. Otherwise
 * request code 2 fetches recommended clubs, which are shown under an empty joined list. Every
 * reply arrives in mHandler, which routes it by request code; in the recommended layout, joining
 * or leaving a club moves it between barBean.taste and barBean.joinClub, resizes both lists and
 * notifies myCommunityCallBack.
 */
package com.cysabex.widget.find.ui.fragment.bar;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.bar.BarJhBean;
import com.cysabex.widget.find.domain.bar.MyBarBean;
import com.cysabex.widget.find.domain.bar.SnsClubResponse;
import com.cysabex.widget.find.service.community.MyCommunityCallBack;
import com.cysabex.widget.find.tool.BarAdater;
import com.cysabex.widget.find.tool.FindUrlTool;
import com.cysabex.widget.find.tool.JoinBarTool;
import com.cysabex.widget.find.ui.activity.bar.AllBarUI;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.cysabex.widget.find.ui.control.bar.DragListView;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

public class MyBarFragment extends BaseFragment{
	
	/**
	 * myBarListview shows barBean.joinClub and interestListView shows barBean.taste; both are
	 * found inside noJoinView, not in the fragment's root layout.
	 */
	private ListView myBarListview,interestListView;
	private LayoutInflater inflater;
	private BarAdater myBarAdapter,interestAdapter;
	/**
	 * Set as myBarListview's empty view, so it appears while joinClub has no rows.
	 */
	public View emptyView;
	private LinearLayout ll_container;
	/**
	 * Inflated once in onCreateView and put back into ll_container by each initNoJoin call.
	 */
	public View noJoinView;
	/**
	 * Replaced by a freshly inflated layout on each initHaveJoin call.
	 */
	public View haveJoinView;
	/**
	 * Holds the parsed reply to request code 1; its snsClub list decides which layout is shown and
	 * backs DragAdapter.
	 */
	public MyBarBean myBarBean = new MyBarBean();
	/**
	 * Holds the parsed reply to request code 2; only its snsClub list is used, as barBean.taste.
	 */
	public MyBarBean interestBar = new MyBarBean();
	private ImageLoaderUtils imageLoaderUtils;
	public LinearLayout ll_more;
	public DragListView dragListView;
	public DragAdapter dragAdapter;
	public OrderMyBarCallBack orderMyBarCallBack;
	/**
	 * Its joinClub and taste lists back the two lists of the no-join layout, and a club moves from
	 * one to the other on each successful join or leave.
	 */
	public BarJhBean barBean = new BarJhBean();
	
	/**
	 * Stays null when the no-arg constructor is used; both uses below check for null first.
	 */
	public MyCommunityCallBack myCommunityCallBack;
	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	public class ViewHolder {
		public TextView tv_review;
		public TextView tv_content;
		public TextView tv_join;
		public ImageView iv_icon;
		public TextView tv_name;
		public View tv_fenge;

	}
	
	/**
	 * Leaves myCommunityCallBack null, so joins and leaves notify no one.
	 */
	public MyBarFragment(){
		
	}
	
	/**
	 * The callback is told after every successful join or leave.
	 */
	public MyBarFragment(MyCommunityCallBack callBack){
		this.myCommunityCallBack = callBack;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myBar = inflater.inflate(R.layout.find_mybar_listview, null);
		this.inflater = inflater;
		ll_container = (LinearLayout) myBar.findViewById(R.id.ll_container);
		noJoinView = inflater.inflate(R.layout.find_bar_mybar_nojoin, null);
		// Handed to the DragListView in initHaveJoin; the orderList string it receives is passed
		// straight to FindUrlTool.orderMyBar.
		orderMyBarCallBack = new OrderMyBarCallBack() {
			
			@Override
			public void orderMyBar(String orderList) {
				// The reply comes back to mHandler with code 3.
				NetParam params = new NetParam(baseUI, FindUrlTool.orderMyBar(orderList), null, mHandler, 3);
				NetConnect netConnect = new NetConnect();
				netConnect.addNet(params);
			}
		};
		// ll_more and ll_container must be set before these calls: initViews attaches a click
		// listener to ll_more, and getdata only sends its request when ll_container is non-null.
		ll_more = (LinearLayout) myBar.findViewById(R.id.ll_more);
		initViews();
		getdata();
		return myBar;
	}
	
	private void initViews(){
		// Needs noJoinView and ll_more already assigned, as onCreateView does before calling this.
		imageLoaderUtils = baseUI.getImageLoaderUtils();
		myBarListview = (ListView) noJoinView.findViewById(R.id.joined_listview);
		interestListView = (ListView) noJoinView.findViewById(R.id.interest_listview);
		emptyView = noJoinView.findViewById(R.id.mybar_empty);
		ll_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				baseUI.startActivity(new Intent(baseUI.getContext(),AllBarUI.class));
			}
		});
		// Each bind reads barBean.joinClub at call time, so rows follow the list's current
		// contents.
		myBarAdapter = new BarAdater(barBean.joinClub) {
			
			@Override
			public View getItemView(final int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder = null;
				if (convertView == null) {
					viewHolder = new ViewHolder();
					convertView = inflater.inflate(R.layout.find_bar_interest_item,null);
					viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.find_myclub_img);
					viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					viewHolder.tv_review = (TextView) convertView.findViewById(R.id.tv_review);
					viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
					viewHolder.tv_join = (TextView) convertView.findViewById(R.id.tv_join);
					viewHolder.tv_fenge = convertView.findViewById(R.id.view_fenge);
					convertView.setTag(viewHolder);
				}
				
				else{
					
					viewHolder = (ViewHolder) convertView.getTag();
				}
				
				viewHolder.iv_icon.setTag(barBean.joinClub.get(position).logoPath);
				// The default logo replaces whatever a recycled row last showed until the new
				// image loads.
				viewHolder.iv_icon.setImageResource(R.drawable.find_bar_logo_default);
				// joinStatus 0 gets the orange join style; any other value gets the grey joined
				// style.
				if (barBean.joinClub.get(position).joinStatus == 0) {
					viewHolder.tv_join.setText("+ 加入");
					viewHolder.tv_join.setBackgroundResource(R.drawable.find_bar_interest_join);
					viewHolder.tv_join.setTextColor(0xffff9b26);
				}
				else {
					viewHolder.tv_join.setText("√ 已加入");
					viewHolder.tv_join.setBackgroundResource(R.drawable.find_bar_interest_joined);
					viewHolder.tv_join.setTextColor(0xff999999);
				}
				// In this list a tap always calls exitBar, whatever the button currently shows.
				viewHolder.tv_join.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// The club object is kept rather than the position, because the list can
						// shift while the request runs; the success callback finds it again with
						// indexOf, and an index below zero means it is no longer in the list, so
						// nothing changes.
						final Object club = barBean.joinClub.get(position);
						JoinBarTool.exitBar(baseUI, baseUI.netConnect, barBean.joinClub.get(position).id, new JoinBarTool.ExitCallBack() {
							
							@Override
							public void exitSuc() {
								Toast.makeText(baseUI.context, "取消加入成功", Toast.LENGTH_SHORT).show();
								int index = barBean.joinClub.indexOf(club);
								if (index < 0) {
									return;
								}
								barBean.joinClub.get(index).joinStatus = 0;
								// Order matters: the club is copied to the front of taste before
								// it is removed from joinClub, because remove(index) shifts
								// later entries and get(index) would then return a different
								// club.
								barBean.taste.add(0, barBean.joinClub.get(index));
								barBean.joinClub.remove(index);
								myBarAdapter.notifyDataSetChanged();
								// Each row is given 63 dp, so the list is sized to fit all rows;
								// for example 4 clubs give dpToPx(252).
								UiTool.setViewHeight(myBarListview, UiTool.dpToPx(myBarAdapter.getCount()* 63));
								interestAdapter.notifyDataSetChanged();
								UiTool.setViewHeight(interestListView, UiTool.dpToPx(interestAdapter.getCount()* 63));
								
								if (myCommunityCallBack!= null) {
									myCommunityCallBack.onCommunityDataChange();
								}
							}
							
							@Override
							public void exitFail(String result) {
								Toast.makeText(baseUI.context, "取消加入失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
				// postCount and memberCount are shown after a fixed label.
				viewHolder.tv_content.setText("帖子 " + barBean.joinClub.get(position).postCount);
				viewHolder.tv_review.setText("会员 " + barBean.joinClub.get(position).memberCount);
				viewHolder.tv_name.setText(barBean.joinClub.get(position).name);
				// A new listener per bind captures this row's position, so a recycled row opens
				// the club it now shows.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(baseUI,BarHomeUI.class);
						intent.putExtra("clubId", barBean.joinClub.get(position).id);
						baseUI.startActivity(intent);
					}
				});
				// Requests the logo at 40 by 40 dp, with the bundled default bitmap shown while it
				// loads.
				ImageBean temBean = new ImageBean(barBean.joinClub.get(position).logoPath,UiTool.dpToPx(40),UiTool.dpToPx(40),1,2);
				temBean.defaultLoadingBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.find_bar_logo_default);
				imageLoaderUtils.loadImage(temBean,viewHolder.iv_icon);
				return convertView;
			}
			
			@Override
			public int getAdapterCount() {
				// A null list counts as zero rows.
				return barBean.joinClub == null ? 0 : barBean.joinClub.size();
			}
		};
		
		// getItemView and getAdapterCount read the barBean.taste field on each call, so they use
		// the list assigned in mHandler case 2, not only the one passed here.
		interestAdapter = new BarAdater(barBean.taste) {
			
			@Override
			public View getItemView(final int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder = null;
				if (convertView == null) {
					viewHolder = new ViewHolder();
					convertView = inflater.inflate(R.layout.find_bar_interest_item,null);
					viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.find_myclub_img);
					viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					viewHolder.tv_review = (TextView) convertView.findViewById(R.id.tv_review);
					viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
					viewHolder.tv_join = (TextView) convertView.findViewById(R.id.tv_join);
					viewHolder.tv_fenge = convertView.findViewById(R.id.view_fenge);
					convertView.setTag(viewHolder);
				}
				else{
					viewHolder = (ViewHolder) convertView.getTag();
				}
				if (barBean.taste.get(position).joinStatus == 0) {
					viewHolder.tv_join.setText("+ 加入");
					viewHolder.tv_join.setBackgroundResource(R.drawable.find_bar_interest_join);
					viewHolder.tv_join.setTextColor(0xffff9b26);
				}
				else {
					viewHolder.tv_join.setText("√ 已加入");
					viewHolder.tv_join.setBackgroundResource(R.drawable.find_bar_interest_joined);
					viewHolder.tv_join.setTextColor(0xff999999);
				}
				viewHolder.iv_icon.setTag(barBean.taste.get(position).logoPath);
				viewHolder.iv_icon.setImageResource(R.drawable.find_bar_logo_default);
				// In this list a tap always calls joinBar.
				viewHolder.tv_join.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						final Object club = barBean.taste.get(position);
						JoinBarTool.joinBar(baseUI, baseUI.netConnect, barBean.taste.get(position).id, new JoinBarTool.JoinCallBack() {
							
							@Override
							public void joinSuc() {
								Toast.makeText(baseUI.context, "加入成功", Toast.LENGTH_SHORT).show();
								// Same lookup as in the leave path: the club is found again by
								// object, and the callback returns early if it is gone.
								int index = barBean.taste.indexOf(club);
								if (index < 0) {
									return;
								}
								// Same order as leaving: the club is read, flagged joined and
								// copied to the front of joinClub before remove(index) shifts
								// taste.
								barBean.taste.get(index).joinStatus = 1;
								barBean.joinClub.add(0, barBean.taste.get(index));
								barBean.taste.remove(index);
								myBarAdapter.notifyDataSetChanged();
								UiTool.setViewHeight(myBarListview, UiTool.dpToPx(myBarAdapter.getCount()* 63));
								interestAdapter.notifyDataSetChanged();
								UiTool.setViewHeight(interestListView, UiTool.dpToPx(interestAdapter.getCount()* 63));
								
								
								if (myCommunityCallBack!= null) {
									myCommunityCallBack.onCommunityDataChange();
								}
							}
							
							@Override
							public void joinFail(String result) {
								Toast.makeText(baseUI.context, "加入失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
				viewHolder.tv_content.setText("帖子 " + barBean.taste.get(position).postCount);
				viewHolder.tv_review.setText("会员 " + barBean.taste.get(position).memberCount);
				viewHolder.tv_name.setText(barBean.taste.get(position).name);
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(baseUI.getContext(),BarHomeUI.class);
						intent.putExtra("clubId", barBean.taste.get(position).id);
						baseUI.startActivity(intent);
					}
				});
				ImageBean temBean = new ImageBean(barBean.taste.get(position).logoPath,UiTool.dpToPx(40),UiTool.dpToPx(40),1,2);
				temBean.defaultLoadingBitmap = BitmapFactory.decodeResource(baseUI.getResources(),
						R.drawable.find_bar_logo_default);
				imageLoaderUtils.loadImage(temBean,viewHolder.iv_icon);
				return convertView;
			}
			
			// shows at most five recommended clubs
			@Override
			public int getAdapterCount() {
				int count = 0;
				if (barBean.taste != null) {
					// For example, 8 recommended clubs give 5 rows, 3 give 3, and a null list
					// gives 0. Clubs that were just left are inserted at index 0, so they appear
					// first.
					count = barBean.taste.size() <= 5 ? barBean.taste.size() : 5;
				}
					return count;
			}
		};
		// Sized here before any data arrives, then resized after each change.
		UiTool.setViewHeight(interestListView, UiTool.dpToPx(interestAdapter.getCount()* 63));
		// emptyView is only set on the joined list; the recommended list has none.
		myBarListview.setEmptyView(emptyView);
		myBarListview.setAdapter(myBarAdapter);
		interestListView.setAdapter(interestAdapter);
	}
	
	
	
	// 请求刷新
	public void getdata() {
		// ll_container is null until onCreateView runs, so a call before the view exists sends
		// nothing. This public method also serves as the refresh request.
		if(ll_container != null){
			NetParam params = new NetParam(baseUI,FindUrlTool.getMyBarUrl(0L), null, mHandler, 1);
			NetConnect netConnect = new NetConnect();
			netConnect.addNet(params);
		}
	}
	
	
	// 获取用户推荐加入的俱乐部列表
	private void getInterestData() {
		// Called only from initContainer, when the joined list came back empty.
		NetParam params = new NetParam(baseUI,FindUrlTool.interestBar(0L), null, mHandler, 2);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(params);
	}
	
	/**
	 * Replies are routed by the code passed to NetParam: 1 for joined clubs, 2 for recommendations
	 * and 3 for the reorder request.
	 */
	public BaseNetHandler mHandler = new BaseNetHandler(baseUI) {
		
		@Override
		public void handleFirst() {
			
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case 1:
				try {
					// If parsing throws, myBarBean keeps its previous value and initContainer
					// still runs with it.
					myBarBean = JSON.parseObject(baseBean.respMesg, MyBarBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				initContainer();
				break;
			case 2:
				try {
					interestBar = JSON.parseObject(baseBean.respMesg, MyBarBean.class);
					// Replaces the taste list object, which is why the interest adapter reads the
					// field on each call.
					barBean.taste = interestBar.snsClub;
				} catch (Exception e) {
					e.printStackTrace();
				}
				initNoJoin();
				break;
			case 3:
				BaseBean bean = JSON.parseObject(baseBean.getRespMesg(), BaseBean.class);
				break;

			default:
				break;
			}
		}
	};
	
	protected void initContainer() {
		// An empty joined list costs a second request for recommendations; a non-empty one goes
		// straight to the drag layout.
		if (myBarBean.snsClub.size() == 0) {
			getInterestData();
		}
		else {
			initHaveJoin();
		}
	}
	
	
	private void initNoJoin() {
		// Drops whichever layout was shown before.
		ll_container.removeAllViews();
		ll_container.addView(noJoinView);
		if (barBean.joinClub != null) {
			// Emptied so that the joined list in this layout starts with no rows and shows
			// emptyView.
			barBean.joinClub.clear();
		}
		interestAdapter.notifyDataSetChanged();
		myBarAdapter.notifyDataSetChanged();
		UiTool.setViewHeight(interestListView, UiTool.dpToPx(interestAdapter.getCount()* 63));
		// ListView.getCount returns the adapter's count, here the size of joinClub, which is 0
		// after the clear above.
		UiTool.setViewHeight(myBarListview, UiTool.dpToPx(myBarListview.getCount()* 63));
	}
	
	private void initHaveJoin() {
		ll_container.removeAllViews();
		// A new layout and DragListView are built each time; the previous ones leave the container
		// through removeAllViews.
		haveJoinView = inflater.inflate(R.layout.find_bar_mybar_havejoin, null);
		dragListView = (DragListView) haveJoinView.findViewById(R.id.myBar);
		dragListView.setOrderMyBarCallBack(orderMyBarCallBack);
		// Match-parent size with weight 1.0, so the drag layout fills ll_container.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0F);
		ll_container.addView(haveJoinView,params);
		dragAdapter = new DragAdapter();
		dragListView.setAdapter(dragAdapter);
		dragAdapter.notifyDataSetChanged();
	}

	/**
	 * Backed by myBarBean.snsClub; getItem and getCount read the field on each call, so they
	 * follow the list parsed most recently.
	 */
	public class DragAdapter extends ArrayAdapter<SnsClubResponse> {

		public DragAdapter() {
			super(baseUI, 0, myBarBean.snsClub);
		}

		@Override
		public SnsClubResponse getItem(int position) {
			return myBarBean.snsClub.get(position);
		}


		@Override
		public int getCount() {
			return myBarBean.snsClub.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and does not use convertView. ViewHolder here resolves
			// to the inner class that has tv_jointime.
			ViewHolder holder = new ViewHolder();
			View view = inflater.inflate(R.layout.find_bar_drag_item,null);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.tv_jointime = (TextView) view.findViewById(R.id.tv_jointime);
			view.setTag(holder);
			// A null entry gets an empty name and no image.
			if (myBarBean.snsClub.get(position) != null) {
				// joinDayCount is shown as the number of days since the club was joined.
				holder.tv_jointime.setText("(已加入"+ myBarBean.snsClub.get(position).joinDayCount+"天)");
				holder.tv_name.setText(myBarBean.snsClub.get(position).name);
				ImageBean temBean = new ImageBean(myBarBean.snsClub.get(position).logoPath,UiTool.dpToPx(40),UiTool.dpToPx(40),1,2);
				temBean.defaultLoadingBitmap = BitmapFactory.decodeResource(baseUI.getResources(),
						R.drawable.find_bar_logo_default);
				imageLoaderUtils.loadImage(temBean,holder.iv_icon);
			}
			else{
				holder.tv_name.setText("");
				holder.iv_icon.setImageBitmap(null);
			}
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(baseUI.getContext(), BarHomeUI.class);
					// Opens the club's home screen with its id passed as the extra "clubId", the
					// same way as the rows of the other two lists.
					intent.putExtra("clubId", myBarBean.snsClub.get(position).id);
					baseUI.startActivity(intent);
				}
			});
			return view;
		}

		public class ViewHolder {
			public TextView tv_jointime;
			public ImageView iv_icon;
			public TextView tv_name;

		}

	}
	
	/**
	 * Implemented in onCreateView and passed to the DragListView, which calls orderMyBar with an
	 * order string.
	 */
	public interface OrderMyBarCallBack{
		void orderMyBar(String orderList);
	}
	
}
