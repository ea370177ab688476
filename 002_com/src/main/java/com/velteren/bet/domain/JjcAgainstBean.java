/*
 * Holds one parsed bet-list response: a total, an issue number, Maper name/value pairs and the
 * MatchBean entries. It also keeps duplicate-free, first-seen lists of end times, match names and
 * league names. The public String fields hold key names from "total" to "cmsHot" that go with
 * these values. The setters named setXxxList append one element instead of replacing the list, and
 * each list getter returns the live Vector, so callers share the bean's state and can change it.
 * MatchBean is a static nested serializable class, so JcBetItemBean can keep a match without the
 * enclosing bean.
 */
package com.velteren.bet.domain;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 *<p/>文件描述：竞彩投注订单的基类，包括对阵信息，赔率如奖期信息等都包含在里面
 */
public class JjcAgainstBean extends BaseBean {
    /**
     * These are instance fields, so each bean carries its own copy; only CMSHOT is static and
     * readable without an instance.
     */
    public final String TOTAL = "total";
    public final String SPMAPERS = "spmapers";
    public final String MAPER = "maper";
    public final String MAPERVALUE = "mvalue";
    public final String NAME = "name";
    public final String ITEM = "item";

    public final String MATCHNO = "matchNo";
    public final String BETID = "betId";
    public final String MATCHNAME = "matchName";
    public final String HOMETEAM = "homeTeam";
    public final String CONCEDE = "concede";
    public final String GUESTTEAM = "guestTeam";
    public final String ENDTIME = "endTime";
    public final String ENDTIMEVO = "endTimeVo";
    public final String MATCHTIMEHM = "matchTimeHM";
    public final String MATCHTIME = "matchTime";
    public final String AVG = "avg";
    public final String WIN = "win";
    public final String DRAW = "draw";
    public final String LOSS = "loss";
    public final String SPLIST = "splist";
    public final String SP = "sp";
    public final String SPVALUE = "spValue";
    public final String VALUE = "value";
    public final String LEAGUENAME = "leagueName";
    public final String ISSUENO = "issueNo";
    public final String PUBLISHTIME = "publishTime";
    public final String SSHCRESULT = "result";
    public final String SSHCrRESULTSP = "resultSp";
    public static final String CMSHOT = "cmsHot";
    /**总价格*/
    private String total;

    /**期号*/
    private String issueNo;

    /**
     * total and issueNo are stored as given, with no trimming, unlike the BaseShoppingBean
     * setters.
     */
    public void setTotal(String total){
        this.total = total;
    }
    public String getTotal(){
        return total;
    }

    public void setISSueNo(String issueNo){
        this.issueNo = issueNo;
    }
    public String getISSueNo(){
        return issueNo;
    }
    
    /**总体赔率*/
    public class Maper{
        private String name;
        private String value;
        public void setName(String name){
            this.name = name;
        }
        public String getName(){
            return name;
        }
        public void setValue(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }
        
    }
    private Vector<Maper> maperList = new Vector<Maper>();
    /**
     * Appends rather than replaces, with no duplicate check, so passing the same Maper twice
     * stores it twice.
     */
    public void setMaperList(Maper maper){
        maperList.add(maper);
    }
    public Vector<Maper> getMaperList(){
        return maperList;
    }
    
    /**单双场对应的各个赔率值*/
    public class SPValue implements Serializable{
        private String spValue;
        private String value;
        public void setSpValue(String spValue){
            this.spValue = spValue;
        }
        public String getSpValue(){
            return spValue;
        }
        public void setValue(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }
    }
    
    /**对应的场次信息*/
    private Vector<MatchBean> matchList = new Vector<MatchBean>();
    /**
     * Static nested, so a match can be created and serialized on its own; its state is only
     * Strings, booleans and a HashMap of Strings.
     */
    public static class MatchBean implements Serializable{
        private static final long serialVersionUID = 1L;
        /**比赛编号*/
        private String matchNo;
        /**比赛ID*/
        private String betId;
        /**比赛名称*/
        private String matchName;
        /**主队*/
        private String homeTeam;
        /**客队*/
        private String guestTeam;
        /**让球数*/
        private String concede;
        /**截止时间*/
        private String endTime;
        /**截止时间(周一,12:00格式)*/
        private String endTimeVo;
        private String matchTimeHM;
        /**
         * endTimeHM has no matching key name among the outer fields, unlike matchTimeHM.
         */
        private String endTimeHM;
        /**赛事开始时间*/
        private String matchTime;
        /**胜赔率*/
        private String win;
        /**平赔率*/
        private String draw;
        /**负赔率*/
        private String loss;


        /**竞彩列表的投注selection*/
        private String select;
        public String getSelect() {
            return select;
        }
        public void setSelect(String select) {
            this.select = select;
        }

        /**是否设胆*/
        private boolean isDan;
        public boolean isDan() {
            return isDan;
        }
        public void setDan(boolean isDan) {
            this.isDan = isDan;
        }

        private boolean isHot = false;
        public boolean isHot() {
            return isHot;
        }
        public void setHot(boolean hot) {
            isHot = hot;
        }

        /**
         * isTop is a public field with no accessors, unlike isHot; both start false.
         */
        public boolean isTop = false;


        /**发布时间*/
        private String publishTime;

        public String getPublishTime() {
            return publishTime;
        }
        public void setPublishTime(String time) {
            publishTime = time;
        }

        private String id;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String result;
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        private String resultSp;
        public String getResultSp() {
            return resultSp;
        }
        public void setResultSp(String resultSp) {
            this.resultSp = resultSp;
        }

        private String score;
        public String getScore() {
            return score;
        }
        public void setScore(String score) {
            this.score = score;
        }

