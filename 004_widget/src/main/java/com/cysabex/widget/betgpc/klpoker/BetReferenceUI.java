/*
 * Shows a full-screen reference screen for one lottery. A countdown fragment sits on top, and a
 * four-page pager sits below, with its first three pages picked by tabs. The ParamBean from the
 * launching intent feeds the countdown fragment and, through SimpleFragmentAdapter and
 * FragmentFactory, the pager pages. clickStateChange is where pages change: it broadcasts the
 * chosen item locally, restyles the three tabs and moves the pager. When CfmTool reports the
 * lottery as stopped, the screen opens on the stop-sale page and tab clicks do nothing.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betgpc.klpoker.view.LazyViewPager;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;

public class BetReferenceUI extends BaseUI {

	private ParamBean paramBean;
	private SimpleFragmentAdapter mAdapter;
	private FragmentFactory mFactory;
	private LazyViewPager mVp_container;
	private View tv_closed;
	private TextView mTitle_currentHot;
	private TextView mPoint1;
	private TextView mTitle_betBili;
	private TextView mPoint2;
	private TextView mTitle_kaijiangTongji;
	private TextView mPoint3;
	private Fragment fragment;
	
	/**
	 * Page indexes used by clickStateChange and the pager; they must match the positions 0 to 3
	 * that FragmentFactory maps to fragments.
	 */
	private final int CURRENT_HOT = 0;
	private final int BET_BILI = 1;
	private final int KAIJIANG_TONGJI = 2;
	private final int TING_SHOU = 3;
	private View currentHot_container,betBili_container,kjtj_container;
	/**
	 * Text colour for unselected tab titles; the selected title is drawn white.
	 */
	private final String TEXT_COLOR_UNSELECT = "#afbdc4";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which initView calls next, since
		// Android rejects feature requests once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 去除状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// paramBean must be read before initView, which hands it to the fragments and reads its
		// lotteryId, so the intent needs a "paramBean" extra.
		getIntents();
		initView();
	}
	private void getIntents() {
		paramBean = (ParamBean) getIntent().getSerializableExtra("paramBean");
	}

	private void initView() {
		setContentView(R.layout.betgpc_poker_bet_refrence_ui);
		tv_closed = findViewById(R.id.tv_closed);
		mTitle_currentHot = (TextView) findViewById(R.id.tv_currentHot);
		mTitle_betBili = (TextView) findViewById(R.id.tv_betBili);
		mTitle_kaijiangTongji = (TextView) findViewById(R.id.tv_kaijiangTongji);
		mPoint1 = (TextView) findViewById(R.id.tv_point_1);
		mPoint2 = (TextView) findViewById(R.id.tv_point_2);
		mPoint3 = (TextView) findViewById(R.id.tv_point_3);
		mVp_container = (LazyViewPager) findViewById(R.id.vp_container);
		
		// The click targets are the parents of the tab titles, so a tap anywhere in a tab's
		// container selects it, and setSelected in clickStateChange styles those containers.
		currentHot_container = (View) mTitle_currentHot.getParent();
		betBili_container = (View) mTitle_betBili.getParent();
		kjtj_container = (View) mTitle_kaijiangTongji.getParent();
		setClickListener();
		// An existing countdown fragment is reused; otherwise one is built for this ParamBean and
		// placed in fl_countdown_container under the tag "countdown_fragment".
		if (fragment == null) {
			fragment = PokerCountDownFragment2.getInstance(paramBean);
		}
		replaceFragment(R.id.fl_countdown_container, fragment, "countdown_fragment",false);
		
		// fragment delay load
		mVp_container.setNoScroll(true);
		mVp_container.setOffscreenPageLimit(0);
		mAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());
		mVp_container.setAdapter(mAdapter);
		// A stopped lottery opens on page 3 (TING_SHOU); since no tab equals 3, all three tabs
		// then show unselected with no dot. Otherwise page 0 opens.
		clickStateChange(CfmTool.isStopStatus(paramBean.lotteryId)?TING_SHOU:CURRENT_HOT);
	}

	private void setClickListener() {
		tv_closed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				releaseBase();
				finish();
			}
		});
		currentHot_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tabs react only while the lottery is not stopped, so a stopped screen stays on
				// the stop-sale page.
				if (!CfmTool.isStopStatus(paramBean.lotteryId)) {
					clickStateChange(CURRENT_HOT);
				}
			}		});
		betBili_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!CfmTool.isStopStatus(paramBean.lotteryId)) {
					clickStateChange(BET_BILI);
				}
			}
		});
		kjtj_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!CfmTool.isStopStatus(paramBean.lotteryId)) {
					clickStateChange(KAIJIANG_TONGJI);
				}
			}
		});
	}
	/**
	 * 传入的item
	 * 		CURRENT_HOT = 0;//当前投注热点
	 * 		BET_BILI = 1;//投注比例
	 * 		KAIJIANG_TONGJI = 2;//开奖统计
	 * 		TING_SHOU = 3;//等待代售中
	 * @param item
	 */
	private void clickStateChange(int item){
		// The local broadcast "com.betgpc.poker.change_fragment" with extra "item" tells any
		// registered receiver which page is now chosen.
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
		Intent intent = new Intent();
			intent.setAction("com.betgpc.poker.change_fragment");
			intent.putExtra("item", item);
		localBroadcastManager.sendBroadcast(intent);
		
		//设置选中状态
		currentHot_container.setSelected((item==CURRENT_HOT));
		betBili_container.setSelected(item==BET_BILI);
		kjtj_container.setSelected((item==KAIJIANG_TONGJI));
		
		mPoint1.setVisibility((item == CURRENT_HOT)?View.VISIBLE:View.GONE);
		mPoint2.setVisibility((item == BET_BILI)?View.VISIBLE:View.GONE);
		mPoint3.setVisibility(item == KAIJIANG_TONGJI?View.VISIBLE:View.GONE);

		mTitle_currentHot.setTextColor(item == CURRENT_HOT?Color.WHITE:Color.parseColor(TEXT_COLOR_UNSELECT));
		mTitle_betBili.setTextColor(item == BET_BILI?Color.WHITE:Color.parseColor(TEXT_COLOR_UNSELECT));
		mTitle_kaijiangTongji.setTextColor(item == KAIJIANG_TONGJI?Color.WHITE:Color.parseColor(TEXT_COLOR_UNSELECT));
		
		// Passing false jumps straight to the page without a scroll animation.
		mVp_container.setCurrentItem(item, false);
	}

	private class SimpleFragmentAdapter extends FragmentPagerAdapter {
		public SimpleFragmentAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// The factory is built on the first page request and kept, so all pages share one
			// ParamBean and one fragment cache.
			if (mFactory == null) {
				mFactory = new FragmentFactory(paramBean);
			}
			return mFactory.getFragment(position);
		}
		@Override
		public int getCount() {
			// Four pages, one per index constant, including the stop-sale page that no tab
			// reaches.
			return 4;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseBase();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
}
