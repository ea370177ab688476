/*
 * Lists news titles for one category, or message-box items when the category is TZXX, and opens
 * the chosen entry in InfoDetailUI. Each request shows the progress bar and starts a Net with a
 * parser, the shared newsTitleHandler and a return code. The handler stores the parsed bean in the
 * field for that code and calls the matching result method, which on an ok response either appends
 * rows to listItem or builds the argument list for the detail screen. newType, chosen once from
 * the intent, decides which request is sent and how a row click is read. Rows live in listItem,
 * which backs the SimpleAdapter, while the vectors hold the beans behind those rows.
 */
package com.garreno.android.ui.info;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.info.ActsBeanList;
import com.garreno.android.data.info.InfoDetailBean;
import com.garreno.android.data.info.InfoListBean;
import com.garreno.android.data.pushmsg.PushMsgInfoBean;
import com.garreno.android.data.pushmsg.PushMsgListBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.xmlparser.info.ActInfoParser;
import com.garreno.android.xmlparser.info.InfoDetailParser;
import com.garreno.android.xmlparser.info.InfoListParser;
import com.garreno.android.xmlparser.pushmsg.PushMsgInfoParser;
import com.garreno.android.xmlparser.pushmsg.PushMsgListParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/******************************************************
 ******************新闻列表页面类****************
 *********************************************************

 */
public class InfoListUI extends BaseTvUI {

	private ProgressBar progressBarLayout;// 进度条
	private ListView list; // 列表
	private InfoListBean newsTitleBean;// 新闻标题列表
	private ActsBeanList actsBean;//活动列表
	private PushMsgListBean pushMsgListBean;//消息列表
	private InfoDetailBean newsConBean;// 新闻内容
	private PushMsgInfoBean pushMsgInfoBean;//消息内容
	private Vector<InfoListBean.NewsTitle> titleVector = new Vector<InfoListBean.NewsTitle>();// 标题字符数组
	private Vector<ActsBeanList.ActBean> activitytitleVector = new Vector<ActsBeanList.ActBean>();// 标题字符数组
	private Vector<PushMsgListBean.PushMsgItem> msgTitleVector = new Vector<PushMsgListBean.PushMsgItem>();// 标题字符数组
	private String titleId;
	private Activity context;

	/**
	 * 请求的页码，每页10条记录
	 */
	private int PN = 1;

	/**
	 * 新闻类别
	 */
	public static String HMTJ = "646";
	public static String ZCFX = "678";
	public static String CMGS= "780";
	public static String HDZQ = "786";
	public static String TZXX = "000";
	
	public static String currenActType;
	
	/**
	 * 新闻列表/消息盒子
	 */
	public static final String NEW_LIST = "newlist", NEWSFOCUSTYPE = "NewsFocusType";
	/**
	 * The default is replaced in onCreate by getInitFocusType before any request is sent.
	 */
	private String newType = HMTJ;

	// 显示新闻列表
	private ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	/**
	 * Each row map shows its "ItemText" value in newsItemTxt; the "listID" value is never
	 * displayed and is only read when a row is clicked.
	 */
	private SimpleAdapter listItemAdapter;

	/** 新闻列表,以新闻标题ID为索引，保存该标题对应在视图上的Textview的位置以及新闻标题 **/
	private HashMap<String, Object[]> newsIdToView = new HashMap<String, Object[]>();

