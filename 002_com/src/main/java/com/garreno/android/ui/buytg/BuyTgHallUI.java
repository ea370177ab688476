/*
 * Lists BuyTgUI entries for one chosen lottery type, or for all types through Config.AllCZ, and
 * keeps the chosen type and sort between visits. onCreate restores lotteryType and currentType
 * from shared data, builds the views, list and listeners, and then loads through
 * getBuyTgData(null). Picking an entry in the type dialog sets lotteryType and reloads. onPause
 * writes both values back under the same keys that getSaveDatas reads.
 */
package com.garreno.android.ui.buytg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;

public class BuyTgHallUI extends BuyTgUI {
	private TextView caizhongTV;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buytghall);
		// Tells the shared BuyTgUI code that the hall is the current screen; BuyTgSingleUI sets
		// this to false.
		comeFromBuyTgHall = true;
		// Must run before getBuyTgData, which reads lotteryType to set the label and start the
		// request.
		getSaveDatas();
		Tool.noKeep(Config.isExit);
		initView();
		initListView();
		setClickListener();
		getBuyTgData(null);
		setImageColor();
	}

	/**
	 * A saved value replaces the current field only when Tool.isNotNull accepts it, so an empty
	 * saved string keeps the current value.
	 */
	private void getSaveDatas() {
		String lastlotteryType = Tool.getSharedData(this,
				"bugTg_hall_lottery");

		String lastSortType = Tool.getSharedData(this,
				"bugTg_hall_sort");

		if (Tool.isNotNull(lastlotteryType))
			lotteryType = lastlotteryType;

		if (Tool.isNotNull(lastSortType))
			currentType = lastSortType;

		// Runs after the restore, so Config.AllCZ is used only when neither the saved data nor the
		// inherited field gave a type.
		if (!Tool.isNotNull(lotteryType))
			lotteryType = Config.AllCZ;
	}

	private void initView() {
		list = (ListView) findViewById(R.id.buytghallLV);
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
		caizhongTV = (TextView) findViewById(R.id.buytghall_cz);
		// Tapping the label opens the same dialog as caizhong_click.
		caizhongTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				displayCaiZhongDialog();
			}
		});
	}

	/**
	 * Public, with a View parameter, so a layout click attribute can bind to it.
	 */
	public void caizhong_click(View v) {
		displayCaiZhongDialog();
	}

	/**
	 * Empties data and sets pn back to 1, then notifies the adapter so old rows vanish before the
	 * new request; a null or empty caiZhong keeps the current lotteryType.
	 */
	private void getBuyTgData(String caiZhong) {
		data.clear();

		pn = 1;
		myAdapter.notifyDataSetChanged();

		if (Tool.isNotNull(caiZhong))
			lotteryType = caiZhong;

		if (Tool.isNotNull(lotteryType)) {
			// Case-insensitive linear search; index i is reused in BuyTgCaiZhongNameArray, so the
			// id and name arrays must stay in the same order; with no match the label keeps its
			// old text.
			for (int i = 0; i < Config.BuyTgCaiZhongIDArray.length; i++) {
				if (Config.BuyTgCaiZhongIDArray[i]
						.equalsIgnoreCase(lotteryType)) {
					caizhongTV.setText(getResources().getStringArray(
							R.array.BuyTgCaiZhongNameArray)[i]);
					break;
				}
			}
		}

		startNet(lotteryType);
	}

	private void displayCaiZhongDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.caizhongtype)
				.setItems(
						getResources().getStringArray(
								R.array.BuyTgCaiZhongNameArray),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int item) {
								// The item index selects from both arrays, which must have the
								// same length and order.
								lotteryType = Config.BuyTgCaiZhongIDArray[item];
								caizhongTV
										.setText(getResources()
												.getStringArray(
														R.array.BuyTgCaiZhongNameArray)[item]);
								moreView.setVisibility(View.GONE);
								getBuyTgData(lotteryType);
							}
						}).show();
	}

	@Override
	protected void onPause() {
		Tool.setSharedDatas(this, new String[] {
				"bugTg_hall_lottery",
				"bugTg_hall_sort" }, new String[] {
				lotteryType, currentType });
		super.onPause();
	}

	@Override
	public void doKeyDown(Button btn[], View view, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Assumes btn has at least four entries.
			btn[3].requestFocus();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean m;
		// The back key is consumed and Tool.forwardTarget(this, DesktopUI.GC) runs instead of the default
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Tool.forwardTarget(this, DesktopUI.GC);
			m = true;
		} else
			m = super.onKeyDown(keyCode, event);

		return m;
	}
}
