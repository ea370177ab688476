/*
 * Shows a full-screen popup grid of pass-mode options so the user can toggle them and confirm.
 * bindLayout copies the caller's GuoGuanTypeBean list: it builds fresh type beans and puts copies
 * of every pass item into one flat list, which GgAdapter shows and whose isSel flags the buttons
 * toggle. Confirm runs checkIsSel, which sorts the flat items back under their type beans by ggNum
 * and hands the copied type list to OnGuoguanCallBack. Cancel only dismisses, so the source beans
 * are not changed by any edit.
 */
package com.cysabex.widget.betconfirm.ui.extra;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cysabex.widget.bet.R;
import com.velteren.bet.domain.GuoGuanBean;
import com.velteren.bet.domain.GuoGuanTypeBean;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

/**
 * 竞彩的过关方式弹出框
 */
public class JjcGuoguanPop extends PopupWindow {
	public Context context;
	public LayoutInflater inflater;
	public LinearLayout view;
	public GgAdapter adapter;
	public OnGuoguanCallBack onGuoguanCallBack;

	// 用于存放临时的过关方式的列表数据
	public ArrayList<GuoGuanBean> tempGuoGuanList;
	/**
	 * Holds the copied type beans that the confirm callback receives; their ggList gets items only
	 * when checkIsSel runs.
	 */
	public ArrayList<GuoGuanTypeBean> tempGgTypeList;

	public JjcGuoguanPop(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public JjcGuoguanPop(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		this.context = context;

	}

	public JjcGuoguanPop(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * With focusable set, the background drawable lets the popup close on the back key or an
	 * outside touch; FILL_PARENT makes it cover the whole window.
	 */
	private void setPopWindowAttribute(View vi) {
		setContentView(vi);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
	}

	/**
	 * 复制一份新的ggType数据出来，各过关项复制到tempGuoGuanList中
	 * 
	 * 修改在复制后的数据上进行，点击确定时才回传
	 */
	public void copyGgTypeList(ArrayList<GuoGuanTypeBean> src,
			ArrayList<GuoGuanTypeBean> dest) {
		if (src == null || src.size() == 0) {
			return;
		}
		int ggSize = src.size();
		for (int i = 0; i < ggSize; i++) {
			GuoGuanTypeBean tempGuoGuanTypeBean;
			GuoGuanBean tempGuoGuanBean;

			GuoGuanTypeBean typeBean = src.get(i);
			// The new type bean is built from ggNum alone; its items go to the flat list instead
			// of being copied into it here.
			tempGuoGuanTypeBean = new GuoGuanTypeBean(typeBean.ggNum);
			int subSize = typeBean.ggList.size();
			for (int j = 0; j < subSize; j++) {
				GuoGuanBean guoGuanBean = typeBean.ggList.get(j);
				tempGuoGuanBean = new GuoGuanBean(guoGuanBean.ggNum,
						guoGuanBean.ggTypeName, guoGuanBean.passType,
						guoGuanBean.ggAllChuan);
				tempGuoGuanBean.isSel = guoGuanBean.isSel;
				// Items of every type share one flat list, because the grid shows a single
				// sequence; checkIsSel later regroups them by ggNum.
				tempGuoGuanList.add(tempGuoGuanBean);
			}
			dest.add(tempGuoGuanTypeBean);
		}
	}

	/**
	 * GridView的数据初始化和监听设置
	 */
	public void bindLayout(ArrayList<GuoGuanTypeBean> ggTypeList, int columns,
			OnGuoguanCallBack ogc) {
		tempGgTypeList = new ArrayList<GuoGuanTypeBean>();
		tempGuoGuanList = new ArrayList<GuoGuanBean>();
		onGuoguanCallBack = ogc;
		// Both temp lists must exist before this call, since copyGgTypeList appends into
		// tempGuoGuanList. A null or empty source leaves an empty grid.
		copyGgTypeList(ggTypeList, tempGgTypeList);
		// 1.父布局设置
		inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(
				R.layout.betcfm_jjc_guoguan, null);
		GridView gridView = (GridView) view.findViewById(R.id.gvGg);
		// 2.Gridview设置
		adapter = new GgAdapter();
		gridView.setAdapter(adapter);
		// The caller picks the column count, so the flat items wrap row by row into that many
		// columns.
		gridView.setNumColumns(columns);
		// 2.相关的属性设置
		setPopWindowAttribute(view);
		// 3.添加确认按钮
		view.findViewById(R.id.tvComfirm).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 判断是否有选中项
						if (checkIsSel()) {
							// 确定之后 回传一个全新的数据出来
							onGuoguanCallBack
									.onGuoguanSeleted(tempGgTypeList);

							dismiss();
						} else {
							UiTool
									.DisplayToast(context,
											"请您先选择一个过关,再点击确定");
						}

					}
				});
		// 4.添加取消按钮
		view.findViewById(R.id.tvCancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	}

