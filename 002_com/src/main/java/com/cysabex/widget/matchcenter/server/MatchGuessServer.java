/*
 * Sends quiz requests through the inherited sendReq, each with an endpoint path, the caller's
 * requestId and alternating parameter names and values. Three calls pass no named parameters, only
 * a lone Object, and the other two forward their arguments unchanged.
 */
package com.cysabex.widget.matchcenter.server;

import android.content.Context;

public class MatchGuessServer extends BaseServer {

    public MatchGuessServer(Context context) {
        super(context);
    }

    /**
     * 查询竞猜比赛竞猜主题列表
     */
    public void getMatchGuessSubjectList(long quizId, int requestId) {
        // status is always sent as the string "1", not as an int.
        sendReq("/quiz/query/raceDetails.do", requestId, "quizId", quizId, "status", "1");
    }

    /**
     * 点金券投注
     */
    public void betMatchGuessSubject(int subjectId, int optId, String optName, String odds, String receiveCurrency, int isAcceptAny, int requestId) {
        // odds and receiveCurrency pass through as caller-supplied strings.
        sendReq("/quiz/core/quizbet.do", requestId, "subjectId", subjectId, "optId", optId, "optName", optName, "odds", odds, "receiveCurrency", receiveCurrency, "isAcceptAny", isAcceptAny);
    }

    /**
     * 查询竞猜用户相关信息
     */
    public void checkGuessUser(int requestId) {
        sendReq("/quiz/core/signCheck.do", requestId, new Object());
    }

    /**
     * 查自己的点金豆卷
     */
    public void getUserBeanData(int requestId) {
        sendReq("/quiz/core/moneyRcord.do", requestId, new Object());
    }

    /**
     * 签到登录
     */
    public void checkinGuessUser(int requestId) {
        sendReq("/quiz/core/quizLogin.do", requestId, new Object());
    }
}
