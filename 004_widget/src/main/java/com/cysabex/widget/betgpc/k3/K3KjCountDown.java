/*
 * Fills the K3 countdown header from currentTermBean: the current term, time left, the last term
 * and its draw result. The overridden hooks update the text for a running countdown, a passed
 * deadline, a fetch failure and newly arrived results. Both result hooks end in
 * updateTermAndYilou, which builds a yilou array for each play code and passes the map to the
 * current fragment through centerUI.lottmatServer.
 */
package com.cysabex.widget.betgpc.k3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.base.BaseKjCountDown;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.common.TermControlTool;
import com.velteren.common.util.StringTool;

import java.util.HashMap;

public class K3KjCountDown extends BaseKjCountDown {
	private TextView nowTermTV, deadTimeTV, cuttimepreTermTxt, opentimetxt,
			jqkjTxt;

	@Override
	protected void initViews() {
		fragmentView = LayoutInflater.from(centerUI).inflate(
				R.layout.betgpc_k3_kjcountdown, null);
		nowTermTV = (TextView) fragmentView.findViewById(R.id.nowterm);
		deadTimeTV = (TextView) fragmentView.findViewById(R.id.endtime);
		cuttimepreTermTxt = (TextView) fragmentView
				.findViewById(R.id.preTermTxt);
		opentimetxt = (TextView) fragmentView.findViewById(R.id.kjTxt);
		jqkjTxt = (TextView) fragmentView.findViewById(R.id.jqkjTxt);
		jqkjTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping this text moves the pull-down panel through centerUI's listener.
				centerUI.pullDownScorllTouchLister.moveForButton();
			}
		});
	}

	@Override
	public void doLastTimecountdown() {
		deadTimeTV.setText(TermControlTool.setDateTime(currentTermBean.lastTime));
	}

	@Override
	public void doLastTimedead() {
		deadTimeTV.setText("开奖中");
		// This hook triggers the stop dialog only when isFirstTimeNegative is set, while
		// doLastTime0 always does. Once isShow is true, setFirstTimeNegative does not show the
		// dialog again.
		if (isFirstTimeNegative) {
			setFirstTimeNegative();
		}
	}

	@Override
	public void doLastTime0() {
		deadTimeTV.setText("开奖中");
		setFirstTimeNegative();
	}

	@Override
	protected void setFirstTimeNegative() {
		super.setFirstTimeNegative();
		if (!isShow) {
			isShow = true;
			showStopDialog();
		}
	}

	@Override
	public void doKjhaoma_LASTRESULT() {
		// A missing bean or field is swallowed here, so the term and yilou refresh still runs.
		try {
			String lastTerm = currentTermBean.getSecondissueno();
			cuttimepreTermTxt.setText(lastTerm + "期");
			opentimetxt.setText(formatResult(currentTermBean.getLastresult()));
		} catch (Exception e) {
		}
		updateTermAndYilou();
	}

	@Override
	public void doKjhaoma_UPDATE() {
		try {
			String lastTerm = currentTermBean.getLastIssueNo();
			// Keeps the last two characters, for example "1234056" gives "56". A term shorter than
			// two characters throws, which skips the rest of this try block, including
			// disableTool.
			lastTermSimString = lastTerm.substring(lastTerm.length() - 2);
			cuttimepreTermTxt.setText(lastTerm + "期");
			opentimetxt.setText(formatResult(currentTermBean.getResult()));
			GpcUtil.logInfo("===========doKjhaoma_UPDATE==============");
			centerUI.disableTool.getDisable();
		} catch (Exception e) {
		}
		updateTermAndYilou();
	}

	@Override
	public String getEndTerm(String lotteryType, String cut20PeriodicalNum) {
		// Returns "0" for any input.
		return "0";
	}

	private void updateTermAndYilou() {
		try {
			String nowTerm = currentTermBean.getcut20PeriodicalNum();
			nowTermTV.setText(nowTerm + "期");
			// The map is kept on centerUI and pushed to the fragment. Any failure is ignored.
			centerUI.yilouHashMap = getYilouHashMap();
			centerUI.lottmatServer.updateyilou(centerUI.yilouHashMap);
		} catch (Exception e) {
		}
	}

	@Override
	public void doKjGetFail() {
		nowTermTV.setText("");
		deadTimeTV.setText("获取中");
	}

	@Override
	protected HashMap<String, String[]> getYilouHashMap() {
		HashMap<String, String[]> map;
		// With no term bean, the result is null.
		if (currentTermBean == null) {
			map = null;
		} else {
			map = new HashMap<String, String[]>();
			map.put("280", formatYiLou(currentTermBean.getHezhi()));
			map.put("285", formatYiLou(currentTermBean.getSthtongxuan()));
			map.put("284", formatYiLou(currentTermBean.getSthdanxuan()));
			map.put("282", formatYiLou(currentTermBean.getEtonghao()));
			map.put("286", formatYiLou(currentTermBean.getSbutonghao()));
			map.put("283", formatYiLou(currentTermBean.getEbutonghao()));
			map.put("287", formatYiLou(currentTermBean.getSlhtongxuan()));
			// Code "281" joins two lists: the "]" of etonghao becomes "," and the "[" of dange is
			// dropped. For example, "[1,2]" and "[3]" give "[1,2,3]".
			String yilou = currentTermBean.getEtonghao();
			if (yilou != null) {
				yilou = yilou.replace("]", ",");
			}
			if (StringTool.isNotNull(currentTermBean.getDange())) {
				yilou += currentTermBean.getDange().replace("[", "");
			}
			map.put("281", formatYiLou(yilou));
		}
		return map;
	}

	private String[] formatYiLou(String yilou) {
		String[] yilous = null;
		if (StringTool.isNotNull(yilou)) {
			// For example, ["1","2"] becomes ",1,2," and then "1,2,", which splits to {"1","2"};
			// split drops the trailing empty part. A null or empty input returns null.
			yilous = yilou.replace('[', ',').replace(']', ',')
					.replace("\"", "").substring(1).split(",");
		}
		return yilous;
	}
}
