/*
 * Renders up to three match rows (type 1 football, type 2 basketball) from a desk module, then
 * keeps them current with a background polling loop. initViews must run first: it inflates the
 * layout and fills the basketball status-to-label map that setContent reads. Each successful
 * setContent ends by calling refreshJrgzData, but only the first call starts a thread. That thread
 * sleeps 60 seconds, then calls GetDeskBdeTool with the handler, and repeats while the static
 * GetDeskBdeTool.S_refreshDataFlag stays true. The handler parses a response and feeds the first
 * module back into setContent, which rebuilds every row.
 */
package com.cysabex.widget.main.control.desk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.GetDeskBdeTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;

public class DeskModuleViewJrgz extends BaseDeskView {
	/**赛事列表容器*/
	private LinearLayout layoutBody;
	/**主容器S*/
	private View mViewRoot;
	/**主容器E*/
	private LayoutInflater layoutInflater;
	/**
	 * Used only by the refresh thread, which passes it the handler for each fetch.
	 */
	private GetDeskBdeTool bdeTool;
	
	/**
	 * Stays non-null once set, so refreshJrgzData starts at most one polling thread per view.
	 */
	private Thread refreshThread;
	
	/**
	 * Milliseconds slept before each fetch, so the first refresh comes a full minute after the
	 * first setContent.
	 */
	private final int interval = 60000;//默认每60秒刷新一次数据
	/**
	 * Keys are basketball matchStatus codes: 51–54 for quarters and 61–70 for overtimes. Keys 51
	 * and 52 are rewritten for each basketball cell in setContent.
	 */
	private SparseArray<String> lqQuarterValue;//存放篮球节数信息
	
