/*
 * Base for popup-style bet screens that keep a list of JcBetItem entries, each carrying an isSel
 * flag. Adding skips items already in the list by equals, and the selection queries filter on that
 * flag. On creation it makes the window resize for the soft keyboard. It then requests extra text
 * for getExpandableConfigId, delivered to onExpandInfo. It also holds one progress dialog at a
 * time.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;

import com.cysabex.widget.bet.control.tool.ExpandableTextTool;
import com.cysabex.widget.betjc.module.bean.JcBetItem;
import com.velteren.common.domain.ExtendInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出式投注页面基类
 */
abstract class BaseDgPopupUI extends BaseBetUI {
	// 用户投注的注单
	protected List<JcBetItem> betItems = new ArrayList<JcBetItem>();
	// 提示框
	protected Dialog progressDlg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 解决键盘与输入框重叠的问题
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		getExpandInfo();
	}

	/** 显示进度条 */
	protected void showProgressDlg() {
		// Cancels any earlier dialog before replacing the reference, so a stale dialog is not left
		// showing.
		if (progressDlg != null)
			progressDlg.cancel();

		progressDlg = ProgressDialog.show(that, "", "正在连接中...");
		progressDlg.setCancelable(true);
	}

	/** 关闭进度条 */
	protected void cancelProgressDlg() {
		if (progressDlg != null)
			progressDlg.cancel();
	}

	// 刷新后不做操作
	@Override
	public void afterSucceedFlush() {}

	/** 向当前列表中添加注单 */
	protected boolean addBetItem(JcBetItem betItem) {
		// contains uses equals, so a duplicate returns false and the list is unchanged.
		return betItems.contains(betItem) ? false : betItems.add(betItem);
	}

	/** 从当前列表中移除注单 */
	protected boolean removeBetItem(JcBetItem betItem) {
		return betItems.remove(betItem);
	}

	/** 设置当前场次号为选中或不选中 */
	protected void setBetItemSel(JcBetItem betItem, boolean isSel) {
		// indexOf returns the first equal element or -1, so the bounds check only rejects items
		// not found. The flag is set on the stored instance, which may be a different object from
		// the argument.
		int index = betItems.indexOf(betItem);
		if (index >= 0 && index < betItems.size()) {
			betItems.get(index).isSel = isSel;
		}
	}

	/** 获取已被选中的场次 */
	protected List<JcBetItem> getSelBetItems() {
		// Builds a new list, so callers can change it without touching betItems.
		List<JcBetItem> betList = new ArrayList<JcBetItem>();
		for (JcBetItem betItem : betItems) {
			if (betItem.isSel) {
				betList.add(betItem);
			}
		}

		return betList;
	}

	/** 获取已选中的场次数 */
	protected int getSelBetItemCount() {
		int count = 0;
		for (JcBetItem betItem : betItems) {
			if (betItem.isSel) {
				count++;
			}
		}
		return count;
	}

	protected void getExpandInfo() {
		new ExpandableTextTool().getExpandableText(that, netConnect,
				getExpandableConfigId(), new ExpandableTextTool.IExpandGet() {
			@Override
			public void getSucceed(ExtendInfoBean infoBean) {
				onExpandInfo(infoBean);
			}
		});
	}

	protected void onExpandInfo(ExtendInfoBean infoBean) { }

	public abstract String getLotteryId();

	/** 扩展信息配置id */
	public abstract String getExpandableConfigId();

}
