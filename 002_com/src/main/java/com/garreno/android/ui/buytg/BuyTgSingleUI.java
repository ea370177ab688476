/*
 * Lists BuyTgUI entries for one lottery, whose id comes from the intent extra Intent_lottery. The
 * sort type is stored per lottery under "bugTg_single_sort_" plus that id: onCreate reads it and
 * onPause writes it. Unlike BuyTgHallUI, it has no type dialog and calls startNet directly, with
 * no list reset first. Back goes to DesktopUI.GC instead of finishing.
 */
package com.garreno.android.ui.buytg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;

public class BuyTgSingleUI extends BuyTgUI {

	/**
	 * Extra key read here and in BuyTgResultUI; it is public and not final, so any code can
	 * reassign it.
	 */
	public static String Intent_lottery = "LotteryValue";

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.buytglist);

		// Marks the single-lottery screen for the shared BuyTgUI code, the opposite of
		// BuyTgHallUI.
		comeFromBuyTgHall = false;

		lotteryType = getLotteryType();

		// Java string concatenation makes the key "bugTg_single_sort_null" when the extra is
		// missing, so such launches share one stored sort.
		String saveSortType = Tool.getSharedData(this,
				"bugTg_single_sort_" + lotteryType);

		if (Tool.isNotNull(saveSortType))
			currentType = saveSortType;

		// Views must be bound before initListView, setClickListener and setImageColor run, and
		// before startNet fills the list.
		initView();
		initListView();
		setClickListener();
		startNet(lotteryType);

		setImageColor();
	}

	private void initView() {
		list = (ListView) findViewById(R.id.buytgLV);
		list.addFooterView(buildFooter());

		jdBtn = (Button) findViewById(R.id.buytgheader_jd);
		rjBtn = (Button) findViewById(R.id.buytgheader_renqi);
		jeBtn = (Button) findViewById(R.id.buytgheader_je);

		jdleftTv = (TextView) findViewById(R.id.buytgheader_jdleft);
		jdrightTv = (TextView) findViewById(R.id.buytgheader_jdright);
		zjleftTv = (TextView) findViewById(R.id.buytgheader_zjleft);
		zjrightTv = (TextView) findViewById(R.id.buytgheader_zjright);
		jeleftTv = (TextView) findViewById(R.id.buytgheader_jeleft);
		jerightTv = (TextView) findViewById(R.id.buytgheader_jeright);

		buyTgCenterProgress = (ProgressBar) findViewById(R.id.progressBarLayout);
	};

	private String getLotteryType() {
		Intent intent = getIntent();

		return intent.getStringExtra(Intent_lottery);
	}

	@Override
	protected void onPause() {
		// Same key as in onCreate, so each lottery keeps its own sort.
		Tool.setSharedData(this, "bugTg_single_sort_"
				+ lotteryType, currentType);
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean m;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed, and the user goes to DesktopUI.GC.
			Tool.forwardTarget(this, DesktopUI.GC);
			m = true;
		} else
			m = super.onKeyDown(keyCode, event);

		return m;
	}
}
