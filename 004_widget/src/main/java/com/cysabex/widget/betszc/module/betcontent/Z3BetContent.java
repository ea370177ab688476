/*
 * Keeps one set of chosen digits from 0 to 9 in a TreeSet, so they stay unique and, as single
 * characters, sorted in numeric order. Numbers enter through addNumber or convert. The same set
 * drives the legality check, the bet count from FcLogic, and the bet and display strings.
 * Z6BetContent reuses all of this and changes only the minimum count and the counting call.
 */
package com.cysabex.widget.betszc.module.betcontent;

import com.velteren.bet.math.FcLogic;

import java.util.Set;
import java.util.TreeSet;

/** 组选三 */
public abstract class Z3BetContent extends BaseSzcBetContent {

	protected Set<String> selectNumbers = new TreeSet<String>();

	public Z3BetContent() {

	}

	/** 添加一个号码（注：存在检查） *@return 是否添加成功 */
	public boolean addNumber(String number) {
		boolean isAdded = false;

		try {
			int value = Integer.parseInt(number);
			// The string is stored as given once its parsed value checks out. For example, "3" is
			// added once and refused the second time, "12" is out of range, and a non-number is
			// caught and returns false.
			if (value >= 0 && value <= 9 && !selectNumbers.contains(number)) {
				isAdded = selectNumbers.add(number);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isAdded;
	}

	/** 删除一个号码 */
	public boolean removeNumber(String number) {
		boolean isRemoved;
		isRemoved = selectNumbers.remove(number);
		return isRemoved;
	}

	public Set<String> getSelectNumbers() {
		return selectNumbers;
	}

	
	@Override
	public String parseToBetContent() {
		String s ;
		if (selectNumbers == null || selectNumbers.size() <= 0) {
			s = "";
		} else {
			StringBuffer sb = new StringBuffer();
			for (String number : selectNumbers) {
				sb.append(number + ",");
			}
			// Drops the trailing comma; digits {1, 4, 7} give "1,4,7".
			sb.deleteCharAt(Math.max(sb.length() - 1, 0));

			s = sb.toString();
		}
		
		return s;
	}

	@Override
	public String parseToShowContent() {
		String s;
		if (selectNumbers == null || selectNumbers.size() <= 0) {
			s = "";
		} else {
			StringBuffer sb = new StringBuffer();
			for (String number : selectNumbers) {
				sb.append(number + " ");
			}
			// Drops the trailing space; digits {1, 4, 7} give "1 4 7".
			sb.deleteCharAt(Math.max(sb.length() - 1, 0));

			s = sb.toString();
		}
		
		return s;
	}

	@Override
	public void clearBetContent() {
		selectNumbers.clear();
	}

	@Override
	public int getZhuCount() {
		return new FcLogic().getFC3Zhushu(selectNumbers.size());
	}

	@Override
	public String isLegalWithErrMsg() {
		String errMsg = null;

		// Fewer than two digits is rejected; null means the selection is legal.
		if (selectNumbers.size() < 2) {
			errMsg = "至少选择2个号码";
		}

		return errMsg;

	}

	@Override
	public BaseSzcBetContent convert(String betContent) {
		// Spaces are removed, everything up to and including the first '%' is cut off, and ';' is
		// deleted before the split; "x%1, 4;" becomes digits 1 and 4.
		String s1 = betContent.replaceAll(" ", "");
		if (s1.contains("%")) {
			s1 = s1.substring(s1.indexOf("%") + 1);
		}
		if (s1.contains(";")) {
			s1 = s1.replace(";", "");
		}

		// Replaces all earlier picks; the split parts skip addNumber's range check, and only the
		// set merges duplicates.
		this.putArrToSet(selectNumbers, s1.split(","));
		return this;
	}

}
