/*
 * Hosts a six-tab data-bank screen that switches between football and basketball, loading each
 * tab's data over the network and handing replies to that tab's fragment. onInit runs the setup
 * steps in a fixed order: it finds the views, wires clicks, creates the handlers, builds the six
 * fragments and their adapter, then requests the first tab's hot-event data. Each request is
 * tagged -1, 0 or 1, and LoadHandler uses that tag to choose the fragment method that receives the
 * parsed bean. selectedFootball, preClicked and countrySeq are shared between the click listeners,
 * the page listener and the static handlers. A loading popup is shown per request and closed
 * either by the reply or by a delayed timeout message.
 */
package com.cysabex.widget.matchcenter.ui.databank;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.databank.DatabankIndexFragment;
import com.cysabex.widget.matchcenter.module.databank.DatabankIndexBean;
import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.cysabex.widget.matchcenter.module.databank.handler.DatabankIndexHandler;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankPagerAdapter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DatabankBaseUI;
import com.cysabex.widget.matchcenter.ui.databank.components.IndexViewPager;
import com.cysabex.widget.matchcenter.ui.databank.utils.AnimationTool;
import com.cysabex.widget.matchcenter.widget.CommonPopwindow;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class DatabankUI extends DatabankBaseUI{
	/**
	 * 切换每个Fragment时发生变化的控件
	 */
	private IndexViewPager vpFragmentContainer;//切换Fragment的ViewPager
	/**
	 * Six fragments, one per tab; a page position indexes fragList, labelList and tvLabelList
	 * alike.
	 */
	private List<DatabankIndexFragment> fragList;//fragment容器
	private List<View> labelList;//类别按钮容器
	private List<TextView> tvLabelList;//类型标签文字容器
	private DatabankPagerAdapter fragmentPagerAdapter;
	private View labelIndicate;//类别指示器..
	/**
	 * Index of the tab currently lit; it is updated only in onPageSelected, and loadData uses it
	 * to flag which fragment a request is for.
	 */
	private int preClicked;//前次索引

	private UrlAssembler assembler;//URL拼接

	/** 默认选中足球 */
	private boolean selectedFootball = true;

	/**
	 * 国家..联赛..的key值序号
	 */
	private int countrySeq = 0;
	
	/**
	 * 处理数据加载过程..
	 */
	private Handler dataLoadHandler;
	/**
	 * 处理变换Grid中的数据时的事件.
	 */
	private Handler gridClickHandler;
	private CommonPopwindow loadingPopwindow;//加载中pop
	private Handler loadTimeoutHandler;//超时提示...
	
	/**
	 * 底层联网回调对象...
	 */
	private DatabankIndexHandler netHandler;
	
	private DisplayMetrics dm;
	@Override
	protected void onInit() {
		// The order matters: btnListenerSetup needs the views found in preLoad, and fragListInit
		// needs gridClickHandler from handlerSetup.
		setContentView(R.layout.matchcenter_databank_index);
		preLoad();
		btnListenerSetup();
		handlerSetup();
		fragListInit();//第一次初始换...Frag...
		pagerAdapterSetup();
		pagerListenerSetup();
		loadInitData();
		// Closes the popup after 2000 ms even if no reply has come back.
		startLoadTimeOutThread(2000);
	}
	private View labelBar;//控件栏
	private ImageView ivBack;
	/**
	 * 控件初始化
	 */
	private void preLoad(){
		dm = new DisplayMetrics();
		contextData = getContext();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		assembler = new UrlAssembler();
		vpFragmentContainer = (IndexViewPager) findViewById(R.id.vpFragmentsIndex);
		vpFragmentContainer.setScanScroll(true);
		
		ivBack = (ImageView) findViewById(R.id.ivBackIndex);
		titleBar = findViewById(R.id.titleBarIndex);//标题栏
		labelBar = findViewById(R.id.labelBarIndex);
		labelList = new ArrayList<View>();
		tvLabelList = new ArrayList<TextView>();
		int[] btnLabelIndexResId = new int[]{
				R.id.btnLabelIndex_0,
				R.id.btnLabelIndex_1,
				R.id.btnLabelIndex_2,
				R.id.btnLabelIndex_3,
				R.id.btnLabelIndex_4,
				R.id.btnLabelIndex_5,
			};
		int[] tvLabelIndexResId = new int[]{
				R.id.tvLabelIndex_0,
				R.id.tvLabelIndex_1,
				R.id.tvLabelIndex_2,
				R.id.tvLabelIndex_3,
				R.id.tvLabelIndex_4,
				R.id.tvLabelIndex_5,
			};
		// Binds each button to its text by the same index and stores the index as the button's
		// tag, which the click listener reads back.
		for(int i = 0;i < 6;i++){
			View label = findViewById(btnLabelIndexResId[i]);
			TextView text = (TextView) findViewById(tvLabelIndexResId[i]);
			label.setTag(i);
			labelList.add(label);
			tvLabelList.add(text);
		}
		labelIndicate = findViewById(R.id.lineIndicateLabelIndex);
		ViewGroup.LayoutParams lp = labelIndicate.getLayoutParams();
		// The indicator is one sixth of the screen wide; on a 1080 px screen that is 180 px per
		// tab.
		lp.width = dm.widthPixels / 6;
		
		fragList = new ArrayList<DatabankIndexFragment>();
		preClicked = 0;
		tvLabelList.get(preClicked).setTextColor(contextData.getResources().getColor(R.color.indexLabelTextSel));
		mTvTitleBar = (TextView) findViewById(R.id.tvTitleBar);
		mTvTitleBarChange = (TextView) findViewById(R.id.tvTitleBarChange);
		// A missing extra defaults to 1, which means football; any other value means basketball.
		int gameType = getIntent().getIntExtra("game_type", 1);
		selectedFootball = gameType == 1;
		if (selectedFootball) {
			mTvTitleBar.setText("足球资料库");
			mTvTitleBarChange.setText("篮球");
		} else {
			mTvTitleBar.setText("篮球资料库");
			mTvTitleBarChange.setText("足球");
		}
	}
	
	private TextView mTvTitleBar;
	private TextView mTvTitleBarChange;
	/**
	 * 点击事件设置
	 */
	private void btnListenerSetup(){
		//切换足球/篮球
		mTvTitleBarChange.setOnClickListener(new ChangeBasketFootListener());
		ivBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		for(int i = 0;i < 6;i++){
			View label = labelList.get(i);
			label.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clicking the tab already shown does nothing; otherwise only the page
					// changes, and onPageSelected moves the indicator and loads the data.
					int click = (Integer) v.getTag();
					if(preClicked != click){
						//换页就可以了.
						vpFragmentContainer.setCurrentItem(click);
					}
				}
			});
		}
	}
	/**
	 * 处理底层回调
	 */
	private void handlerSetup(){
		dataLoadHandler = new LoadHandler(this);
		gridClickHandler = new GridHandler(this);
		// Network replies reach dataLoadHandler through this callback object.
		netHandler = new DatabankIndexHandler(contextData, dataLoadHandler);
		loadTimeoutHandler = new LoadTimeoutHandler(this);
	}
	private void fragListInit(){
		for(int i = 0;i < 6;i++){
			/**
			 * 初始化个Fragment..
			 */
			DatabankIndexFragment frag 
			= new DatabankIndexFragment((Activity)getContext(), getContext(), i, gridClickHandler,ImageLoaderUtils.getInstance(DatabankUI.this));
			// Each fragment is registered to be told when the sport is switched.
			addOnBasFootClickListener(frag);
			fragList.add(frag);
		}
	}
	private void pagerAdapterSetup(){
		fragmentPagerAdapter
		= new DatabankPagerAdapter(getSupportFragmentManager());
		fragmentPagerAdapter.fragListSetup(fragList);//传入Fragment序列
		vpFragmentContainer.setAdapter(fragmentPagerAdapter);
	}
	private void pagerListenerSetup(){
		vpFragmentContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				DatabankIndexFragment frag = fragList.get(position);
				setLabelIndicateAnimation(labelIndicate, position, preClicked, dm.widthPixels / 6);
				setLabelTextColor(tvLabelList.get(preClicked), false);
				setLabelTextColor(tvLabelList.get(position), true);
				preClicked = position;
				// Refetches unless this fragment already holds data for the sport now selected, so
				// switching the sport forces a reload on each tab visited later. The tab at
				// position p maps to org type p + 1 with match type 3.
				if(!(frag.isDataLoad() && frag.getCurrentPageisFootball() == selectedFootball)){
					loadData(position + 1, 3, 0);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	//----------------------------------------------------------
	private void setLabelIndicateAnimation(View labelIndicate,
			int selected,
			int prevsel,
			int width){
		/**
		 * 横向..
		 */
		AnimationTool.setAnimationTranslationX_Single(labelIndicate,
				prevsel * width, selected * width, 200, 0);
	}
	private void setLabelTextColor(TextView text,boolean isLit){
		if(isLit)
			text.setTextColor(contextData.getResources().getColor(R.color.indexLabelTextSel));
		else
			text.setTextColor(contextData.getResources().getColor(R.color.indexLabelTextNorm));
	}
	private void loadInitData(){
		// The popup is shown even when netConnect is null; in that case only the timeout closes
		// it.
		loadingPopwindow = CommonPopwindow.showLoadingPopWindow(contextData);
		if(super.netConnect != null){
			//仅仅在初始换界面时加载一次数据.
			String url;
			if (selectedFootball) {
				// Requests org type 1, match type 1, seq 0 for the sport chosen, tagged -1 so the
				// reply goes to loadDataHot on tab 0.
				url = assembler.queryCountryUrlAssembly(1, 1, 0);
				fragList.get(0).setCurrentPageIsFootball(true);
			} else {
				url = assembler.queryBasketCountryUrlAssembly(1, 1, 0);
				fragList.get(0).setCurrentPageIsFootball(false);
			}
			NetParam param = new NetParam(contextData, url, null, netHandler, -1);
			//此请求仅仅请求国家和联赛数据.(热门赛事!)
			super.netConnect.addNet(param);
		}
	}
	/**
	 * Without a connection no popup is shown and no request is sent.
	 */
	private void loadData(int orgType,int matchType,int seq) {
		if(super.netConnect != null){
			if (loadingPopwindow == null) {
				loadingPopwindow = CommonPopwindow.showLoadingPopWindow(contextData);
			} else {
				// An existing popup is reshown pinned to the top-left of the title bar.
				loadingPopwindow.showAtLocation(titleBar, Gravity.TOP | Gravity.LEFT, 0, 0);
			}
			startLoadTimeOutThread(1000);
			String url;
			if (selectedFootball) {
				fragList.get(preClicked).setCurrentPageIsFootball(true);
				url = assembler.queryCountryUrlAssembly(orgType, matchType, seq);
			} else {
				url = assembler.queryBasketCountryUrlAssembly(orgType, matchType, seq);
				fragList.get(preClicked).setCurrentPageIsFootball(false);
			}
			NetParam param;
			// seq 0 means a continent request, tagged 0 for loadContinData; any other seq means a
			// country or league request, tagged 1 for loadCountryData.
			if(seq == 0){
				param = new NetParam(contextData, url, null, netHandler, 0);
			}else{
				param = new NetParam(contextData, url, null, netHandler, 1);
			}
			//此请求请求联赛赛事数据
			super.netConnect.addNet(param);
		}
	}
	private void startLoadTimeOutThread(final int delay){
		// Sleeps on a background thread, then posts to loadTimeoutHandler so that dismissing
		// happens on the handler's thread. An interrupt skips the message.
		Thread timeOutThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(delay);
					loadTimeoutHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
				}
			}
		});
		timeOutThread.start();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	@Override
	public void onDestroy() {
		// The popup is closed before the activity is torn down.
		if(loadingPopwindow != null && loadingPopwindow.isShowing()){
			loadingPopwindow.dismiss();
		}
		super.onDestroy();
	}
	/** 此处理类处理发送来的Msg，主要是切换国际或联赛 */
	static class GridHandler extends Handler{
		/**
		 * A weak reference lets the activity be collected while messages are queued; each handler
		 * returns early once it is gone.
		 */
		WeakReference<DatabankUI> actRef;
		GridHandler(DatabankUI praAct){
			actRef = new WeakReference<DatabankUI>(praAct);
		}
		@Override
		public void handleMessage(Message msg) {
			DatabankUI act = actRef.get();
			if(act == null){
				return;
			}
			// msg.what carries the grid seq; 0 is ignored. Seq 5 on tab 2 loads org type 3, match
			// type 1, seq 5, and the reply takes tag 1.
			if(msg.what != 0){
				int seq = msg.what;
				int index = act.vpFragmentContainer.getCurrentItem();
				//此处换数据是请求Grid数据而非Continent数据..
				act.countrySeq = seq;
				act.loadData(index + 1, 1, seq);
			}
		}
	}
	/**
	 * 处理网络返回的消息 到 Fragment
	 */
	static class LoadHandler extends Handler{
		WeakReference<DatabankUI> actRef;
		LoadHandler(DatabankUI praAct){
			actRef = new WeakReference<DatabankUI>(praAct);
		}
		@Override
		public void handleMessage(Message msg) {
			DatabankUI act = actRef.get();
			if(act == null){
				return;
			}
			// The tag is the last NetParam argument used for the request. The reply goes to
			// whichever fragment is shown when it arrives.
			if(msg.what == -1 || msg.what == 0 || msg.what == 1){
				DatabankIndexBean bean = (DatabankIndexBean) msg.obj;
				DebugLog.logInfo("msg", "---------------|" + msg.what + "|---------------");
				int index = act.vpFragmentContainer.getCurrentItem();
				DatabankIndexFragment frag = act.fragList.get(index);
				switch(msg.what){
				case -1:
					frag.loadDataHot(bean);
					break;
				case 0:
					/**开始加载 热门赛事 of Continent 0位置为请求的Continent*/
					frag.loadContinData(bean, index);
					break;
				case 1:
					/**1 and over 开始加载国家与联赛请求的-- 荷兰丹麦等*/
					frag.loadCountryData(bean, act.countrySeq);
					break;
				}
			}
			// Any message, whether its tag is known or not, closes the popup.
			if(act.loadingPopwindow != null){
				act.loadingPopwindow.dismiss();
			}
		}
	}
	/** 加载超时处理类 */
	static class LoadTimeoutHandler extends Handler{
		WeakReference<DatabankUI> actRef;
		public LoadTimeoutHandler(DatabankUI praAct) {
			actRef = new WeakReference<DatabankUI>(praAct);
		}
		@Override
		public void handleMessage(Message msg) {
			DatabankUI act = actRef.get();
			if(act == null){
				return;
			}
			// Dismisses only if the popup is still showing, since a reply may already have closed
			// it.
			if(act.loadingPopwindow != null){
				if(act.loadingPopwindow.isShowing()){
					act.loadingPopwindow.dismiss();
				}
			}
		}
	}
	//改变足球篮球
	class ChangeBasketFootListener implements View.OnClickListener {
		private Object act;

		@Override
		public void onClick(View v) {
			//切换到篮球.
			if(selectedFootball){
				selectedFootball = false;
				mTvTitleBar.setText("篮球资料库");
				mTvTitleBarChange.setText("足球");
				// Fragments are told of the sport change before the pager returns to tab 0.
				notifyCollapseExpandableLv();
				vpFragmentContainer.setCurrentItem(0);
			}else{
				mTvTitleBar.setText("足球资料库");
				mTvTitleBarChange.setText("篮球");
				selectedFootball = true;
				notifyCollapseExpandableLv();
				vpFragmentContainer.setCurrentItem(0);
			}
			// Loads tab 0's continent data (seq 0, tag 0) for the sport just selected.
			loadData(1, 1, 0);//先加载出热门赛事
		}
	}
	public interface OnClickBasFootListener {
		public void onClick();
	}
	private List<OnClickBasFootListener> mOnClickBasFootListeners = new LinkedList<OnClickBasFootListener>();
	public void addOnBasFootClickListener(OnClickBasFootListener listener) {
		// Duplicates are dropped using equals, so one listener is notified once per switch.
		if (!mOnClickBasFootListeners.contains(listener)) {
			mOnClickBasFootListeners.add(listener);
		}
	}
	public void removeOnBasFootClickListener(OnClickBasFootListener listener) {
		mOnClickBasFootListeners.remove(listener);
	}
	private void notifyCollapseExpandableLv() {
		// Listeners are called in the order they were added. Adding or removing a listener from
		// inside onClick would break this LinkedList iterator.
		for (ListIterator<OnClickBasFootListener> iterator = mOnClickBasFootListeners.listIterator(); iterator.hasNext();) {
			OnClickBasFootListener next = iterator.next();
			next.onClick();
		}
	}
}
