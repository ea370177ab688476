/*
 * Drives the draw panel for the 11-choose-5 screen. It inflates a view holding the current term,
 * the remaining-term count, the betting deadline, and the previous term's number and draw result.
 * The overridden base callbacks write into these views as the deadline counts down, hits zero,
 * goes negative, or the fetch fails. After each result refresh, updateTermAndYilou recomputes the
 * remaining terms. It also rebuilds the omission map from the current term bean and pushes it to
 * centerUI and its lottmatServer.
 */
package com.cysabex.widget.betgpc.x115;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.base.BaseKjCountDown;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.common.TermControlTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;

import java.util.HashMap;

public class X115KjCountDown extends BaseKjCountDown{

	private TextView cuttimepreTermTxt;
	private TextView deadTimeTV;
	private TextView endTermTV;
	private TextView nowTermTV;
	private TextView opentimetxt;
	@Override
	protected void initViews() {
		// Inflated with no parent. The five labels are looked up once here and reused by every
		// callback.
		fragmentView = LayoutInflater.from(centerUI).inflate(R.layout.betgpc_x115_kjcountdown, null);
		nowTermTV = (TextView) fragmentView.findViewById(R.id.nowterm);
		deadTimeTV = (TextView) fragmentView.findViewById(R.id.endtime);
		endTermTV = (TextView) fragmentView.findViewById(R.id.endterm);
        
        cuttimepreTermTxt =(TextView) fragmentView.findViewById(R.id.cuttimepreTermTxt);
        opentimetxt =(TextView) fragmentView.findViewById(R.id.opentimeTxt);
	}

	@Override
	public void doLastTimecountdown() {
		deadTimeTV.setText(TermControlTool.setDateTime(currentTermBean.lastTime));
	}
	@Override
	public void doLastTimedead() {
		deadTimeTV.setText("开奖中");
		// Only the first negative tick triggers the stop handling. Later ticks just keep the "开奖中"
		// text.
		if(isFirstTimeNegative){
			setFirstTimeNegative();
		}
	}
	@Override
	protected void setFirstTimeNegative() {//if dead is negative ,stop sales 
		super.setFirstTimeNegative();
		// isShow keeps the stop dialog from reopening while it is already set.
		if(!isShow){
			isShow = true;
            showStopDialog();
		}
	}
	@Override
	public void doLastTime0() {
		deadTimeTV.setText("开奖中");
		// Unlike doLastTimedead, reaching zero always runs the stop handling.
		setFirstTimeNegative();
	}

	@Override
	public void doKjhaoma_LASTRESULT() {
		try{
			String lastTerm = currentTermBean.getSecondissueno();
			// Only the last two characters form the label, e.g. an issue number ending in "42"
			// shows "42期". Any exception in this block is swallowed, so labels may stay partly
			// updated.
			String lastTermSimString = lastTerm.substring(lastTerm.length()-2);
			cuttimepreTermTxt.setText(lastTermSimString+"期");
			opentimetxt.setText(formatResult(currentTermBean.getLastresult()));
			updateTermAndYilou();
		}catch (Exception e) {
		}
	}

