/*
 * Keeps three independent TreeSets of digits 0 to 9, one per position, filled through the add and
 * remove methods or through convert. The bet count is the product of the three set sizes. Both
 * output formats list the sets in the order bai, shi, ge, separated by '|'. convert reads the bet
 * format back, so the string for a legal selection rebuilds the same sets.
 */
package com.cysabex.widget.betszc.module.betcontent;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/** 直选：百位、十位、个位 */
public abstract class ZxBetContent extends BaseSzcBetContent {

	protected Set<String> bai = new TreeSet<String>();
	protected Set<String> shi = new TreeSet<String>();
	protected Set<String> ge = new TreeSet<String>();

	/**
	 * Accepts a string whose parsed value is 0 to 9 and not already in the set; a non-number is
	 * caught and gives false.
	 */
	protected boolean addBetNum(Set<String> betNumList, String num) {
		boolean isAdded = false;

		try {
			int value = Integer.parseInt(num);
			if (value >= 0 && value <= 9 && !betNumList.contains(num)) {
				isAdded = betNumList.add(num);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isAdded;
	}

	public boolean addBai(String num) {
		return addBetNum(bai, num);
	}

	public boolean addShi(String num) {
		return addBetNum(shi, num);
	}

	public boolean addGe(String num) {
		return addBetNum(ge, num);
	}

	protected boolean removeBetNum(Set<String> betNumList, String num) {
		return betNumList.remove(num);
	}

	public boolean removeBai(String num) {
		return removeBetNum(bai, num);
	}

	public boolean removeShi(String num) {
		return removeBetNum(shi, num);
	}

	public boolean removeGe(String num) {
		return removeBetNum(ge, num);
	}

	/**
	 * The getters return the field sets themselves, so changes made through them skip addBetNum's
	 * range check.
	 */
	public Set<String> getBai() {
		return bai;
	}

	public Set<String> getShi() {
		return shi;
	}

	public Set<String> getGe() {
		return ge;
	}

	@Override
	public String parseToBetContent() {

		// With bai {1,2}, shi {3} and ge {4,5}, the result is "1,2|3|4,5".
		StringBuffer sb = new StringBuffer();

		Iterator<String> iterator = bai.iterator();
		while (iterator.hasNext()) {
			String baiNo = iterator.next();
			sb.append(baiNo + ",");
		}
		// 去掉最后一个逗号
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		// 后缀分隔符
		sb.append("|");

		iterator = shi.iterator();
		while (iterator.hasNext()) {
			String shiNo = iterator.next();
			sb.append(shiNo + ",");
		}
		// 去掉最后一个逗号
		sb.deleteCharAt(sb.length() - 1);
		// 后缀分隔符
		sb.append("|");

		iterator = ge.iterator();
		while (iterator.hasNext()) {
			String geNo = iterator.next();
			sb.append(geNo + ",");
		}
		// 去掉最后一个逗号
		sb.deleteCharAt(sb.length() - 1);

		return sb.toString();
	}

	@Override
	public String parseToShowContent() {

		// The same sets display as "1 2 | 3 | 4 5" once the final trailing space is removed.
		StringBuffer sb = new StringBuffer();

		Iterator<String> iterator = bai.iterator();
		while (iterator.hasNext()) {
			String baiNo = iterator.next();
			sb.append(baiNo + " ");
		}

		sb.append("| ");

		iterator = shi.iterator();
		while (iterator.hasNext()) {
			String shiNo = iterator.next();
			sb.append(shiNo + " ");
		}

		sb.append("| ");

		iterator = ge.iterator();
		while (iterator.hasNext()) {
			String geNo = iterator.next();
			sb.append(geNo + " ");
		}

		return sb.deleteCharAt(sb.length() - 1).toString();
	}

	@Override
	public void clearBetContent() {
		bai.clear();
		shi.clear();
		ge.clear();
	}

	@Override
	public int getZhuCount() {
		// For example, 2 × 1 × 2 gives 4 bets; any empty position gives 0.
		return bai.size() * shi.size() * ge.size();
	}

	@Override
	public String isLegalWithErrMsg() {
		String errMsg = null;
		// Positions are checked in order, and only the first empty one is reported.
		if (bai.size() <= 0) {
			errMsg = "至少选择1个【百位】";
		} else if (shi.size() <= 0) {
			errMsg = "至少选择1个【十位】";
		} else if (ge.size() <= 0) {
			errMsg = "至少选择1个【个位】";
		}

		return errMsg;

	}

	@Override
	public BaseSzcBetContent convert(String betContent) {

		String s1 = betContent.replaceAll(" ", "");
		if (s1.contains("%")) {
			s1 = s1.substring(s1.indexOf("%") + 1);
		}
		if (s1.contains(";")) {
			s1 = s1.replace(";", "");
		}

		// The '|' is escaped because split takes a regex; input with fewer than three parts throws
		// ArrayIndexOutOfBoundsException.
		String[] selNums = s1.split("\\|");

		// Each position's set is replaced, not merged with earlier picks.
		this.putArrToSet(bai, selNums[0].split(","));
		this.putArrToSet(shi, selNums[1].split(","));
		this.putArrToSet(ge, selNums[2].split(","));

		return this;

	}

}