	/**
	 * 加载入口
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newslist);
		Animation anim = AnimationUtils.loadAnimation(this,R.anim.slide_right_in);
		findViewById(R.id.newsListbody).startAnimation(anim);
		currenActType=null;
		initView();
		setClickListener();
		
		// newType has to be set before getListData, because it picks between the news request and
		// the message-box request.
		newType = getInitFocusType();
		getListData();
		Tool.setViewFocusable(list);
	}

	/**
	 * 页面加载，初始化视图控件
	 */
	private void initView(){
		progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
		list = (ListView) findViewById(R.id.newstitleLV);
		listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.newslistitem, new String[] { "ItemText" },
				new int[] { R.id.newsItemTxt });
		list.setAdapter(listItemAdapter);
	}
	
	/**
	 * 获取初始选中的类别，未指定时默认为HMTJ
	 */
	private String getInitFocusType(){
		String focusType = this.getIntent().getStringExtra(NEWSFOCUSTYPE);
		if(null == focusType){
			focusType = HMTJ;
		}
		return focusType;
	}
	
	private void  getListData(){
		// The comparison ignores case, so any spelling of TZXX selects the message-box path.
		if(!newType.equalsIgnoreCase(TZXX)){
			getNewsList();				
		}else{
			getPushMsgListInfo();
		}
	}
	
	/**
	 * 获取新闻列表
	 */
	private void getNewsList() {
		progressBarLayout.setVisibility(View.VISIBLE);
		
		// Pages hold 10 items, and PN selects the page; the HMTJ category adds a fourth "true"
		// argument when the URL is built.
		String url = InfoListBean.getNewsTitleInfo(newType, PN, 10);
		if(newType.equalsIgnoreCase(HMTJ)){
			url = InfoListBean.getNewsTitleInfo(newType, PN, 10, "true");
		}
		InfoListParser newsTitleXmlHandler = new InfoListParser();
		// Return code 14 makes newsTitleHandler send the reply to newsTitleResult.
		Net newsTitleNet = new Net(this, url, newsTitleXmlHandler,
				newsTitleHandler, 14);
		newsTitleNet.start();		
	}

	/**
	 * 绑定赛事活动数据到视图加入List中
	 */
	private void bindViewActionData(){		
		// The whole vector is walked from index 0 after the append, and each entry becomes a row
		// keyed by title and id.
		activitytitleVector.addAll(actsBean.getActTitleList());
		int addTitlesLen = activitytitleVector.size();
		for (int i = 0; i < addTitlesLen; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemText", activitytitleVector.elementAt(i).getTitle());
			map.put("listID", activitytitleVector.elementAt(i).getId());
			listItem.add(map);
		}
		listItemAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 绑定数据到视图加入List中  listID--》newsId
	 */
	private void bindViewData(){
		// The row count is taken before the append, so only the new titles become rows. For
		// example, with 10 titles already held and 10 received, rows are built for indexes 10 to
		// 19.
		int titlesLen = titleVector.size();
		titleVector.addAll(newsTitleBean.getNewsTitleList());
		int addTitlesLen = titleVector.size();
		for (int i = titlesLen; i < addTitlesLen; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemText", titleVector.elementAt(i).getTitle());
			map.put("listID", titleVector.elementAt(i).getId());
			listItem.add(map);
		}
		listItemAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 绑定消息盒子数据到视图加入List中
	 */
	private void bindViewNotifyData(){
		// Message rows carry only their text and no "listID". A click finds its message by row
		// position in msgTitleVector, so rows and the vector have to stay in the same order.
		msgTitleVector.addAll(pushMsgListBean.getPushMsgList());
		int addTitlesLen = msgTitleVector.size();
		for (int i = 0; i < addTitlesLen; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemText",msgTitleVector.elementAt(i).getContent());
			listItem.add(map);
		}
		listItemAdapter.notifyDataSetChanged();
	}
	/**
	 * 标题项单击监听
	 */
	private void setClickListener() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Log.v("out", "消息" + arg2);
				// Message rows have no "listID": the message box asks for the message by its ids.
				if (newType.equalsIgnoreCase(TZXX)) {
					// arg2 is the clicked row position, used directly as an index into
					// msgTitleVector.
					getMsgsDetailCon(msgTitleVector.elementAt(arg2).getMsgid(), msgTitleVector.elementAt(arg2).getPushid());
					return;
				}
				// For news and activity rows, the id stored in the row map when the row was built
				// is the key for the detail request.
				titleId = (String) listItem.get(arg2).get("listID");
				Log.v("out", "消息" + arg2 + "titleid=" + titleId);
				getNewsDetailCon(titleId);
			}
		});
	}
	
	/**
	 * 解析活动信息
	 */
	private void actsResult(){
		if (actsBean != null) {
			String respCode = actsBean.getRespCode();
			// Unlike the news and message results, a null bean or a response that is not ok is
			// dropped here without any notice to the user.
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				bindViewActionData();
			}
		}
	}
	
	/**
	 * 解析新闻标题返回结果
	 */
	private void newsTitleResult() {
		if (newsTitleBean != null) {
			String respCode = newsTitleBean.getRespCode();
			// Only an ok response adds rows. A fail response shows the server's message in a
			// dialog, a null bean shows a network-error toast, and any other code does nothing.
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				bindViewData();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				// 获取失败，弹出提示框通知用户
				Tool.netErrorDialog(getString(R.string.getDataError),newsTitleBean.getRespMesg(), this, 0);
			}
		} else {
			Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
		}
	}

	/**
	 * 解析新闻内容信息
	 */
	private void newsConResult() {
		if (newsConBean != null) {
			String respCode = newsConBean.getRespCode();
			// An ok response leaves the screen for the detail page. A fail response or a null bean
			// opens a dialog, and the list stays as it was.
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				this.goToNewsConOfTitle();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				// 获取失败，弹出提示框通知用户
				Tool.netErrorDialog(getString(R.string.getDataFailure),newsConBean.getRespMesg(), this, 0);
			}
		} else {
			Tool.netErrorDialog(getString(R.string.getDataFailure),
					getString(R.string.NET_ERROR), this, 0);
		}
	}
	
	/**
	 * 解析消息盒子内容信息
	 */
	private void pushMsgInfoResult() {
		if (pushMsgInfoBean != null) {
			String respCode = pushMsgInfoBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				this.goToMsgConOfTitle();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				// 获取失败，弹出提示框通知用户
				Tool.netErrorDialog(getString(R.string.getDataFailure),pushMsgInfoBean.getRespMesg(), this, 0);
			}
		} else {
			Tool.netErrorDialog(getString(R.string.getDataFailure),
					getString(R.string.NET_ERROR), this, 0);
		}
	}

	private void pushMsgListResult() {
		if (pushMsgListBean != null) {
			String respCode = pushMsgListBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				bindViewNotifyData();
			}
		}
	}

	/**
	 * 根据titleId来获取新闻内容详细信息
	 * 
	 * @param titleId
	 */
	private void getNewsDetailCon(String titleId) {
		getContentByTitleID(titleId);
	}

	/**
	 * 发送网络请求获取新闻具体内容
	 * 
	 * @param titleID
	 */
	private void getContentByTitleID(String titleID) {
		// Return code 15 sends the reply to newsConResult.
		progressBarLayout.setVisibility(View.VISIBLE);
		String url = InfoDetailBean.getNewsConInfo(titleID);
		InfoDetailParser newsConXmlHandler = new InfoDetailParser();
		Net newsConNet = new Net(this, url, newsConXmlHandler, newsTitleHandler,
				15,true);
		newsConNet.start();
	}

	/**
	 * 发送网络请求获取消息盒子内容
	 * 
	 * @param msgId
	 * @param pushId
	 */
	private void getMsgsDetailCon(String msgId,String pushId){
		progressBarLayout.setVisibility(View.VISIBLE);
		
		// The message request carries the device identifier from getWeiYiBiaoShi along with the
		// message and push ids, and return code 48 sends the reply to pushMsgInfoResult.
		String url = PushMsgInfoBean.getMsgConInfo(msgId,pushId,getWeiYiBiaoShi());
		PushMsgInfoParser pushMsgInfoHandler = new PushMsgInfoParser();
		Net msgsConNet = new Net(this, url, pushMsgInfoHandler, newsTitleHandler,
					48);
		msgsConNet.start();
	}
	
	/**
	 * 根据新闻内容跳转到新闻详细页面
	 */
	private void goToNewsConOfTitle() {
		// The entries must be in the order InfoDetailUI reads them: title, content, date, category
		// and game id. A null game id becomes "", so the list always has the five entries that the
		// detail screen indexes up to 4.
		ArrayList<String> inputValues = new ArrayList<String>();
		inputValues.add(newsConBean.getTitle());
		Log.v("out", "发送内容"+newsConBean.getContent());
		inputValues.add(newsConBean.getContent());
		inputValues.add(newsConBean.getDate());
		inputValues.add(newType);
		inputValues.add(newsConBean.getGameId() != null ? newsConBean.getGameId() : "");
		main.initTabView(InfoDetailUI.class, inputValues);
	}
	
	/**
	 * 根据消息内容跳转到详细页面
	 */
	private void goToMsgConOfTitle() {
		ArrayList<String> inputValues = new ArrayList<String>();
		inputValues.add(pushMsgInfoBean.getTitle());
		inputValues.add(pushMsgInfoBean.getContent());
		inputValues.add(pushMsgInfoBean.getTime());
		inputValues.add(newType);
		// This empty game-id entry keeps the list at five entries, because InfoDetailUI reads
		// index 4.
		inputValues.add("");
		main.initTabView(InfoDetailUI.class, inputValues);
	}

	/**
	 * 清空上一次查看的彩种的所有记录
	 */
	private void clearData() {
		// All beans, vectors and rows are reset and the page goes back to 1; the adapter is then
		// notified so the list view empties.
		newsTitleBean = null;
		newsConBean = null;
		pushMsgListBean = null;
		if (titleVector != null) {
			titleVector.clear();
		}
		if (activitytitleVector != null) {
			activitytitleVector.clear();
		}
		if (listItem != null) {
			listItem.clear();
		}
		if(msgTitleVector != null){
			msgTitleVector.clear();
		}
		PN = 1;
		listItemAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 获取活动信息
	 */
	public void getActionInfo(){
		progressBarLayout.setVisibility(View.VISIBLE);
		// Return code 34 sends the activity list to actsResult.
		String crtTermURL=ActsBeanList.getActInfoURL(newType);
		ActInfoParser XmlHandler = new ActInfoParser();
		Net actNet = new Net(context,crtTermURL,XmlHandler, newsTitleHandler,
					34);
		actNet.start();
	}
	
	/**
	 * 获取消息盒子信息
	 */
	public void getPushMsgListInfo(){
		progressBarLayout.setVisibility(View.VISIBLE);
		// Return code 47 sends the message list to pushMsgListResult.
		String PushMsgURL=PushMsgListBean.getPushMsgListURL(getWeiYiBiaoShi());
		PushMsgListParser pushMsgListXmlHandler = new PushMsgListParser();
		Net pushMsgListNet = new Net(context,PushMsgURL,pushMsgListXmlHandler, newsTitleHandler,
					47);
		pushMsgListNet.start();
	}

	/**
	 * Builds the device identifier. It uses the telephony device id when one exists. If the id is
	 * empty or contains nine zeros in a row, it uses the Wi-Fi MAC address with every ':'
	 * separator removed instead. If neither source gives a value, it returns "".
	 */
	private String getWeiYiBiaoShi(){
		TelephonyManager tm = 
		     (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		String WeiYiBiaoShi="";
		if(tm.getDeviceId()==null)
		{
			WeiYiBiaoShi="";
		}
		else{
			WeiYiBiaoShi=tm.getDeviceId();
		}
		if(WeiYiBiaoShi.length()==0||WeiYiBiaoShi.contains("000000000"))
		{
			//如果唯一标识为空或是9个0,那么取MAC地址
			WifiManager wifi = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
			 WifiInfo info = wifi.getConnectionInfo();
			 if(null != info){
				 String macStr = info.getMacAddress();
				 if(null != macStr){
					 //格式化MAC一下～
					 String[] macArray = macStr.split(":");
					 StringBuffer macStrbuff = new StringBuffer();
					 // Concatenating the split parts simply drops the colons between the hex
					 // pairs.
					 for(int i=0;i<macArray.length;i++){
						 macStrbuff.append(macArray[i]);
					 }
					 WeiYiBiaoShi= macStrbuff.toString();
				 }
		     }
		 }
		return WeiYiBiaoShi;
	}
	
	/**
	 * 处理事件
	 */
	private Handler newsTitleHandler = new BaseNetHandler(this) {

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			// Each case matches the return code given to a Net request in this class, and codes
			// not listed here are ignored.
			switch (returnCode) {
			case 14: // 表示获得新闻标题
				newsTitleBean = (InfoListBean) baseBean;
				newsTitleResult();
				break;

			case 15: // 表示获取对应标题的内容
				newsConBean = (InfoDetailBean) baseBean;
				newsConResult();
				break;
			case 48: // 表示获得消息盒子内容
				pushMsgInfoBean = (PushMsgInfoBean)baseBean;
				pushMsgInfoResult();
				break;
			case 34: // 表示获得活动列表
				actsBean = (ActsBeanList) baseBean;
				actsResult();
				break;
			case 47: // 表示获得消息盒子数据
				pushMsgListBean = (PushMsgListBean) baseBean;
				pushMsgListResult();
				break;
				
				}
		}

		@Override
		public void handleFirst() {
			// Hides the progress bar that each request made visible before it started.
			progressBarLayout.setVisibility(View.GONE);
		}
	};
	@Override
	public void doKeyDown(Button[] leftBtns,View curView, int keyCode, android.view.KeyEvent event) {
		// The current view's id is only logged. Only D-pad left is handled, and it moves focus to
		// the third side button.
		int curId = curView.getId();
		Log.v("out", curId+"");
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT: {
				leftBtns[2].requestFocus();
		}
			break;

		default:
			break;
		}
	}
}