	/**
	 * 判断是否有选中项，如果有则把过关项加入对应过关方式的ggList
	 * 
	 * 过关方式列表为空时返回true
	 */
	public boolean checkIsSel() {
		// 1.初始化
		boolean isHaveSel = true;
		if (tempGgTypeList == null || tempGgTypeList.size() == 0) {
			return isHaveSel;
		}
		// The inner loop repeats once per type, so c ends up as the number of selected items times
		// typeSize; only whether it is above zero matters. For example, with 2 types and 1
		// selected item, c is 2.
		int c = 0;
		// 2.准备数据
		GuoGuanTypeBean guoGuanTypeBean;
		GuoGuanBean tempGuoGuanBean;
		int ggSize = tempGuoGuanList.size();
		int typeSize = tempGgTypeList.size();
		// 3.有选择的就增加1个
		for (int i = 0; i < typeSize; i++) {
			guoGuanTypeBean = tempGgTypeList.get(i);
			for (int k = 0; k < ggSize; k++) {
				tempGuoGuanBean = tempGuoGuanList.get(k);
				if (tempGuoGuanBean.isSel) {
					c++;
				}
			}
		}
		// 4.如果有选中 改变选择的过关列表
		if (c > 0) {
			for (int i = 0; i < typeSize; i++) {
				guoGuanTypeBean = tempGgTypeList.get(i);
				for (int k = 0; k < ggSize; k++) {
					tempGuoGuanBean = tempGuoGuanList.get(k);
					// 加入对应的过关方式下的列表
					if (guoGuanTypeBean.ggNum == tempGuoGuanBean.ggNum) {
						guoGuanTypeBean.ggList.add(tempGuoGuanBean);
					}
				}
			}
		} else {
			isHaveSel = false;
		}
		return isHaveSel;
	}

	/**
	 * 主要用于点击确定回传选择的过关方式
	 */
	public interface OnGuoguanCallBack {

		public void onGuoguanSeleted(ArrayList<GuoGuanTypeBean> braodList);
	}

	/**
	 * GridView的Adapter
	 */
	public class GgAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return tempGuoGuanList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// A new item view is inflated on every call instead of reusing v, so each button is
			// built fresh from the bean's current isSel.
			View view = (LinearLayout) inflater.inflate(
					R.layout.betcfm_jjc_guoguan_item, null);
			Button btnItem = (Button) view.findViewById(R.id.btnItem);
			final GuoGuanBean tempGuoGuanBean = tempGuoGuanList
					.get(position);
			btnItem.setText(tempGuoGuanBean.ggTypeName);
			// 默认的边框和文字的颜色
			if (tempGuoGuanBean.isSel) {
				UiTool.changeBG(btnItem, R.drawable.betcfm_dialog_item2,context);
				UiTool.changeTxtColor(btnItem, R.color.betjc_white,context);
			} else {
				UiTool.changeBG(btnItem, R.drawable.betcfm_dialog_item1,context);
				UiTool.changeTxtColor(btnItem, R.color.betjc_n_txtblack,context);
			}
			// 为每一个按钮做监听事件
			btnItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Button btn = (Button) v;
					// 取反
					tempGuoGuanBean.isSel = !tempGuoGuanBean.isSel;
					if (tempGuoGuanBean.isSel) {
						UiTool.changeBG(v, R.drawable.betcfm_dialog_item2, context);
						UiTool.changeTxtColor(btn, R.color.betjc_white, context);
					} else {
						UiTool.changeBG(v, R.drawable.betcfm_dialog_item1,context);
						UiTool.changeTxtColor(btn, R.color.betjc_n_txtblack,context);
					}
				}
			});

			return view;
		}

	}

}
