/*
 * Describes one game's current term: term number, deadline, open time, previous term number and
 * its result, per-position values, title, description, number and stop type, all as strings.
 * setPeriodicalNum and setDeadLine pass their input through removeSpecialChar to strip line feeds,
 * while every other setter stores its value unchanged. Two static overloads of getCurrentTermURL
 * build the request for a game's term at an offset, one also naming a play type.
 * AllCurrentTermBean keeps one instance per game.
 */
package com.garreno.android.data.bet;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

/**
 * @title 当前期数结构
 * @package com.garreno.android.data.bet
 */
public class CurrentTermBean extends BaseBean {
    /**
     * Only these two key constants are static final and can be read without an instance; the rest
     * are per-object fields.
     */
    public static  final  String DEADLINE    =   "endTime";
    public static  final  String  PERIODICALNum    =   "issueNo";
    public String   LASTTIME            =   "lastTime";
    public String   OPENTIME            =   "openTime";
    public String   LASTISSUENO         =   "lastIssueNo";
    public String   RESULT              =   "result";
    public String   MONEY               =   "number";
    public String   BAI                 =   "bai";
    public String   SHI                 =   "shi";
    public String   GE                  =   "ge";
    public String   RX                  =   "rx";
    public String   WAN                  =   "wan";
    public String   QIAN                  =   "qian";
    public String   DXSHI               =   "dxshi";
    public String   DXGE                =   "dxge";
    /**
     * Capitalised unlike the other fields; it is written only by setPeriodicalNum, so it never
     * contains a line feed.
     */
    private String PeriodicalNum;
    private String deadLine;
    private String openTime;
    private String lastIssueNo;
    private String result;
    private String bai;
    private String shi;
    private String ge;
    private String rx;
    private String wan;
    private String qian;
    private String dxshi;
    private String dxge;
    private String title;
    private String desc;
    private String number;
    private String stopType;
    public String getStopType() {
        return stopType;
    }
    public void setStopType(String stopType) {
        this.stopType = stopType;
    }
    public CurrentTermBean() {
        
    }
    public String getDesc() {
        return desc;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getNumber() {
        return number;
    }
    
    public void setNumber(String number) {
        this.number = number;
    }
    /**
     * 设置期数
     * @param iPeriodicalNum 期数
     */
    public void setPeriodicalNum(String iPeriodicalNum){
        // A term number arriving as "1001\n" is stored as "1001"; a null argument throws
        // NullPointerException inside removeSpecialChar.
        PeriodicalNum=removeSpecialChar( iPeriodicalNum);
    }
    /**
     * @return 期数
     */
    
    public String getPeriodicalNum(){
        return PeriodicalNum;
    }
    /**
     * @param iDeadLine 截止时间
     * 设置截止时间
     */
    
    public void setDeadLine(String iDeadLine){
        // Stripped the same way as the term number; only line feeds go, so carriage returns or
        // spaces stay.
        deadLine=removeSpecialChar(iDeadLine);
    }
    /**
     * @return 截止时间
     */
    
    public String getDeadLine(){
        return deadLine;
    }
    
    public String getOpenTime() {
        return openTime;
    }
    
    public void setOpenTime(String openTime) {
        // Stored as given, so unlike the deadline any line feed in the open time is kept.
        this.openTime = openTime;
    }
    
    public String getLastIssueNo() {
        return lastIssueNo;
    }
    
    public void setLastIssueNo(String lastIssueNo) {
        this.lastIssueNo = lastIssueNo;
    }
    
    public String getResult() {
        return result;
    }
    
    public void setResult(String result) {
        this.result = result;
    }
    
    public String getBai() {
        return bai;
    }
    
    public void setBai(String bai) {
        this.bai = bai;
    }
    
    public String getShi() {
        return shi;
    }
    
    public void setShi(String shi) {
        this.shi = shi;
    }
    
    public String getGe() {
        return ge;
    }
    
    public void setGe(String ge) {
        this.ge = ge;
    }
    
    public String getRx() {
        return rx;
    }
    
    public void setRx(String rx) {
        this.rx = rx;
    }
    
    public String getWan() {
        return wan;
    }
    
    public void setWan(String wan) {
        this.wan = wan;
    }
    
    public String getQian() {
        return qian;
    }
    
    public void setQian(String qian) {
        this.qian = qian;
    }
    
    public String getDxshi() {
        return dxshi;
    }
    
    public void setDxshi(String dxshi) {
        this.dxshi = dxshi;
    }
    
    public String getDxge() {
        return dxge;
    }
    
    public void setDxge(String dxge) {
        this.dxge = dxge;
    }
    //去掉特殊字符串
    public static String removeSpecialChar(String con){
        // The pattern "\\n" is the regex for a line feed, so every occurrence is removed, not just
        // a trailing one: "a\nb\n" becomes "ab".
        return con.replaceAll("\\n","");
    }
    //获取当前期数URL
    public static String getCurrentTermURL(String iLotteryType,String iOffset){
        StringBuffer bulletinURL=new StringBuffer();
        bulletinURL.append(Config.serverURL);
        bulletinURL.append(Config.gameissueFileStr);
        bulletinURL.append(Config.GameId);
        bulletinURL.append(iLotteryType);
        bulletinURL.append(Config.Offset);
        bulletinURL.append(iOffset);
        return Tool.getResultUrl(bulletinURL.toString(),Config.reserveParams);
    }
    //获取当前期数URL，附带玩法类型
    public static String getCurrentTermURL(String iLotteryType,String iOffset,String playType){
        StringBuffer bulletinURL=new StringBuffer();
        bulletinURL.append(Config.serverURL);
        bulletinURL.append(Config.gameissueFileStr);
        bulletinURL.append(Config.GameId);
        bulletinURL.append(iLotteryType);
        bulletinURL.append(Config.Offset);
        bulletinURL.append(iOffset);
        bulletinURL.append(Config.CurrentType);
        bulletinURL.append(playType);
        return Tool.getResultUrl(bulletinURL.toString(),Config.reserveParams);
    }
}