	public DeskModuleViewJrgz(Context context) {
		super(context);
	}
	@Override
	protected void initViews() {
		bdeTool = new GetDeskBdeTool(context);
		layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.cydatix_lottery_desk_module_view_jrgz, null);
		mViewRoot = view.findViewById(R.id.module_view_root);
		layoutBody = (LinearLayout) view.findViewById(R.id.layoutBody);
		addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// Capacity 14 matches the fourteen entries put below.
		lqQuarterValue = new SparseArray<String>(14);
		lqQuarterValue.put(51, "第一节");
		lqQuarterValue.put(52, "第二节");
		lqQuarterValue.put(53, "第三节");
		lqQuarterValue.put(54, "第四节");
		lqQuarterValue.put(61, "加时一");
		lqQuarterValue.put(62, "加时二");
		lqQuarterValue.put(63, "加时三");
		lqQuarterValue.put(64, "加时四");
		lqQuarterValue.put(65, "加时五");
		lqQuarterValue.put(66, "加时六");
		lqQuarterValue.put(67, "加时七");
		lqQuarterValue.put(68, "加时八");
		lqQuarterValue.put(69, "加时九");
		lqQuarterValue.put(70, "加时十");
	}
	@Override
	protected void updateClickListener() {
	}
	@Override
	public void setContent(final DeskModuleBean.Module module)
			throws NullPointerException {
    	// A null module hides the whole view and starts no refresh.
    	if (module == null) {
			mViewRoot.setVisibility(View.GONE);
			return;
		} else {
			final SparseArray<DeskModuleBean.DeskCellBean> deskCells = module.deskCells;
			if (deskCells!=null && deskCells.size()>0) {
				mViewRoot.setVisibility(View.VISIBLE);
				if(deskCells.size()>3){
					//如果数据超过3条,则只保留前3条
					final int size = deskCells.size();
					// Removing from the end keeps the lower indices valid. With 5 cells, i takes 4
					// then 3, leaving indices 0–2. This trims the caller's own module.deskCells.
					for (int i = size-1; i > 2; i--) {
						deskCells.removeAt(i);
					}
				}
				
				// Clearing first makes repeated calls from the handler replace the rows instead of
				// appending to them.
				if (layoutBody.getChildCount()>0) {
					layoutBody.removeAllViews();
				}
				for (int i = 0; i < deskCells.size(); i++) {
					final DeskModuleBean.DeskCellBean bean = deskCells.valueAt(i);
					// Cells with no matchBean or another matchType add no row, so fewer than three
					// rows can appear.
					if (bean.matchBean!=null 
							&& (bean.matchBean.matchType.intValue()==1 || bean.matchBean.matchType.intValue()==2)) {
						View itemView = layoutInflater.inflate(R.layout.cydatix_lottery_desk_module_view_jrgzitem,null);
						TextView tvLgName = (TextView) itemView.findViewById(R.id.tvLgName);
						TextView tvLiveInfo = (TextView) itemView.findViewById(R.id.tvLiveInfo);
						TextView tvHost = (TextView) itemView.findViewById(R.id.tvHost);
						TextView tvGuest = (TextView) itemView.findViewById(R.id.tvGuest);
						TextView tvCenter = (TextView) itemView.findViewById(R.id.tvCenter);
						final TextView tvImg1 = (TextView) itemView.findViewById(R.id.tvImg1);
						final TextView tvImg2 = (TextView) itemView.findViewById(R.id.tvImg2);
						// Hidden by default and shown only for live or finished statuses, because
						// the inflated row is reused across both branches.
						tvLiveInfo.setVisibility(View.GONE);
						String date = "";
						String time = "";
						String tempTime = bean.matchBean.matchTime;
						// date takes indices 5–9 and time everything from index 10 on, without
						// the space between them. Values of 11 characters or fewer leave both
						// empty.
						if (StringTool.isNotNull(tempTime) && tempTime.length() > 11) {
							date = tempTime.substring(5,10);
							time = tempTime.substring(10).trim();
						}
						tvLgName.setText(bean.matchBean.leagueName);//联赛名(默认)
						// Football statuses: 0 shows the date before the league and the time in
						// the centre, 1–4 show live text and the score, and -1 shows the finished
						// text. Any other status leaves the centre text unset.
						if (bean.matchBean.matchType.intValue()==1) {//足彩
							tvHost.setText(bean.matchBean.hostTeamName);
							tvGuest.setText(bean.matchBean.guestTeamName);
							if (bean.matchBean.matchStatus.intValue()==0) {//未开始
								tvLgName.setText(date+" "+bean.matchBean.leagueName);//日期+联赛名
								tvCenter.setText(time);//时间
							} else if(bean.matchBean.matchStatus.intValue()==1 
							 || bean.matchBean.matchStatus.intValue()==2
							 || bean.matchBean.matchStatus.intValue()==3
							 || bean.matchBean.matchStatus.intValue()==4){//进行中
								tvLiveInfo.setVisibility(View.VISIBLE);
								if (bean.matchBean.matchStatus.intValue() == 2) {//中场
									tvLiveInfo.setText("中场休息");
								} else if(bean.matchBean.matchStatus.intValue() ==4){//加时
									tvLiveInfo.setText(bean.matchBean.matchStartedMinutes+"'比赛加时");
								} else {//其他
									tvLiveInfo.setText(bean.matchBean.matchStartedMinutes+"'直播中");
								}
								tvCenter.setText(bean.matchBean.hostScore+" - "+bean.matchBean.guestScore);//比分
							} else if(bean.matchBean.matchStatus.intValue()==-1){//完场
								tvLiveInfo.setVisibility(View.VISIBLE);
								tvLiveInfo.setText("完场");
								tvCenter.setText(bean.matchBean.hostScore+" - "+bean.matchBean.guestScore);
							}
							/**获取主客队的Logo*/
							if (StringTool.isNotNull(bean.matchBean.hostLogo)) {
								tvImg1.setTag(module.position);
								setImg(tvImg1, bean.matchBean.hostLogo,module.position);
							}
							if (StringTool.isNotNull(bean.matchBean.guestLogo)) {
								tvImg2.setTag(module.position);
								setImg(tvImg2, bean.matchBean.guestLogo,module.position);
							}
						} else if(bean.matchBean.matchType.intValue()==2){//篮彩
							// These writes change the shared map, so they carry over to later
							// cells and later refreshes. Only a cell with 2 quarters sets the half
							// labels; every other count restores the quarter labels.
							if (bean.matchBean.quarters == 2) {//上半场,下半场
								lqQuarterValue.put(51, "上半场");
								lqQuarterValue.put(52, "下半场");
							} else {//第一节,第二节...
								lqQuarterValue.put(51, "第一节");
								lqQuarterValue.put(52, "第二节");
							}
							/**篮球客队在前, 主队在后*/
							tvHost.setText(bean.matchBean.guestTeamName);
							tvGuest.setText(bean.matchBean.hostTeamName);
							if (bean.matchBean.matchStatus.intValue()==50) {//未开始
								tvLgName.setText(date+" "+bean.matchBean.leagueName);//日期+联赛名
								tvCenter.setText(time);//时间
							} else if((bean.matchBean.matchStatus.intValue()>=51 && bean.matchBean.matchStatus.intValue()<=55)
								||(bean.matchBean.matchStatus.intValue()>=61 && bean.matchBean.matchStatus.intValue()<=70)) {//进行中
								tvLiveInfo.setVisibility(View.VISIBLE);
								if (bean.matchBean.matchStatus.intValue()==55) {//中场
									tvLiveInfo.setText("中场休息");
								} else {
									String temp = "";
									if (StringTool.isNotNull(bean.matchBean.matchStartedMinutes)) {
										// Example: a matchStartedMinutes of 08:32 becomes 08'32",
										// shown after the quarter label.
										temp = bean.matchBean.matchStartedMinutes.replace(":", "'")+"\"";
									}
									tvLiveInfo.setText(lqQuarterValue.get(bean.matchBean.matchStatus.intValue())+" "+temp);
								}
								/**篮球的赛事  客标主 (0:0)*/
								tvCenter.setText(bean.matchBean.guestScore+" - "+bean.matchBean.hostScore);
							} else if(bean.matchBean.matchStatus.intValue()==-50){
								tvLiveInfo.setVisibility(View.VISIBLE);
								tvLiveInfo.setText("完场");
								/**篮球的赛事  客标主 (0:0)*/
								tvCenter.setText(bean.matchBean.guestScore+"-"+bean.matchBean.hostScore);
							}
							/**获取主客队的Logo*/
							if (StringTool.isNotNull(bean.matchBean.hostLogo)) {
								tvImg2.setTag(module.position);
								setImg(tvImg2, bean.matchBean.hostLogo,module.position);
							}
							if (StringTool.isNotNull(bean.matchBean.guestLogo)) {
								tvImg1.setTag(module.position);
								setImg(tvImg1, bean.matchBean.guestLogo,module.position);
							}
						}
						layoutBody.addView(itemView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						// The listener captures bean. Only a positive matchId forwards, passing it
						// as the long extra "betId" with matchType. The cast requires context to
						// be an Activity.
						itemView.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (bean.matchBean.matchId>0) {//赛事ID大于0时才跳转
									Intent intent = new Intent();
									intent.putExtra("betId", bean.matchBean.matchId.longValue());
									intent.putExtra("matchType", bean.matchBean.matchType);
									ActivityTool.forwardTarget((Activity)context, "uikey_match_my_match", intent);								
								}
							}
						});
						// The row at the final index hides its divider line; the last row added
						// also hides it after the loop.
						if (i==deskCells.size()-1) {//如果是最后一条数据，则下方横线不显示
							itemView.findViewById(R.id.tvJrgzLine).setVisibility(View.GONE);
						}
					}
				}
				// Needed when the cell at the final index added no row, since then the loop's
				// check hid nothing.
				if (layoutBody.getChildCount()>0) {
					layoutBody.getChildAt(layoutBody.getChildCount()-1).findViewById(R.id.tvJrgzLine).setVisibility(View.GONE);
				}
				// Reached on every non-empty update, including those from the handler, but the
				// null check inside prevents duplicate threads.
				refreshJrgzData();
			} else{
				mViewRoot.setVisibility(View.GONE);
				return ;
			}
		}
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread constructing this view, so
	 * setContent runs on that thread rather than the polling thread.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// The layoutBody check skips messages that arrive before initViews has run.
			if (msg.what == 1 && layoutBody != null) {
				BaseBean baseBean = (BaseBean) msg.obj;
				if (baseBean !=null ) {
					try {
						String bdeString = baseBean.getRespMesg();
						DeskModuleBean deskModuleBean = DeskModuleBean.parseDeskModuleJson(bdeString);
						// Only the first parsed module is used. An empty result leaves the current
						// rows as they are, and any exception from parsing or setContent is
						// swallowed.
						if (deskModuleBean !=null && deskModuleBean.modules!=null && deskModuleBean.modules.size()>0) {
							DeskModuleBean.Module module = deskModuleBean.modules.valueAt(0);
							setContent(module);
						}
					} catch (Exception e) {
					}
				}
			}
		};
	};
	/**刷新数据*/
	private void refreshJrgzData(){
		if (refreshThread == null) {
			// A static flag, so the loop ends once it reads false.
			GetDeskBdeTool.S_refreshDataFlag = true; //当线程为空时, 则刷新开关打开
			refreshThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						while (GetDeskBdeTool.S_refreshDataFlag) {//当刷新开关打开时,循环刷新数据
							// Sleeping before the fetch means setContent's own data is shown for
							// the first interval.
							Thread.sleep(interval);//等待
							bdeTool.getDeskJrgzData(handler);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			refreshThread.start();
		}
	}
}
