/*
 * Holds the front-zone (01 to 35) and back-zone (01 to 12) numbers of one standard bet. The
 * numbers can be filled at random, one by one, or by parsing a bet string, and are turned back
 * into submission and display text. Both selections live in TreeSets of strings, so duplicates are
 * dropped, and with two-digit strings iteration follows numeric order. The add, remove, clear and
 * convert methods change the same sets that parseToBetContent, parseToShowContent, getZhuCount and
 * isLegalWithErrMsg read, and getRedBall and getBlueBall return those live sets rather than
 * copies.
 */
package com.cysabex.widget.betszc.lottery.dlt;

import com.cysabex.widget.betszc.lottery.betcontent.BaseSzcBetContent;
import com.velteren.bet.math.DltLogic;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * 大乐透-标准投注内容
 * 
 */
public class DltBzBetContent extends BaseSzcBetContent {

	// 选中的号码
	private Set<String> redBall = new TreeSet<String>();
	private Set<String> blueBall = new TreeSet<String>();

	@Override
	public String getPlayType() {
		return "115";
	}

	/**
	 * 随机生成一注标准
	 */
	public static BaseSzcBetContent getRandomOneZhu() {

		DltBzBetContent betContent = new DltBzBetContent();

		// Pads to two digits, so 7 becomes "07" and the strings sort numerically in the TreeSets.
		DecimalFormat df = new DecimalFormat("00");

		// 随机红球5个
		while (betContent.redBall.size() < 5) {
			// nextInt(35) + 1 gives 1..35; a repeated draw is absorbed by the set, so the loop
			// runs until five distinct numbers are held.
			betContent.redBall.add(df.format(mRandom.nextInt(35) + 1));
		}

		// 随机蓝球2个
		while (betContent.blueBall.size() < 2) {
			// Same scheme for 1..12, looping until two distinct back-zone numbers are held.
			betContent.blueBall.add(df.format(mRandom.nextInt(12) + 1));
		}

		return betContent;
	}

	// 有效返回true
	// 注意输入的球号如果在有效范围内则 直接添加到输入号码集中，手动去除重复的号码
	public boolean addRedBall(String number) {

		boolean isAdded = false;
		try {
			// A null or non-numeric string throws NumberFormatException, which is caught below, so
			// the method returns false.
			int value = Integer.parseInt(number, 10);
			if (value >= 1 && value <= 35) {
				// Duplicates are found by string equality, so "7" and "07" count as different
				// entries; pass two-digit strings to keep the set consistent.
				if (!redBall.contains(number))
					isAdded = redBall.add(number);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isAdded;
	}

	// 有效返回true
	// 注意输入的球号如果在有效范围内则 直接添加到输入号码集中，手动去除重复的号码
	public boolean addBlueBall(String number) {

		boolean isAdded = false;
		try {
			int value = Integer.parseInt(number, 10);
			if (value >= 1 && value <= 12) {
				if (!blueBall.contains(number))
					isAdded = blueBall.add(number);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isAdded;
	}

	/**
	 * 去除选择的一个红球
	 * 
	 * @param num
	 * @return true:成功
	 */
	public boolean removeRedBall(String num) {

		return redBall.remove(num);
	}

	/**
	 * 去除选择的一个蓝球
	 * 
	 * @param num
	 * @return true:成功
	 */
	public boolean removeBlueBall(String num) {

		return blueBall.remove(num);
	}

	public void clearRedBall() {
		redBall.clear();
	}

	public void clearBlueBall() {
		blueBall.clear();
	}

	@Override
	public String parseToBetContent() {
		// Copies both sets into lists in ascending order and lets DltLogic build the submission
		// string.
		return new DltLogic().getNormalContent(
				new ArrayList<String>(redBall),
				new ArrayList<String>(blueBall));
	}

	@Override
	public String parseToShowContent() {
		StringBuffer sb = new StringBuffer();
		for (String redNo : redBall) {
			sb.append(redNo + " ");
		}
		sb.append("| ");

		for (String blueNo : blueBall) {
			sb.append(blueNo + " ");
		}
		// Drops the trailing space, so {01,02,03,04,05} with {06,07} yields "01 02 03 04 05 | 06
		// 07", and two empty sets yield "|".
		sb.deleteCharAt(sb.length() - 1);

		return sb.toString();
	}

	@Override
	public void clearBetContent() {
		redBall.clear();
		blueBall.clear();
	}

	@Override
	public int getZhuCount() {
		return new DltLogic().getNormalZhushu(redBall.size(), blueBall.size());
	}

	@Override
	public String isLegalWithErrMsg() {
		// null means the bet is valid; the front zone is checked first, so only one message is
		// returned.
		String errMsg = null;
		if (redBall.size() < 5) {
			errMsg = "前区至少选择5个";
		} else if (blueBall.size() < 2) {
			errMsg = "后区至少选择2个";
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

		// For example, "01,02,03,04,05|06,07;" becomes five red and two blue numbers; any text up
		// to the first '%' is discarded.
		betContent = betContent.replaceAll(" ", "");
		// 只取%之后的内容
		if (betContent.contains("%")) {
			betContent = betContent.substring(betContent.indexOf("%") + 1);
		}
		if (betContent.contains(";")) {
			betContent = betContent.replace(";", "");
		}
		// Sections after the second one are ignored.
		String[] selNumStr = betContent.split("\\|");

		System.out.println("selNumStr.length:" + selNumStr.length);
		// Existing picks are cleared so that the parsed string fully replaces this object's
		// selection; the same instance is returned.
		if (redBall != null) {
			redBall.clear();
		}
		if (blueBall != null) {
			blueBall.clear();
		}

		// String.split drops trailing empty strings, so this case arises for input such as "|",
		// while an empty string yields one empty element instead.
		if (selNumStr.length == 0) { // 无号码
			return this;
		} else if (selNumStr.length == 1) { // 只有红球
			String[] redBalls = selNumStr[0].split(",");
			putArrToSet(redBall, redBalls);
		} else {
			String[] redBalls = selNumStr[0].split(",");
			String[] blueBalls = selNumStr[1].split(",");

			System.out.println("redBalls.length:" + redBalls.length);
			System.out.println("redBalls[0]:" + redBalls[0]);
			// For "|06,07" the first section is empty, so only the blue set is filled.
			if (!"".equals(redBalls[0])) {
				putArrToSet(redBall, redBalls);
			}
			putArrToSet(blueBall, blueBalls);
		}
		return this;
	}

}
