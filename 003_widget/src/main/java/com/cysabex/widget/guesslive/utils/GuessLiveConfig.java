/*
 * Collects the quiz endpoint paths, to be joined onto a server base URL, together with a few fixed
 * key strings. G_serverUrl takes AcpConfig.S_serverScoreURL when this class is initialised, so
 * later changes to that field are not seen through it. Several of these paths are the same ones
 * ConnectInterfaceUtil appends itself, so a change to an endpoint has to be made in both places.
 * The S_ paths are not final and can be reassigned at runtime, which affects every later reader.
 */
package com.cysabex.widget.guesslive.utils;

import com.velteren.common.config.AcpConfig;

/**
 * 
 * @Description 竞猜直播URL
 */
public class GuessLiveConfig {
    public static final String G_serverUrl = AcpConfig.S_serverScoreURL;
    public static final String G_getguessloginurl = "/quiz/core/quizLogin.do";
    public static final String G_getmatchlisturl = "/quiz/query/raceData.do";
    public static final String G_getmatchnamelisturl = "/quiz/query/matchName.do";
    public static final String G_changeFoucstypeurl = "/quiz/core/userFavorite.do";//设置收藏
    public static final String G_getqueryfocusmatchlisturl = "/quiz/core/queryFavorite.do";//查询收藏
    public static final String G_getrefulshforTimematchlisturl = "/quiz/query/brushRaceData.do";//定时器刷新比赛
    public static final String G_getuserdateurl = "/quiz/core/moneyRcord.do";//用户最近
    public static final String G_checkInUrl = "/quiz/core/signCheck.do";
    /**
     * These three paths already carry a query string ("?vt=5"), so any further parameters must be
     * joined with "&", not "?".
     */
    public static final String G_giftExchangeUrl = "/jc/wapGiftCore.do?vt=5";
    public static final String G_gameRuleUrl = "/jc/myJc/regular.do?vt=5";
    public static final String G_MasterlistUrl = "/jc/ranking.do?vt=5";
    
    public static String S_guessLiveDetailUrl = "/quiz/query/raceDetails.do";
    public static String S_guessLiveQuizUrl = "/quiz/core/planRcord.do";
    public static String S_guessLiveExchangeRecordUrl = "/quiz/core/exchangeRecord.do";
    public static String S_guessLiveZcMatchEventUrl = "/quiz/query/zcEvent.do";
    public static String S_guesslivegetmypluseUrl = "/quiz/core/receiveRecord.do";//领取豆详情
    public static String S_guessLiveLcMatchEventUrl = "/quiz/query/lcEvent.do";
    public static String S_guessLiveConfirmBetUrl = "/quiz/core/quizbet.do";
    /**
     * Plain key strings, not URL paths. They are not joined onto the server URL.
     */
    public static final String LAST_BET_BEANS = "last_bet_bean";
    public static final String DEFAULT_GUESS_ALL_ODDS = "default_guess_all_odds";
    public static final String DEFAULT_GUESS_ALL_SIZE = "default_guess_all_size";
    public static final String DEFAULT_GUESS_ALL_CONCEDE = "default_guess_all_concede";
    public static final String DEFAULT_GUESS_ALL_Foucs = "default_guess_all_foucs";
}
