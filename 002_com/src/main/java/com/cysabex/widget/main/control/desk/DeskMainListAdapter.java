/*
 * Feeds the home-screen XListView, where each row is a BaseDeskView chosen by its module's
 * modulStyle. setViewArray rebuilds viewArray with a carousel module of style -1 at key 0 and the
 * accepted modules at keys 1, 2 and so on. Any style-1 module is also handed to deskFastBetView.
 * The adapter registers itself as the list's scroll listener. When scrolling goes idle, or rows
 * first become visible after new data, it broadcasts G_intent_update so that registered module
 * views refresh.
 */
package com.cysabex.widget.main.control.desk;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cysabex.widget.main.control.fastbet.DeskFastBetView;
import com.cysabex.widget.main.control.refresh.XListView;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.velteren.common.util.LocalLocalReceiverTool;

/**
 * 首页listadapter
 * 
 */
public class DeskMainListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	private Context context;
	private SparseArray<DeskModuleBean.Module> viewArray;
	private DeskScrollImageView deskScrollImageView;
	/**
	 * Receives the style-1 module in setViewArray; list rows of type 1 get their own new
	 * DeskFastBetView from getThisView.
	 */
	private DeskFastBetView deskFastBetView;
	private boolean isFirstEnter = true;
	private DeskModuleBean.Module scrollmodule;//轮播图
	public DeskMainListAdapter(Context context, XListView mDeskListView) {
		this.context = context;
		mDeskListView.setOnScrollListener(this);
		viewArray = new SparseArray<>();
		initScrollAd();
	}

	private void initScrollAd() {
		deskScrollImageView = new DeskScrollImageView(context);
		deskFastBetView = new DeskFastBetView(context);
		notifyDataSetChanged();
	}

	public void setViewArray(SparseArray<DeskModuleBean.Module> modules) {
		// Null or empty input keeps the previous rows.
		if (modules == null || modules.size() < 1) {
			return;
		}
		viewArray.clear();
		// A blank module of style -1 stands for the carousel, which getThisView maps to the shared
		// deskScrollImageView.
		scrollmodule = (new DeskModuleBean()).new Module();
		scrollmodule.modulStyle = -1;
		viewArray.put(0, scrollmodule);
		int position = 1;
		int length = modules.size();
		for (int i = 0; i < length; i++) {
			DeskModuleBean.Module module = modules.valueAt(i);
			if (!DeskModuleBean.isCorrectType(module.modulStyle)) {
				continue;
			}
			// Keys run 1, 2, ... without gaps after key 0, so valueAt(position) in the list
			// methods matches the key.
			viewArray.append(position++, module);

			if(module != null  && module.modulStyle == 1){
				deskFastBetView.setContent(module);
			}
		}
		notifyDataSetChanged();
		// Set again so that the next onScroll with visible rows broadcasts an update for the new
		// data.
		isFirstEnter = true;
	}

	/** 根据模板类型创建view */
	private BaseDeskView getThisView(int modulType) {
		BaseDeskView thisView = null;
		switch (modulType) {
		case -1:
			// Style -1 always gets the one shared carousel view, never a new one. Values not
			// listed below return null.
			thisView = deskScrollImageView;
			break;
		case 1:
			thisView = new DeskFastBetView(context);
			break;
		case 2:
			thisView = new DeskModuleViewTJ5(context);
			break;
		case 3:
			thisView = new DeskModuleViewTJ8(context);
			break;
		case 4:
			thisView = new DeskModuleViewTJ1(context);
			break;
		case 5:
			thisView = new DeskModuleViewTJ2(context);
			break;
		case 6:
			thisView = new DeskModuleViewTJ3(context);
			break;
		case 7:
			thisView = new DeskModuleViewTJ4(context);
			break;
		case 8:
			thisView = new DeskModuleViewTJ1_2(context);
			break;
		case 9:
			thisView = new DeskModuleViewJrgz(context);
			break;

		case 10:
			thisView = new DeskModuleViewTJ2_2(context);
			break;

		case 11:
			thisView = new DeskModuleViewTJ4_2(context);
			break;

		}
		return thisView;
	}

	@Override
	public int getCount() {
		return viewArray.size();
	}

	@Override
	public Object getItem(int position) {
		return viewArray.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry falls back to the carousel module.
		DeskModuleBean.Module module = viewArray.valueAt(position);
		if (module == null) {
			module = scrollmodule;
		}
		// Style -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle the
		// carousel row.
		return module.modulStyle;
	}

	@Override
	public int getViewTypeCount() {
		// Covers styles 1 to 11, each below this count.
		return 12;// 最多12种
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DeskModuleBean.Module module = viewArray.valueAt(position);
		if (module == null) {
			module = scrollmodule;
		}
		int modulType = getItemViewType(position);
		if (convertView == null) {
			// A recycled convertView comes from the same view type, so only new rows are created
			// here.
			convertView = getThisView(modulType);
		}

		try {
			// The row index is stored on the module before setContent. Any exception from
			// setContent or updateClickListener is printed, and the view is still returned.
			module.position = position;
			((BaseDeskView) convertView).setContent(module);
			((BaseDeskView) convertView).updateClickListener();
		}catch (Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The update broadcast goes out only when scrolling stops, not during scrolling.
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){//当滑动状态回到空闲时调用
			LocalLocalReceiverTool.notifyegisMsg(context,BaseDeskView.G_intent_update);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Fires once after each setViewArray call, as soon as the list reports visible rows.
		if(isFirstEnter && visibleItemCount>0){
			//第一次进入时  由于不滑动 不会调用 onScroll  需要在运行一次
			LocalLocalReceiverTool.notifyegisMsg(context,BaseDeskView.G_intent_update);
			isFirstEnter = false;
		}
	}
}
