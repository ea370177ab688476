/*
 * Runs the chat input bar of a live match room: a text box, a send button, an anonymous/real-name
 * switch and a paged emoji panel. loadViews wires the listeners, builds the emoji key list, the
 * page count, the pager adapter and one indicator per page. The first updateViews call attaches
 * the adapter, and every call sets the switch icon and hint from isAnonymous. Sending wraps the
 * text in a ChatMessageBean, serializes it with fastjson and hands it to XMPPManager. Emoji taps
 * travel as Handler messages from grid cells to EmotionClickHandler, which edits the input text.
 * loadViews must run before the other view-touching methods.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchliveroom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.ChatMessageBean;
import com.cysabex.widget.matchcenter.util.EmotionUtil;
import com.cysabex.widget.matchcenter.util.XMPPManager;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.cysabex.widget.matchcenter.view.components.CustomToastBuilder;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MatchLiveroomChatInput extends ChildViewCollections{

	/**
	 * Emoji keys per page, not counting the "[delete]" cell appended to each page, so a full page
	 * has 21 cells, which fills 3 rows of the 7-column grid.
	 */
	private final int EMOTION_COUNT_PER_PAGE = 20;
	
	//视图组件
	private ImageView userStatSelected;
	private View btnEditLogin;
	private View boxInputArea;
	private EditText inputBox;
	/**
	 * Shared by the send listener and the emoji handler; each re-reads it from inputBox before
	 * use.
	 */
	private Editable inputEdit;
	private View btnEmotionPanel;
	private View btnSend;
	private View boxEmotionPanel;
	private ViewPager vpEmotionPanel;
	private RadioGroup rgEmotionIndicators;
	
	private CustomToastBuilder toastBuilder;
	
	//状态变量
	private boolean isAnonymous = true;	
	/**
	 * True until the first updateViews call has attached the emoji pager.
	 */
	private boolean isInit = true;
	
	private String strAnonymity;
	/**
	 * Text typed while no anonymous name was set; setStrAnonymity sends it once a name arrives.
	 */
	private String messageCacheForAnonymity;
	
	/**
	 * Number of emoji pages, derived in loadViews; it must match the page count of
	 * EmotionPagerAdapter so that each page has an indicator.
	 */
	private int pageCount;
	private List<String> emotionKeyList;
	
	
	private EmotionPagerAdapter vpAdapterEmotionPanel;
	private List<RadioButton> indicatorBtns;
	
	
	/**
	 * Receives emoji cell taps; it is created in loadViews and given to the pager adapter on the
	 * first updateViews call.
	 */
	private Handler emojiHandler;
	/**
	 * Notified with message 0 after a message has been sent.
	 */
	private Handler hideHandler;
	/**
	 * Notified with message 0 when a send is attempted while strAnonymity is empty.
	 */
	private Handler anonymousHandler;
	
	//得到xmpp实例
	private XMPPManager xmppManager = XMPPManager.getManager();
	
	
	public MatchLiveroomChatInput(BaseUI baseUI) {
		super(baseUI);
	}
	

	/**
	 * Does nothing until contentView exists.
	 */
	public void setVisibility(boolean isVisibility) {
		if(contentView != null)
			contentView.setVisibility((isVisibility)? View.VISIBLE : View.GONE);
	}
	
	/**
	 * 设置匿名与否
	 * @param isAnonymous
	 */
	public void setAnonymous(boolean isAnonymous){
		this.isAnonymous = isAnonymous;
	}
	
	public boolean isAnonymous(){
		return this.isAnonymous;
	}
	
	
	public void setAnonymousHandler(Handler anonymousHandler) {
		this.anonymousHandler = anonymousHandler;
	}
	
	public void setHideHandler(Handler hideHandler) {
		this.hideHandler = hideHandler;
	}
	
	/**
	 * The name is stored before the cached text is sent, so that message already carries the new
	 * name; clearing the cache afterwards keeps it from being sent twice.
	 */
	public void setStrAnonymity(String strAnonymity) {
		this.strAnonymity = strAnonymity;
		if(StringTool.isNotNull(messageCacheForAnonymity)){
			this.sendMessageToRoom(messageCacheForAnonymity);
			messageCacheForAnonymity = null;
		}
	}
	
	/**
	 * 设置用户按钮或EditText跟随allowToUse的改变而改变
	 * @param allowToUse
	 */
	public void setAvailable(boolean allowToUse){
		// Uses views assigned in loadViews, so it must be called after it. When disabled, the
		// login view is shown, and tapping it opens the login screen.
		if(allowToUse){
			this.btnEmotionPanel.setClickable(true);
			this.btnSend.setClickable(true);
			this.inputBox.setEnabled(true);
			this.btnEditLogin.setVisibility(View.GONE);
		}else{
			this.btnEmotionPanel.setClickable(false);
			this.btnSend.setClickable(false);
			this.inputBox.setEnabled(false);
			this.btnEditLogin.setVisibility(View.VISIBLE);
		}
	}
	

	public String getStrAnonymity() {
		return strAnonymity;
	}

	public boolean isInputBoxEmpty(){
		return StringTool.isNull(inputBox.getEditableText().toString());
	}
	
	public boolean isEmotionPanelVisible(){
		return boxEmotionPanel.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Resetting the tag to false makes the next tap on the emoji button open the panel again.
	 */
	public void hideEmotionPanel(){
		this.boxEmotionPanel.setVisibility(View.GONE);
		this.btnEmotionPanel.setTag(false);
	}
	
	public void hideEmotionBtn(){
		this.btnEmotionPanel.setVisibility(View.GONE);
	}
	
	/**
	 * 在子线程中离开聊天室
	 */
	public void disconnectXMPP(){
		// leaveRoom is network work, so it runs on a new thread rather than the caller's.
		DisconnectThread disconnect = new DisconnectThread();
		disconnect.start();
	}
	
	@Override
	protected void loadViews() {
		//view 赋值
		boxInputArea = contentView.findViewById(R.id.boxChatInput);
	     //"表情键盘"按钮森林
	    btnEmotionPanel = contentView.findViewById(R.id.btnEmotionPanel);
	    // The tag holds whether the panel is open; false means closed.
	    btnEmotionPanel.setTag(false);
	    //按钮点击事件
	    btnEmotionPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An open panel is hidden and the emoji icon shown, otherwise the panel opens and
				// the keyboard icon is shown; either way the soft keyboard is hidden and the tag
				// flipped.
				Boolean flag = (Boolean) v.getTag();
				if(flag){
					boxEmotionPanel.setVisibility(View.GONE);
					((ImageView)btnEmotionPanel).setImageResource(R.drawable.matchcenter_liveroom_chat_icon_emoji);
				}else{
					boxEmotionPanel.setVisibility(View.VISIBLE);
					((ImageView)btnEmotionPanel).setImageResource(R.drawable.matchcenter_liveroom_chat_icon_keyboard);
				}
				InputMethodManager imm = (InputMethodManager)baseUI.context.getSystemService(Context.INPUT_METHOD_SERVICE); 
			    imm.hideSoftInputFromWindow(contentView.getApplicationWindowToken(), 0);
			    v.setTag(!flag);
			}
		});
	    //表情面板森林
	    boxEmotionPanel = contentView.findViewById(R.id.boxEmotionPanel);
	    //表情面板ViewPager,与RadioGroup森林
	    vpEmotionPanel = (ViewPager)contentView.findViewById(R.id.vpEmotionPanel);
	    rgEmotionIndicators = (RadioGroup)contentView.findViewById(R.id.indicatorGroupEmotion);
	    //切换匿名/实名森林
	    userStatSelected = (ImageView)contentView.findViewById(R.id.btnUserSwitch);
	    // A true tag means the next tap switches to real-name mode; the tag is flipped on each
	    // tap.
	    userStatSelected.setTag(true);
	    //匿名切换监听
	    userStatSelected.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Users who are not logged in are sent to login, and the mode stays unchanged.
				if(!UserTool.isLogin()){
					ActivityTool.toLoginUi(baseUI);
				}else{
					Boolean flag = (Boolean) v.getTag();
					if(flag){
						isAnonymous = false;
						//百度统计
						StatService.onEvent(baseUI.context, "ZQ_ZB_SMLT", "足球—直播—实名聊天");
					}else{
						isAnonymous = true;
						//百度统计
						StatService.onEvent(baseUI.context, "ZQ_ZB_NMLT", "足球—直播—匿名聊天");
					}
					if(toastBuilder != null){
						toastBuilder.showToast(R.layout.matchcenter_liveroom_chat_page_switch_toast, isAnonymous);
					}
					v.setTag(!flag);
					// Refreshes the switch icon and hint for the new mode.
					updateViews();
				}
			}
	    });
	    btnEditLogin = contentView.findViewById(R.id.btnLogin);
	    btnEditLogin.setFocusable(false);
	    btnEditLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!UserTool.isLogin())
					ActivityTool.toLoginUi(baseUI);
			}
		});
	    inputBox = (EditText)contentView.findViewById(R.id.editInput);
	    btnSend = contentView.findViewById(R.id.btnSend);
	    btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A logged-in send has three outcomes: with no anonymous name the text is cached
				// and anonymousHandler asked for one; non-empty text is sent; empty text gets a
				// toast. In every case the keyboard and emoji panel are then hidden and the box
				// cleared. This is harmless for the cached case because the text was already
				// copied.
				if(UserTool.isLogin()){
					inputEdit = inputBox.getEditableText();
					String inputStr = inputEdit.toString();
					//查看用户昵称是否为空
					if(StringTool.isNull(strAnonymity)){
						messageCacheForAnonymity = inputStr;
						Log.i("XMPP_SEND", "anonymityHandler: " + (anonymousHandler == null));
						if(anonymousHandler != null){
							anonymousHandler.sendEmptyMessage(0);
						}
					}else{
						if(StringTool.isNotNull(inputStr)){
							sendMessageToRoom(inputStr);
							if(hideHandler != null)
								hideHandler.sendEmptyMessage(0);
						}else{
							UiTool.DisplayToast(baseUI.context, "请输入聊天内容");
						}
					}
					InputMethodManager imm = (InputMethodManager)baseUI.context.getSystemService(Context.INPUT_METHOD_SERVICE); 
				    imm.hideSoftInputFromWindow(contentView.getApplicationWindowToken(), 0); 
				    //隐藏表情
				    boxEmotionPanel.setVisibility(View.GONE);
				    btnEmotionPanel.setTag(false);
				    
				    //清空内容
				    inputEdit.clear();
				}else{//跳向登录页面
					ActivityTool.toLoginUi(baseUI);
				}
			}
		});
	    
	    EmotionUtil.initEmotionMap(baseUI.context);//初始化表情数据信息
	    //表情reyKey列表和页数
	    emotionKeyList = EmotionUtil.getEmotionsKeyList();
	    // Rounds up so a partial last page counts, e.g. 45 keys give ceil(45/20.0) = 3 pages.
	    pageCount = (int) Math.ceil(emotionKeyList.size()/(double)EMOTION_COUNT_PER_PAGE);
	    //ViewPager显示表情页面适配器
	    vpAdapterEmotionPanel = new EmotionPagerAdapter();
	    
		
	    //页面切换监听
	    vpEmotionPanel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps exactly one indicator checked, the one at the selected page index.
				for(int i=0; i<indicatorBtns.size(); i++){
					if(i == position){
						indicatorBtns.get(i).setChecked(true);
					}else{
						indicatorBtns.get(i).setChecked(false);
					}
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	    
	    //表情点击处理, 以弱引用持有当前对象
	    emojiHandler = new EmotionClickHandler(MatchLiveroomChatInput.this);
	    
	    //toast缓存
	    toastBuilder = new CustomToastBuilder(baseUI.context);
	    
	    //初始化indicators
	    initIndicators();
	}
	
	/**
	 * 发送信息到聊天室
	 * @param msg
	 */
	private void sendMessageToRoom(String msg){
		// Sender fields come from the global AppData.userData; msgType 0 and the current time are
		// fixed here, and the bean goes out as a JSON string in one multi-user chat message.
		ChatMessageBean messageBean = new ChatMessageBean();
		messageBean.memberId = AppData.userData.getMemberId();
		messageBean.account = AppData.userData.getAccount();
		messageBean.headImgUrl = AppData.userData.photoPath;
		messageBean.msgType = 0;
		messageBean.msg = msg;
		messageBean.anonymousStatus = isAnonymous;
		messageBean.anonymousName = strAnonymity;
		messageBean.timeStamp = System.currentTimeMillis();
		String packet = JSON.toJSONString(messageBean);
		xmppManager.sendMultiUserMessage(packet);
	}
	
	
	//首次调用时初始化表情面板, 并根据匿名状态更新图标和提示
	@Override
	public void updateViews() {
		// Runs only once; indicatorBtns.get(0) assumes at least one emoji page exists.
		if(isInit){
			vpAdapterEmotionPanel.setEmojiClickHandler(emojiHandler);
			vpEmotionPanel.setAdapter(vpAdapterEmotionPanel);
			vpEmotionPanel.setCurrentItem(0);
			rgEmotionIndicators.check(indicatorBtns.get(0).getId());
			isInit = false;
		}
		
		//控制用户"图标"和"提示内容"
		if(isAnonymous){
			this.userStatSelected.setImageResource(R.drawable.matchcenter_liveroom_chat_iconn_anonymous);
			inputBox.setHint("匿名发言，想说就说~~");
		}else{
			this.userStatSelected.setImageResource(R.drawable.matchcenter_liveroom_chat_icon_real);
			inputBox.setHint("请输入你想说的话...");
		}
		
	}
	
	/**
	 * 初始化 indicators
	 */
	private void initIndicators(){
		// One radio button per emoji page, added to the group in page order.
		indicatorBtns = new ArrayList<RadioButton>();
		for(int i=0; i<pageCount; i++){
			View btnView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_liveroom_chat_page_indicator_rb, null);
			RadioButton rb = (RadioButton)btnView.findViewById(R.id.rbEmotionIndicator);
			rgEmotionIndicators.addView(btnView);
			indicatorBtns.add(rb);
		}
	}
	
	/**
	 * 处理表情点击
	 */
	private static class EmotionClickHandler extends Handler{
		WeakReference<MatchLiveroomChatInput> inputRef;
		
		public EmotionClickHandler(MatchLiveroomChatInput chatInput){
			inputRef = new WeakReference<MatchLiveroomChatInput>(chatInput);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// "[delete]" removes the last emoji token or the last character and re-renders the
			// text; any other key is inserted at the cursor as an image.
			MatchLiveroomChatInput input = inputRef.get();
			input.inputEdit = input.inputBox.getEditableText();
			String key = (String) msg.obj;  //得到EmotionKey
			String currentStr = input.inputEdit.toString();
			if(key.equals("[delete]")){
				if(StringTool.isNotNull(currentStr)){
					StringBuffer buffer = new StringBuffer(currentStr);
					// For "ab<x>", if "<x>" is in the key list all three characters go, leaving
					// "ab"; if not, only ">" is removed. Text with no "<" gives a null substring,
					// so one character is removed.
					if(currentStr.endsWith(">")){
						int lastIndex = currentStr.lastIndexOf("<");
						String subStr = lastIndex >= 0 ? buffer.substring(lastIndex, buffer.length()) : null;
						if(input.emotionKeyList.contains(subStr)){
							buffer.delete(lastIndex, buffer.length());
						}else{
							buffer.deleteCharAt(buffer.length()-1);
						}
					}else{
						buffer.deleteCharAt(buffer.length()-1);
					}
					// The whole remaining text is rebuilt into spans, and the cursor is put at its
					// end.
					SpannableStringBuilder spannableString = EmotionUtil.getSpannableString(input.baseUI.context, buffer.toString());
					input.inputBox.setText(spannableString);
					input.inputBox.setSelection(buffer.length());
					
				}
			}else{
				int cursorSelect = input.inputBox.getSelectionStart();
				input.inputEdit.insert(cursorSelect, key);
				ImageSpan imageSpan = EmotionUtil.dealExpression(input.baseUI.context, key);
				// The span covers exactly the key's characters at the insertion point, so the key
				// text shows as its image.
				input.inputEdit.setSpan(imageSpan, cursorSelect, cursorSelect + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
	}
	//End EmotionClickHandler
	

	
	/**
	 * 表情展示页面适配器
	 */
	private class EmotionPagerAdapter extends PagerAdapter{
		/**
		 * Each inner list is one page: up to 20 keys followed by "[delete]".
		 */
		private List<List<String>> keyLists; //其中加一条是因为后面要加入一个删除按钮
		/**
		 * Page views cached by position and reused after destroyItem.
		 */
		private List<View> pageList = new ArrayList<View>(); //包含所有View
		private Handler emojiClickHandler;  //表情点击Handler
		
		public EmotionPagerAdapter(){
			seperateTheList();
		}
		
		/**
		 * 设置表情点击Handler
		 * @param emojiClickHandler
		 */
		public void setEmojiClickHandler(Handler emojiClickHandler){
			this.emojiClickHandler = emojiClickHandler;
		}
		

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page;
			PageHolder holder;
			// A page is created and appended when position is at or past the cache size, so the
			// cache index equals the position only if positions are first requested in ascending
			// order.
			if(pageList.size() <= position){
				page = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_liveroom_chat_page_emoji_panel, null);
				holder = new PageHolder();
				holder.gv = (GridView) page.findViewById(R.id.gvEmotionPanel);
				holder.gv.setNumColumns(7);
				holder.gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
				holder.gvAdapter = new EmotionGridAdapter();
				holder.gvAdapter.setInnerEmojiHandler(emojiClickHandler);
				page.setTag(holder);
				this.pageList.add(page);
			}else{
				page = this.pageList.get(position);
				holder = (PageHolder) page.getTag();
			}
			container.addView(page);
			holder.keyList = this.keyLists.get(position);
			holder.gvAdapter.setKeyList(holder.keyList);
			// The grid adapter is attached once; later calls refresh it with notifyDataSetChanged.
			if(holder.gv.getAdapter() == null){
				holder.gv.setAdapter(holder.gvAdapter);
			}
			holder.gvAdapter.notifyDataSetChanged();
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached; it stays cached for the next instantiateItem at this
			// position.
			container.removeView(this.pageList.get(position));
		}
		
		@Override
		public int getCount() {
			return keyLists == null ? 0 : keyLists.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		/**
		 * 分离表情列表
		 */
		private void seperateTheList(){
			// A page is closed when the next key would be its 21st, and the tail check closes the
			// last one. 45 keys give pages of 20, 20 and 5 keys, which become 21, 21 and 6 cells.
			// An empty key list gives no pages.
			keyLists = new ArrayList<List<String>>();
			List<String> list = new ArrayList<String>();
			Log.i("List", "count: " + emotionKeyList.size());
			for(int i=0; i<emotionKeyList.size(); i++){
				if(list.size() ==  EMOTION_COUNT_PER_PAGE){
					list.add("[delete]");
					keyLists.add(list);
					list = new ArrayList<String>();
				}
				list.add(emotionKeyList.get(i));
			}
			if(!list.isEmpty()){
				list.add("[delete]");
				keyLists.add(list);
			}
		}
		
		private class PageHolder{
			GridView gv;
			EmotionGridAdapter gvAdapter;
			List<String> keyList;
		}
		
		private class EmotionGridAdapter extends BaseAdapter{
			private List<String> keyList;
			private Handler innerEmojiHandler;
			
			public void setKeyList(List<String> keyList){
				this.keyList = keyList;
			}
			
			public void setInnerEmojiHandler(Handler innerEmojiHandler){
				this.innerEmojiHandler = innerEmojiHandler;
			}
			
			@Override
			public int getCount() {
				return keyList == null ? 0 : keyList.size();
			}
			@Override
			public Object getItem(int position) {
				// Positions past the end yield null.
				return (keyList != null && keyList.size() > position)? keyList.get(position) : null;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView holder;
				if(convertView == null){
					convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_liveroom_chat_page_emoji_item, null);
					holder = (ImageView) convertView.findViewById(R.id.ivEmotionIcon);
					convertView.setTag(holder);
				}else{
					holder = (ImageView) convertView.getTag();
				}
				// The listener is rebuilt on every call because a recycled cell may now show a
				// different key.
				final String key = (String) getItem(position);
				int resId = getImage(key);
				holder.setImageResource(resId);
				
				//为每个表情添加OnClickListener
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(innerEmojiHandler != null){
							Message msg = new Message();
							msg.what = 0;
							msg.obj = key;
							innerEmojiHandler.sendMessage(msg);
						}
					}
				});
				return convertView;
			}
			
			/**
			 * 得到表情ResId
			 * @param key
			 * @return
			 */
			private int getImage(String key){
				// The delete key uses a fixed drawable; any other key is looked up in the
				// EmotionUtil map.
				return "[delete]".equals(key) ? R.drawable.find_fatie_emotion_delete : EmotionUtil.getEmotionsMap().get(key);
			}

		}
	}
	//End EmotionPageAdapter
	
	private class DisconnectThread extends Thread{
		@Override
		public void run() {
			// Leaves the chat room off the main thread; started by disconnectXMPP.
			if(xmppManager != null){
				xmppManager.leaveRoom();
			}
		}
	}
}
