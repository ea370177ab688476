/*
 * Serializable pairing of one MatchBean with the bet key list and spKey list chosen for it, plus a
 * dan flag and an enabled flag that defaults to true. The lists are stored as passed, not copied,
 * so later changes made by the caller show through.
 */
package com.velteren.bet.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 竞彩投注单项Item
 */

public class JcBetItemBean implements Serializable{
    private static final long serialVersionUID = -4252361025004491228L;

    private JjcAgainstBean.MatchBean matchBean;//竞彩列表的数据


    private List<String> spKeyArr;//投注选项的id
    public List<String> getSpKeyArr() {
        return spKeyArr;
    }

    public void setSpKeyArr(List<String> spKeyArr) {
        this.spKeyArr = spKeyArr;
    }

    private List<String> betKeyArr;//投注项目code
	
	private boolean isDan = false;//标示是否是胆码

    private boolean isEnable = true;
    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * The three-argument constructor leaves isDan false; the four-argument one sets it at
     * creation.
     */
    public JcBetItemBean(JjcAgainstBean.MatchBean matchBean,
    					 List<String> betKeyArr,
    					 List<String> spKeyArr) {
        this.matchBean = matchBean;
        this.betKeyArr = betKeyArr;
        this.spKeyArr = spKeyArr;
    }

    public JcBetItemBean(JjcAgainstBean.MatchBean matchBean,
    					 List<String> betKeyArr,
    					 List<String> spKeyArr,
    					 boolean isDan) {
        this.matchBean = matchBean;
        this.betKeyArr = betKeyArr;
        this.spKeyArr = spKeyArr;
        this.isDan = isDan;
    }

    public JjcAgainstBean.MatchBean getMatchBean() {
        return matchBean;
    }

    public List<String> getBetKeyArr() {
        return betKeyArr;
    }

    /**
     * 是否已选择投注项目
     */
    public boolean isSelected(){
    	// Only betKeyArr decides selection; a null or empty list means nothing is selected,
    	// whatever spKeyArr holds.
    	if(betKeyArr != null && !betKeyArr.isEmpty()){
    		return true;
    	}
    	return false;
    }
    
    public boolean isDan() {
		return isDan;
	}

	public void setDan(boolean isDan) {
		this.isDan = isDan;
	}
}
