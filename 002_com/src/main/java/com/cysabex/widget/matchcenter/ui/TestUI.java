/*
 * Shows a list with one button per ListItem plus a last button that starts PlayerDetailUI. Tapping
 * an entry hides the menu view and swaps that item's fragment into R.id.v_fragment, and the menu
 * key brings the menu back. onCreate first runs init, which fills listItems, stores screen metrics
 * and request parameters in static AcpConfig fields and starts a login. It then attaches the list
 * and sends a live-text request whose reply is only logged; getMatchBean and onMatchBean can
 * append one more entry later.
 */
package com.cysabex.widget.matchcenter.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.BaseMatchCenterFragment;
import com.cysabex.widget.matchcenter.fragment.EuropeOddsFragment;
import com.cysabex.widget.matchcenter.fragment.MatchCenterFragment;
import com.cysabex.widget.matchcenter.fragment.MatchDetailFragment;
import com.cysabex.widget.matchcenter.fragment.MfDetailFragment;
import com.cysabex.widget.matchcenter.fragment.OddsDetailFragment;
import com.cysabex.widget.matchcenter.fragment.PublishOpinionFragment;
import com.cysabex.widget.matchcenter.fragment.ToAttentTeamFragment;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.module.LiveMatchBean;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.example.query.Login;
import com.cysabex.widget.matchcenter.ui.databank.detail.PlayerDetailUI;
import com.cysabex.widget.matchcenter.util.datagetter.ZcDataGetter;
import com.cysabex.widget.matchcenter.widget.OnReqListener;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.matchcenter.domain.MatchItem;
import com.velteren.member.domain.LoginBean;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TestUI extends BaseUI{

	Dialog dlg;
	View menu;
	ListView lv;
	BaseAdapter adapter;
	ArrayList<ListItem> listItems = new ArrayList<ListItem>();
	/**
	 * Login callback: on result code 1 the returned bean becomes the shared AppData.userData;
	 * other codes are ignored.
	 */
	public BaseNetHandler loginHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int resultCode, BaseBean bean) {
			switch (resultCode) {
			case 1:
				AppData.userData = (LoginBean)bean;
				break;
			}

		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init runs before the adapter is attached, so listItems is already filled when the list
		// first lays out.
		init();
		setContentView(R.layout.test_ui);
		menu = findViewById(R.id.menu);
		lv = (ListView)findViewById(R.id.lv_items);
		lv.setAdapter(adapter = new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view;
				// the extra last row opens the player detail page
				if(position == listItems.size()) {
					Button btn = new Button(context);
					view = btn;
					btn.setText("球员详情页");
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,PlayerDetailUI.class);
							startActivity(intent);
						}
					});
				} else {
					final ListItem item = (ListItem) getItem(position);
					Button btn = new Button(context);
					view = btn;
					btn.setText(item.title);
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							menu.setVisibility(View.GONE);
							// Each tap asks the item for its fragment, so items that override
							// getFragment supply a fresh one. commitAllowingStateLoss lets the
							// swap go through even after the activity state was saved, at the cost
							// of the change not being restored.
							getSupportFragmentManager().beginTransaction().replace(R.id.v_fragment, item.getFragment()).commitAllowingStateLoss();
						}
					});
				}
				return view;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public Object getItem(int position) {
				return listItems.get(position);
			}
			@Override
			public int getCount() {
				// One more than the list: with the six entries from init, positions 0 to 5 are
				// entries and position 6 is the player detail button, which getView checks before
				// it calls getItem.
				return listItems.size()+1;
			}
		});
	
		MatchCenterServer server = new MatchCenterServer(context);
		server.setServerCallback(new CommonServerCallback(context) {
			
			@Override
			public void handleFirst() {
				Log.d("lkf", "handleFirst");
			}
			
			@Override
			public void handleNetError() {
				Log.d("lkf", "handleNetError");
			}
			
			@Override
			public void handleBeanNull() {
				Log.d("lkf", "handleBeanNull");
			}
			
			@Override
			public void handleBean(int resultCode, BaseBean bean) {
				// The response message is JSON parsed into LiveMatchBean, and each live item
				// becomes one "time:text" line.
				LiveMatchBean liveMatchBean = JSONObject.parseObject(bean.getRespMesg(), LiveMatchBean.class);
				StringBuffer sb = new StringBuffer();
				for (LiveMatchBean.LivePageItem item : liveMatchBean.livePage.list) {
					sb.append(String.format("%s:%s\n", item.phraseTime,item.phraseText));
				}
				// Drops the trailing newline, so two items give "t1:a\nt2:b"; the length check
				// keeps an empty list from calling deleteCharAt(-1).
				if (sb.length() > 0) {
					sb.deleteCharAt(sb.length()-1);
				}
				Log.d("lkf", sb.toString());
			}
		});
		// The callback above only logs, so this request changes nothing on screen.
		server.getMatchLiveText(1080035L, 1, 15, -1, 1);
	}
	
	void showProgress() {
		// Closing any showing dialog first keeps at most one progress dialog on screen, since dlg
		// is overwritten below.
		cancelProgress();
		dlg = ProgressDialog.show(context, "", "");
		dlg.setCancelable(true);
	}

	void cancelProgress() {
		if (dlg != null && dlg.isShowing())
			dlg.cancel();
	}

	void getMatchBean() {
		ZcDataGetter zc = new ZcDataGetter(context);
		zc.setDataGetListener(new OnReqListener() {

			@Override
			public void onReqStart(String apiName) {
				showProgress();
			}

			@Override
			public void onReqResult(String apiName, int resultCode, BaseBean bean) {
				// Uses the first match of the reply, or null when the bean or its list is missing
				// or the list is empty; onMatchBean answers null with a toast.
				JjcAgainstBean b = (JjcAgainstBean) bean;
				JjcAgainstBean.MatchBean matchBean = null;
				if (b != null && b.getMatchList() != null && !b.getMatchList().isEmpty())
					matchBean = b.getMatchList().get(0);
				onMatchBean(matchBean);
			}

			@Override
			public void onNetError(String apiName) {
				onMatchBean(null);
			}
		});
		Map<String, String> map = new HashMap<String, String>();
		map.put("gameId", "4077");
		map.put("playType", "0");
		zc.sendReq(map);
	}

	void onMatchBean(JjcAgainstBean.MatchBean matchBean) {
		cancelProgress();
		if (matchBean == null) {
			Toast.makeText(context, "MatchBean == null", Toast.LENGTH_SHORT).show();
		} else {
			Log.d("lkf", "betId:" + matchBean.getBetId());
			final JjcAgainstBean.MatchBean bean = matchBean;
			// The new entry lands after the init entries and before the player detail button; its
			// getFragment calls newInstance(bean) for the same match on every tap.
			listItems.add(new ListItem("魔方情报", new MfDetailFragment(matchBean)) {

				@Override
				BaseMatchCenterFragment getFragment() {
					return (BaseMatchCenterFragment) fragment.newInstance(bean);
				}
			});
			
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		return super.onCreateThumbnail(outBitmap, canvas);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	void init() {

		// Clearing first keeps a repeated init from duplicating entries.
		listItems.clear();

		// These entries hold a fragment only to call newInstance on it for each tap rather than
		// handing out the stored instance.
		listItems.add(new ListItem("赛事中心首页", new MatchCenterFragment()) {

			@Override
			BaseMatchCenterFragment getFragment() {
				return (BaseMatchCenterFragment) fragment.newInstance();
			}
		});
		listItems.add(new ListItem("选择关注球队", new ToAttentTeamFragment()) {

			@Override
			BaseMatchCenterFragment getFragment() {
				return (BaseMatchCenterFragment) fragment.newInstance();
			}
		});
		listItems.add(new ListItem("比赛详情", new MatchDetailFragment()) {

			@Override
			BaseMatchCenterFragment getFragment() {
				return (BaseMatchCenterFragment) fragment.newInstance();
			}
		});
		listItems.add(new ListItem("赔率详情-欧赔", new EuropeOddsFragment()) {

			@Override
			Fragment getFragment() {
				return fragment.newInstance(974912);
			}
		});
		
		OddsDetailFragment of = new OddsDetailFragment();
		// The stored instance gets a null matchItem and a fixed betId through setArg.
		setArg(of, null, 974912);
		listItems.add(new ListItem("赔率详情页", of) {
			@Override
			Fragment getFragment() {
				return fragment.newInstance();
			}
		});
		// No override here, so every tap hands out this one stored fragment instance.
		listItems.add(new ListItem("发表观点", new PublishOpinionFragment()));
		
		DisplayMetrics dm = new DisplayMetrics();
		// Screen size and density come from the default display and are kept in static AcpConfig
		// fields for other code to read.
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		AcpConfig.S_scrWidth = dm.widthPixels;
		AcpConfig.S_scrHeight = dm.heightPixels;
		AcpConfig.S_scrDensity = dm.densityDpi;

		AcpConfig.S_agentIdValue = "AGENT_ID_PLACEHOLDER";
		AcpConfig.S_signValue = "SIGN_VALUE_PLACEHOLDER";
		AcpConfig.S_softVersion = "ACP_Android_4.1.0";
		AcpConfig.S_mobileImei = "testimei";
		AcpConfig.S_appTypeValue = "1";
		HttpParamTool.getSystemTimestamp(context);
		new Login(context, loginHandler);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key toggles the list overlay between shown and gone and consumes the event;
		// other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (menu.getVisibility() == View.VISIBLE)
				menu.setVisibility(View.GONE);
			else
				menu.setVisibility(View.VISIBLE);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Pairs a button title with a fragment; the base getFragment returns that same instance each
	 * time, and subclasses override it to build another.
	 */
	public static class ListItem {
		String title;
		BaseMatchCenterFragment fragment;

		public ListItem(String title, BaseMatchCenterFragment fragment) {
			this.title = title;
			this.fragment = fragment;
		}

		Fragment getFragment() {
			return this.fragment;
		}
	}
	
	/**
	 * Puts a possibly null matchItem under "matchItem" and the bet id under "betId", and sets this
	 * bundle as the fragment's arguments.
	 */
	void setArg(Fragment f, MatchItem matchItem, long betId) {
		Bundle b = new Bundle();
		b.putSerializable("matchItem", matchItem);
		b.putLong("betId", betId);
		f.setArguments(b);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
