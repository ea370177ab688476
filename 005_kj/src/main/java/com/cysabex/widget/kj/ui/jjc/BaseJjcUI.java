/*
 * Abstract paged list screen. bindAdapter wires an XListView whose pull-to-refresh and load-more
 * gestures reset or advance the page number PN, then call getLotteryDetails after a one-second
 * delay. Replies come back through onDataLoaded, which parses them into detailBean and either
 * calls the subclass's bindData or shows a toast. onDataLoadFirst stops the list's refresh
 * indicators, sets showDialog back to true and dismisses netDialog.
 */
package com.cysabex.widget.kj.ui.jjc;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewBulletinDetailJcBean;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.title.TitleControl;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.tool.custom.ToBetLinearLayout;
import com.cysabex.widget.kj.tool.custom.XListView;
import com.cysabex.widget.kj.ui.BaseServerUI;
import com.velteren.common.domain.BaseBean;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public abstract class BaseJjcUI extends BaseServerUI implements XListView.IXListViewListener,AdapterView.OnItemClickListener{

	public static final String G_ISSUE_SEPARATOR = "-";
	protected String[] allIssues;
	/**
	 * One-based page index: onRefresh resets it to 1, onLoadMore increments it, and a failed
	 * load-more rolls it back.
	 */
	protected int PN = 1;

	protected XListView mListView;
	protected Handler mHandler;

	protected NewBulletinDetailJcBean detailBean;
	
	protected View rightView;
	protected TitleBean titleBean;
	protected TitleControl titleControl;
	protected ToBetLinearLayout toBetLinearLayout;

	protected List<NewBulletinDetailJcBean.BulletinDetailItem> listData;
	protected int curPopWindowIndex = 0;					//弹出窗口内容选中项索引

	protected boolean showDialog = true;
	protected ProgressDialog netDialog;
	/**
	 * True when the current load replaces the list, false when it appends a page;
	 * getLotteryDetails records it.
	 */
	protected boolean flagClear = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after BaseServerUI has created openServer, so subclass implementations can already
		// send requests.
		getLotteryIssue();
	}

	protected abstract void getLotteryIssue();
	protected abstract void bindData();
	protected abstract void rightBtnClick();

	@Override
	protected void onDataLoadFirst() {
		super.onDataLoadFirst();
		// Needs mListView, so bindAdapter must have run before any reply arrives.
		setLastLoadTime();
		showDialog = true;
		if (netDialog != null) {
			netDialog.dismiss();
			netDialog = null;
		}
	}

	@Override
	protected void onDataLoaded(int returncode, BaseBean bean) {
		super.onDataLoaded(returncode, bean);
		// network errors and empty responses arrive without a bean
		if (bean == null) {
			// Undoes a failed load-more's increment, e.g. PN goes from 3 back to 2, so the next
			// gesture asks for page 3 again.
			if (!flagClear && PN > 1) {
				PN--;
			}
			return;
		}
		detailBean = JSONObject.parseObject(
				bean.getRespMesg(), NewBulletinDetailJcBean.class);
		if (detailBean != null) {
			// The success code is read from the outer bean, while the message comes from the
			// parsed detail.
			String respCode = bean.ro.respCode;
			String respMsg = detailBean.getRespMesg();
			if ("0000".equalsIgnoreCase(respCode)) {
				bindData();
			} else if ("数据为空".equals(respMsg) && PN > 1) {
				KJTool.displayToast(context, "无更多比赛");
			} else {
				// Falls back to the end-of-list text when the server sent no message.
				if (TextUtils.isEmpty(respMsg)) {
					respMsg = "无更多比赛";
				}
				KJTool.displayToast(context, respMsg);
			}
		}
	}

	protected void setTopBar(){
		titleControl = (TitleControl) findViewById(R.id.top_bar_control);
		rightView = new Button(context);
		((Button) rightView).setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.kj_socre_cz_title_down, 0);
		rightView.setBackgroundResource(android.R.color.transparent);
		((Button) rightView).setTextColor(
				this.getResources().getColor(R.color.kj_list_item_bg_white));
		// 2 dp of top and bottom padding, converted to pixels for this screen's density.
		rightView.setPadding(0, KJTool.dp2Px(this, 2.0F), 0,
				KJTool.dp2Px(this, 2.0F));
	}

	/**
	 * 
	 * 更新投注按钮 改变投注后续页面的取值字段
	 */
	protected void setBottomBar(String lotteryId,String lotteryName){
		toBetLinearLayout = (ToBetLinearLayout) findViewById(R.id.toBetButton);
		toBetLinearLayout.setCaizhong(lotteryId);
		toBetLinearLayout.setCaizhongName(lotteryName);		
	}

	protected void bindAdapter(ListAdapter adapter){
        mListView = (XListView) findViewById(R.id.xListView);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        // mHandler must exist before the listener registered below can fire onRefresh or
        // onLoadMore.
        mHandler = new Handler();
        mListView.setAdapter(adapter);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);
	}
    
    protected void getLotteryDetails(boolean flagClear) {
		this.flagClear = flagClear;
		// A fresh load always starts from page 1; an append keeps the PN that onLoadMore already
		// advanced.
		if (flagClear) {
			PN = 1;
		}
	}
    protected void clearData() {
		if(listData != null)
		listData.clear();
	}

	protected void setLastLoadTime() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		String date = KJTool.getDateString();
		mListView.setRefreshTime(date);
	}

	@Override
	public void onRefresh() {
		// The reload runs 1000 ms after the gesture, with showDialog cleared until onDataLoadFirst
		// sets it again.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showDialog = false;
				PN = 1;
				getLotteryDetails(true);
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showDialog = false;
				// Incremented before the request, so a failure must be undone in onDataLoaded.
				PN++;
				getLotteryDetails(false);
			}
		}, 1000);
	}

    
	@Override
	public void onShowBottomBtn(boolean isShow) {
		
	}
	
	protected final int RESULT_DETAIL_BJDC = 1;
	protected final int RESULT_DETAIL_JCZQ = 2;
	protected final int RESULT_DETAIL_JCLQ = 3;
	protected final int RESULT_DETAIL_DCSF = 4;

	protected View.OnClickListener issueClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			rightBtnClick();
		}
	};

	protected String checkStrData(String str) {
		// Returns "" for null, empty or whitespace-only input; other strings come back untrimmed,
		// e.g. "  " gives "" but " a " stays " a ".
		if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) {
			return "";
		} else {
			return str;
		}
	}
}
