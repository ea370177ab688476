/*
 * Holds public, mutable static settings: an enabled flag, a status that starts at -1, and relative
 * server paths. Some paths end in "?" so that query parameters can be appended directly.
 */
package com.cysabex.widget.control.state;

public final class UrlConfig2 {
    public static boolean enabled = false;

    public static int status = -1;
    public static String activityUrl = "/t/activity2309Hd.do?";
    public static String hmShareUrl = "/t/hmShareHd.do?";
    public static String activity2307Url = "/t/acitvity2307Hd.do?";
    public static String articleUrl = "/i/article.do?";
    public static String memberTreeUrl = "/m/memberTree.do?agentId=1&vt=5";
    public static String treeShareUrl = "/member/treeShare.do";
    public static String cyAwardUrl = "/transfer/cyAward.do?hideHead=1";
    public static String activityNotifyUrl = "/activity/activityNotify.do";
}
