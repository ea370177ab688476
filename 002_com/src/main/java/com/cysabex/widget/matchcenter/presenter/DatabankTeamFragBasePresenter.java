/*
 * Holds what team-page presenters share, plus a date window worked out once in the constructor
 * from the current clock. mStartDate is the first day of the month three months back. mEndDate is
 * the last day of the same month one year ahead. Both are "year-month-day" strings with the month
 * not zero-padded. Subclasses implement loadData, and onLeagueFilterSelected and
 * startLoadScoreInfo are empty hooks they can override.
 */
package com.cysabex.widget.matchcenter.presenter;

import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.net.NetConnect;

import java.util.Calendar;

public abstract class DatabankTeamFragBasePresenter {
    protected BaseUI baseUI;
    protected NetConnect mNetConnect;
    protected int mLeagueId;
    protected int mTeamId;
    protected int mGameType;
    protected UrlAssembler mAssembler;
    protected String mStartDate;
    protected String mEndDate;

    private Calendar currentDate;

    public DatabankTeamFragBasePresenter(BaseUI baseUI, NetConnect netConnect, int leagueId, int teamId, int gameType) {
        this.baseUI = baseUI;
        mNetConnect = netConnect;
        mLeagueId = leagueId;
        mTeamId = teamId;
        mGameType = gameType;
        this.mAssembler = new UrlAssembler();
        // currentDate must be set before the two calls below, because both read it; the window is
        // never recomputed after construction.
        currentDate = Calendar.getInstance();
        mStartDate = getStartDate();
        mEndDate = getEndDate();
    }


    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 对联赛赛况进行筛选
     */
    public void onLeagueFilterSelected(int leagueId, int leagueType) {

    }

    /**
     * 加载比分信息
     */
    public void startLoadScoreInfo() {

    }

    private String getEndDate() {
        StringBuffer endDate = new StringBuffer();
        // Calendar.MONTH is zero-based
        int endMonth = currentDate.get(Calendar.MONTH) + 1;
        // The end date keeps the current month but moves to next year; for example, March 2024
        // gives endMonth 3, endYear 2025 and "2025-3-31".
        int endYear = currentDate.get(Calendar.YEAR) + 1;
        String monthDay;
        // The last day of the month is chosen by month number: 31 for the long months, 30 for
        // April, June, September and November (the default branch), and February handled below.
        switch (endMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                monthDay = "31";
                break;
            case 2:
                // February gets 29 when endYear is divisible by 4, which includes every multiple
                // of 400, and 28 otherwise; for example, 2028 gives "2028-2-29".
                if (endYear % 400 == 0) {
                    monthDay = "29";
                } else if (endYear % 4 == 0) {
                    monthDay = "29";
                } else {
                    monthDay = "28";
                }
                break;
            default:
                monthDay = "30";
        }
        endDate.append(endYear).append("-").append(endMonth).append("-").append(monthDay);
        return endDate.toString();
    }

    private String getStartDate() {
        StringBuffer startDate = new StringBuffer();
        int startMonth = currentDate.get(Calendar.MONTH) + 1;
        int startYear = currentDate.get(Calendar.YEAR);
        // Months 1 to 3 wrap into the previous year by adding 12; for example, February 2024 gives
        // 2 - 3 + 12 = 11, so "2023-11-01", while July 2024 gives "2024-4-01".
        if (startMonth <= 3) {
            startMonth = startMonth - 3 + 12;
            startYear = startYear - 1;
        } else {
            startMonth = startMonth - 3;
        }
        // The day is always the literal "01", while the month is appended as a bare int, such as
        // "2024-4-01".
        startDate.append(startYear).append("-").append(startMonth).append("-").append("01");
        return startDate.toString();
    }
}
