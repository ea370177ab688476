package com.garreno.android.ui.bet.ssc;

import android.view.View;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.business.logic.SscLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetUI;
import com.garreno.android.ui.bet.ssq.SsqZhiXUI;
import com.garreno.android.ui.control.TouZhuResultControl;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 时时彩选号界面公用父类：万、千、百、十、个五个位置的已选号码和号码球，
 * 选球、注数和金额的计算。
 */
public class SscUI extends DigitalBetUI {

	protected Vector<String> selectWanW = new Vector<String>();
	protected Vector<String> selectQianW = new Vector<String>();
	protected Vector<String> selectBaiW = new Vector<String>();
	protected Vector<String> selectShiW = new Vector<String>();
	protected Vector<String> selectGeW = new Vector<String>();

	protected Vector<View> selectWanBall = new Vector<View>();
	protected Vector<View> selectQianBall = new Vector<View>();
	protected Vector<View> selectBaiBall = new Vector<View>();
	protected Vector<View> selectShiBall = new Vector<View>();
	protected Vector<View> selectGeBall = new Vector<View>();

	/** 个、十、百、千、万位的标题和名称 */
	private static final int[] ROW_TITLES = { R.string.pick_ge, R.string.pick_shi, R.string.pick_bai, R.string.pick_qian,
			R.string.pick_wan };
	private static final String[] ROW_NAMES = { "ge", "shi", "bai", "qian", "wan" };

	/** 直选界面参与的位数和玩法名，大小单双界面为 0 */
	private int stars;
	private int typeNameId;

	/** 大小单双的号码，与 SscConfirmUI 换成数字的文字相同 */
	private static final int[] DXDS_NAMES = { R.string.da, R.string.xiao, R.string.dang, R.string.shuang };

	/**
	 * 大小单双的布局（含 SSC_Cmd）设置后，放入十位和个位的大小单双号码区
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		if (findViewById(R.id.SSC_Cmd) != null && findViewById(R.id.pick_area) != null) {
			String[] names = new String[DXDS_NAMES.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = getString(DXDS_NAMES[i]);
			}
			addBallRow(R.string.pick_shi, "shi", names);
			addBallRow(R.string.pick_ge, "ge", names);
		}
	}

	/**
	 * 加入一个位置的号码区（0-9），点击时交给 displaySeletBall
	 */
	private void addBallRow(int titleId, String weishu) {
		addBallRow(titleId, weishu, SsqZhiXUI.numbers(0, 9, false));
	}

	private void addBallRow(int titleId, final String weishu, String[] values) {
		SsqZhiXUI.addBallArea(this, getString(titleId), values, new View.OnClickListener() {
			public void onClick(View v) {
				displaySeletBall(((TextView) v).getText().toString(), v, weishu);
			}
		});
	}

	/**
	 * 选中或取消一个球：号码与球同时加入或移出
	 */
	protected void selectdedBal(Vector<String> selectValues, Vector<View> selectBalls, View view, String value) {
		if (selectValues.contains(value)) {
			selectValues.remove(value);
			selectBalls.remove(view);
			changeBallColor(view, R.drawable.ssqun, R.color.ballTxt);
		} else {
			selectValues.add(value);
			selectBalls.add(view);
			changeBallColor(view, R.drawable.ssqred, R.color.selectBallTxt);
		}
	}

	protected void changeBallColor(View target, int drawableId, int colorId) {
		target.setBackgroundResource(drawableId);
		if (target instanceof TextView) {
			((TextView) target).setTextColor(getResources().getColor(colorId));
		}
	}

	protected void changeBallColor(Vector<View> targets, int drawableId, int colorId) {
		for (View target : targets) {
			changeBallColor(target, drawableId, colorId);
		}
	}

	/**
	 * 计算注数和金额并显示。starCount 是参与的位数（"1" 个位，"2" 十个位，"3" 百十个位，"5" 五位），
	 * 每个参与的位至少选 Config.SSC_MIN 个号码才成注。
	 */
	protected void getRMB(int geNum, int shiNum, int baiNum, int qianNum, int wanNum, int mulCounts, int chaseCounts,
			TouZhuResultControl resultView, String starCount) {
		int[] nums = { geNum, shiNum, baiNum, qianNum, wanNum };
		int stars = Integer.parseInt(starCount);
		boolean full = true;
		for (int i = 0; i < stars; i++) {
			if (nums[i] < Config.SSC_MIN) {
				full = false;
			}
		}
		combCounts = full ? SscLogic.getFCNormal(geNum, shiNum, baiNum, qianNum, wanNum) : 0;
		money = combCounts * Config.PRICE * mulCounts * chaseCounts;
		resultView.setValue(combCounts, money);
	}

