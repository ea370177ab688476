/*
 * Holds a Qlc dan–tuo bet as two sorted sets of number strings from 1 to 30 that never share a
 * value. Adds go through one helper that checks both sets, and removes work on either set. The bet
 * string and the display text are both built by QlcLogic from list copies of the two sets. The
 * count also comes from QlcLogic, from the two set sizes, and it is used by the legality check.
 */
package com.cysabex.widget.betszc.module.qlc;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.velteren.bet.math.QlcLogic;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 七乐彩胆拖投注内容.
 *
 */
public class QlcDtBetContent extends BaseSzcBetContent {
	
	/**
	 * A number may be in the dan set or the tuo set, never both, because every add checks both
	 * sets.
	 */
	protected Set<String> mDanList = new TreeSet<String>();
	protected Set<String> mTuoList = new TreeSet<String>();

	@Override
	public String getPlayType() {
		return "127";
	}
	
	protected boolean addBetNum(Set<String> numList, String num) {
		boolean isAdded = false;
		// Unlike the standard bet, a non-numeric string throws NumberFormatException here.
		int value = Integer.parseInt(num);
		// 是否重复,胆码是否和拖码重复
		if (value >= 1 && value <= 30 && !mDanList.contains(num)
				&& !mTuoList.contains(num)) {
			// The target set is chosen by the caller, either the dan set or the tuo set.
			isAdded = numList.add(num);
		}
		return isAdded;
	}
	
	/**
	 *	添加胆码. 
	 */
	public boolean addDan(String num) {
		return addBetNum(mDanList, num);
	}
	
	/**
	 *	添加拖码. 
	 */
	public boolean addTuo(String num) {
		return addBetNum(mTuoList, num);
	}

	
	protected boolean removeBetNum(Set<String> numList, String num) {
		boolean isRemoved = false;
		isRemoved = numList.remove(num);		
		return isRemoved;
	}

	/**
	 * 按位置删除号码.
	 */
	protected String removeBetNum(List<String> numList, int index) {
		String removed = "";
		removed = numList.remove(index);
		return removed;
	}
	
	public boolean removeDan(String num) {
		return removeBetNum(mDanList, num);
	}
	
	public boolean removeTuo(String num) {
		return removeBetNum(mTuoList, num);
	}

	
	@Override
	public String parseToBetContent() {
		// List copies keep QlcLogic from changing the live sets. The bet string is the same text
		// as the display content.
		return new QlcLogic().getQlcDTContent(new ArrayList<String>(mDanList), new ArrayList<String>(mTuoList));
	}
	
	public Set<String> getDan() {
		return mDanList;
	}
	
	public Set<String> getTuo() {
		return mTuoList;
	}

	@Override
	public String parseToShowContent() {
		QlcLogic logic = new QlcLogic();
		return logic.getQlcDTContent(new ArrayList<String>(mDanList), new ArrayList<String>(mTuoList));
	}

	@Override
	public void clearBetContent() {
		mDanList.clear();
		mTuoList.clear();
	}

	@Override
	public int getZhuCount() {
		int zhu = 0;
		// The count depends only on how many dan and tuo numbers there are.
		zhu += new QlcLogic().getQlcDTZhushu(mDanList.size(), mTuoList.size());

		return zhu;
	}

	@Override
	public String isLegalWithErrMsg() {
		String errMsg = null;
		int danCount = mDanList.size();
		int tuoCount = mTuoList.size();

		// The checks run in order: dan 1–6, then tuo 1–20, then at least two bets. The first one
		// that fails gives the message.
		if (danCount < 1) {
			errMsg = "至少选择1个胆码";
		} else if (danCount > 6) {
			errMsg = "最多选择6个胆码";
		} else if (tuoCount < 1) {
			errMsg = "至少选择1个拖码";
		} else if (tuoCount > 20) {
			errMsg = "最多选择20个拖码";
		} else if (getZhuCount() < 2) {
			errMsg = "胆拖至少选2注";
		}

		return errMsg;
	}
	
	/********************************以下是投注号码单和页面显示内容的互相转换*********************************/
	@Override
	public BaseSzcBetContent convert(String betContent) {
		// 去除空格
		betContent = betContent.replaceAll(" ", "");
		// 去除%
		if (betContent.contains("%")) {
			betContent = betContent.substring(betContent.indexOf("%") + 1);
		}
		// 去除;
		if (betContent.contains(";")) {
			betContent = betContent.replace(";", "");
		}
		// For example, "01,02#03,04,05" gives dan {01,02} and tuo {03,04,05}. Input without "#"
		// leaves no second element, so an ArrayIndexOutOfBoundsException is thrown.
		String[] dtNum = betContent.split("#");
		
		putArrToSet(mDanList, dtNum[0].split(","));
		putArrToSet(mTuoList, dtNum[1].split(","));
		return this;
	}

}
