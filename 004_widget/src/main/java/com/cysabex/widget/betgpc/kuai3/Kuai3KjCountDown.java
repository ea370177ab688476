/*
 * A fragment that shows the countdown to the current draw, the last two digits of the term, the
 * play-type title and the bet button text for the Kuai3 screen. The base class drives it through
 * its countdown and draw-result callbacks, and it passes that state on to other components as
 * local broadcasts. It also listens for bet-count, play-type and switch broadcasts, fetches miss
 * ("yilou") data through GetKjListNumTool, and rebroadcasts the arrays for the selected play type.
 * When an update brings a term that differs from the one cached in SharedPreferences, it launches
 * Kuai3KjAnimationUI. The host must be a Kuai3GpcCenterUI, and setInitState must supply
 * gpcBetInfoBean before miss data can be requested.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.tool.ExpandableTextTool;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betgpc.base.BaseKjCountDown;
import com.cysabex.widget.betgpc.common.GetKjListNumTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.common.LocalLocalReceiverTool;
import com.cysabex.widget.betgpc.common.TermControlTool;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.cysabex.widget.betgpc.kuai3.bean.Kuai3YiLouBean;
import com.cysabex.widget.betgpc.kuai3.view.Kuai3CDSwitch;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;

import java.util.HashMap;
import java.util.Map;

public class Kuai3KjCountDown extends BaseKjCountDown{
	private Kuai3CDSwitch cd_control_switch;
	private TextView currentTermTv;
	private TextView toBetTv;
	private String betBottomTxt;
	private TextView timeTv;
	private GpcBetInfoBean gpcBetInfoBean;
	private SharedPreferences termCache_sp;
	/**
	 * Set true at construction and on every resume, and cleared after the first draw update, so a
	 * result already on screen does not replay the animation.
	 */
	private boolean isFirst;
	/**
	 * Keyed by play-type code and filled only from a response with code "0000"; while it is null,
	 * notifyUpdateYiLou does nothing.
	 */
	private Map<String,Kuai3YiLouBean.MissNumBean> mYiLouDataMap;
	private String[] avgMiss;
	private String[] currentMiss;
	private String[] maxMiss;
	/**
	 * Initial switch position; initViews applies it, and true corresponds to currentChang 1.
	 */
	private boolean goJDC;
	private OnSwitchStateChangeListener mSwitchStateListener;
	private int anim_in;
	private int anim_out;
	/**
	 * 1 or 2, following the switch; at 2 miss data is neither fetched nor broadcast.
	 */
	private int currentChang;
	private LocalBroadcastManager mLocalBroadcastManager;
	private String play_title;
	private TextView play_type;
	private LinearLayout sale_desc_container;
	private TextView stop_sale_desc;
	private Kuai3GpcCenterUI kuai3GpcCenterUI;
	private String url;
	private String title;
	private ParamBean paramBean;
	/**
	 * Term number seen on the previous countdown tick, used to detect that the term has changed.
	 */
	private String oldTerm;

	private String[] results;
	/**
	 * Lets showKJAnim launch once; onResume and setFirstTimeNegative allow it again.
	 */
	private boolean canShowKJAnim;
	private GetKjListNumTool getKjListNumTool;
	public Kuai3KjCountDown() {
		canShowKJAnim = true;
		isFirst = true;
		avgMiss = new String[]{""};
		currentMiss = new String[]{""};
		maxMiss = new String[]{""};
		goJDC = true;
		currentChang = 1;
	}

	/**
	 * ParamBean travels in the arguments bundle and is read back in onCreate.
	 */
	public static Kuai3KjCountDown newInstance(ParamBean paramBean){
		Bundle bundle = new Bundle();
		bundle.putSerializable("paramBean", paramBean);
		Kuai3KjCountDown frg = new Kuai3KjCountDown();
		frg.setArguments(bundle);
		return frg;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paramBean = (ParamBean) getArguments().getSerializable("paramBean");
		// Persists the last term whose result was shown, under key "term_Cache", across sessions.
		termCache_sp = getActivity().getSharedPreferences("termCache", Context.MODE_PRIVATE);
		getKjListNumTool = new GetKjListNumTool();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is not a Kuai3GpcCenterUI.
		kuai3GpcCenterUI = (Kuai3GpcCenterUI) activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-armed on each resume, so the first draw update after returning only records the term
		// and starts no animation.
		isFirst = true;
		canShowKJAnim = true;
		if(mLocalBroadcastManager == null){
			mLocalBroadcastManager = LocalBroadcastManager.getInstance(centerUI);
		}
		IntentFilter inFilter = new IntentFilter();
		inFilter.addAction("com.betgpc.kuai3.txt_change");
		inFilter.addAction("com.betgpc.kuai3.playtype_change");
		inFilter.addAction("com.betgpc.kuai3.wrjd_exchange");
		// Paired with the unregister in onPause, so these broadcasts arrive only while the
		// fragment is resumed.
		mLocalBroadcastManager.registerReceiver(betBReceiver,inFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
		if(mLocalBroadcastManager != null){
			mLocalBroadcastManager.unregisterReceiver(betBReceiver);
		}
	}

	@Override
	protected void initViews() {
		fragmentView = LayoutInflater.from(centerUI).inflate(R.layout.betgpc_k3_kjcountdown_1, null);
		fragmentView.setBackgroundDrawable(new BitmapDrawable(ImageCompressTool.copressImage(getActivity(), R.drawable.betgpc_k3_centerui_toolbar)));
		anim_out = R.anim.betgpc_k3_ui_out;
		anim_in = R.anim.betgpc_k3_ui_in;
		cd_control_switch = (Kuai3CDSwitch) fragmentView.findViewById(R.id.cd_control_switch);
		sale_desc_container = (LinearLayout) fragmentView.findViewById(R.id.sale_desc_container);
		stop_sale_desc = (TextView) fragmentView.findViewById(R.id.stop_sale_desc);
		play_type = (TextView) fragmentView.findViewById(R.id.play_type);
		currentTermTv = (TextView) fragmentView.findViewById(R.id.currentTermTv);
		timeTv = (TextView) fragmentView.findViewById(R.id.timeTv);
		timeTv.setTypeface(Typeface.createFromAsset(centerUI.getAssets(), "fonts/font_liquid_num.ttf"));
		toBetTv = (TextView) fragmentView.findViewById(R.id.toBetTv);
		// initSwitchCD may run before the views exist, so its stored value is applied here.
		cd_control_switch.setInitCD(goJDC);
		// Falls back to a default title when setPlayTypeTitle has not run yet.
		play_type.setText(StringTool.isNull(play_title) ? "和值" : play_title);
		toBetTv.setText(betBottomTxt);
		cd_control_switch.setOnChangeListener(new Kuai3CDSwitch.OnChangeListener() {
			@Override
			public void onChange(boolean isJDC) {
				currentChang = isJDC ? 1 : 2;
				// A listener must already be set through setOnSwitchStateChangeListener before the
				// user toggles the switch.
				mSwitchStateListener.onChange(isJDC);
			}
		});
		// When sales are stopped, the sale description is hidden, an extended-info request with
		// code "39" supplies the notice title, and tapping the notice opens the returned url in a
		// web view if one arrived.
		if(CfmTool.isStopStatus(centerUI.paramBean.lotteryId)){
			ExpandableTextTool ettool = new ExpandableTextTool();
			ettool.getExpandableText(getActivity(), centerUI.netConnect, "39", centerUI.paramBean.lotteryId, new ExpandableTextTool.IExpandGet() {
				@Override
				public void getSucceed(ExtendInfoBean infoBean) {
					url = infoBean.getUrl();
					title = infoBean.getTitle();
					stop_sale_desc.setText(StringTool.isNotNull(title) ? title : "--暂停销售--");
				}
			});
			sale_desc_container.setVisibility(View.GONE);
			toBetTv.setText("暂停销售");
			stop_sale_desc.setVisibility(View.VISIBLE);
			stop_sale_desc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(StringTool.isNotNull(url)){
						ActivityTool.toWebviewUI(getActivity(), null, new String[][]{{"url", url}});
					}
				}
			});
		}else{
			sale_desc_container.setVisibility(View.VISIBLE);
			stop_sale_desc.setVisibility(View.GONE);
		}
		toBetTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes on to the bet detail only when sales are not stopped and lottmatServer
				// reports no error, meaning displayErrorInfo returns null.
				if(!CfmTool.isStopStatus(centerUI.paramBean.lotteryId) && kuai3GpcCenterUI.lottmatServer.displayErrorInfo() == null){
					kuai3GpcCenterUI.lottmatServer.toBetDetail();
				}
			}
		});
	}

	private BroadcastReceiver betBReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if("com.betgpc.kuai3.txt_change".equalsIgnoreCase(action)){
					if(gpcBetInfoBean != null){
						// Both counts default to 0; with both positive the button reads, for
						// example, "3注,6元,下一步", and otherwise it falls back to the hint for the
						// play type.
						int zhushu = intent.getIntExtra("zhushu", 0);
						int money = intent.getIntExtra("money", 0);
						// Skipped while sales are stopped, so the stopped-sale text stays on the
						// button.
						if(!CfmTool.isStopStatus(centerUI.paramBean.lotteryId)){
							if(zhushu > 0 && money > 0){
								toBetTv.setText(zhushu+"注,"+money+"元,下一步");
							}else{
								updateBottomTxt();
								Log.d("fxj", "betBottomTxt:" + betBottomTxt);
							}
						}
					}
				}else if("com.betgpc.kuai3.playtype_change".equalsIgnoreCase(action)){
					// Replaces the bet info, updates the title and rebroadcasts miss data from the
					// cached map without fetching it again.
					gpcBetInfoBean = (GpcBetInfoBean) intent.getSerializableExtra("gpcBetInfoBean");
					Log.d("fxj", "gpcBetInfoBean:" + gpcBetInfoBean+"");
					setPlayTypeTitle(gpcBetInfoBean.playTypeName);
					notifyUpdateYiLou();
				}else if ("com.betgpc.kuai3.wrjd_exchange".equals(action)) {
					currentChang = intent.getIntExtra("currentChang", 1);
					// Refetches miss data only when the switch returns to 1.
					if(gpcBetInfoBean != null && currentChang == 1){
						getYilou();
					}
				}
			}
		}
	};

	/**
	 * Chooses a selection hint by play-type code, and an unlisted code keeps the previous text;
	 * callers must make sure gpcBetInfoBean is non-null.
	 */
	private void updateBottomTxt(){
		if("280".equals(gpcBetInfoBean.playType)){
			betBottomTxt = "至少选择一个号码";
		}else if("283".equals(gpcBetInfoBean.playType)){
			betBottomTxt = "至少选择两个号码";
		}else if("286".equals(gpcBetInfoBean.playType)){
			betBottomTxt = "至少选择三个号码";
		}else if("282".equals(gpcBetInfoBean.playType)){
			betBottomTxt = "至少选择一注对子";
		}else if("284".equals(gpcBetInfoBean.playType)){
			betBottomTxt = "至少选择一注豹子";
		}
		if(toBetTv!=null){
			toBetTv.setText(betBottomTxt);
		}
	}

	@Override
	protected String getEndTerm(String lotteryType, String cut20PeriodicalNum) {
		return "0";
	}

	@Override
	public void doLastTimecountdown() {
		// Stays 0 if reading lastTime throws.
		int time = 0;
		try {
			time = currentTermBean.lastTime;
		} catch (Exception e) {

		}
		timeTv.setTypeface(Typeface.createFromAsset(centerUI.getAssets(), "fonts/font_liquid_num.ttf"));
		timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		timeTv.setText(TermControlTool.setDateTime(time));
		// The first tick only records the term; a later tick whose term differs, for example
		// "…045" followed by "…046", broadcasts cq_change.
		if(StringTool.isNotNull(oldTerm) && !oldTerm.equals(currentTermBean.getcut20PeriodicalNum().trim())){
			LocalLocalReceiverTool.notifyegisMsg(centerUI, "com.betgpc.kuai3.cq_change", "currentTermBean", currentTermBean);
		}
		oldTerm = currentTermBean.getcut20PeriodicalNum().trim();
		// Every tick broadcasts the remaining seconds together with the term bean.
		LocalLocalReceiverTool.notifyegisMsg(centerUI, "com.betgpc.kuai3.kj_deadtime","deadtime" , time,"currentTermBean", currentTermBean);
	}

	@Override
	public void doLastTime0() {
		GpcUtil.logInfo("时间为0了!");
		setFirstTimeNegative();
	}

	@Override
	protected void setFirstTimeNegative() {
		super.setFirstTimeNegative();
		LocalLocalReceiverTool.notifyegisMsg(centerUI, "com.betgpc.kuai3.kj_ing", "currentTermBean", currentTermBean);
		timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
		timeTv.setTypeface(Typeface.DEFAULT);
		timeTv.setText("开奖中");
		if(!isShow){
			isShow = true;
			canShowKJAnim = true;
			showStopDialog();
		}
	}

	@Override
	public void doLastTimedead() {
		timeTv.setTypeface(Typeface.DEFAULT);
		timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
		timeTv.setText("开奖中");
		// Only the first negative tick repeats the full switch into the drawing state.
		if(isFirstTimeNegative){
			setFirstTimeNegative();
		}
	}

	@Override
	public void doKjhaoma_LASTRESULT() {
		// Uses the issue before last and its result; the short term is the last two characters, so
		// "…046" becomes "46", and a failure keeps the previous value.
		String lastTerm = currentTermBean.getSecondissueno();
		String[] result = currentTermBean.getLastresult().trim().split(",");
		try {
			lastTermSimString = lastTerm.substring(lastTerm.length()-2);
			Log.d("yy", "上上期期号lastTerm:" + lastTerm);
			Log.d("yy", "上上期期号lastTermSimString:" + lastTermSimString);
			Log.d("yy", "上上期开奖结果:" + currentTermBean.getLastresult());
		} catch (Exception e) {
		}
		updateTerm();
		getYilou();
		notifyKjHaomaUpdate(lastTermSimString, result);
		// This path records the term without starting the animation.
		isFirst = false;
	}

	private void notifyKjHaomaUpdate(String lastTermSimString, String[] result) {
		// Nothing is sent while the short term number is empty.
		if(!StringTool.isNull(lastTermSimString)){
			Intent intent = new Intent();
			intent.setAction("com.betgpc.kuai3.kjhaoma");
			intent.putExtra("result", result);
			intent.putExtra("lastTermSimString", lastTermSimString);
			intent.putExtra("currentTermBean", currentTermBean);
			LocalBroadcastManager lBroadcastManager = LocalBroadcastManager.getInstance(centerUI);
			lBroadcastManager.sendBroadcast(intent);
		}
	}


	private void getYilou(){
		// Skipped at switch position 2; all five play-type codes are requested in one call, and
		// gpcBetInfoBean must be set.
		if(currentChang != 2 && getKjListNumTool != null ) {
			kuai3GpcCenterUI.initNet();
			String zstType = "280,283,286,284,282";
			getKjListNumTool.getK3YiLouData(kuai3GpcCenterUI, kuai3GpcCenterUI.netConnect, gpcBetInfoBean.lotteryId, "3", zstType, new GetKjListNumTool.GetK3YiLouCallback() {
				@Override
				public void getYilouData(Kuai3YiLouBean yilouData) {
					if (yilouData.ro.respCode.equals("0000")) {
						isFirst = false;
						mYiLouDataMap = yilouData.resp;
					}
					// Runs even when the response code is not "0000", rebroadcasting the
					// previously cached map if there is one; a failed request is ignored.
					notifyUpdateYiLou();
				}

				@Override
				public void getYilouDataFail() {

				}
			});
		}
	}

	@Override
	public void doKjhaoma_UPDATE() {
		updateTerm();
		getYilou();
		// Read before the write at the end, so the comparison uses the previous value.
		String termCache = termCache_sp.getString("term_Cache", "");
		String lastTerm = currentTermBean.getLastIssueNo();
		if(StringTool.isNotNull(lastTerm)){
			lastTermSimString = lastTerm.substring(lastTerm.length()-2);
		}
		results = currentTermBean.getResult().trim().split(",");
		Log.d("yy", "上期期号lastTerm:" + lastTerm);
		Log.d("yy", "上期期号lastTermSimString:" + lastTermSimString);
		Log.d("yy", "开奖结果result: " + currentTermBean.getResult());
		notifyKjHaomaUpdate(lastTermSimString, results);
		Log.d("yy", "isFirst:" + isFirst);
		Log.d("yy", "lastTerm:" + lastTerm);
		Log.d("yy", "termCache:" + termCache);
		// Launches the animation only after the first update since resume, and only for a
		// non-empty term that differs from the cached one: "…046" against a cached "…045"
		// animates, and "…046" against "…046" does not.
		if(!isFirst && StringTool.isNotNull(lastTerm) && !lastTerm.equals(termCache)){
			showKJAnim();
		}
		isFirst = false;
		// Caches the term synchronously so the same result is not replayed on the next update.
		termCache_sp.edit().putString("term_Cache", lastTerm).commit();
		GpcUtil.logInfo("===========doKjhaoma_UPDATE==============");
	}

	@Override
	public void doKjGetFail() {
		timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
		timeTv.setText("获取中");
		currentTermTv.setText("");
	}

	@Override
	protected HashMap<String, String[]> getYilouHashMap() {
		return null;
	}

	private void updateTerm(){
		try {
			String nowTerm = currentTermBean.getcut20PeriodicalNum();
			// Shows the last two characters; a null bean or a string that is too short leaves the
			// old text.
			String show_term = nowTerm.substring(nowTerm.length()-2);
			currentTermTv.setText(show_term);
		} catch (Exception e) {

		}
	}

	private void notifyUpdateYiLou() {
		if(mYiLouDataMap != null) {
			if(currentChang == 2){// 场次为2时不更新遗漏
				return;
			}
			// Mapping to currentType: 280→0, 283→1, 286→2, 284→3, 282→4, with any other code
			// sending 0; each miss field is split on commas.
			Kuai3YiLouBean.MissNumBean missNumBean = mYiLouDataMap.get(gpcBetInfoBean.playType);
			avgMiss = missNumBean.avgMiss.split(",");
			currentMiss = missNumBean.currentMiss.split(",");
			maxMiss = missNumBean.maxMiss.split(",");
			LocalBroadcastManager mLBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
			int currentType = 0;
			if("280".equals(gpcBetInfoBean.playType)){
				currentType = 0;
			}else if("283".equalsIgnoreCase(gpcBetInfoBean.playType)){
				currentType = 1;
			}else if("286".equals(gpcBetInfoBean.playType)){
				currentType = 2;
			}else if("282".equals(gpcBetInfoBean.playType)){
				currentType = 4;
			}else if("284".equals(gpcBetInfoBean.playType)){
				currentType = 3;
			}
			Intent intent = new Intent();
			intent.setAction("com.betgpc.kuai3.yilou_update");
			intent.putExtra("currentType", currentType);
			intent.putExtra("avgMiss", avgMiss);
			intent.putExtra("currentMiss", currentMiss);
			intent.putExtra("maxMiss", maxMiss);
			mLBroadcastManager.sendBroadcast(intent);
		}
	}

	private void setPlayTypeTitle(String desc){
		// Stored so that initViews can apply the title when the views do not exist yet.
		play_title = desc;
		if(play_type != null) {
			play_type.setText(desc);
		}
	}

	public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener l){
		mSwitchStateListener = l;
	}

	public void notifyAnimOver(){
		cd_control_switch.notifyAnimOver();
	}

	public void initSwitchCD(boolean goJDC){
		this.goJDC = goJDC;
		// Also sets currentChang, so miss fetching follows the initial position.
		currentChang = goJDC ? 1 : 2;
		if(cd_control_switch!=null){
			cd_control_switch.setInitCD(goJDC);
		}
	}

	public void setInitState(GpcBetInfoBean bean) {
		gpcBetInfoBean = bean;
		setPlayTypeTitle(bean.playTypeName);
		// Supplies the bet info that getYilou and the receiver depend on.
		getYilou();
	}

	private void showKJAnim() {
		if(canShowKJAnim && !StringTool.isNull(lastTermSimString) && results != null){
			// Cleared so later calls do not start the activity again until it is re-armed.
			canShowKJAnim = !canShowKJAnim;
			Intent intent = new Intent(getActivity(),Kuai3KjAnimationUI.class);
			intent.putExtra("gpcBetInfoBean", gpcBetInfoBean);
			intent.putExtra("lastTermSimString", lastTermSimString);
			intent.putExtra("kj_result", results);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(anim_in, anim_out);
		}
	}

	public interface OnSwitchStateChangeListener{
		public abstract void onChange(boolean isJDC);
	}
}
