/*
 * Bottom bar of a bet screen that shows the bet count and price and a toggle for the shake option.
 * bindView must run first: it inflates the layout, finds the views and calls setIsYao, and until
 * then the view fields are null. The shake choice is stored per lottery under the key lotteryId
 * plus "yao" as "1" or "0", and the optional ShaShakeSet hears each change made by tapping the
 * toggle.
 */
package com.cysabex.widget.betgpc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;

import java.util.Vector;

/**
 * 投注子投注界面的投注,清除,摇一摇上的内容区域，可通用；
 */
public class BottomControl extends LinearLayout {

	private Context context;
	public View view;
	public TextView txtBottom;

	public View btn;
	public View btnClear;
	public View btnBet;

	public TextView yaoImg;
	public View bottomYao;

	public String yaoValue = "1"; // 默认是摇
	public String lotteryId;

	private ShaShakeSet shakeSet;

	public BottomControl(Context context) {
		super(context);
		this.context = context;
	}

	public BottomControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 *   设置底部的注数和价格
	 */
	public void setTxtBottom(int zhushu, int money) {
		// For 3 bets costing 6 yuan the text reads "共 3 注, 6 元".
		txtBottom.setText("共 " + zhushu + " 注, " + money + " 元");
	}

	public void clearTxtBottom() {
		txtBottom.setText("");
	}

	public Vector<Float> maxBonus;

	/**
	 *  设置摇一摇回调
	 */
	public void setShaShakeSet(ShaShakeSet shakeSet) {
		this.shakeSet = shakeSet;
	}

	public boolean getIsYao() {
		return "1".equals(yaoValue);
	}


	/**
	 *  摇奖容器设置 ，yaoIsCan1表示摇一摇是否可用
	 */
	public void setIsYao(boolean yaoIsCan1) {
		// 得到上次的设置结果
		yaoValue = SharedDataTool.getSharedData(context, lotteryId + "yao");
		// Only a stored "0" means off; a missing or any other value is reset to "1", so shake is
		// on by default.
		if (StringTool.isNotNull(yaoValue) && yaoValue.equals("0")) { // 如果是不摇
			yaoImg.setBackgroundResource(R.drawable.betgpc_n_bet_yan2);
		} else {
			yaoValue = "1";
			yaoImg.setBackgroundResource(R.drawable.betgpc_n_bet_yan);
		}

		if (yaoIsCan1) {
			bottomYao.setVisibility(View.VISIBLE);
			bottomYao.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap flips between "1" and "0", tells shakeSet if one is set and saves
					// the new value, so the next setIsYao call restores it.
					if ("0".equals(yaoValue)) { // 切换为摇方式
						yaoValue = "1";
						yaoImg.setBackgroundResource(R.drawable.betgpc_n_bet_yan);
						if (shakeSet != null) {
							shakeSet.setYaoYiYao(true);
						}
					} else { // 切换为不摇方式
						yaoValue = "0";
						yaoImg.setBackgroundResource(R.drawable.betgpc_n_bet_yan2);
						if (shakeSet != null) {
							shakeSet.setYaoYiYao(false);
						}
					}
					SharedDataTool.setSharedData(context, lotteryId + "yao", yaoValue);
				}
			});
		} else {
			bottomYao.setVisibility(View.GONE);
		}
	}

	/**
	 *   绑定控件
	 */
	public void bindView(String lotteryId, boolean yaoIsCan1) {
		// lotteryId must be set before setIsYao, which builds the preference key from it.
		this.lotteryId = lotteryId;

		view = LayoutInflater.from(context).inflate(R.layout.betgpc_bet_bottom, null);
		btnClear = view.findViewById(R.id.btnClear);
		btnBet = view.findViewById(R.id.btnBet);
		txtBottom = (TextView) view.findViewById(R.id.txtBottom);

		yaoImg = (TextView) view.findViewById(R.id.yaoImg);
		bottomYao = view.findViewById(R.id.bottomYao);

		setIsYao(yaoIsCan1);

		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 *  摇一摇点击后的结果回调
	 */
	public interface ShaShakeSet {
		public void setYaoYiYao(boolean isYao);
	}
}
