/*
 * Shows a match's live chat room: it logs in to an XMPP room on a background thread and turns each
 * incoming message into a row of a list, or shows a placeholder prompt while the list is empty.
 * setXMPPConfig records the reference time and starts the login thread, which registers
 * ChatMessageHandler with the shared XMPP manager. For each handled message the handler pulls the
 * next raw JSON string from the manager, parses it, decides whether a time label is shown, appends
 * it to messageList and scrolls the list. ChatMessageListAdapter renders that same list and puts
 * the user's own messages on the right.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchliveroom;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.ChatMessageBean;
import com.cysabex.widget.matchcenter.ui.databank.components.PullableListView;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.XMPPManager;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.cysabex.widget.matchcenter.view.childviews.matchliveroom.MatchLiveroomChatCompondItem.MessagePackage;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.matchcenter.domain.MatchItem;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * View corresponding to chat room page
 * 
 * */
public class MatchLiveroomChatPage extends ChildViewCollections{
	private View containerRefresh,noDataView;
	private TextView tvNoData;
	private ImageLoaderUtils imageLoaderUtils;
	private PullableListView lvChatMessage;
	private boolean adminInsertFlag=false;
	private int historySentinal;	// historySentinal: index of the last earlier message whose time is shown<br>currentSentinal: index of the last message whose time is shown
	private int currentSentinal;
	private Date currentTime;
	private boolean hasData;	// Now whether it has data or not
	private MatchItem matchItem;
	
	private boolean isAnonymous=false;
	
	/**
	 * One manager obtained through getManager; the handler later reads queued message strings from
	 * it.
	 */
	private XMPPManager xmppManager = XMPPManager.getManager();
	private Thread xmppThread;
	/**
	 * Created with the page, so the login thread can register it as soon as it runs.
	 */
	private ChatMessageHandler messageHandler = new ChatMessageHandler(this);
	private XMPPManager.XMPPConfigurationPackage configurationPackage;
	private ChatMessageListAdapter adapterChatMessage;
	private MessagePackage adminPackage;
	/**
	 * The one list of rows, appended to by the handler and handed to the adapter on every update.
	 */
	private List<MessagePackage> messageList;
	public MatchLiveroomChatPage(BaseUI baseUI) {
		super(baseUI);
		configurationPackage = new XMPPManager.XMPPConfigurationPackage();
		adapterChatMessage = new ChatMessageListAdapter();
		messageList = new ArrayList<MessagePackage>();
	}
	
	public void setImageLoaderUtils(ImageLoaderUtils imageLoaderUtils) {
		this.imageLoaderUtils=imageLoaderUtils;
	}
	
	public void setXMPPConfig(String userId,String userName,String password,String room,String resource){
		// Host and service name both come from the same server address lookup.
		configurationPackage.hostName = XMPPManager.getServerAddress(1);
		configurationPackage.serviceName = XMPPManager.getServerAddress(1);
		configurationPackage.userId = userId;
		configurationPackage.userName = userName;
		configurationPackage.password = password;
		configurationPackage.room = room;
		configurationPackage.resource = resource;
		Log.i("XMPP_CONFIG","id: "+userId+" name: "+userName);
		// Reference time that splits messages into history (sent before this moment) and live
		// ones, which get different time-label rules.
		currentTime = new Date(System.currentTimeMillis());
		// Login runs on its own thread, off the thread that calls this method.
		xmppThread = new XMPPThread();
		xmppThread.start();
	}
	
	public void setMatchItem(MatchItem item){
		this.matchItem=item;
	}
	
