/*
 * Holds a red/blue bet whose reds are split between the sets redBallDan and redBallTuo, plus a
 * blue set, all as sorted number strings. The add methods keep a red number out of both red sets
 * at once. SsqLogic turns the three sets into the bet string and the bet count, and
 * isLegalWithErrMsg builds on that count. convert fills the sets from text shaped "dan#tuo|blue".
 */
package com.cysabex.widget.betszc.lottery.ssq;

import com.cysabex.widget.betszc.lottery.betcontent.BaseSzcBetContent;
import com.velteren.bet.math.SsqLogic;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class SsqDtBetContent extends BaseSzcBetContent {

	private Set<String> redBallDan = new TreeSet<>();
	private Set<String> redBallTuo = new TreeSet<>();
	private Set<String> blueBall = new TreeSet<>();

	@Override
	public String getPlayType() {
		return "104";
	}

	public boolean addRedBallDan(String num) {
		boolean isAdded = false;
		try {
			int value = Integer.parseInt(num);
			// The cross-set check matches exact strings, so a number can be in only one of the two
			// red sets.
			if (value >= 1 && value <= 33 && !redBallDan.contains(num) && !redBallTuo.contains(num)) {
				isAdded = redBallDan.add(num);
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return isAdded;
	}

	public boolean addRedBallTuo(String num) {
		boolean isAdded = false;
		try {
			int value = Integer.parseInt(num);
			if (value >= 1 && value <= 33 && !redBallTuo.contains(num) && !redBallDan.contains(num)) {
				isAdded = redBallTuo.add(num);
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return isAdded;

	}

	public boolean addBlueBall(String num) {
		boolean isAdded = false;
		try {
			int value = Integer.parseInt(num);
			if (value >= 1 && value <= 16 && !blueBall.contains(num)) {
				isAdded = blueBall.add(num);
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return isAdded;
	}

	public boolean removeRedBallDan(String ball) {
		return redBallDan.remove(ball);
	}

	public boolean removeRedBallTuo(String ball) {
		return redBallTuo.remove(ball);
	}

	public boolean removeBlueBall(String ball) {
		return blueBall.remove(ball);
	}

	@Override
	public String parseToBetContent() {
		return new SsqLogic().getDTContent(new ArrayList<>(redBallDan), new ArrayList<>(redBallTuo), new ArrayList<>(blueBall));
	}

	@Override
	public String parseToShowContent() {
		StringBuffer sb = new StringBuffer();

		for (String redDanNo : redBallDan) {
			sb.append(redDanNo + " ");
		}
		// This swaps the trailing space for "#". With dan {01,02}, tuo {03,04} and blue {05}, the
		// output is "01 02#03 04 | 05". Math.max keeps the index at 0 when dan is empty, so "#" is
		// simply inserted.
		sb.replace(Math.max(0, sb.length() - 1), sb.length(), "#");

		for (String redTuoNo : redBallTuo) {
			sb.append(redTuoNo + " ");
		}
		sb.append("| ");

		for (String blueNo : blueBall) {
			sb.append(blueNo + " ");
		}
		// Only the final space is removed, so an empty blue set leaves the text ending in "|".
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	@Override
	public void clearBetContent() {
		clearRedDan();
		clearRedTuo();
		clearBlue();
	}

	public void clearRedDan() {
		redBallDan.clear();
	}

	public void clearRedTuo() {
		redBallTuo.clear();
	}

	public void clearBlue() {
		blueBall.clear();
	}

	@Override
	public int getZhuCount() {
		// SsqLogic takes the arguments in the order tuo count, dan count, blue count.
		return new SsqLogic()
				.getDTZhushu(redBallTuo.size(), redBallDan.size(), blueBall.size());
	}

	@Override
	public String isLegalWithErrMsg() {
		String errMsg = null;

		int danCount = redBallDan.size();
		int tuoCount = redBallTuo.size();
		int blueCount = blueBall.size();
		// The checks run in order and the first one that fails supplies the message. The final
		// check requires SsqLogic's count to be at least 2.
		if (danCount < 1) {
			errMsg = "胆码至少选择1个红球";
		} else if (danCount > 5) {
			errMsg = "胆码不能超过5个红球";
		} else if (tuoCount < 2) {
			errMsg = "拖码至少选择2个红球";
		} else if (blueCount < 1) {
			errMsg = "至少选择1个蓝球";
		} else if (getZhuCount() < 2) {
			errMsg = "胆拖至少选2注";
		}
		return errMsg;
	}

	public Set<String> getRedBallDan() {
		return redBallDan;
	}

	public Set<String> getRedBallTuo() {
		return redBallTuo;
	}

	public Set<String> getBlueBall() {
		return blueBall;
	}

	@Override
	public BaseSzcBetContent convert(String betContent) {

		// Unlike the standard bet, convert does not clear the sets first, so parsed numbers are
		// added to any already held.
		betContent = betContent.replaceAll(" ", "");
		if (betContent.contains("%")) {
			betContent = betContent.substring(betContent.indexOf("%") + 1);
		}
		if(betContent.contains(";")){
			betContent = betContent.replace(";", "");
		}
		// The text must contain both "|" and "#". Otherwise the indexed accesses below throw
		// ArrayIndexOutOfBoundsException.
		String[] numsStr = betContent.split("\\|");

		putArrToSet(blueBall, numsStr[1].split(","));

		String[] redDT = numsStr[0].split("#");
		putArrToSet(redBallDan, redDT[0].split(","));
		putArrToSet(redBallTuo, redDT[1].split(","));
		return this;
	}


}
