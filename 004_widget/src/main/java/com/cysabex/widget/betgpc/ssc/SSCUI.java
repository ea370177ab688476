/*
 * Screen for picking digits by position, from ten-thousands down to units, with one shared 0–9
 * ball panel. dataList holds one Vector per active position: element 0 is the position label, and
 * the rest are the picked digits. selListIndex selects the row the panel edits. ballPanelClick
 * copies the panel's selection into that row, and countZhuShu turns the per-row counts into a bet
 * count and money. Clicking another row in SelListAdapter loads its digits back into the panel.
 * toBetDetail packs dataList into a bet item and opens the confirm screen. initViews must run
 * first, since it creates dataList, the panel and selAdapter, which the other methods use.
 */
package com.cysabex.widget.betgpc.ssc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.control.BallAdapter;
import com.cysabex.widget.betgpc.control.BallPanelObserver;
import com.cysabex.widget.betgpc.control.CustomBallPanel;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class SSCUI extends SSCBaseLottmatFragment implements BallPanelObserver {


	/** 选择列表 */
	public SelListAdapter selAdapter;
	/** 当前点击列 0:万位，1:千位，2:百位，3:十位，4:个位 */
	public int selListIndex = 0;

	/**
	 * Labels ordered from the highest position to the lowest; initDataList takes the last itemSum
	 * of them, so fewer-star play types keep the low positions.
	 */
	public String[] wei = { "万位", "千位", "百位", "十位", "个位" };

	private String[] numRedPanel = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	/**
	 * Initial miss values, all "0", handed to the ball adapter before any real data arrives.
	 */
	private String[] louNum = { "0", "0", "0", "0", "0", "0", "0", "0", "0", "0" };
	/** 遗漏数据的键，按个位到万位排列 */
	private String[] louTagString = {"ge","shi","bai","qian","wan"};
	/** 参与选号的位数 */
	int itemSum = 5;
	
	public ArrayList<Vector<String>> dataList;
	public BallAdapter ballAdapter;
	public ListView selList;

	/** 初始化数据列表 */
	@Override
	public void initDataList() {
		// 列号比实际小 1（以跟件索引值对应）
		dataList.clear();
		// lenWei is 4, the index of the units label.
		int lenWei = wei.length - 1;
		// Play types "179", "186" and "190" use 3, 2 and 1 rows; any other keeps itemSum as it
		// was, 5 by default.
		if (gpcBetInfoBean.playType.equals("179")) {
			itemSum = 3;
		} else if (gpcBetInfoBean.playType.equals("186")) {
			itemSum = 2;
		} else if (gpcBetInfoBean.playType.equals("190")) {
			itemSum = 1;
		}
		// The loop starts at index 5 - itemSum; with itemSum 3 it adds 百位, 十位, 个位 as rows 0, 1, 2.
		for (int i = lenWei + 1 - itemSum; i <= lenWei; i++) {
			Vector<String> list = new Vector<String>();
			list.add(wei[i]);
			dataList.add(list);
		}
	}

	/**
	 * Subtracts the label, giving the count of picked digits; a row holding only its label gives
	 * 0.
	 */
	public int getListSize(int index) {
		return dataList.get(index).size() - 1;
	}

	/*** 获取外部带入的号码单 */
	@Override
	public void getBetPicked() {
		// showContent carries a bet brought back for editing: rows are split by "|" and digits by
		// spaces.
		if (centerUI != null && centerUI.szcBetItemBean != null) {
			final String selBall = centerUI.szcBetItemBean.showContent;
			if (!StringTool.isNotNull(selBall)) {
				clearAllData();
			} else {
				final LinearLayout subBody = (LinearLayout) fragmentView.findViewById(R.id.subBody);
				// The rows are filled only after subBody's next layout pass; the listener then
				// removes itself.
				ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						try {
							if (StringTool.isNotNull(selBall)) {
								// Example "1 2|3|4" puts 1 and 2 in row 0, 3 in row 1 and 4 in row
								// 2; the panel shows row 0 because selListIndex is reset to 0.
								String[] sels = selBall.split("\\|");
								// 选择的号码
								String[] first = sels[0].trim().split(" ");
								selListIndex = 0;
								redBallPanel.setBallBySelects(first);
								clearSels();
								int length = sels.length;
								for (int i = 0; i < length; i++) {
									Vector<String> vector = dataList.get(i);
									String[] temps = sels[i].trim().split(" ");
									for (int j = 0; j < temps.length; j++) {
										vector.add(temps[j]);
									}
								}
								if (selAdapter != null) {
									selAdapter.notifyDataSetChanged();
								}
								countZhuShu();
							}
						} catch (Exception e) {
						}
						subBody.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						 // Emptied after use so the same bet is not loaded again on a later call.
						 centerUI.szcBetItemBean.showContent = "";
					}
				};
				subBody.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
			}
		} else {
			// 没有带入的号码单时恢复默认数据
			clearAllData();
		}
	}

	/** 随机选择 */
	@Override
	public void getRandom() {
		clearAllData();
		// sels[i] goes to row i, so only the first dataList.size() values are used, and the panel
		// shows row 0's value.
		String[] sels = ranGen.randomNumInInterval(0, 9, 5, true, "0");

		redBallPanel.setBallBySelects(new String[] { sels[0] });
		clearSels();
		int size = dataList.size();
		for (int i = 0; i < size; i++) {
			Vector<String> vector = dataList.get(i);
			// After clearAllData every row holds only its label, so each row receives exactly one
			// digit.
			if (vector.size() == 1) {
				vector.add(sels[i]);
			}
		}
		selListIndex = 0;
		selAdapter.notifyDataSetChanged();
		countZhuShu();
	}

	// 计算注数
	@Override
	public void countZhuShu() {
		// 检测号码单是否都选择过了每列的号码，计算注数
		int size = dataList.size();
		boolean isSel = false;
		for (int i = 0; i < size; i++) {
			// isSel is true as soon as any row has at least one digit; rows may still be empty,
			// and displayErrorInfo checks that.
			if (dataList.get(i).size() > 1) {
				isSel = true;
				break;
			}
		}
		if (isSel) {
			// Counts are passed from the last row to the first, which puts the units count first,
			// with zeros for unused positions; play types other than the four listed leave zhushu
			// at its previous value.
			if (gpcBetInfoBean.playType.equals("175")) {
				// 五星
				zhushu = logic.getNormalZhushu(gpcBetInfoBean.playType, getListSize(4), getListSize(3), getListSize(2), getListSize(1),
						getListSize(0));
			} else if (gpcBetInfoBean.playType.equals("179")) {
				// 三星
				zhushu = logic.getNormalZhushu(gpcBetInfoBean.playType, getListSize(2), getListSize(1), getListSize(0), 0, 0);
			} else if (gpcBetInfoBean.playType.equals("186")) {
				// 二星
				zhushu = logic.getNormalZhushu(gpcBetInfoBean.playType, getListSize(1), getListSize(0), 0, 0, 0);
			} else if (gpcBetInfoBean.playType.equals("190")) {
				// 一星
				zhushu = logic.getNormalZhushu(gpcBetInfoBean.playType, getListSize(0), 0, 0, 0, 0);
			}
			// Each bet costs 2, so 3 bets give a money of 6.
			money = zhushu * 2;
			centerUI.bottomCtl.setTxtBottom(zhushu, money);
		} else {
			zhushu = 0;
			money = 0;
		}
		centerUI.bottomCtl.setTxtBottom(zhushu, money);
		// Reports selection state as a one-element array: 1 when any row has digits, else 0.
		centerUI.checkIsSelected(new int[] { isSel == true ? 1 : 0 });
	}

	@Override
	public String displayErrorInfo() {
		// 检测注数是否超过最大注数
		String info = null;
		// Returns null when every row has a digit and the count is within 10000; otherwise it
		// returns the message that it also shows as a toast.
		if (this.zhushu <= 10000) {
			int size = dataList.size();
			for (int i = 0; i < size; i++) {
				if (dataList.get(i).size() == 1) {
					if (gpcBetInfoBean.playType.equals("175")) {
						info = wei[i];
					} else if (gpcBetInfoBean.playType.equals("179")) {
						// Row indexes are offset to reach the right label: for three-star, row 1
						// maps to wei[3], 十位; one-star has only the units row.
						info = wei[i + 2];
					} else if (gpcBetInfoBean.playType.equals("186")) {
						info = wei[i + 3];
					} else if (gpcBetInfoBean.playType.equals("190")) {
						info = wei[4];
					}
					info += getString(R.string.betgpc_xuanzhe_zuishao) + "1" + getString(R.string.betgpc_k3_tishi2);
					break;
				}
			}
		} else {
			info = getString(R.string.betgpc_zhushu_zuiduo) + "10000" + getString(R.string.betgpc_zhu);
		}
		if (info != null) {
				UiTool.DisplayToast(centerUI.context, info);
		}
		return info;
	}

	/** 显示投注详情 */
	@Override
	public void toBetDetail() {
		// 没有彩期时提示失败
		if (!StringTool.isNotNull(centerUI.termControlTool.term)) {
			// Nothing is built or opened without a current term.
			UiTool.DisplayToast(centerUI.context , "彩期获取失败");
		} else {
			centerUI.paramBean.playType = gpcBetInfoBean.playType;
			centerUI.paramBean.term =centerUI.termControlTool.term;
			// 获取显示的内容和投注的原始内容
			ArrayList<String> input = new ArrayList<String>();
			if (dataList != null) {
				// getXingConent returns the display text at index 0 and the raw bet content at
				// index 1, and both go into the new bet item.
				input = logic.getXingConent(dataList, gpcBetInfoBean.playType);
				// 生成投注项列表
				SzcBetItemBean szcBetItemBean = new SzcBetItemBean(gpcBetInfoBean.lotteryId, gpcBetInfoBean.playType, gpcBetInfoBean.playTypeName,
						zhushu, money, input.get(0), input.get(1));
				// Inserted at betItemListIndex, so an edited bet takes its former place in the
				// list.
				centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex, szcBetItemBean);
				Intent intent = new Intent();
				intent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
				intent.putExtra("param_lottery", centerUI.paramBean);
				// Passes the full bet list and the param bean to the confirm screen with request
				// code 10; the selection is cleared right after.
				ActivityTool.forwardTarget((Activity) centerUI.getContext(), BetConfirmSzGpcUI.class, 10, intent);
				// 执行清空动作
				clearAllData();
			}
		}
	}

	/** 恢复默认数据 */
	@Override
	public void clearAllData() {
		if (redBallPanel != null) {
			redBallPanel.clearSelects();
		}
		centerUI.setTxtBottom(0, 0);
		// initDataList clears dataList too; selAdapter must already exist, so this can only run
		// after initViews.
		dataList.clear();
		initDataList();
		selAdapter.notifyDataSetChanged();
	}

	@Override
	public void updateyilou(HashMap<String, String[]> map) {
		if(map != null){
			String tagString =getYilouStringTag();
			if(StringTool.isNotNull(tagString)){
			    // Loads the miss values for the row being edited; an empty tag, returned when
			    // there is no panel, skips the update.
			    redBallPanel.setyilou(map.get(tagString));
			}
		}
	}
	
	protected String getYilouStringTag(){
		if(redBallPanel==null){
			return "";
		}
		GpcUtil.logInfo(selListIndex+".......");
		// louTagString runs from units upward while rows run downward, hence the reversed index:
		// with 5 rows, row 0 gives index 4, "wan"; with 3 rows, row 0 gives index 2, "bai".
		return louTagString[dataList.size()-selListIndex-1];
	}

	@Override
	protected void initViews() {
		centerUI.setIsYao(true);
		fragmentView = inflater.inflate(R.layout.betgpc_ssc_xing, null);
		redBallPanel = (CustomBallPanel) fragmentView.findViewById(R.id.ballPanel1);
		redBallPanel.setNumColumns(5);
		ballAdapter = new BallAdapter(centerUI, numRedPanel, 0, true);
		ballAdapter.setLouData(louNum);
		redBallPanel.inits(centerUI, numRedPanel.length, 0, this);
		// 设置适配器
		redBallPanel.setAdapter(ballAdapter);
		selList = (ListView) fragmentView.findViewById(R.id.selList);

		// dataList must exist before initDataList, which calls clear on it.
		dataList = new ArrayList<Vector<String>>();
		// 初始化选择列表
		initDataList();
		selAdapter = new SelListAdapter();
		selList.setAdapter(selAdapter);
	}

	/** 清空选中的球 */
	public void clearSels() {
		int size = dataList.size();
		for (int i = 0; i < size; i++) {
			Vector<String> vector = dataList.get(i);
			int vSize = vector.size();
			if (vSize > 1) {
				// Removes from the end down to index 1, keeping the label at index 0.
				for (int j = vSize - 1; j > 0; j--) {
					vector.remove(j);
				}
			}
		}
	}

	@Override
	public void ballPanelClick(View parent, int index) {
		String space=" ";
		// The panel's picks arrive as one space-joined string; an empty selection splits into one
		// empty string, which the isNotNull check drops.
		String selBallStr = redBallPanel.getSelectedBall(space);
		String[] balls = selBallStr.split(space);
		
		Vector<String> list = dataList.get(selListIndex);
		int size = list.size();
		// The current row's old digits are dropped first, so the row mirrors the panel exactly.
		for (int i = size-1; i >0; i--) {
			list.remove(i);
		}
		if (balls.length > 0) {
			for (int i = 0; i < balls.length; i++) {
				if (StringTool.isNotNull(balls[i])) {
					list.add(balls[i]);
				}
			}
		}
		selAdapter.notifyDataSetChanged();
		// 计算注数
		countZhuShu();
	}

	/** 队列适配器 */
	class SelListAdapter extends BaseAdapter {
		public SelListAdapter() {
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Vector<String> list = dataList.get(position);

			// A new row view is inflated on every call; convertView is not reused.
			View view = inflater.inflate(R.layout.betgpc_ssc_sel_item, null);
			TextView selWeiTxt = (TextView) view.findViewById(R.id.selWeiTxt);
			LinearLayout selBallView = (LinearLayout) view.findViewById(R.id.selBallView);

			if (list.size() == 0) {
				selWeiTxt.setBackgroundResource(0);
				selBallView.removeAllViews();
			} else {
				selWeiTxt.setText(list.get(0));
				// Only the row at selListIndex gets the highlight background and white text.
				if (selListIndex == position) {
					selWeiTxt.setBackgroundResource(R.drawable.betgpc_n_ht_item2);
					selWeiTxt.setTextColor(Color.WHITE);
				} else {
					selWeiTxt.setBackgroundResource(0);
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				int size = list.size();
				if (size > 1) {
					selBallView.removeAllViews();
				}
				for (int i = 1; i < size; i++) {
					View ballView = inflater.inflate(R.layout.betgpc_ssc_sel_ball, null);
					TextView ballTxt = (TextView) ballView.findViewById(R.id.ballTxt);
					ballTxt.setText(list.get(i));
					selBallView.addView(ballView, lp);
				}
				// 选择一个位
				final int pos=position;
				View.OnClickListener click = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Switching rows clears the panel and refills it with that row's digits,
						// so later panel clicks edit the new row; clicking the current row does
						// nothing.
						if (selListIndex != pos) {
							redBallPanel.clearSelects();
							int size = list.size();
							if (size > 1) {
								String[] sels = new String[size - 1];
								for (int i = 1; i < size; i++) {
									sels[i - 1] = list.get(i);
								}
								redBallPanel.setBallBySelects(sels);
							}
							selListIndex = pos;
							selAdapter.notifyDataSetChanged();
							// Miss values change with the row, so they are reloaded when centerUI
							// holds any.
							if(centerUI.yilouHashMap != null)
								updateyilou(centerUI.yilouHashMap);
						}

					}
				};
				selBallView.setOnClickListener(click);
				selWeiTxt.setOnClickListener(click);
			}
			return view;
		}
	}

}