	/**
	 * 直选界面（一星、二星、三星、五星）：设置布局，从高位到个位放入 stars 个位置的号码区
	 */
	protected void initStarView(String playType, int typeNameId, int stars) {
		setContentView(R.layout.garreno_pick);
		this.stars = stars;
		this.typeNameId = typeNameId;
		initViewssc(Config.shiShicai, playType);
		for (int i = stars - 1; i >= 0; i--) {
			addBallRow(ROW_TITLES[i], ROW_NAMES[i]);
		}
		setClickListener(Config.shiShicai, 1);
		cleanCacheData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (stars > 0) {
			// 从确认界面返回时重建投注结果栏
			touzhuResultView.removeAllViews();
			touzhuResultView.bindLinearLayout(activity);
			touzhuResultView.setValue(combCounts, money);
		}
	}

	/* 选球：weishu 为 wan、qian、bai、shi、ge */
	protected void displaySeletBall(String value, View view, String weishu) {
		Vector<String>[] values = positionValues();
		for (int i = 0; i < ROW_NAMES.length; i++) {
			if (ROW_NAMES[i].equalsIgnoreCase(weishu)) {
				selectdedBal(values[i], positionBalls()[i], view, value);
			}
		}
		Tool.ballVolume(view, activity);
		setResult();
		Tool.getBallIsNo(selectGeW.size(), selectShiW.size(), selectBaiW.size(), selectQianW.size(), selectWanW.size(), 0, 0);
	}

	protected void setResult() {
		getRMB(selectGeW.size(), selectShiW.size(), selectBaiW.size(), selectQianW.size(), selectWanW.size(),
				beishu.mulCounts, chase.chaseCounts, touzhuResultView, String.valueOf(stars));
	}

	protected void confirmResult() {
		// 顺序与 SscConfirmUI.getData 一致：玩法名、个、十、百、千、万、注数、追号、金额、倍数、投注内容；
		// 不参与的位置为 null
		Vector<String>[] values = positionValues();
		Vector<String>[] sorted = new Vector[ROW_NAMES.length];
		ArrayList<String> transferValue = new ArrayList<String>();
		transferValue.add(getString(typeNameId));
		for (int i = 0; i < ROW_NAMES.length; i++) {
			sorted[i] = i < stars ? Tool.getResult(values[i]) : null;
			transferValue.add(i < stars ? SscLogic.getSSCContent(values[i], " ") : null);
		}
		transferValue.add(String.valueOf(combCounts));
		transferValue.add(String.valueOf(chase.chaseCounts));
		transferValue.add(String.valueOf(money));
		transferValue.add(String.valueOf(beishu.mulCounts));
		transferValue.add(SscLogic.getSSCContent(sorted[4], sorted[3], sorted[2], sorted[1], sorted[0]));
		Tool.forwardTarget(this, SscConfirmUI.class, "transferValueFlag", transferValue);
	}

	protected void displayErrorInf() {
		if (combCounts > 10000) {
			Tool.DisplayToast(activity, getString(R.string.zhushu_zuiduo) + 10000 + getString(R.string.zhu));
		} else {
			Tool.DisplayToast(activity, getString(R.string.qxc_str2));
		}
	}

	protected void cleanCacheData() {
		Vector<String>[] values = positionValues();
		Vector<View>[] balls = positionBalls();
		for (int i = 0; i < ROW_NAMES.length; i++) {
			changeBallColor(balls[i], R.drawable.ssqun, R.color.ballTxt);
			balls[i].clear();
			values[i].clear();
		}
		touzhuResultView.clear();
		beishu.clear();
		chase.clear();
		money = 0;
		combCounts = 0;
		Tool.getBallIsNo(0, 0, 0, 0, 0, 0, 0);
	}

	/** 个、十、百、千、万的已选号码 */
	@SuppressWarnings("unchecked")
	private Vector<String>[] positionValues() {
		return new Vector[] { selectGeW, selectShiW, selectBaiW, selectQianW, selectWanW };
	}

	@SuppressWarnings("unchecked")
	private Vector<View>[] positionBalls() {
		return new Vector[] { selectGeBall, selectShiBall, selectBaiBall, selectQianBall, selectWanBall };
	}
}
