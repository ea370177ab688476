/*
 * Shared constants for the draw-result screens: four integer codes, query fragments that begin
 * with "&" for appending to request URLs, and /info/ paths for result and detail requests.
 */
package com.cysabex.widget.kj.tool;

public class KJConfig {

	public final static int G_TERM_OK = 4;
	public final static int G_BULLETIN_OK = 7;
	public final static int G_LOTTERY_INFO_OK = 8;
	public final static int G_PS_NUM = 10;

	/**
	 * Mutable static field starting at 0 that is shared by every user of this class.
	 */
	public static int reserveParams = 0;
	public static String GameId = "&gameId=";
	public static String issueNo = "&issueNo=";
	public static String GameIds = "&gameIds=";
	public static String detailBjdcStr = "/info/openDetailBd.do";
	public static String detailJczqStr = "/info/openDetailZc.do";
	public static String detailJclqStr = "/info/openDetailLc.do";
	public static String detailDcsfStr = "/info/openDetailDcsf.do";

	/**
	 * Start and end match-time query fragments for the football detail request.
	 */
	public static String detailJczq_startMatchTime = "&startMatchTime=";
	public static String detailJczq_endMatchTime = "&endMatchTime=";

	public static String opendetailFileStr = "/info/opendetail.do";
	public static String openFileStr = "/info/open.do";
	public static String lastOpenStr = "/info/lastopen.do";
}
