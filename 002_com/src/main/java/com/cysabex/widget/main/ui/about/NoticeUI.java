/*
 * A notice screen with three tab buttons over one ListView, plus an ad banner flipper above it.
 * ggnoticebtn loads an announcement list as JSON with event 0, which feeds items, listData and
 * NZXAdapter. grnoticebtn and xtnoticebtn load push-message lists by state 1 or 2, which feed
 * msgTitleVector and MyAdapter. Every request reports back through the shared newsTitleHandler.
 * That handler dismisses the shared progress dialog and dispatches on the event flag to a result
 * method. The result method fills its list and attaches a fresh adapter to lvZX. Each tab click
 * clears both lists before fetching, so the rows of one tab never mix into another.
 */
package com.cysabex.widget.main.ui.about;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cysabex.main.R;
import com.cysabex.widget.main.control.dialog.CustomDialog;
import com.cysabex.widget.control.title.TitleBean2;
import com.cysabex.widget.control.title.TitleControl;
import com.cysabex.widget.main.domain.ZxListBean;
import com.cysabex.widget.main.domain.parser.PushMsgInfoParser;
import com.cysabex.widget.main.domain.parser.PushMsgListParser;
import com.cysabex.widget.main.domain.pushmsg.PushMsgInfoBean;
import com.cysabex.widget.main.domain.pushmsg.PushMsgListBean;
import com.cysabex.widget.main.tool.ReservedTools;
import com.cysabex.widget.main.tool.Tool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AdImgListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.DownloadImage;
import com.velteren.common.util.image.ImageTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeUI extends BaseUI {	
	private ListView lvZX;
	private TitleControl titleZX;	
	private MyAdapter listAdapter;
	/**
	 * Push-message rows read directly by MyAdapter. bindViewNotifyData appends to it, so each tab
	 * switch clears it before requesting a new list.
	 */
	private ArrayList<PushMsgListBean.PushMsgItem> msgTitleVector = new ArrayList<PushMsgListBean.PushMsgItem>();
	private TextView grnoticebtn,ggnoticebtn,xtnoticebtn;
	public static final String UserBetting = "UserBetting";
	//切换按钮标记
	public static int selecttype = 2;
	/**
	 * Banner container whose children are added one by one as ad bitmaps finish loading in
	 * getGGAdvert.
	 */
	public ViewFlipper vfAD;
	protected ZxListBean nzxTitleBean;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.cydatix_lottery_gg_list_main);
		this.initBase();

		getPushMsgListInfo(2);

		grnoticebtn = (TextView) this.findViewById(R.id.grnoticebtn);
		xtnoticebtn = (TextView) this.findViewById(R.id.xtnoticebtn);
		ggnoticebtn = (TextView) this.findViewById(R.id.ggnoticebtn);
		
		vfAD = (ViewFlipper) findViewById(R.id.viewFlipperGG);

		vfAD.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.cydatix_lottery_zx_in_up));
		vfAD.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.cydatix_lottery_zx_out_down));
		lvZX = (ListView) findViewById(R.id.lvGG);

		listAdapter = new MyAdapter();
		lvZX.setAdapter(listAdapter);
		// Created here although not yet attached, because the tab handlers call
		// mAdapter.notifyDataSetChanged before any announcement result has arrived; without it the
		// field would still be null.
		mAdapter = new NZXAdapter();
		titleZX = (TitleControl)this.findViewById(R.id.titleGG);
		titleZX.bindView(new TitleBean2(0,this,"信息公告", null,false));
		getGGAdvert();//广告
		selOnClick();
	}
	
	/**
	 * 公告、个人消息和系统消息切换按钮
	 */
	private void selOnClick(){
		ggnoticebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Clears both data lists and notifies both adapters, so whichever one lvZX holds
				// shows no rows until the announcement response arrives through event 0.
				selecttype=0;
				listData.clear();
				listAdapter.notifyDataSetChanged();
				mAdapter.notifyDataSetChanged();
				msgTitleVector.clear();
				getggMsgListInfo();
				grnoticebtn.setBackgroundResource(R.drawable.cydatix_lottery_x115_type_up);
				xtnoticebtn.setBackgroundResource(R.drawable.cydatix_lottery_x115_type_up);
				ggnoticebtn.setBackgroundResource(R.drawable.cydatix_lottery_n_ggtabbtn_down);
				
				grnoticebtn.setTextColor(getResources().getColor(R.color.cydatix_lottery_black));
				xtnoticebtn.setTextColor(getResources().getColor(R.color.cydatix_lottery_black));
				ggnoticebtn.setTextColor(getResources().getColor(R.color.cydatix_lottery_bg_bgred));
			}
		});		
		
		grnoticebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The list only changes when logged in; otherwise the login screen opens. The
				// highlight below moves to this tab in either case, while the list keeps its
				// current rows.
				if (UserTool.isLogin()){
					selecttype=1;
					listData.clear();
					mAdapter.notifyDataSetChanged();
					listAdapter.notifyDataSetChanged();
					msgTitleVector.clear();
					getPushMsgListInfo(selecttype);
				} else {
					ActivityTool.toLoginUi(context);
				}
				
				grnoticebtn.setBackgroundResource(R.drawable.cydatix_lottery_n_ggtabbtn_down);
				xtnoticebtn.setBackgroundResource(R.drawable.cydatix_lottery_x115_type_up);
				ggnoticebtn.setBackgroundResource(R.drawable.cydatix_lottery_x115_type_up);
				
				grnoticebtn.setTextColor(getResources().getColor(R.color.cydatix_lottery_bg_bgred));
				xtnoticebtn.setTextColor(getResources().getColor(R.color.cydatix_lottery_black));
				ggnoticebtn.setTextColor(getResources().getColor(R.color.cydatix_lottery_black));
			}
		});
		
		xtnoticebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				// Styling comes first here, then the same clear-and-fetch as the initial load with
				// state 2.
				grnoticebtn.setBackgroundResource(R.drawable.cydatix_lottery_x115_type_up);
				xtnoticebtn.setBackgroundResource(R.drawable.cydatix_lottery_n_ggtabbtn_down);
				ggnoticebtn.setBackgroundResource(R.drawable.cydatix_lottery_x115_type_up);
				
				grnoticebtn.setTextColor(getResources().getColor(R.color.cydatix_lottery_black));
				xtnoticebtn.setTextColor(getResources().getColor(R.color.cydatix_lottery_bg_bgred));
				ggnoticebtn.setTextColor(getResources().getColor(R.color.cydatix_lottery_black));
				
				selecttype=2;
				listData.clear();
				mAdapter.notifyDataSetChanged();
				listAdapter.notifyDataSetChanged();
				
				msgTitleVector.clear();
				getPushMsgListInfo(selecttype);
			}
		});		
	}

	
	/**
	 * Registers the hierarchy listener before loading images, so each added or removed banner
	 * re-checks the flip state. Flipping runs only with two or more children: the first image
	 * gives a count of 1 and stops, and the second gives 2 and starts.
	 */
	public void getGGAdvert() {
		
		vfAD.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewRemoved(View parent, View child) {
				if (vfAD.getChildCount() > 1) {
					vfAD.startFlipping();
				} else {
					vfAD.stopFlipping();
				}
			}

			@Override
			public void onChildViewAdded(View parent, View child) {
				if (vfAD.getChildCount() > 1) {
					vfAD.startFlipping();
				} else {
					vfAD.stopFlipping();
				}
			}
		});

		// Asks for the ad list tagged "203". Each entry's bitmap is loaded and wrapped in a
		// stretched ImageView whose click hands that same entry to Tool.setGgImgClick.
		DownloadImage.getImagesList(context, "203", null, new DownloadImage.DownloadImageCallback() {
			@Override
			public void onGetGgList(AdImgListBean listBean, String imgTag) {
				if (listBean.getGgBeanList().size() > 0) {
					for (final AdImgListBean.AdImgBean ggBean : listBean.getGgBeanList()) {
						try {
							ImageTool.loadSDBitmap(context, ggBean.pigUrl, new ImageTool.SDCImageCallback() {
								@Override
								public void imageLoad(Bitmap bitmap) {
									// A failed bitmap adds no child, so it does not count toward
									// the two-child threshold for flipping.
									if (context == null || bitmap == null) {
										return;
									}
									ImageView img = new ImageView(context);
									img.setImageBitmap(bitmap);
									img.setScaleType(ImageView.ScaleType.FIT_XY);
									img.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Tool.setGgImgClick(context, ggBean);									
										}
									});
									vfAD.addView(img);
								}
							});
						} catch (Exception ex) {
							// A failure on one entry is printed and the loop goes on with the next
							// entry.
							ex.printStackTrace();
						}
					}
				}
			}
		});
	}	

	/**
	 * Requests one message's detail. The result comes back through newsTitleHandler under
	 * PUSH_MSG_INFO_FLAG and is shown by pushMsgInfoResult.
	 */
	private void getMsgsDetailCon(String msgid){		
		String url = PushMsgInfoBean.getMsgConInfo(msgid);
		PushMsgInfoParser pushMsgInfoHandler = new PushMsgInfoParser();
		NetParam msgsConNet = new NetParam(that,url,pushMsgInfoHandler,newsTitleHandler,PUSH_MSG_INFO_FLAG);
		netConnect.addNet(msgsConNet);		
	}
	/**
	 * Event flags must stay distinct from each other and from 0, the announcement event, because
	 * handleBean switches on them.
	 */
	private static final int PUSH_MSG_INFO_FLAG =2;
	private PushMsgInfoBean pushMsgInfoBean = new PushMsgInfoBean();
	
	public void getPushMsgListInfo(int state){
		// The dialog is indeterminate and cancelable. handleFirst dismisses it when a response
		// comes back.
		netDialog = ProgressDialog.show(that, "", getString(R.string.cydatix_lottery_connection), true,true);
	    String PushMsgListURL=PushMsgListBean.getPushMsgListURL(null,state);
	    PushMsgListParser pushMsgListXmlHandler = new PushMsgListParser();
	    NetParam pushMsgListNet = new NetParam(context,PushMsgListURL,pushMsgListXmlHandler,newsTitleHandler,PUSH_MSG_LIST_FLAG);
		netConnect.addNet(pushMsgListNet);
	}
	public void getggMsgListInfo(){
		netDialog = ProgressDialog.show(that, "", getString(R.string.cydatix_lottery_connection), true,true);
	    String url = ZxListBean.getZxListUrl("1704");
		// Passes no parser and event 0. handleBean then reads the raw JSON from
		// baseBean.getRespMesg and parses it into ZxListBean itself.
		NetParam netParam = new NetParam(context, url, null, newsTitleHandler, 0);
		netConnect.addNet(netParam);

	}
	private static final int PUSH_MSG_LIST_FLAG = 1;
	private PushMsgListBean pushMsgListBean = new PushMsgListBean();
	
	private void pushMsgListResult(){
		if (null != pushMsgListBean){
            String respCode = pushMsgListBean.getRespCode();
            // Only "0000" binds rows. Any other code leaves the list as cleared by the tab
            // handler, with no message.
            if(respCode.equalsIgnoreCase("0000")){
                bindViewNotifyData();
            }
		}		
	}

	private void bindViewNotifyData(){		
		// Appends rather than replaces, which is why the tab handlers clear msgTitleVector first.
		// A new MyAdapter is attached because lvZX may currently hold NZXAdapter from the
		// announcement tab.
		msgTitleVector.addAll(pushMsgListBean.getPushMsgList());
		listAdapter = new MyAdapter();
		lvZX.setAdapter(listAdapter);
	    listAdapter.notifyDataSetChanged();	
	}	
	
	private void pushMsgInfoResult(){
		if (null != pushMsgInfoBean){
            String respCode = pushMsgInfoBean.getRespCode();
            // "0000" shows the content in a titled dialog, but only if it is non-empty. "9999"
            // toasts the server's message. Other codes do nothing.
            if(respCode.equalsIgnoreCase("0000")){
            	String contentString = pushMsgInfoBean.getContent();
            	if (StringTool.isNotNull(contentString)) {
            		CustomDialog.Displaytitledialog(context,"消息详情",contentString);
				}
            }else if(respCode.equalsIgnoreCase("9999")){
            	UiTool.DisplayToast(context, pushMsgInfoBean.getRespMesg());
            }
		}		
	}
	/**
	 * Only id goes into the cmsInfo URL, which opens in the web view with type "zixun".
	 */
	private void getContentByTitleID(String id, final String title,final String str) {
		final String url = AcpConfig.S_serverURL + "/transfer/cmsInfo.do?type=1&activityId=" + id;
		ActivityTool.toWebviewUI(getContext(), null, new String[][]{
			{"url", url},
			{"type", "zixun"},
		});
	}
	

	/**
	 * On a "9999" code or a null bean, a toast shows and PN steps back one page but never below 1.
	 * For example, PN 3 becomes 2, and PN 1 stays 1.
	 */
	protected void nzxTitleResult() {
		if (nzxTitleBean != null) {	
			String respCode = nzxTitleBean.getRespCode();
			if (respCode.equalsIgnoreCase("0000")) {
				bindViewData();
			} else if (respCode.equalsIgnoreCase("9999")) {				
				UiTool.DisplayToast(context, context.getString(R.string.bethm_net_connection_data_failure));
				PN = PN != 1 ? PN - 1 : 1;
			}
		} else {
			UiTool.DisplayToast(context, context.getString(R.string.cydatix_lottery_NET_ERROR));			
			PN = PN != 1 ? PN - 1 : 1;
		}
	}

	private void bindViewData() {			
		// items is replaced, but listData is appended to. The two stay index-aligned only because
		// the tab handler empties listData before each announcement fetch, and NZXAdapter's click
		// reads items at the row's position.
		items.clear();
		items.addAll(nzxTitleBean.getList());
		int addTitlesLen = items.size();

		for (int i = 0; i < addTitlesLen; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("itemTitle", items.get(i).getTitle());
			map.put("itemContent", items.get(i).getContent());
			map.put("itemTime", items.get(i).getCreateDate());
			listData.add(map);
		}

		// A fresh NZXAdapter is attached so that it replaces MyAdapter if that one is showing.
		mAdapter = new NZXAdapter();
		lvZX.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}	

	/**
	 * Shared by the announcement, push-list and push-detail requests, so one progress dialog field
	 * serves them all.
	 */
	private BaseNetHandler newsTitleHandler = new BaseNetHandler(that) {
		@Override
		public void handleFirst() {
			if (netDialog != null) {
				netDialog.dismiss();
			}
		}

		@Override
		public void handleBean(int eventType, BaseBean baseBean) {
			switch (eventType) {
			case 0:
				if(baseBean!=null){
					// A null baseBean skips nzxTitleResult entirely, so no error toast or page
					// rollback happens in that case.
					nzxTitleBean = JSON.parseObject(baseBean.getRespMesg(), ZxListBean.class);
				    nzxTitleResult();
				}
			break;
			case PUSH_MSG_LIST_FLAG:
				// The cast relies on PushMsgListParser producing a PushMsgListBean for this flag.
				// A null result is tolerated by pushMsgListResult.
				pushMsgListBean = (PushMsgListBean)baseBean;
				pushMsgListResult();
				break;
			case PUSH_MSG_INFO_FLAG:
				pushMsgInfoBean = (PushMsgInfoBean)baseBean;
				pushMsgInfoResult();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Reads msgTitleVector live, so any change to that list needs notifyDataSetChanged or a new
	 * adapter.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater = LayoutInflater.from(NoticeUI.this);

		public int getCount() {
			return msgTitleVector.size();
		}

		public Object getItem(int arg0) {
			return msgTitleVector.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				// A newly inflated row stores its ViewHolder as the tag, so recycled rows skip the
				// findViewById lookups.
				convertView = mInflater.inflate(R.layout.cydatix_lottery_gg_list_item, null);
				holder = new ViewHolder();				
				holder.icon = (ImageView)convertView.findViewById(R.id.ggicon);
				holder.title = (TextView)convertView.findViewById(R.id.ggtitle);
				holder.content = (TextView)convertView.findViewById(R.id.ggcontent);
				holder.time = (TextView)convertView.findViewById(R.id.ggtime);
				holder.righticon = (ImageView)convertView.findViewById(R.id.righticon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			PushMsgListBean.PushMsgItem item = msgTitleVector.get(position);
			// Title and content are joined with a space into one styled string in the title view;
			// the content view is not set.
			holder.title.setText(ReservedTools.getSpannableString(context, item.getTitle()+" "+item.getContent()));
			holder.time.setText(item.getTime());

			// 按推送类型显示图标
			if(msgTitleVector.get(position).getPushtype().equals("1")){
				holder.icon.setBackgroundResource(R.drawable.cydatix_lottery_n_zx_cgts);
			}else if(msgTitleVector.get(position).getPushtype().equals("2")){
				holder.icon.setBackgroundResource(R.drawable.cydatix_lottery_n_zx_grxx);
			}else if(msgTitleVector.get(position).getPushtype().equals("3")){
				holder.icon.setBackgroundResource(R.drawable.cydatix_lottery_n_zx_xtpushicon);
			}else if(msgTitleVector.get(position).getPushtype().equals("4")){
				holder.icon.setBackgroundResource(R.drawable.cydatix_lottery_n_zx_xtkaijiangcon);
			}
			
			// The listener is replaced on every bind, so a recycled row routes the item at its
			// current position. Routing errors are printed instead of thrown.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						selectpushtoUI(msgTitleVector.get(position));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});	

			return convertView;
		}	
		
		/**
		 * Routes by pushtype. "2" and "16" open bet detail from game, plan and order numbers. The
		 * listed web types open redirecturl, and "7" opens withdrawal. Any other type prefers
		 * msgid over redirecturl: for example, type "5" with an empty msgid and a set URL opens
		 * the web view, and with neither set nothing happens.
		 */
		private void selectpushtoUI(PushMsgListBean.PushMsgItem item){
			String pushtype = item.getPushtype();
			DebugLog.logInfo("pushtype===="+pushtype);
			if(pushtype.equals("2")){
				ReservedTools.gotoBetDetail(that,item.getGameId(), item.getPlanNo(), item.getOrderNo());
			}else if(pushtype.equals("16")){
				ReservedTools.gotoBetDetail(that,item.getGameId(), item.getPlanNo(), item.getOrderNo());
			}else if(pushtype.equals("10")||pushtype.equals("11")||pushtype.equals("18")||
					pushtype.equals("19")||pushtype.equals("20")||pushtype.equals("21")||
					pushtype.equals("22")||pushtype.equals("14")||pushtype.equals("17")||
					pushtype.equals("15")){
				ReservedTools.gotoWebView(that,item.getRedirecturl());
			}else if(pushtype.equals("7")){
				//提款
				ReservedTools.gotoTiKuan(that);
			}else{
				if (StringTool.isNotNull(item.getMsgid())) {
					//资讯
					ReservedTools.gotoZX(that,item.getMsgid());
				} else if (StringTool.isNotNull(item.getRedirecturl())) {
					ReservedTools.gotoWebView(that,item.getRedirecturl());					
				}
			}
		}
		
	}	
	
	/**
	 * Shared by both adapters; NZXAdapter never assigns righticon.
	 */
	public final class ViewHolder {
		public ImageView icon,righticon;
		public TextView title;
		public TextView content;
		public TextView time;		
	}	
	
//#######################资讯##########################
	private NZXAdapter mAdapter;	
	private ProgressDialog netDialog;
	
	
	/**
	 * Page number for the announcement list, kept at 1 or more by nzxTitleResult.
	 */
	private int PN = 1, PS = 10;
	private ArrayList<ZxListBean.ZxBean> items = new ArrayList<ZxListBean.ZxBean>();
	/**
	 * One map per announcement, keyed itemTitle, itemContent and itemTime, in the same order as
	 * items.
	 */
	private ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
	/**
	 * Shows listData rows, but each click reads items at the same position, so both lists must
	 * keep equal length and order.
	 */
	private class NZXAdapter extends BaseAdapter {
		@Override
		public int getCount() {			
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_gg_list_item, null);
				holder = new ViewHolder();				
				holder.icon = (ImageView)convertView.findViewById(R.id.ggicon);
				holder.title = (TextView)convertView.findViewById(R.id.ggtitle);
				holder.content = (TextView)convertView.findViewById(R.id.ggcontent);
				holder.time = (TextView)convertView.findViewById(R.id.ggtime);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			// Only title and time are shown; the stored itemContent is not put on the row.
			holder.title.setText(listData.get(position).get("itemTitle"));
			holder.time.setText(listData.get(position).get("itemTime"));
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Takes the id, title and content from items at the clicked position; only the
					// id decides the page that opens.
					getContentByTitleID(items.get(position).getId(), items.get(position).getTitle(), items.get(position).getContent());
				}
			});	

			return convertView;
		}
	}		
}
