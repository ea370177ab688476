package com.cysabex.widget.matchcenter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.fragment.MatchCenterFilterFragment;
import com.cysabex.widget.matchcenter.widget.CommonPopwindow;
import com.velteren.common.ui.BaseUI;

import java.util.ArrayList;
import java.util.List;

/**
 * League filter of the match list. One page per game (football: all, 竞彩, 北单, 足彩;
 * basketball: all, 竞篮), each a MatchCenterFilterFragment. 确定 returns the chosen page's game
 * id and league ids (league_filter_game_id, league_filter_league_id) with the status type as
 * result code, which is how MatchListFragment tells its own list apart.
 */
public class MatchCenterLeagueFilterUI extends BaseUI {

	private static final String[] FOOT_PAGES = {"全部", "竞彩", "北单", "足彩"};
	private static final String[] BASKET_PAGES = {"全部", "竞篮"};
	/** The game id of each page, as MatchCenterFilterFragment.getGameId() gives it. */
	private static final int[] FOOT_GAME_IDS = {100, 407, 401, 405};
	private static final int[] BASKET_GAME_IDS = {100, 406};

	private final List<MatchCenterFilterFragment> pages = new ArrayList<MatchCenterFilterFragment>();
	private final List<TextView> tabs = new ArrayList<TextView>();
	private int current = -1;
	private int statusType;
	private int containerId;
	private CommonPopwindow loadingWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		int gameType = intent.getIntExtra("game_type", 1);
		statusType = intent.getIntExtra("curr_statusType", 0);
		int gameId = intent.getIntExtra("league_filter_info_gameid", 0);
		String leagues = intent.getStringExtra("league_filter_info_leagues");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabBar = new LinearLayout(this);
		root.addView(tabBar);
		FrameLayout container = new FrameLayout(this);
		containerId = savedInstanceState != null && savedInstanceState.containsKey("container_id")
				? savedInstanceState.getInt("container_id") : View.generateViewId();
		container.setId(containerId);
		root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(this);
		root.addView(buttons);
		setContentView(root);

		String[] titles = gameType == 2 ? BASKET_PAGES : FOOT_PAGES;
		int[] gameIds = gameType == 2 ? BASKET_GAME_IDS : FOOT_GAME_IDS;
		int selected = 0;
		for (int i = 0; i < titles.length; i++) {
			MatchCenterFilterFragment page = new MatchCenterFilterFragment();
			Bundle args = new Bundle();
			args.putInt("curr_game_id", i);
			args.putInt("curr_statusType", statusType);
			args.putInt("game_type", gameType);
			page.setArguments(args);
			if (gameIds[i] == gameId) {
				page.setFilterInfoLeagues(leagues);
				selected = i;
			}
			pages.add(page);
			final int index = i;
			tabs.add(addButton(tabBar, titles[i], new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPage(index);
				}
			}));
		}
		addButton(buttons, "全选", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pages.get(current).onSelAllBtnClicked();
			}
		});
		addButton(buttons, "反选", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pages.get(current).onSelReverBtnClicked();
			}
		});
		addButton(buttons, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MatchCenterFilterFragment page = pages.get(current);
				Intent data = new Intent();
				data.putExtra("league_filter_game_id", page.getGameId());
				data.putExtra("league_filter_league_id", page.getLeagueId());
				setResult(statusType, data);
				finish();
			}
		});
		showPage(selected);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("container_id", containerId);
	}

	private TextView addButton(LinearLayout bar, String text, View.OnClickListener listener) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 24, 0, 24);
		tv.setOnClickListener(listener);
		bar.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return tv;
	}

	private void showPage(int index) {
		if (index == current) {
			return;
		}
		current = index;
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setTextColor(i == index ? Color.RED : Color.DKGRAY);
		}
		getSupportFragmentManager().beginTransaction().replace(containerId, pages.get(index)).commitAllowingStateLoss();
	}

	public void showLoadingPopWindow() {
		dismissLoadingPopWindow();
		try {
			loadingWindow = CommonPopwindow.showLoadingPopWindow(this);
			loadingWindow.showAtLocation(getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
		} catch (Exception e) {
			loadingWindow = null;
		}
	}

	public void dismissLoadingPopWindow() {
		if (loadingWindow != null) {
			loadingWindow.dismiss();
			loadingWindow = null;
		}
	}
}
