/*
 * Holds one standard red/blue number bet as two sorted sets of number strings, and checks the
 * range of each number as it is added. parseToBetContent and getZhuCount pass copies or sizes of
 * these sets to SsqLogic, while parseToShowContent renders them as "reds | blues". convert clears
 * both sets before refilling them from a pipe-separated string, so it replaces any earlier
 * selection. getRandomOneZhu builds a new instance with six distinct reds and one blue.
 */
package com.cysabex.widget.betszc.lottery.ssq;

import com.cysabex.widget.betszc.lottery.betcontent.BaseSzcBetContent;
import com.velteren.bet.math.SsqLogic;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class SsqBzBetContent extends BaseSzcBetContent {

	/**
	 * TreeSet orders entries as strings, so numeric order holds only for zero-padded values such
	 * as "01".."33".
	 */
	private Set<String> redBall = new TreeSet<>();
	private Set<String> blueBall = new TreeSet<>();

	public boolean addRedBall(String number) {
		boolean isAdded = false;
		try {
			int value = Integer.parseInt(number, 10);
			// The duplicate check compares the string as given rather than its parsed value.
			if (value >= 1 && value <= 33 && !redBall.contains(number)) {
				isAdded = redBall.add(number);
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return isAdded;
	}

	public boolean addBlueBall(String number) {
		boolean isAdded = false;
		try {
			int value = Integer.parseInt(number, 10);
			if (value >= 1 && value <= 16 && !blueBall.contains(number)) {
				isAdded = blueBall.add(number);
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return isAdded;
	}

	public boolean removeRedBall(String ball) {
		return redBall.remove(ball);
	}

	public boolean removeBlueBall(String ball) {
		return blueBall.remove(ball);
	}

	@Override
	public String parseToBetContent() {
		return new SsqLogic().getNormalContent(new ArrayList<>(redBall), new ArrayList<>(blueBall));
	}

	@Override
	public String parseToShowContent() {
		StringBuffer sb = new StringBuffer();

		for (String redNo : redBall) {
			sb.append(redNo + " ");
		}
		// The trailing space is trimmed only when reds exist, so reds {01,02} and blue {03} give
		// "01 02 | 03".
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}

		sb.append(" | ");

		for (String blueNo : blueBall) {
			sb.append(blueNo + " ");
		}
		// With no blues, this removes the space after the bar, which leaves the text ending in
		// "|".
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	@Override
	public void clearBetContent() {
		clearRedBall();
		clearBlueBall();
	}

	public void clearRedBall() {
		redBall.clear();
	}

	public void clearBlueBall() {
		blueBall.clear();
	}

	@Override
	public int getZhuCount() {
		return new SsqLogic().getNormalZhushu(redBall.size(), blueBall.size());
	}

	@Override
	public String getPlayType() {
		return "105";
	}

	public static BaseSzcBetContent getRandomOneZhu() {
		SsqBzBetContent betContent = new SsqBzBetContent();
		DecimalFormat df = new DecimalFormat("00");
		while (betContent.redBall.size() < 6) {
			// This bypasses addRedBall; a repeated random value is ignored by the set, so the loop
			// draws again until six distinct reds exist.
			betContent.redBall.add(df.format(mRandom.nextInt(33) + 1));
		}
		betContent.addBlueBall(df.format(mRandom.nextInt(16) + 1));
		return betContent;
	}

	@Override
	public String isLegalWithErrMsg() {
		String errMsg = null;
		// Six reds and one blue are the minimum, and null means the bet is legal.
		if (redBall.size() < 6) {
			errMsg =  "至少选择6个红球";
		} else if (blueBall.size() < 1) {
			errMsg =  "至少选择1个蓝球";
		}
		return errMsg;
	}

	public Set<String> getRedBall() {
		return redBall;
	}

	public Set<String> getBlueBall() {
		return blueBall;
	}

	@Override
	public BaseSzcBetContent convert(String betContent) {

		// The text is normalised by removing spaces, dropping everything up to the first "%" and
		// removing ";". For example, "x%01,02,03,04,05,06|07;" yields reds 01–06 and blue 07.
		betContent = betContent.replaceAll(" ", "");
		if (betContent.contains("%")) {
			betContent = betContent.substring(betContent.indexOf("%") + 1);
		}
		if(betContent.contains(";")){
			betContent = betContent.replace(";", "");
		}

		String[] selNumStr = betContent.split("\\|");

		System.out.println("selNumStr.length:"+selNumStr.length);
		if (redBall != null)
			redBall.clear();

		if (blueBall != null)
			blueBall.clear();
		if (selNumStr.length != 0) {
			// Without a "|" the whole text is read as reds only.
			if (selNumStr.length == 1) {
				String[] redBalls = selNumStr[0].split(",");
				putArrToSet(redBall, redBalls);
			} else {
				String[] redBalls = selNumStr[0].split(",");
				String[] blueBalls = selNumStr[1].split(",");
				System.out.println("redBalls.length:"+redBalls.length);
				System.out.println("redBalls[0]:"+redBalls[0]);
				// Input such as "|07" leaves the reds empty and fills only the blues.
				if (!"".equals(redBalls[0])) {
					putArrToSet(redBall, redBalls);
				}
				putArrToSet(blueBall, blueBalls);
			}
		}
		return this;
	}

}
