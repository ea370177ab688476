/*
 * Serializable holder of one bet line: lottery id, play type and its name, zhu and money counts,
 * and the display and raw content strings.
 */
package com.velteren.bet.domain;

import java.io.Serializable;

public class SzcBetItemBean implements Serializable{
	private static final long serialVersionUID = -1279741774764036887L;
	
	public String lotteryId;//彩种id
	public String playType;//玩法type
	public String playTypeName;//玩法名称
	public int zhu;//注数
	public int money;//金额数
	public String showContent;//显示内容
	public String betContent;//原始投注内容

    public SzcBetItemBean(){}
    /**
     * Assigns all seven fields as given, without checks; the no-argument constructor leaves the
     * strings null and both ints 0.
     */
    public SzcBetItemBean(String lotteryId, String playType,
                          String playTypeName, int zhu, int money,
                          String showContent, String betContent)
    {
        this.lotteryId = lotteryId;
        this.playType = playType;
        this.playTypeName = playTypeName;
        this.zhu = zhu;
        this.money = money;
        this.showContent = showContent;
        this.betContent = betContent;
    }
}
