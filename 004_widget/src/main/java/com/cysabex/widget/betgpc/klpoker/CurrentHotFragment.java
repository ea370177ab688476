/*
 * Shows the current betting hot spots. Each of up to three rows holds the share of users who bet
 * it, the bet pattern, a card rank for single-card bets, and how many periods it has been missing.
 * Data comes only by local broadcast: onResume registers the receiver and requests data with
 * "need_bet_bili", and onPause unregisters it. "update_bet_bili" carries the term, system time and
 * three parallel lists of ratios, pattern keys and codes, which updateBetHot renders.
 * "update_timer" only refreshes the countdown text.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.LocalLocalReceiverTool;
import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class CurrentHotFragment extends BaseFragment {

	private TextView tv_updatetime;
	private TextView tv_timer;
	private TextView tv_wait_update;
	private View tv_poker_web_data;
	private View rl_poker1_container;
	private TextView tv_poker1_bet_bili;
	private TextView tv_poker1_type;
	private TextView tv_poker1_haoma;
	private TextView tv_poker1_yilou;
	private View rl_poker2_container;
	private TextView tv_poker2_bet_bili;
	private TextView tv_poker2_type;
	private TextView tv_poker2_haoma;
	private TextView tv_poker2_yilou;
	private View rl_poker3_container;
	private TextView tv_poker3_bet_bili;
	private TextView tv_poker3_type;
	private TextView tv_poker3_haoma;
	private TextView tv_poker3_yilou;

	private String sysTime;
	private CurrentTermBean currentTermBean;
	private LocalLocalReceiverTool mLocalLocalReceiverTool;
	/**
	 * Three parallel lists from the broadcast: index i in each one describes row i.
	 */
	private ArrayList<String> qsanBilis;
	private ArrayList<String> qsanXinTais;
	private ArrayList<String> qsanCodes;
	/**
	 * Omission counts keyed by card code "1", "2", ... from the rx array and by the pattern keys
	 * dzbx, thbx, szbx, bzbx and thsbx; created in onCreate, before the receiver is registered.
	 */
	private LinkedHashMap<String, String> omissionMaps;
	/**
	 * The period whose omissions are in omissionMaps; it starts empty, so the first term that
	 * carries a number triggers a parse.
	 */
	private String periodicalNum = "";
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		// Inflates a new view on each call, and the view fields are repointed to it.
		initViews();
		return fragmentView;
	}
	private View fragmentView  ;
	protected void initViews() {
		fragmentView = View.inflate(getActivity(), R.layout.betgpc_poker_bethot_fragment, null);
		tv_updatetime = (TextView) fragmentView.findViewById(R.id.tv_updateTime);
		tv_timer = (TextView) fragmentView.findViewById(R.id.tv_timer);
		tv_wait_update = (TextView) fragmentView.findViewById(R.id.tv_wait_update);
		tv_poker_web_data = fragmentView.findViewById(R.id.tv_poker_web_data);
		rl_poker1_container = fragmentView.findViewById(R.id.rl_poker1_container);
		tv_poker1_bet_bili = (TextView) fragmentView.findViewById(R.id.tv_poker1_bet_bili);
		tv_poker1_type = (TextView) fragmentView.findViewById(R.id.tv_poker1_type);
		tv_poker1_haoma = (TextView) fragmentView.findViewById(R.id.tv_poker1_haoma);
		tv_poker1_yilou = (TextView) fragmentView.findViewById(R.id.tv_poker1_yilou);
		rl_poker2_container = fragmentView.findViewById(R.id.rl_poker2_container);
		tv_poker2_bet_bili = (TextView) fragmentView.findViewById(R.id.tv_poker2_bet_bili);
		tv_poker2_type = (TextView) fragmentView.findViewById(R.id.tv_poker2_type);
		tv_poker2_haoma = (TextView) fragmentView.findViewById(R.id.tv_poker2_haoma);
		tv_poker2_yilou = (TextView) fragmentView.findViewById(R.id.tv_poker2_yilou);
		rl_poker3_container = fragmentView.findViewById(R.id.rl_poker3_container);
		tv_poker3_bet_bili = (TextView) fragmentView.findViewById(R.id.tv_poker3_bet_bili);
		tv_poker3_type = (TextView) fragmentView.findViewById(R.id.tv_poker3_type);
		tv_poker3_haoma = (TextView) fragmentView.findViewById(R.id.tv_poker3_haoma);
		tv_poker3_yilou = (TextView) fragmentView.findViewById(R.id.tv_poker3_yilou);
	}
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			if (data != null) {
				if (data.getAction().equalsIgnoreCase("com.betgpc.poker.update_timer")) {
					//更新定时器
					int time = data.getIntExtra("time",20);
						tv_timer.setText(time+"s");
				}else if (data.getAction().equalsIgnoreCase("com.betgpc.poker.update_bet_bili")) {
					//更新页面
					currentTermBean = (CurrentTermBean) data.getSerializableExtra("currentTermBean");
					if (null != currentTermBean) {
						//新的一期时重新解析遗漏
						String num = currentTermBean.getPeriodicalNum();
						// Omissions are reparsed only when the period changes, and periodicalNum
						// is updated after getYilou even when its JSON parsing failed.
						if (!periodicalNum.equals(num)) {
							getYilou();
							periodicalNum = num;
						}
					}
					// These extras are read even when no term came with the broadcast; missing
					// lists arrive as null, which updateBetHot treats as no data.
					sysTime = data.getStringExtra("sysTime");
						tv_updatetime.setText(StringTool.isNotNull(sysTime)?("已更新至"+sysTime):"");
						qsanBilis = data.getStringArrayListExtra("qsanBilis");
						qsanXinTais = data.getStringArrayListExtra("qsanXinTais");
						qsanCodes = data.getStringArrayListExtra("qsanCodes");
						updateBetHot();
				}
			}
		}
	};
	private void getYilou() {
		// Element j of the rx JSON array becomes the omission for code j+1, so ["3","7"] maps "1"
		// to "3" and "2" to "7". The map is cleared only when rx is present, so a term without rx
		// keeps the old values, and a malformed array throws after the clear, leaving the map
		// empty.
		String rxOmissionString = currentTermBean.getRx();
		try {
			if (!StringTool.isNull(rxOmissionString)) {
				omissionMaps.clear();
				JSONArray rxArray = new JSONArray(rxOmissionString);
				if (null != rxArray) {
					for (int j = 0; j < rxArray.length(); j++) {
						omissionMaps.put((j+1)+"", rxArray.optString(j,""));
					}
				// Pattern omissions come from separate term fields, which fomatString strips of
				// brackets and quotes, so these fields must be non-null.
				omissionMaps.put("dzbx", fomatString(currentTermBean.dzbx));
				omissionMaps.put("thbx", fomatString(currentTermBean.thbx));
				omissionMaps.put("szbx", fomatString(currentTermBean.szbx));
				omissionMaps.put("bzbx", fomatString(currentTermBean.bzbx));
				omissionMaps.put("thsbx", fomatString(currentTermBean.thsbx));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void updateBetHot() {
		// Each row is blanked and hidden and the waiting text shown first, so rejected lists never
		// leave old rows on screen.
		tv_poker_web_data.setVisibility(View.GONE);
		tv_wait_update.setVisibility(View.VISIBLE);
		tv_poker1_bet_bili.setText("");
		tv_poker1_type.setText("");
		tv_poker1_haoma.setText("");
		tv_poker1_yilou.setText("");
		rl_poker1_container.setVisibility(View.GONE);
		tv_poker2_bet_bili.setText("");
		tv_poker2_type.setText("");
		tv_poker2_haoma.setText("");
		tv_poker2_yilou.setText("");
		rl_poker2_container.setVisibility(View.GONE);
		tv_poker3_bet_bili.setText("");
		tv_poker3_type.setText("");
		tv_poker3_haoma.setText("");
		tv_poker3_yilou.setText("");
		rl_poker3_container.setVisibility(View.GONE);
		// Rows appear only for exactly three ratios with none equal to "" or "0"; otherwise the
		// screen stays in its waiting state.
		if (null == qsanBilis || qsanBilis.size() !=3  || qsanBilis.contains("") || qsanBilis.contains("0")) {
			return;
		}
		tv_wait_update.setVisibility(View.GONE);
		tv_poker_web_data.setVisibility(View.VISIBLE);
		rl_poker1_container.setVisibility(View.VISIBLE);
		rl_poker2_container.setVisibility(View.VISIBLE);
		rl_poker3_container.setVisibility(View.VISIBLE);
		//显示用户投注比例
		for (int i = 0; i < 3; i++) {
			TextView view_bili = null;
			TextView view_type = null;
			TextView view_haoma = null;
			TextView view_yilou = null;
			switch (i) {
			case 0:
				view_bili = tv_poker1_bet_bili;
				view_type = tv_poker1_type;
				view_haoma = tv_poker1_haoma;
				view_yilou = tv_poker1_yilou;
				break;
			case 1:
				view_bili = tv_poker2_bet_bili;
				view_type = tv_poker2_type;
				view_haoma = tv_poker2_haoma;
				view_yilou = tv_poker2_yilou;
				break;
			case 2:
				view_bili = tv_poker3_bet_bili;
				view_type = tv_poker3_type;
				view_haoma = tv_poker3_haoma;
				view_yilou = tv_poker3_yilou;
				break;

			default:
				break;
			}
			// qsanXinTais and qsanCodes are read with the same index, so they need at least three
			// entries as well.
			if (!StringTool.isNull(qsanBilis.get(i)) && !"0".equals(qsanBilis.get(i))) {
				view_bili.setText(qsanBilis.get(i)+"%的用户投注");
				// "rx_1" is a single-card bet. Its code is parsed as an int, with 1, 11, 12 and 13
				// shown as A, J, Q and K and others as the number, so "7" shows 7. A non-numeric
				// code throws NumberFormatException. The omission is looked up with the raw code
				// string.
				if ("rx_1".equals(qsanXinTais.get(i))) {
					view_type.setText("散牌");
					view_haoma.setVisibility(View.VISIBLE);
					int code = Integer.parseInt(qsanCodes.get(i));
					String text_code = code+"";
					switch (code) {
					case 1:
						text_code = "A";
						break;
					case 11:
						text_code = "J";
						break;
					case 12:
						text_code = "Q";
						break;
					case 13:
						text_code = "K";
						break;
					}
					view_haoma.setText(text_code);
					String yilou = omissionMaps.get(qsanCodes.get(i));
					view_yilou.setText(StringTool.isNotNull(yilou)?"遗漏"+yilou+"期":"");
				}else {
				String yilou = "";
				// Pattern bets hide the rank view and read their omission from the matching
				// pattern key; a key matching none of these leaves the type and omission text
				// empty.
				if ("dzbx".equals(qsanXinTais.get(i))) {
					view_type.setText("对子");
					yilou = omissionMaps.get("dzbx");
					view_yilou.setText(StringTool.isNotNull(yilou)?"遗漏"+yilou+"期":"");
					view_haoma.setVisibility(View.GONE);
				}else if ("thbx".equals(qsanXinTais.get(i))) {
					view_type.setText("同花");
					yilou = omissionMaps.get("thbx");
					view_yilou.setText(StringTool.isNotNull(yilou)?"遗漏"+yilou+"期":"");
					view_haoma.setVisibility(View.GONE);
				}else if ("szbx".equals(qsanXinTais.get(i))) {
					view_type.setText("顺子");
					yilou = omissionMaps.get("szbx");
					view_yilou.setText(StringTool.isNotNull(yilou)?"遗漏"+yilou+"期":"");
					view_haoma.setVisibility(View.GONE);
				}else if ("bzbx".equals(qsanXinTais.get(i))) {
					view_type.setText("豹子");
					yilou = omissionMaps.get("bzbx");
					view_yilou.setText(StringTool.isNotNull(yilou)?"遗漏"+yilou+"期":"");
					view_haoma.setVisibility(View.GONE);
				}else if ("thsbx".equals(qsanXinTais.get(i))) {
					view_type.setText("同花顺");
					yilou = omissionMaps.get("thsbx");
					view_yilou.setText(StringTool.isNotNull(yilou)?"遗漏"+yilou+"期":"");
					view_haoma.setVisibility(View.GONE);
				}
				}
			}else {

				return ;
			}
		}
	}
	private String fomatString(String omission) {
		// Removes square brackets and double quotes, so ["15"] becomes 15.
		return omission.replace("[", "").replace("]", "").replaceAll("\"", "");
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("klpoker", "CurrentHotFragment....onCreate");
		omissionMaps = new LinkedHashMap<String, String>();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("klpoker", "CurrentHotFragment....onResume");
		// The receiver tool is made once and reused; each resume registers both actions again
		// after onPause removed them.
		if (null == mLocalLocalReceiverTool) {
			mLocalLocalReceiverTool = new LocalLocalReceiverTool();
		}
		mLocalLocalReceiverTool.registerReceiver(getActivity(),mReceiver,
				"com.betgpc.poker.update_timer",
				"com.betgpc.poker.update_bet_bili");
		// Requests current ratios only after registering, so the reply reaches this fragment's
		// receiver.
		getCurrentBetBili();
	}
	private void getCurrentBetBili() {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		Intent intent = new Intent();
			intent.setAction("com.betgpc.poker.need_bet_bili");
		localBroadcastManager.sendBroadcast(intent);
	}
	@Override
	public void onPause() {
		super.onPause();
		Log.d("klpoker", "CurrentHotFragment....onPause");
		// Relies on onResume having created the tool; updates stop while the page is not in front.
		mLocalLocalReceiverTool.unRegisterReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("klpoker", "CurrentHotFragment....onDestroy");

	}
}
