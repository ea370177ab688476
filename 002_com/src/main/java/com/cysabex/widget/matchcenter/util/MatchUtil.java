/*
 * Static helpers for the match center: they sort a MatchItem's integer matchStatus into playing,
 * not started, will not start and finished sets, cut display text out of matchTime and live time
 * strings, pick colors, trade labels and odds trend codes, and build the Intent or Bundle that
 * opens the team detail or match analysis screens. The MatchItem overloads and the int overloads
 * test the same code sets, so a change to one set must be made in both. The half-time checks and
 * toMatchAnalysis rely on those sets to choose their answer or which scores to send.
 */
package com.cysabex.widget.matchcenter.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BetfairBean;
import com.cysabex.widget.matchcenter.ui.databank.detail.TeamDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.MatchItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 彩票比分工具类
 *
 */
public class MatchUtil {
    /**
     * 该方法用于判断比赛是否在进行中
     *
     * @param match
     * @return
     */
    public static boolean isPlaying(MatchItem match) {
        // A null match counts as being in no set, so this and the other MatchItem overloads return
        // false for it.
        if (match != null) {
            int status = match.matchStatus;
            // Playing codes are 1 to 4, 51 to 55 and 61 to 70 inclusive; for example 53 and 65
            // return true, while 5, 56 and 60 return false.
            if (status == 1
                    || status == 2
                    || status == 3
                    || status == 4
                    || status == 51
                    || status == 52
                    || status == 53
                    || status == 54
                    || status == 55
                    || (status >= 61 && status <= 70)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在进行中
     *
     * @param status
     * @return
     */
    public static boolean isPlaying(int status) {
        // Same code set as the MatchItem overload; keep the two lists identical.
        return status == 1
                || status == 2
                || status == 3
                || status == 4
                || status == 51
                || status == 52
                || status == 53
                || status == 54
                || status == 55
                || (status >= 61 && status <= 70);
    }

    /**
     * 足球是否已过半场
     */
    public static boolean isFTHalfPast(MatchItem match) {
        // minutes is parsed before any status check, so it must hold a plain integer even for a
        // finished or unstarted match, or parseInt throws NumberFormatException.
        int matchTime = Integer.parseInt(match.minutes);
        // True when the match is playing at minute 45 or later, or has finished; status 1 with
        // minutes "46" gives true, status 1 with "30" gives false.
        return (isPlaying(match) && matchTime >= 45) || isMatchFinished(match);
    }

    /**
     * 篮球是否过半场
     *
     * @param match
     * @return
     */
    public static boolean isBKHalfPast(MatchItem match) {
        // Among playing codes only 53, 54, 55 and 61 to 70 pass the >= 53 test, so 1 to 4, 51 and
        // 52 count as before half, while finished codes -1 and -50 always count as past.
        return (isPlaying(match) && match.matchStatus >= 53) || isMatchFinished(match);
    }

    /**
     * 该方法用于判断比赛是否尚未开赛的方法
     *
     * @param match
     * @return
     */
    public static boolean isNotStart(MatchItem match) {
        if (match != null) {
            final int status = match.matchStatus;
            // Not-started codes are 0, 50, -10, -11, -12, -14, -51, -52, -54 and -55; every
            // willNotStart code is also in this set.
            if (status == 0
                    || status == -11
                    || status == -14
                    || status == -10
                    || status == -12
                    || status == 50
                    || status == -54
                    || status == -52
                    || status == -51
                    || status == -55) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否未开赛
     *
     * @param status
     * @return
     */
    public static boolean isNotStart(int status) {
        // Same code set as the MatchItem overload; keep the two lists identical.
        return status == 0
                || status == -11
                || status == -14
                || status == -10
                || status == -12
                || status == 50
                || status == -54
                || status == -52
                || status == -51
                || status == -55;
    }

    /**
     * 该方法用于判断比赛是否已经不可能开赛
     *
     * @param match
     * @return
     */
    public static boolean willNotStart(MatchItem match) {
        if (match != null) {
            final int status = match.matchStatus;
            // -10, -12, -51 and -55 are a subset of the not-started codes, so such a match is both
            // not started and will not start.
            if (status == -10 || status == -12 || status == -51 || status == -55) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否将不再开赛
     *
     * @param status
     * @return
     */
    public static boolean willNotStart(int status) {
        return status == -10 || status == -12 || status == -51 || status == -55;
    }

    /**
     * 该方法用于判断比赛是否已完成
     *
     * @param match
     * @return
     */
    public static boolean isMatchFinished(MatchItem match) {
        if (match != null) {
            final int status = match.matchStatus;
            // Only -1 and -50 count as finished; a code outside all the sets here returns false
            // from every check.
            if (status == -1 || status == -50) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否已结束
     *
     * @param status
     * @return
     */
    public static boolean isMatchFinished(int status) {
        return status == -1 || status == -50;
    }

    /**
     * 比赛日期
     *
     * @param match
     * @return
     */
    public static String getMatchDate(MatchItem match) {
        // The pattern string is used only for its length, 10, so the result is the first 10
        // characters; a shorter matchTime yields an empty string and a null one throws.
        String format = "yyyy-MM-dd";
        String date = "";
        int len = format.length();
        if (match.matchTime.length() >= len) {
            date = match.matchTime.substring(0, len);
        }
        return date;
    }

    /**
     * 比赛时间
     *
     * @param match
     * @return
     */
    public static String getMatchTime(MatchItem match) {
        String time = "";
        String format = "yyyy-MM-dd HH:mm";
        int len = format.length();
        // Text is kept from offset 11, right after the date part and its space, but only when
        // matchTime has at least 16 characters; anything after the minutes stays in the result.
        int startLen = "yyyy-MM-dd ".length();
        if (match.matchTime.length() >= len) {
            time = match.matchTime.substring(startLen);
        }
        return time;
    }

    /**
     * 计时器类型
     * @param remainSecond
     *            当前时长 -->秒
     * @return
     */
    public static String getRemianTime(int remainSecond) {
        StringBuffer sb = new StringBuffer();
        // The value is split by 100, not by 60: the hundreds part goes before the ' mark and the
        // last two digits before the quote, each zero padded to two places, so 1234 gives 12' 34"
        // and 905 gives 09' 05".
        int index = remainSecond / 100;
        String indexs = index <= 9 ? "0" + index : "" + index;
        sb.append(indexs).append("' ");
        index = remainSecond % 100;
        indexs = index <= 9 ? "0" + index : "" + index;
        sb.append(indexs).append("\"");
        return sb.toString();
    }

    public static String liveTimeFormator(String liveTime) {
        StringBuffer sb = new StringBuffer();
        // The cut is at the first ASCII digit, and the text before it and the rest are joined by a
        // newline, so "HT45" becomes HT, a newline, then 45. A string starting with a digit gets a
        // leading newline, and one with no digit comes back unchanged.
        Pattern pa = Pattern.compile("[0-9]");
        Matcher ma = pa.matcher(liveTime);
        if (ma.find()) {
            int cut = ma.start();
            sb.append(liveTime.substring(0, cut));
            sb.append("\n");
            sb.append(liveTime.substring(cut, liveTime.length()));
        } else {
            sb.append(liveTime);
        }

        return sb.toString();
    }

    /**
     * 是否已关注
     *
     * @param isAttent
     * @return
     */
    public static boolean isAttent(int isAttent) {
        // Any non-zero value, negatives included, counts as followed.
        if (isAttent == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取比赛结果显示颜色
     * @param context
     * @param matchResult 比赛结果 3:胜 1:平 0:负
     * @return
     */
    public static int getMatchResultColor(Context context, int matchResult) {
        // Results 3, 1 and 0 each pick their own color; any other value keeps the normal odds text
        // color.
        int colorResId = R.color.matchcenter_odds_txt_color_normal;
        Resources resources = context.getResources();
        if (3 == matchResult) {
            colorResId = R.color.matchcenter_data_sheng;
        }else if (1 == matchResult) {
            colorResId = R.color.matchcenter_data_ping;
        }else if (0 == matchResult) {
            colorResId = R.color.matchcenter_data_ke_sheng;
        }
        return resources.getColor(colorResId);
    }

    /**
     * 打开某个球队的详细情况界面
     * @param baseUI
     * @param hostTeamId
     * @param leagueId
     * @param isFocus
     * @param gameType
     */
    public static void toTeamDetail(BaseUI baseUI, long hostTeamId, long leagueId, boolean isFocus, int gameType) {
        Intent intent = new Intent(baseUI, TeamDetailUI.class);
        // Ids are cast to int before going into the extras, so the receiving screen reads int
        // values; a long outside int range keeps only its low 32 bits.
        intent.putExtra("teamId", (int) hostTeamId);
        intent.putExtra("leagueId", (int) leagueId);
        intent.putExtra("isFocus", isFocus);
        intent.putExtra("gameType", gameType);

        baseUI.startActivity(intent);
    }

    /**
     * 打开分析
     * @param baseUI
     * @param matchItem
     * @param mofangFlag
     */
    public static void toMatchAnalysis(BaseUI baseUI, MatchItem matchItem, boolean mofangFlag) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putString("leagueName", matchItem.matchName);//联赛名称
        data.putString("matchBetId", "" + matchItem.betId);//对阵编号
        data.putString("hostTeamName", matchItem.hostTeamName);
        data.putString("guestTeamName", matchItem.guestTeamName);
        data.putString("matchTime", matchItem.matchTime);
        // letPoint is always sent as "0".
        data.putString("letPoint", "" + 0);
        data.putInt("matchStateIndex", matchItem.matchStatus);//比赛状态
        // Not started is tested before playing; the two sets do not overlap, and any code in
        // neither set, finished or unknown, takes the last branch.
        if (MatchUtil.isNotStart(matchItem)) {
            data.putString("hostHalfScore", "-");
            data.putString("guestHalfScore", "-");
            data.putString("hostScore", "-");
            data.putString("guestScore", "-");
        } else if (MatchUtil.isPlaying(matchItem)) {
            data.putString("hostHalfScore", matchItem.hostHalfScore + "");//半场主队得分，足球为半场比分，篮球为上半场比分
            data.putString("guestHalfScore", matchItem.guestHalfScore + "");
            data.putString("hostScore", matchItem.hostScore + "");
            data.putString("guestScore", matchItem.guestScore + "");
        } else {
            data.putString("hostHalfScore", matchItem.hostHalfScore + "");
            data.putString("guestHalfScore", matchItem.guestHalfScore + "");
            // Outside the not-started and playing sets the full score comes from the 120 fields,
            // while a playing match sends the live hostScore and guestScore.
            data.putString("hostScore", matchItem.host120Score + "");//120比分
            data.putString("guestScore", matchItem.guest120Score + "");
        }
        data.putString("matchStateDesc", matchItem.matchStatusDesc);
        data.putBoolean("mofangFlag", mofangFlag);
        intent.putExtra("bundleKey", data);
        // The whole Bundle travels as one extra under bundleKey, and the target is named by the
        // key uikey_fx_zc rather than by a class.
        ActivityTool.forwardTarget(baseUI.context, "uikey_fx_zc", intent);
    }

    /**
     * 获取交易描述
     * @param trdeb
     * @return
     */
    public static CharSequence getTradeDesc(BetfairBean.Trade trdeb, Context context, boolean isUseIcon) {
        String tradeTypeDesc = "";
        String indexTypeDesc = "";
        int iconResId = 0;
        String desc = "";
        CharSequence descCS = "";

        int ico_lose_buy = R.drawable.matchcenter_icon_lose_buy;
        int ico_lose_sell = R.drawable.matchcenter_icon_lose_sell;
        int ico_draw_buy = R.drawable.matchcenter_icon_draw_buy;
        int ico_draw_sell = R.drawable.matchcenter_icon_draw_sell;
        int ico_win_buy = R.drawable.matchcenter_icon_win_buy;
        int ico_win_sell = R.drawable.matchcenter_icon_win_sell;

        // indexType 0, 1 and 3 map to away win, draw and home win labels; tradeType 1 means buy
        // and any other value means sell. Any other indexType leaves both labels empty and no icon
        // chosen.
        switch (trdeb.indexType) {
            case 0:
                indexTypeDesc = "客胜";
                if (trdeb.tradeType == 1) {
                    tradeTypeDesc = "买入";
                    iconResId = ico_lose_buy;
                } else {
                    tradeTypeDesc = "卖出";
                    iconResId = ico_lose_sell;
                }
                break;
            case 1:
                indexTypeDesc = "平";
                if (trdeb.tradeType == 1) {
                    tradeTypeDesc = "买入";
                    iconResId = ico_draw_buy;
                } else {
                    tradeTypeDesc = "卖出";
                    iconResId = ico_draw_sell;
                }
                break;
            case 3:
                indexTypeDesc = "主胜";
                if (trdeb.tradeType == 1) {
                    tradeTypeDesc = "买入";
                    iconResId = ico_win_buy;
                } else {
                    tradeTypeDesc = "卖出";
                    iconResId = ico_win_sell;
                }
                break;
        }

        // Outcome label comes first, then side, so a draw with tradeType 1 gives 平买入.
        desc = indexTypeDesc + tradeTypeDesc;
        if (isUseIcon) {
            // 首字符作为图标占位
            desc = "a" + " " + desc;
            // The leading a is only a placeholder: the ImageSpan over index 0 to 1 draws the icon,
            // sized 14dp square, in its place, and the space keeps the icon off the text.
            SpannableString spanString = new SpannableString(desc);
            Drawable d = context.getResources().getDrawable(iconResId);
            d.setBounds(0, 0, UiTool.dpToPx(context, 14), UiTool.dpToPx(context, 14));
            ImageSpan span = new ImageSpan(d);
            spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descCS = spanString;
        } else {
            descCS = desc;
        }
        return descCS;
    }

    /**
     * 获取赔率变换状态
     * @param priceA
     * @param priceB
     * @return 0 不变 | 1 上升 | 2 下降
     */
    public static int getOddsChangeState(String priceA, String priceB) {
        // Both strings must parse as doubles, or NumberFormatException is thrown.
        return getOddsChangeState(Double.parseDouble(priceA), Double.parseDouble(priceB));
    }
    public static int getOddsChangeState(double priceA, double priceB) {
        // Returns 1 when the later price priceB is higher, 2 when lower and 0 when equal; 1.85
        // then 1.90 gives 1. A NaN on either side fails both tests and gives 2.
        if (priceA == priceB) {
            return 0;
        }else if (priceB > priceA) {
            return 1;
        }else {
            return 2;
        }
    }
}
