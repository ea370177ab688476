/*
 * Base for one paged list of bet records: a subclass supplies the request URL and the first-load
 * trigger, and this class runs paging, the request and the merging of replies. The XListView
 * refresh and load-more callbacks set PN and isPull, then call LeverageRecordRequest, which queues
 * a NetParam with mHandler as its receiver. The handler passes LEVERAGE_RECORD replies to
 * getLeverageRecordDate, which appends the rows to mSavedList; handleFirst hides the spinner and
 * ends the list's loading state.
 */
package com.cysabex.widget.leverage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.leverage.adapter.LeverageGuessLiveZcRecordAdapter;
import com.cysabex.widget.leverage.bean.LeverageGuessRecordBean;
import com.cysabex.widget.leverage.bean.LeverageGuessRecordTerm;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.lotterycontrol.refresh.XListView;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


public abstract class BaseLeverageGuessLiveZcRecordFragment extends BaseFragment
														implements XListView.IXListViewListener{
	
	
	
	/**
	 * While true, the next non-empty reply replaces mSavedList instead of being appended to it;
	 * the parent fragment also writes this flag.
	 */
	public boolean isPull = false;

	private CustomProgress progressLeverageRecord;

	private XListView listViewLeverageRecord;
	
	private LeverageGuessLiveZcRecordAdapter mAdapter;

	
	/**
	 * PN is the page sent with each request, starting at 1; load-more raises it, while a refresh
	 * or clearDate sets it back to 1.
	 */
	protected int PN = 1;
	protected int PS = 20;
	
	private final static int LEVERAGE_RECORD = 1000;
	/**
	 * mBetList holds only the latest reply's rows and is reassigned on each parse; mSavedList
	 * gathers all pages, is the list given to the adapter, and is only cleared and filled in
	 * place.
	 */
	private  List<LeverageGuessRecordTerm> mBetList = new ArrayList<LeverageGuessRecordTerm>();
	private List<LeverageGuessRecordTerm> mSavedList = new ArrayList<LeverageGuessRecordTerm>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.leverage_guess_live_record_fragment, container, false);

		listViewLeverageRecord = (XListView) view
				.findViewById(R.id.mListView_leverage_record);
		progressLeverageRecord = (CustomProgress) view
				.findViewById(R.id.mProgress_leverage_record);
		isPull = false;
		// The list and adapter must exist before the first request, because a reply writes to
		// both.
		initListView();

		LeverageRecordRequestData();

		return view;
	}

	public void showProgress() {
		if (progressLeverageRecord != null) {
			progressLeverageRecord.setVisibility(View.VISIBLE);
		}
	}

	public void initListView() {
		
		listViewLeverageRecord.setPullLoadEnable(true);
		listViewLeverageRecord.setXListViewListener(this);
		listViewLeverageRecord.setOnItemClickListener(null);
		mAdapter = new LeverageGuessLiveZcRecordAdapter(baseUI,mSavedList);
		listViewLeverageRecord.setAdapter(mAdapter);
	}
	
	/**
	 * Stops both spinners, whichever one was running, then stamps the header with the current
	 * time.
	 */
	private void onLoadCompleted() {
		listViewLeverageRecord.stopRefresh();
		listViewLeverageRecord.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String date = format.format(new Date());
		listViewLeverageRecord.setRefreshTime(date);
	}

	/**
	 * The parent calls this before it requests on a tab switch, so the old rows of that tab are
	 * not kept and paging restarts at 1.
	 */
	public void clearDate() {
		mBetList.clear();
		mSavedList.clear();
		PN =1;
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
	}
	

	public void LeverageRecordRequest(){
		// A refresh empties both lists before it sends, so the reply does not land on top of stale
		// rows.
		if(isPull){
			PN = 1;
			mBetList.clear();
			mSavedList.clear();
			if(mAdapter!=null){
				mAdapter.notifyDataChanged(mSavedList);
			}
		}
		
		String url = LeverageRecordRequestUrl();
		// The subclasses return an empty URL when their tab is not the selected one; in that case
		// nothing is sent.
		if(StringTool.isNotNull(url)){
			NetParam netParam = new NetParam(baseUI, url,
					null, mHandler,LEVERAGE_RECORD);
			if (baseUI.netConnect != null) {
				baseUI.netConnect.addNet(netParam);
			}
			
		}else{
			// No request for this tab: just reset the list's loading state
			if(mAdapter!=null){
				mAdapter.notifyDataChanged(mSavedList);
			}
			listViewLeverageRecord.stopRefresh();
			listViewLeverageRecord.stopLoadMore();
			
		}
		
	};
	
	
	@Override
	public void onRefresh() {
		// Waits 3000 ms; PN and isPull are set inside the runnable, so they hold when the request
		// is built.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isPull = true;
				PN = 1;
				LeverageRecordRequest();
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page and appends its rows; with PS 20, the second call asks for page
		// 2, whose rows follow the first 20.
		PN++;
		isPull =false;
		LeverageRecordRequest();
	}

	@Override
	public void onShowBottomBtn(boolean isShowBottomBtn) {

	}

	
	protected abstract String  LeverageRecordRequestUrl();
	protected abstract void LeverageRecordRequestData();
	
	

	Handler mHandler = new BaseNetHandler(baseUI) {
		public void handleBean(int what, BaseBean baseBean) {
			switch (what) {
			case LEVERAGE_RECORD:
				getLeverageRecordDate(baseBean);
				break;
			}
		};

		public void handleFirst() {
			onLoadCompleted();
			if (progressLeverageRecord != null) {
				progressLeverageRecord.setVisibility(View.GONE);
			}
		};
	};

	
	private void getLeverageRecordDate(BaseBean baseBean) {
		
		// Parses the reply text, then stops with a toast on a null bean, a missing ro, or respCode
		// "9999".
		LeverageGuessRecordBean mBean =	JSON.parseObject(baseBean.getRespMesg(),LeverageGuessRecordBean.class);
		
		if(mBean==null){
			UiTool.DisplayToast(baseUI.context, "网络连接错误,请稍候再试...");
			return;
		}
		Ro ro = mBean.ro;
		if(ro==null){
			UiTool.DisplayToast(baseUI.context, "网络连接错误,请稍候再试...");
			return;
		}
		String respCode = ro.respCode;
		if("9999".equals(respCode)){
			UiTool.DisplayToast(baseUI.context, "服务请求繁忙，正在努力加载中....");
			return;
		}
		// A missing leverData or list becomes an empty list, which leaves mSavedList and the
		// footer as they are.
		mBetList = mBean.leverData != null ? mBean.leverData.list : null;
		
		
		if(mBetList==null){
			mBetList = new ArrayList<LeverageGuessRecordTerm>();
		}else{
			// On load-more, an empty page sets the footer to say there is no more data; an empty
			// refresh reply changes nothing.
			if(mBetList.size()==0){
				if(!isPull){
					listViewLeverageRecord.setFootNomal("无更多数据");
				}
			}else{
				// The first non-empty reply after a refresh clears mSavedList once and resets
				// isPull, so later pages append.
				if (isPull) {
					isPull = false;
					mSavedList.clear();
				}
				mSavedList.addAll(mBetList);
				mAdapter.notifyDataChanged(mSavedList);
			}
		}
	}

}