	/**
	 * Empties the rows and switches back to the placeholder if the list was showing.
	 */
	public void clearMessageList(){
		if(messageList!=null){
			messageList.clear();
			adapterChatMessage.notifyDataSetChanged();
			if(hasData){
				setHasData(false);
			}
		}
	}
	@Override
	protected void loadViews() {
		containerRefresh=contentView.findViewById(R.id.containerRefresh);
		lvChatMessage=(PullableListView) contentView.findViewById(R.id.lvChatMessage);
		noDataView=contentView.findViewById(R.id.noDataChatPage);
		tvNoData=(TextView) noDataView.findViewById(R.id.tvChatNoData);
		// Both pull gestures are turned off, so the list only scrolls.
		lvChatMessage.setCanPullup(false);
		lvChatMessage.setCanPulldown(false);
		lvChatMessage.setAdapter(adapterChatMessage);
		lvChatMessage.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list clears the admin lock, so the next message scrolls to the
				// newest row again.
				messageHandler.setAdminFound(false);
				return false;
			}
		});
		setHasData(false);
	}
	@Override
	public void updateViews() {
		// The checks run in order, so when more than one holds, the later prompt text replaces the
		// earlier one.
		if(MatchUtil.isNotStart(matchItem)){
			tvNoData.setText("聊天室已开启，我要抢沙发！！");
		}
		if(MatchUtil.isMatchFinished(matchItem)){
			tvNoData.setText("对本场球员表现，有什么想说的吗？");
		}
		if(MatchUtil.isPlaying(matchItem)){
			tvNoData.setText("比赛已开始，我要参与聊天！");
		}
	}
	
	public void setVisibility(boolean isShow){
		contentView.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
	
	/**
	 * Shows either the list container or the no-data view, never both.
	 */
	private void setHasData(boolean hasData){
		this.hasData=hasData;
		containerRefresh.setVisibility(hasData?View.VISIBLE:View.GONE);
		noDataView.setVisibility(!hasData?View.VISIBLE:View.GONE);
	}
	
	/**
	 * Extension of message handled by handler
	 * 
	 * */
	private static class ChatMessageHandler extends Handler{
		WeakReference<MatchLiveroomChatPage> viewRef;
		/**
		 * Row index the list is scrolled to after each insert.
		 */
		private int selection;
		private boolean adminFound;
		public ChatMessageHandler(MatchLiveroomChatPage view){
			viewRef=new WeakReference<MatchLiveroomChatPage>(view);
			adminFound=false;
		}
		
		public void setAdminFound(boolean flag){
			adminFound=flag;
		}
		
		private static boolean isSameDay(Calendar a, Calendar b){
			return a.get(Calendar.YEAR)==b.get(Calendar.YEAR)&&a.get(Calendar.DAY_OF_YEAR)==b.get(Calendar.DAY_OF_YEAR);
		}
		
		/**
		 * Works on a clone so the caller's calendar isn't changed. Adding one day to the message
		 * date handles year ends: a message on December 31 and a page date of January 1 of the
		 * next year gives true.
		 */
		private static boolean isDayBefore(Calendar current, Calendar msg){
			Calendar next=(Calendar) msg.clone();
			next.add(Calendar.DAY_OF_YEAR, 1);
			return isSameDay(current, next);
		}
		
		@Override
		public void handleMessage(Message msg) {
			MatchLiveroomChatPage page=viewRef.get();
			if(page==null){
				return;
			}
			// The Message carries no payload here; the text comes from the manager, one string per
			// handled message.
			String msgContent = page.xmppManager.pickMessage();
			try {
				ChatMessageBean messageBean=JSONObject.parseObject(msgContent, ChatMessageBean.class);
				MessagePackage pack=new MessagePackage();
				// Copy the parsed chat message into the display package
				pack.memberId=messageBean.memberId;
				pack.userNameStr=messageBean.account;
				pack.contentStr=messageBean.msg;
				pack.isAnonymous=messageBean.anonymousStatus;
				pack.strAnonymity=messageBean.anonymousName;
				pack.userHeadUrl=messageBean.headImgUrl;
				pack.msgDate=new Date(messageBean.timeStamp);
				pack.msgType=messageBean.msgType;
				pack.liveTime=messageBean.matchMsgPrefix;
				Log.i("MESSAGE_HANDLER",msgContent);
				// Follow the newest message until an admin message (msgType 1) arrives
				if(!adminFound){
					selection=page.messageList.size();
					if(messageBean.msgType==1){
						adminFound=true;
					}
				}
				insertMessageWithTime(pack);
				// Passes the same list object each time; the notify call makes the list redraw.
				page.adapterChatMessage.setMsgList(page.messageList);
				page.adapterChatMessage.notifyDataSetChanged();
				page.lvChatMessage.setSelection(selection);
				if(!page.hasData){
					page.setHasData(true);
				}
			} catch (Exception e) {
				Log.i("CHAT_ERROR", "Wrong message format!");
			}
		}
		
		/**
		 * Insert message with time indicator
		 * 
		 * */
		private void insertMessageWithTime(MessagePackage pack){
			MatchLiveroomChatPage page=viewRef.get();
			// The first row always shows its time, and both sentinels start at it.
			if(page.messageList.size()==0){
				page.historySentinal=0;
				page.currentSentinal=0;
				pack.showTime=true;
				Calendar currentTime=Calendar.getInstance();
				currentTime.setTime(page.currentTime);
				Calendar msgTime=Calendar.getInstance();
				msgTime.setTime(pack.msgDate);
				// Compares calendar days: one day earlier gives -1, same day 0, any other
				// difference 1. Example: page day 100, message day 99 gives -1.
				if(isDayBefore(currentTime, msgTime)){
					pack.msgTimeDisplay=-1;
				}else if(isSameDay(currentTime, msgTime)){
					pack.msgTimeDisplay=0;
				}else{
					pack.msgTimeDisplay=1;
				}
			}else{
				// History branch: the message is older than the reference time, so it also gets a
				// day label and is compared with the history sentinel.
				if(page.currentTime.after(pack.msgDate)){
					Date dateSentinal=page.messageList.get(page.historySentinal).msgDate;
					Calendar currentTime=Calendar.getInstance();
					currentTime.setTime(page.currentTime);
					Calendar msgTime=Calendar.getInstance();
					msgTime.setTime(pack.msgDate);
					if(isDayBefore(currentTime, msgTime)){
						pack.msgTimeDisplay=-1;
					}else if(isSameDay(currentTime, msgTime)){
						pack.msgTimeDisplay=0;
					}else{
						pack.msgTimeDisplay=1;
					}
					// Shows a time when at least one hour (3,600,000 ms) has passed since the
					// sentinel row. Example: sentinel at 09:00, message at 10:00 shows time; at
					// 09:59 it doesn't. Both sentinels then move to the new row's index.
					if(pack.msgDate.getTime()-dateSentinal.getTime()>=60*60*1000){
						pack.showTime=true;
						page.historySentinal=page.messageList.size();
						page.currentSentinal=page.historySentinal;
					}else{
						pack.showTime=false;
					}
				}else{
					// Live branch: compares with the last live row that showed a time, and the
					// label is always same-day.
					Date dateSentinal=page.messageList.get(page.currentSentinal).msgDate;
					pack.msgTimeDisplay=0;
					// Five-minute rule (300,000 ms). Example: sentinel at 10:00, a message at
					// 10:04 shows no time, one at 10:05 shows it and becomes the new sentinel.
					if(pack.msgDate.getTime()-dateSentinal.getTime()>=5*60*1000){
						pack.showTime=true;
						page.currentSentinal=page.messageList.size();
					}else{
						pack.showTime=false;
					}
				}
			}
			page.messageList.add(pack);
		}
	}
	
	private class XMPPThread extends Thread{
		@Override
		public void run() {
			xmppManager.setMsgHandler(messageHandler);
			xmppManager.login(configurationPackage);
		}
	}
	
	private class ChatMessageListAdapter extends BaseAdapter{
		private List<MessagePackage> msgList;
		public void setMsgList(List<MessagePackage> newList){
			msgList=newList;
			
		}
		
		@Override
		public int getCount() {
			return msgList==null?0:msgList.size();
		}
		@Override
		public Object getItem(int position) {
			return msgList!=null&&msgList.size()>position?msgList.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MatchLiveroomChatCompondItem holder;
			// Reuses a recycled row's item through the view tag and only builds and inflates a new
			// one when none is given.
			if(convertView==null){
				holder=new MatchLiveroomChatCompondItem(baseUI);
				holder.initView(null, R.layout.matchcenter_liveroom_chat_page_msg_item);
				holder.setImageLoaderUtils(imageLoaderUtils);
				convertView=holder.getContentView();
				convertView.setTag(holder);
			}else{
				holder=(MatchLiveroomChatCompondItem) convertView.getTag();
			}
			
			MessagePackage pack=(MessagePackage) getItem(position);
			holder.setMessagePackage(pack);
			// A message goes on the right when it has no user name or its memberId, as text,
			// equals the logged-in userId; otherwise it goes on the left.
			if(StringTool.isNull(pack.userNameStr)||configurationPackage.userId.equals(""+pack.memberId)){	
				holder.setRightMessage();
			}else{
				holder.setLeftMessage();
			}
			holder.updateViews();
			// Clears any click handler so rows don't react to taps.
			convertView.setOnClickListener(null);
			return convertView;
		}
	}
}