        private String advancedscore;
        public String getAdvancedscore() {
            return advancedscore;
        }
        public void setAdvancedscore(String advancedscore) {
            this.advancedscore = advancedscore;
        }

        private String matchType;
        public String getMatchType() {//标示具体玩法的方式，无视matchType定义
            return matchType;
        }
        public void setMatchType(String matchType) {
            this.matchType = matchType;
        }

        private String dgSellingTypes;
        public String getDgSellingTypes() {
            return dgSellingTypes;
        }
        public void setDgSellingTypes(String dgSellingTypes) {
            this.dgSellingTypes = dgSellingTypes;
        }
        
        /**
         * Starts as an empty string rather than null, unlike the other string fields, so callers
         * can append it without a null check.
         */
        private String scoreUnit = "";
        public String getScoreUnit() {
			return scoreUnit;
		}
		public void setScoreUnit(String scoreUnit) {
			this.scoreUnit = scoreUnit;
		}


        /*******************(start)setting and getting function*************************/
        public void setMatchNo(String matchNo){
            this.matchNo = matchNo;
        }
        public String getMatchNo(){
            return matchNo;
        }
        public String getBetId() {
            return betId;
        }
        public void setBetId(String betId) {
            this.betId = betId;
        }
        public void setMatchName(String matchName){
            this.matchName = matchName;
        }
        public String getMatchName(){
            return matchName;
        }
        public void setHomeTeam(String homeTeam){
            this.homeTeam = homeTeam;
        }
        public String getHomeTeam(){
            return homeTeam;
        }
        
        public void setConcede(String concede){
            this.concede = concede;
        }
        public String getConcede(){
            return concede;
        }
        public void setGuestTeam(String guestTeam){
            this.guestTeam = guestTeam;
        }
        public String getGuestTeam(){
            return guestTeam;
        }
        
        public void setEndTime(String endTime){
            this.endTime = endTime;
        }
        public String getEndTime(){
            return endTime;
        }
        public String getEndTimeVo() {
            return endTimeVo;
        }

        public void setEndTimeVo(String endTimeVo) {
            this.endTimeVo = endTimeVo;
        }

        public String getEndTimeHM() {
            return endTimeHM;
        }
        public String getMatchTime() {
            return matchTime;
        }
        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }
        public void setEndTimeHM(String endTimeHM) {
            this.endTimeHM = endTimeHM;
        }

        public String getMatchTimeHM() {
            return matchTimeHM;
        }
        public void setMatchTimeHM(String matchTimeHM) {
            this.matchTimeHM = matchTimeHM;
        }



        public void setWin(String win){
            this.win = win;
        }
        public String getWin(){
            return win;
        }
    
        public void setDraw(String draw){
            this.draw = draw;
        }
        public String getDraw(){
            return draw;
        }
        public void setLoss(String loss){
            this.loss = loss;
        }
        public String getLoss(){
            return loss;
        }
        

        /**
         * Maps each SPValue's value string to its sp value. The map is public, so entries put
         * directly skip the trimming that setSpValue applies.
         */
        public HashMap<String, String> spValueList = new HashMap<String, String>();
        public void setSpValue(SPValue sp){
            // Both strings of sp must be non-null because they are trimmed, and a repeated value
            // replaces the earlier entry. Example: value " 3 " with spValue "1.85 " stores "3" ->
            // "1.85". getSpValue("3") then returns "1.85", but getSpValue(" 3") returns null
            // because the lookup tag is not trimmed.
            spValueList.put(sp.getValue().trim(), sp.getSpValue().trim());
        }
        /**
         * Lookup is exact; an unknown tag returns null.
         */
        public String getSpValue(String tag){
            return spValueList.get(tag);
        }
        /*******************(end)setting and getting function*************************/

    }
    /**
     * Appends one match, so getMatchList keeps call order, and the same match can appear twice.
     */
    public void setMatchList(MatchBean match){
        this.matchList.add(match);
    }
    public Vector<MatchBean> getMatchList(){
        return matchList;
    }
    
    /**截止时间列表*/
    private Vector<String> endTimeList = new Vector<String>();
    public void setEndTimeList(String end){
        // An end time of 10 or more characters keeps only its first 10, so values that differ only
        // after that collapse into one entry. Example: "ABCDEFGHIJ12" and "ABCDEFGHIJ34" both
        // become "ABCDEFGHIJ" and are stored once. Shorter strings and null are kept as given.
        if(end != null && end.length() >= 10){
            end = end.substring(0,10);
        }
        // Vector.contains uses equals and accepts null, so null is stored at most once; each check
        // scans the whole list.
        if (!endTimeList.contains(end)) {
            endTimeList.add(end);
        }
    }
    public Vector<String> getEndTimeList(){
        return endTimeList;
    }
    
    /**赛事名称列表*/
    private Vector<String> matchNameList = new Vector<String>();
    public void setMatchNameList(String matchName){
        // Match names follow the same first-seen, no-duplicate rule as end times, without
        // truncation, and keep insertion order.
        if (!matchNameList.contains(matchName)) {
            matchNameList.add(matchName);
        }
    }
    public Vector<String> getMatchNameList(){
        return matchNameList;
    }
    
    /**联赛名称列表*/
    private Vector<String> leagueNameList = new Vector<String>();
    public void setLeagueNameList(String leagueName){
        // League names follow the same rule. Because contains is linear, adding 50 distinct names
        // takes up to 1225 comparisons in all.
        if (!leagueNameList.contains(leagueName)) {
            leagueNameList.add(leagueName);
        }
    }
    public Vector<String> getLeagueNameList(){
        return leagueNameList;
    }
}