	@Override
	public void doKjhaoma_UPDATE() {
		try{
			String lastTerm = currentTermBean.getcut20LastIssueNo();
			// Writes the inherited lastTermSimString field, whereas doKjhaoma_LASTRESULT keeps it
			// local.
			lastTermSimString = lastTerm.substring(lastTerm.length()-2);
			cuttimepreTermTxt.setText(lastTermSimString+"期");
			opentimetxt.setText(formatResult(currentTermBean.getResult()));
			GpcUtil.logInfo("===========doKjhaoma_UPDATE==============");
			// The suspension query runs on each new result before the term labels and omission
			// data are refreshed.
			centerUI.disableTool.getDisable();//禁售查询
			updateTermAndYilou();
		}catch (Exception e) {
		}	
	}
	@Override
	public String getEndTerm(String lotteryType,String cut20PeriodicalNum) {
		// The substring runs outside the try, so a string shorter than two characters throws to
		// the caller. Both callers wrap this in a catch-all try.
		String nowTermSim = cut20PeriodicalNum.substring(cut20PeriodicalNum.length()-2);
		int remaining = 0;
		String endTerm = "";
		try {
			// Example: lottery "305" with a term ending "40" gives 84-40 = 44, shown as "剩44期".
			int nowTerm = MathTool.parseInt(nowTermSim);
			if(lotteryType.equals("305")){
				remaining = 84-nowTerm;
			}else if(lotteryType.equals("303")){
				remaining = 78-nowTerm;
			}else if(lotteryType.equals("304")){
				remaining = 78-nowTerm;
			}else if(lotteryType.equals("309")){
				remaining = 85-nowTerm;
			}else if(lotteryType.equals("312")){
				remaining = 81-nowTerm;
			}else if(lotteryType.equals("310")){
				remaining = 83-nowTerm;
			}
		} catch (Exception e) {
			// A parse failure returns "", so the label reads "剩期".
			return endTerm;
		}
		// A lottery code not listed above leaves remaining at 0 and returns "0".
		endTerm = String.valueOf(remaining);
		return endTerm;
	}
	private void updateTermAndYilou(){
		String nowTerm = currentTermBean.getcut20PeriodicalNum();
		String nowTermSimString = nowTerm.substring(nowTerm.length()-2);
		nowTermTV.setText(nowTermSimString+"期");
		endTermTV.setText("剩"+getEndTerm(centerUI.paramBean.lotteryId,nowTerm)+"期");
		// The map is stored on centerUI before lottmatServer is told to refresh, and it may be
		// null if there is no term bean.
		centerUI.yilouHashMap = getYilouHashMap();
		centerUI.lottmatServer.updateyilou(centerUI.yilouHashMap);
	}
	@Override
	public void doKjGetFail() {
		nowTermTV.setText("");
		endTermTV.setText("");
		deadTimeTV.setText("获取中");
	}
	@Override
	protected HashMap<String, String[]> getYilouHashMap() {
		// Returns null with no term bean. Otherwise the map holds only those keys (pt, q2z, q3z,
		// ge, shi, bai) whose source string is non-empty.
		HashMap<String, String[]> yilouHashMap = null;
		if(currentTermBean == null){
			return null;
		}else{
			yilouHashMap = new HashMap<String, String[]>();
			if(currentTermBean != null){
				String yilou = currentTermBean.getRx();
				String yilouQ2z = currentTermBean.getQ2z();
				String yilouQ3z = currentTermBean.getQ3z();
				String yilouGe = currentTermBean.getGe();
				String yilouShi = currentTermBean.getShi();
				String yilouBai = currentTermBean.getBai();
				//任选二到八
				if(StringTool.isNotNull(yilou)){
					// Brackets become commas, quotes are removed, the first char is dropped, then
					// split. Example: "[\"3\",\"7\"]" becomes ",3,7,", then "3,7,", then
					// ["3","7"]. Trailing empties are dropped by split, but a nested "[[" leaves a
					// leading "".
					String[] yilous = yilou.replace('[', ',').replace(']',',').replace("\"", "").substring(1).split(",");
					// "[]" becomes "," after substring, which splits to an empty array, so no
					// entry is added.
					if(yilous.length > 0){
						yilouHashMap.put("pt", yilous);
					}	
				}
				//前二
				if(StringTool.isNotNull(yilouQ2z)){
					String[] yilouQ2zs = yilouQ2z.replace('[', ',').replace(']',',').replace("\"", "").substring(1).split(",");
					if(yilouQ2zs.length > 0){
						yilouHashMap.put("q2z", yilouQ2zs);
					}	
				}
				//前三
				if(StringTool.isNotNull(yilouQ3z)){
					String[] yilouQ3zs = yilouQ3z.replace('[', ',').replace(']',',').replace("\"", "").substring(1).split(",");
					if(yilouQ3zs.length > 0){
						yilouHashMap.put("q3z", yilouQ3zs);
					}	
				}
				//个
				if(StringTool.isNotNull(yilouGe)){
					String[] yilousGe = yilouGe.replace('[', ',').replace(']',',').replace("\"", "").substring(1).split(",");
					if(yilousGe.length > 0){
						yilouHashMap.put("ge", yilousGe);
					}	
				}
				//十
				if(StringTool.isNotNull(yilouShi)){
					String[] yilousShi = yilouShi.replace('[', ',').replace(']',',').replace("\"", "").substring(1).split(",");
					if(yilousShi.length > 0){
						yilouHashMap.put("shi", yilousShi);
					}	
				}
				//百
				if(StringTool.isNotNull(yilouBai)){
					String[] yilousBai = yilouBai.replace('[', ',').replace(']',',').replace("\"", "").substring(1).split(",");
					if(yilousBai.length > 0){
						yilouHashMap.put("bai", yilousBai);
					}	
				}
			}
		}
		return yilouHashMap;
	}
}
