/*
 * Sits between one option row of a subject and the compound item views. It cuts an option list
 * into rows and shows them in its own inner list through MidwareAdapter. setSubjectType must come
 * before setOptionList, because the cut depends on the type. For type 5, only the first row shows
 * until a compound item's expand button messages expandHandler, which flips isExpanded and
 * rebuilds the list. On every bind, each compound row receives the status, the expand handler and
 * the item click handler.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchguess;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.GuessSubjectOption;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 赛事盘口子项缓冲类，拆分InnerListItem. 赛事盘口子项组件实际上只是一个缓冲区
 * 但是它的内部项可以折叠起来，先占个位置。<br>
 * 目的是为了更好地实现盘口复合模式的列表，又不至于让这个列表的实现十分复杂。
 */
public class MatchGuessSubjectMidware extends ChildViewCollections {

	private InnerListView ilvMidware;
	private List<GuessSubjectOption> optionList;
	private List<List<GuessSubjectOption>> seperateList;

	/**
	 * 赛事盘口的类型
	 */
	private int subjectType;

	/**
	 * 仅对于subjectType为5时才影响显示的行数
	 */
	private boolean isExpanded = false;

	private MidwareAdapter adapterMidware;

	/**
	 * 响应用户点击选项的回调
	 */
	private Handler itemClickHandler;

	/**
	 * 处理子项的折叠与展开操作，通过setExpandHandler()交给子组件<br>
	 * 逻辑如下：<br>
	 * itemClickHandler 响应用户点击选项事件<br>
	 * expandHandler 响应用户点击展开/折叠按钮事件
	 * 
	 */
	private final Handler expandHandler;

	/**
	 * 设置盘口子项组件的赛事盘口子类型
	 */
	public void setSubjectType(int subjectType) {
		this.subjectType = subjectType;
	}

	/**
	 * 设置盘口子项的状态
	 * @param subjectStatus 当前的盘口状态
	 */
	public void setSubjectStatus(int subjectStatus) {
		this.subjectStatus = subjectStatus;
	}

	/**
	 * 当前的盘口状态，传递给子组件
	 */
	private int subjectStatus;
	
	/**
	 * 传入设置子组件中盘口选项容纳的handler
	 * 
	 * @param itemClickHandler
	 */
	public void setItemClickHandler(Handler itemClickHandler) {
		this.itemClickHandler = itemClickHandler;
	}

	/**
	 * 生成对象，开始处理事件
	 * 
	 * @param baseUI
	 */
	public MatchGuessSubjectMidware(BaseUI baseUI) {
		super(baseUI);
		// Created once per midware, so every row this midware binds shares the same handler.
		expandHandler = new ExpandHandler(this);
	}

	/**
	 * The list is cut right away using the current subjectType, so the type must be set first.
	 */
	public void setOptionList(List<GuessSubjectOption> optionList) {
		this.optionList = optionList;
		seperateTheList();
	}

	/**
	 * 设置该组件是否需要展开，一旦被设置为展开，那么将保持展开状态
	 */
	public void setExpanded(boolean isExpanded) {
		// OR-ing with the old value keeps it true once set through this setter; only ExpandHandler
		// can turn it back to false.
		this.isExpanded = isExpanded || this.isExpanded;
	}

	@Override
	protected void loadViews() {
		ilvMidware = (InnerListView) contentView
				.findViewById(R.id.midwareGuessInnerListItem);
		adapterMidware = new MidwareAdapter();
	}

	@Override
	public void updateViews() {
		adapterMidware.setOptList(seperateList);
		ilvMidware.setAdapter(adapterMidware);
	}

	private static class ExpandHandler extends Handler {

		/**
		 * A weak reference, so a queued message does not keep a discarded midware alive.
		 */
		private WeakReference<MatchGuessSubjectMidware> midRef;

		public ExpandHandler(MatchGuessSubjectMidware midware) {
			midRef = new WeakReference<MatchGuessSubjectMidware>(midware);
		}

		@Override
		public void handleMessage(Message msg) {
			MatchGuessSubjectMidware midware = midRef.get();
			// 组件已被回收时不再处理
			if (midware == null) {
				return;
			}
			// Flips the flag and re-sets the adapter, so getCount switches between one row and all
			// rows.
			midware.isExpanded = !midware.isExpanded;
			midware.updateViews();
		}

	}

	private class MidwareAdapter extends BaseAdapter {

		private List<List<GuessSubjectOption>> optList;

		public void setOptList(List<List<GuessSubjectOption>> optList) {
			this.optList = optList;
		}

		@Override
		public int getCount() {
			// A collapsed type 5 shows one row. For example, nine options cut into three rows show
			// 1 row until expanded, then 3.
			return (optList == null) ? 0
					: (isExpanded || subjectType != 5) ? optList
							.size() : 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MatchGuessInnerItemCompond childView;
			if (null == convertView) {
				childView = new MatchGuessInnerItemCompond(baseUI, subjectType);
				childView
						.initView(null,
								R.layout.matchcenter_guess_live_inner_list_compond_item);
				convertView = childView.getContentView();
				convertView.setTag(childView);
			} else {
				childView = (MatchGuessInnerItemCompond) convertView.getTag();
			}
			try {
				List<GuessSubjectOption> list = optList.get(position);
				// 只有subjectType为5时第一行显示展开按钮
				if (subjectType == 5 && position == 0) {
					childView.setExpandShow(true);
				} else {
					childView.setExpandShow(false);
				}
				// The type is passed on every bind, not only at creation, because subjectType can
				// change between binds of a reused midware.
				childView.resetViews(subjectType);
				childView.setExpanded(isExpanded);
				childView.setOptionList(list);
				childView.setSubjectStatus(subjectStatus);
				childView.setExpandHandler(expandHandler);
				// 由这个itemClickHandler响应用户事件
				childView.setItemClickHandler(itemClickHandler);
				childView.updateViews();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

	}

	/**
	 * 保证了该组件对使用者的透明性，使得使用者不需要了解该组件如何在特殊状况下处理数据信息<br>
	 * 只需要传入数据，即能获得对应的绘图层次。
	 */
	private void seperateTheList() {
		if (seperateList == null) {
			seperateList = new ArrayList<List<GuessSubjectOption>>();
		} else {
			seperateList.clear();
		}
		// 按subjectType将选项分组，subjectType为5时每组3个
		List<GuessSubjectOption> tempList = new ArrayList<GuessSubjectOption>();
		// For types below 5, each row holds subjectType options; for type 5, each row holds three.
		// A full row is closed when the next option arrives. For example, type 2 with five options
		// gives [o0,o1], [o2,o3], [o4].
		for (int i = 0; i < optionList.size(); i++) {
			if (subjectType < 5 && tempList.size() < subjectType) {
				tempList.add(optionList.get(i));
			} else if (subjectType == 5 && tempList.size() < 3) {
				tempList.add(optionList.get(i));
			} else {
				seperateList.add(tempList);
				tempList = new ArrayList<GuessSubjectOption>();
				tempList.add(optionList.get(i));
			}
		}
		// The last row is always added, so an empty optionList still yields one empty row.
		seperateList.add(tempList);
	}

}
