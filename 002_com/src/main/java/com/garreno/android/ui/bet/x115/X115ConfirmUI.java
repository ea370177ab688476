/*
 * Shows a bet summary handed over in the starting intent and forwards it to purchase.
 * getSelectResult unpacks the "transferValueFlag" string list into the inherited counters and the
 * play type. initView then inflates a ball-display layout chosen by play type, and bindValues
 * fills the texts. The three must run in that order because the later two read playType. Tapping
 * bet hands the counters and bet content to startShopping from Shopping.
 */
package com.garreno.android.ui.bet.x115;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;

import java.util.ArrayList;

public class X115ConfirmUI extends Shopping {
	private TextView x115_zhTV;
	/** 投注详细信息 */
	private TextView x115_selected;
	/** 投注 */
	private TextView x115_selectedBallTV;

	private TextView x115_first_selectedBallTV;

	private TextView x115_second_selectedBallTV;

	private TextView x115_three_selectedBallTV;

	/** 倍数 */
	private TextView x115_beishuTV;
	/** 注数 */
	private TextView x115_zhushuTV;
	/** 投注金额 */
	private TextView x115_moneyTV;

	/** GcTitle控件 */
	private GCTitleControl gctitle;

	private String tv_content;

	private String x115_first;

	private String x115_second;

	private String x115_three;

	private String playType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.x115_r1_confirm);
		// Must run first: initView and bindValues both branch on playType, which is set only here.
		getSelectResult();
		initView();
		bindValues();
	}

	private void initView() {
		gctitle = (GCTitleControl) findViewById(R.id.shsq_confirm_zx_title);
		gctitle.bindLinearLayout(Config.X115, R.drawable.lc_title_bg,
				R.dimen.titleTxtSize, R.string.betDetails);
		x115_beishuTV = (TextView) findViewById(R.id.x115_beishu);
		x115_zhTV = (TextView) findViewById(R.id.x115_zh);
		x115_zhushuTV = (TextView) findViewById(R.id.x115_zhushu);
		x115_moneyTV = (TextView) findViewById(R.id.x115_money);
		x115_selected = (TextView) findViewById(R.id.x115_selected);

		LinearLayout linearContentParent = (LinearLayout) findViewById(R.id.x115_contentTv);
		LinearLayout linearContent = null;
		LayoutInflater inflater = LayoutInflater.from(this); // 查找LayoutInflater

		// R3, R5 and R8 share one layout with a single selection text; B3 uses a layout with three
		// texts, one per position.
		if (playType.equals(Config.X115_PLAY_BZ_R3)
				|| playType.equals(Config.X115_PLAY_BZ_R5)
				|| playType.equals(Config.X115_PLAY_BZ_R8)) {
			linearContent = (LinearLayout) inflater.inflate(
					R.layout.gdx115_rx, null);
			x115_selectedBallTV = (TextView) linearContent
					.findViewById(R.id.gdx115_selectedBall);
		} else if (playType.equals(Config.X115_PLAY_BZ_B3)) {
			linearContent = (LinearLayout) inflater.inflate(R.layout.x115_b3,
					null);
			x115_first_selectedBallTV = (TextView) linearContent
					.findViewById(R.id.gdx115_selectedBall1);
			x115_second_selectedBallTV = (TextView) linearContent
					.findViewById(R.id.gdx115_selectedBall2);
			x115_three_selectedBallTV = (TextView) linearContent
					.findViewById(R.id.gdx115_selectedBall3);
		}
		// Cleared so only the freshly inflated content sits in x115_contentTv.
		linearContentParent.removeAllViews();
		linearContentParent.addView(linearContent);
	}

	private void bindValues() {
		x115_beishuTV.setText(String.valueOf(multiple));
		x115_zhushuTV.setText(String.valueOf(combCounts));
		x115_moneyTV.setText(String.valueOf(money));
		x115_zhTV.setText(String.valueOf(termCount));
		if (playType.equals(Config.X115_PLAY_BZ_R3)
				|| playType.equals(Config.X115_PLAY_BZ_R5)
				|| playType.equals(Config.X115_PLAY_BZ_R8)) {
			x115_selectedBallTV.setText(tv_content);
			// The heading is a base string plus the suffix from getType; R types use x115_RX while
			// B3 uses gdx115_b2.
			x115_selected.setText(getString(R.string.x115_RX) + getType());
		} else if (playType.equals(Config.X115_PLAY_BZ_B3)) {
			x115_first_selectedBallTV.setText(x115_first);
			x115_second_selectedBallTV.setText(x115_second);
			x115_three_selectedBallTV.setText(x115_three);
			x115_selected.setText(getString(R.string.gdx115_b2) + getType());
		}
	}

	/**
	 * 点击投注
	 */
	public void x115_zx_betClick(View target) {
		// content, not the display text, is what gets submitted; the two fixed arguments "" and
		// "0" are passed to startShopping as given.
		startShopping(Config.X115, multiple, "", "0", termCount, playType,
				content);
	}

	private void getSelectResult() {
		// Element order: 0 terms, 1 multiple, 2 bet count, 3 money, 4 play type. For R3/R5/R8 the
		// display text is at 5 and content at 6; for B3 three position texts are at 5 to 7 and
		// content at 8. For example, ["1","2","10","20", R5 type, text, content] gives termCount
		// 1, multiple 2, combCounts 10 and money 20.
		ArrayList<String> list = this.getIntent().getStringArrayListExtra(
				"transferValueFlag");
		// A null or empty list leaves every field at its default, including a null playType; a
		// non-numeric count makes Integer.parseInt throw NumberFormatException.
		if (list != null && list.size() > 0) {
			termCount = Integer.parseInt(list.get(0));
			multiple = Integer.parseInt(list.get(1));
			combCounts = Integer.parseInt(list.get(2));
			money = Integer.parseInt(list.get(3));
			playType = list.get(4);
			if (playType.equals(Config.X115_PLAY_BZ_R3)
					|| playType.equals(Config.X115_PLAY_BZ_R5)
					|| playType.equals(Config.X115_PLAY_BZ_R8)) {
				tv_content = list.get(5);
				content = list.get(6);
			} else if (playType.equals(Config.X115_PLAY_BZ_B3)) {
				x115_first = list.get(5);
				x115_second = list.get(6);
				x115_three = list.get(7);
				content = list.get(8);
			}
		}
	}

	private String getType() {
		// Falls back to "" for a play type outside the four known ones.
		String type = "";
		if (playType.equals(Config.X115_PLAY_BZ_R3)) {
			type = getString(R.string.x115_three);
		} else if (playType.equals(Config.X115_PLAY_BZ_R5)) {
			type = getString(R.string.five);
		} else if (playType.equals(Config.X115_PLAY_BZ_R8)) {
			type = getString(R.string.eight);
		} else if (playType.equals(Config.X115_PLAY_BZ_B3)) {
			type = getString(R.string.x115_b3);
		}
		return type;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only finishes this screen and consumes the key, returning to whatever started it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
