/*
 * Builds bet-count figures and order strings from a list of JcBetItemBean selections.
 * getJjcZhuString reduces the selected matches to a compact option-count string, and getJjcZhu
 * parses that string back and passes the counts to CommonLogic.combineTotalCount. getJjcBetContent
 * checks ParamBean.playType first and then lotteryId to pick a per-game builder. Most builders
 * keep banker (dan) matches apart from the others, writing banker entries before a '#', and
 * joining match entries with '|'. All methods are static and share no state; sortBetKeys sorts a
 * copy, so the beans' own key lists keep their order.
 */
package com.velteren.bet.util;

import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.math.CommonLogic;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 投注内容拼装
 * 
 */
public class JjcLogic {

	/**
	 * 每个选中场次按选项数生成"1"串，胆用括号包住，场次间以逗号分隔
	 * 
	 * @param jcMatchData
	 * @return 如 11,(1),111
	 */
	public static String getJjcZhuString(List<JcBetItemBean> jcMatchData) {
		// sb holds the whole result; cc is a scratch buffer reused for each match.
		StringBuffer sb = new StringBuffer("");
		StringBuffer cc = new StringBuffer("");
		JcBetItemBean bean;
		int len = jcMatchData.size();
		for (int i = 0; i < len; i++) {
			bean = jcMatchData.get(i);
			if (bean.isSelected()) {
				// cc is shared across matches, so it must be cleared here or earlier matches' ones
				// would carry over.
				cc.setLength(0);
				// Only the number of bet keys matters, not their values: three keys give "111",
				// and as a banker "(111)".
				for (String str : bean.getBetKeyArr()) {
					cc.append("1");
				}
				if (bean.isDan()) {
					sb.append("(").append(cc.toString()).append(")");// 放入胆的时候要加括号
				} else {
					sb.append(cc.toString());
				}
				sb.append(",");
			}
		}
		// Drops the trailing comma. At least one match must be selected: with none, sb is empty
		// and deleteCharAt(-1) throws.
		sb.deleteCharAt(sb.length() - 1);

		return sb.toString();
	}

	/**
	 * 注数
	 * 
	 * @param str
	 *            getJjcZhuString 生成的字符串
	 * @param minChuan
	 *            串关场数
	 * @return 注数，场次不足时为0
	 */
	public static int getJjcZhu(String str, int minChuan) {

		// Each comma-separated token is one match. A token containing both brackets is a banker;
		// any other token is a free match.
		String[] arr = str.split(",");
		int l = arr.length;
		String dan = "";
		int danZhu = 1;
		int danCount = 0;

		String target = "";
		int tuoCount = 0;
		for (int i = 0; i < l; i++) {
			dan = arr[i].trim();
			if (dan.indexOf("(") != -1 && dan.indexOf(")") != -1) {
				++danCount;
				// Length minus 2 strips the brackets, so "(11)" counts as 2 options. Bankers
				// multiply: "(11),(1)" gives danZhu 2 × 1 = 2.
				int length = dan.toCharArray().length;
				// 胆的选项数相乘（去掉括号）
				danZhu = danZhu * (length - 2);

			} else {
				// Free matches keep their option counts as text. For "11,(1),111", target becomes
				// "2,3,", tuoCount is 2, danCount is 1 and danZhu is 1.
				int length = dan.toCharArray().length;
				target = target + length + ",";
				++tuoCount;
			}
		}

		int tzsCount = 0;
		// Counts bets only when bankers plus free matches reach minChuan; otherwise the result
		// stays 0.
		if (danCount + tuoCount >= minChuan) {
			// Strips the trailing comma before splitting. If every match is a banker, target is
			// "", lastIndexOf returns -1 and substring throws.
			int lastID = target.lastIndexOf(",");
			target = target.substring(0, lastID);
			String[] positive = target.split(",");

			// Passes the free-match option counts, the banker product, the free-match count, and
			// minChuan minus the banker count. For the example above with minChuan 2, the call is
			// (["2","3"], 1, 2, 1).
			tzsCount = CommonLogic.combineTotalCount(positive, danZhu,
					tuoCount, minChuan - danCount);
		}
		return tzsCount;
	}

	/**
	 * 按玩法和彩种生成下单内容
	 * 
	 * @param pb
	 * @param jcMatchData
	 * @return 下单内容，无匹配玩法时为空串
	 */
	public static String getJjcBetContent(ParamBean pb,
			List<JcBetItemBean> jcMatchData) {
		String betContent = "";
		// Play-type tests come before lottery-id tests, so a matching mixed play type wins
		// whatever lotteryId holds. If nothing matches, the result stays "".
		if ("4075".equals(pb.playType) || "4077".equals(pb.playType)
				|| "JCZQ2X1".equals(pb.playType)) {// 竞彩足球混投
			betContent = getJczqHhtzBetContent(pb, jcMatchData);
		} else if ("4065".equals(pb.playType)) {// 竞彩篮球混投
			betContent = getJclqHhtzBetContent(pb, jcMatchData);
		} else if ("407".equals(pb.lotteryId) || "406".equals(pb.lotteryId)) {// 足彩
			betContent = getZcLcBetContent(pb, jcMatchData);
		} else if ("405".equals(pb.lotteryId) || "470".equals(pb.lotteryId)) {// 北京单场
			betContent = getBjdcBetContent(pb, jcMatchData);
		} else if ("401".equals(pb.lotteryId)) {// 胜负彩
			betContent = getSfcContent(pb, jcMatchData);
		} else if ("402".equals(pb.lotteryId)) {// 任9
			betContent = getR9Content(pb, jcMatchData);
		}
		return betContent;
	}

	/**
	 * 足彩下单内容
	 * 
	 * @param pb
	 * @param jcMatchData
	 * @return 胆场次|胆场次#场次|场次
	 */
	public static String getZcLcBetContent(ParamBean pb,
			List<JcBetItemBean> jcMatchData) {
		// betSb is the result, betSb1 collects non-banker entries and betSb2 collects banker
		// entries.
		StringBuffer betSb = new StringBuffer();
		StringBuffer betSb1 = new StringBuffer();
		StringBuffer betSb2 = new StringBuffer();
		JcBetItemBean betData;

		for (int j = 0, len = jcMatchData.size(); j < len; j++) {
			betData = jcMatchData.get(j);
			if (betData.isSelected()) { // 选中
				String temStr = getZcLcSingleCon(pb, betData);// 单个比赛注码
				if (!betData.isDan()) { // 不是胆
					betSb1.append(temStr);
				} else {
					betSb2.append(temStr);
				}
			}
		}
		// Every single-match entry ends in '|', so endsWith doubles as a non-empty check before
		// the last separator is dropped. Bankers "A|B|" and free "C|" give "A|B#C"; with bankers
		// only, the result ends in '#'.
		if (betSb2.toString().endsWith("|")) {
			betSb.append(betSb2.substring(0, betSb2.length() - 1));
			betSb.append("#");
		}
		if (betSb1.toString().endsWith("|")) {
			betSb.append(betSb1.substring(0, betSb1.length() - 1));
		}

		return betSb.toString();
	}

	/**
	 * 足彩单个比赛的注码
	 * 
	 * @param pb
	 * @param betData
	 * @return 发布时间场次[让球数](注码-赔率,注码-赔率)|
	 */
	private static String getZcLcSingleCon(ParamBean pb,
			JcBetItemBean betData) {
		StringBuffer temSb = new StringBuffer();

		JjcAgainstBean.MatchBean md = betData.getMatchBean();
		// Publish time and match number are written back to back, with no separator.
		temSb.append(md.getPublishTime()).append(md.getMatchNo());// 场次
		if ("4064".equals(pb.playType) || "4062".equals(pb.playType)) {// 让球处理
			temSb.append("[" + md.getConcede() + "]");
		}

		int len = 0;
		List<String> tzSp = null;
		List<String> spKeys = null;

		// betType 2 makes the multi-match path sort keys in descending order.
		int betType = 0;
		if ("4071".equals(pb.playType) || "4076".equals(pb.playType)) {
			betType = 2; // 倒序
		}
		// In single-match mode, the bean's bet keys and sp keys are used in their own order and
		// paired by index. Otherwise the sorted bet keys serve both as codes and as sp lookup
		// keys.
		if (pb.isDanGuan) {
			tzSp = betData.getBetKeyArr();
			spKeys = betData.getSpKeyArr();
		} else {
			List<String> tz = sortBetKeys(betData.getBetKeyArr(), betType == 2);
			tzSp = tz;
			spKeys = tz;
		}
		// The loop runs over the bet codes, so spKeys may be shorter than tzSp.
		len = tzSp.size();

		temSb.append("(");
		for (int j = 0; j < len; j++) { // 注码

			temSb.append(tzSp.get(j));
			temSb.append("-");

			String spKey = null;
			// When spKeys has no entry at this index, spKey stays null. It is then passed through
			// getDefultNotNullStr with "" as the default before the odds lookup.
			if (j < spKeys.size()) {
				spKey = spKeys.get(j);
			}

			temSb.append(
					md.getSpValue(StringTool.getDefultNotNullStr(spKey, "")));

			// A comma separates each code-odds pair, with none after the last. Ascending keys "1"
			// and "3" give "(1-x,3-y)|".
			if (j != len - 1) {
				temSb.append(",");
			}
		}
		temSb.append(")");

		temSb.append("|");
		return temSb.toString();
	}

	/**
	 * 北京单场下单内容
	 * 
	 * @param pb
	 * @param jcMatchData
	 * @return 胆场次|胆场次#场次|场次
	 */
	public static String getBjdcBetContent(ParamBean pb,
			List<JcBetItemBean> jcMatchData) {
		// Same banker/non-banker split and '#' join as getZcLcBetContent, but each entry comes
		// from getBdSingleCon.
		StringBuffer betSb = new StringBuffer();
		StringBuffer betSb1 = new StringBuffer();
		StringBuffer betSb2 = new StringBuffer();
		JcBetItemBean betData;

		for (int j = 0, len = jcMatchData.size(); j < len; j++) {
			betData = jcMatchData.get(j);
			if (betData.isSelected()) { // 选中
				String temStr = getBdSingleCon(pb.playType, betData);// 单个比赛注码
				if (!betData.isDan()) { // 不是胆
					betSb1.append(temStr);
				} else {
					betSb2.append(temStr);
				}
			}
		}
		// Each entry ends in '|', so this is both the non-empty test and the separator trim.
		if (betSb2.toString().endsWith("|")) {
			betSb.append(betSb2.substring(0, betSb2.length() - 1));
			betSb.append("#");
		}
		if (betSb1.toString().endsWith("|")) {
			betSb.append(betSb1.substring(0, betSb1.length() - 1));
		}

		return betSb.toString();
	}

	/**
	 * 北京单场单个比赛的注码
	 * 
	 * @param playType
	 * @param betData
	 * @return 场次(注码,注码)|
	 */
	private static String getBdSingleCon(String playType,
			JcBetItemBean betData) {
		StringBuffer temSb = new StringBuffer();

		JjcAgainstBean.MatchBean md = betData.getMatchBean();
		// Entries here carry only the match number: no publish time and no odds.
		temSb.append(md.getMatchNo());

		// 4051 玩法倒序
		List<String> tz = sortBetKeys(betData.getBetKeyArr(),
				"4051".equals(playType));

		// Codes are comma-joined inside brackets, so keys "0" and "3" in ascending order give
		// "matchNo(0,3)|".
		int len = tz.size();
		temSb.append("(");
		for (int j = 0; j < len; j++) { // 注码

			temSb.append(tz.get(j));

			if (j != len - 1) {
				temSb.append(",");
			}
		}
		temSb.append(")");

		temSb.append("|");
		return temSb.toString();
	}

	/**
	 * 对注码进行排序
	 * 
	 * @param betKeyArr
	 * @param isDesc
	 *            是否倒序
	 * @return 排序后的新列表
	 * 
	 */
	public static ArrayList<String> sortBetKeys(List<String> betKeyArr,
			boolean isDesc) {
		// Copies the input first, so the caller's list is never reordered by the sort.
		ArrayList<String> tzs = new ArrayList<String>();
		tzs.addAll(betKeyArr);
		// Natural String order is lexicographic: "10" sorts before "9". Keys ["3","0","1"] give
		// ["0","1","3"], or ["3","1","0"] when reversed.
		Collections.sort(tzs);
		if (isDesc) {
			Collections.reverse(tzs);
		}

		return tzs;
	}

	/**
	 * 胜负彩下单内容
	 * 
	 * @param pb
	 * @param jcMatchData
	 * @return 注码|注码。。。
	 */
	public static String getSfcContent(ParamBean pb,
			List<JcBetItemBean> jcMatchData) {
		int len = jcMatchData.size();
		// Only a list of exactly 14 matches is accepted; any other size returns "".
		if (len != 14) {
			return "";
		}

		StringBuffer betSb = new StringBuffer();
		JcBetItemBean betData;

		for (int i = 0; i < len; i++) {
			betData = jcMatchData.get(i);
			// Unselected matches are skipped with no placeholder, and the banker flag is ignored.
			if (betData.isSelected()) {
				betSb.append(getSfcSingleCon(betData) + "|");// 单个比赛注码如：3,1,0
			}
		}
		// The guard avoids deleteCharAt(-1) when no match is selected.
		if (betSb.length() > 0) {
			betSb.deleteCharAt(betSb.length() - 1);
		}
		return betSb.toString();
	}

	/**
	 * Joins a match's bet keys in descending order with commas: ["0","3","1"] gives "3,1,0".
	 */
	private static String getSfcSingleCon(JcBetItemBean data) {
		StringBuffer temSb = new StringBuffer();

		List<String> tz = sortBetKeys(data.getBetKeyArr(), true);
		int size = tz.size();

		for (int i = 0; i < size; i++) {
			temSb.append(tz.get(i));

			if (i != size - 1) {
				temSb.append(",");
			}
		}
		return temSb.toString();
	}

	// 任9 的下单内容
	// 注码|注码|...#注码|注码

	public static String getR9Content(ParamBean pb,
			List<JcBetItemBean> jcMatchData) {
		int len = jcMatchData.size();
		// Requires exactly 14 matches, like getSfcContent. This also guarantees that both buffers
		// are non-empty before the trims below.
		if (len != 14) {
			return "";
		}

		StringBuffer betSb = new StringBuffer();
		StringBuffer tem1Sb = new StringBuffer();
		StringBuffer tem2Sb = new StringBuffer();
		JcBetItemBean betData;

		boolean hasDan = false;

		// Both buffers get one '|'-terminated slot per match, so positions line up. Unselected
		// matches are "_" in both.
		for (int i = 0; i < len; i++) {
			betData = jcMatchData.get(i);
			if (!betData.isSelected()) {
				tem1Sb.append("_" + "|");
				tem2Sb.append("_" + "|");
			} else {
				String temStr = getSfcSingleCon(betData);// 单个比赛注码如：3,1,0
				// A banker's codes go into tem1Sb with "_" in tem2Sb, and a free match's go the
				// other way round.
				if (betData.isDan()) { // 是胆
					hasDan = true;
					tem1Sb.append(temStr);
					tem2Sb.append("_");
				} else {
					tem1Sb.append("_");
					tem2Sb.append(temStr);
				}
				tem1Sb.append("|");
				tem2Sb.append("|");

			}
		}
		// Drops the final '|' from each of the 14-slot strings.
		tem1Sb.deleteCharAt(tem1Sb.length() - 1);
		tem2Sb.deleteCharAt(tem2Sb.length() - 1);

		// With a banker in match 1 ("3") and match 2 free ("3,1"), the result is
		// "3|_|_…#_|3,1|_…". Without bankers, only tem2Sb is returned.
		if (hasDan) { // 有胆
			betSb.append(tem1Sb);
			betSb.append("#");
			betSb.append(tem2Sb);
		} else {
			betSb.append(tem2Sb);
		}
		return betSb.toString();
	}

	/**
	 * 竞彩足球混投下单内容
	 * 
	 * @param pb
	 * @param jcMatchData
	 * @return 胆场次(注码-赔率){玩法}~...|...#场次(注码-赔率){玩法}~...|...==1,1
	 */
	public static String getJczqHhtzBetContent(ParamBean pb,
			List<JcBetItemBean> jcMatchData) {
		// tem1Sb to tem5Sb each build one play's bracket for the current match. They are reused
		// across matches and reset at the start of each selected match.
		StringBuffer betSb = new StringBuffer();
		StringBuffer tem1Sb = new StringBuffer();
		StringBuffer tem2Sb = new StringBuffer();
		StringBuffer tem3Sb = new StringBuffer();
		StringBuffer tem4Sb = new StringBuffer();
		StringBuffer tem5Sb = new StringBuffer();
		JcBetItemBean betData;

		StringBuffer danbetSb = new StringBuffer();
		StringBuffer notdanbetSb = new StringBuffer();

		for (int i = 0, len = jcMatchData.size(); i < len; i++) {
			betData = jcMatchData.get(i);
			if (betData.isSelected()) {
				JjcAgainstBean.MatchBean md = betData.getMatchBean();
				tem1Sb.setLength(0);
				tem2Sb.setLength(0);
				tem3Sb.setLength(0);
				tem4Sb.setLength(0);
				tem5Sb.setLength(0);

				// Most plays share this header. The handicap play also carries the concede value
				// in square brackets.
				final String head = md.getPublishTime() + md.getMatchNo()
						+ "(";
				// 胜平负
				final String SPF_H = head;
				// 让球胜平负，带让球数
				final String RQSPF_H = md.getPublishTime() + md.getMatchNo()
						+ "[" + md.getConcede() + "](";

				final String DCBF_H = head;
				final String ZJQ_H = head;
				final String BQC_H = head;
				boolean spfValid = false;
				boolean rqspfValid = false;
				boolean dcbfValid = false;
				boolean zjqValid = false;
				boolean bqcValid = false;

				tem1Sb.append(SPF_H);
				tem2Sb.append(RQSPF_H);
				tem3Sb.append(DCBF_H);
				tem4Sb.append(ZJQ_H);
				tem5Sb.append(BQC_H);

				// Walks the sp keys and pairs each with the bet key at the same index, so
				// betKeyArr must be at least as long as spKeyArr. Each value is "code-odds,".
				for (int j = 0, spLen = betData.getSpKeyArr().size(); j < spLen; j++) {
					String spKey = betData.getSpKeyArr().get(j);
					String value = betData.getBetKeyArr().get(j) + "-"
							+ md.getSpValue(spKey) + ",";
					// The sp-key prefix picks the play buffer. "rqspf" does not start with "spf",
					// so the two never collide. Keys with none of these prefixes are dropped.
					if (spKey.startsWith("spf")) {
						tem1Sb.append(value);
						spfValid = true;
					} else if (spKey.startsWith("rqspf")) {
						tem2Sb.append(value);
						rqspfValid = true;
					} else if (spKey.startsWith("dcbf")) {
						tem3Sb.append(value);
						dcbfValid = true;
					} else if (spKey.startsWith("zjq")) {
						tem4Sb.append(value);
						zjqValid = true;
					} else if (spKey.startsWith("bqc")) {
						tem5Sb.append(value);
						bqcValid = true;
					}
				}
				// 勝平負
				if (spfValid) {
					tem1Sb.deleteCharAt(tem1Sb.length() - 1);
					tem1Sb.append("){" + "4076" + "}~");
					if (!betData.isDan()) {
						notdanbetSb.append(tem1Sb.toString());
					} else {
						danbetSb.append(tem1Sb.toString());
					}
				}
				// 让球胜平负
				if (rqspfValid) {
					tem2Sb.deleteCharAt(tem2Sb.length() - 1);
					tem2Sb.append("){" + "4071" + "}~");
					if (!betData.isDan()) {
						notdanbetSb.append(tem2Sb.toString());
					} else {
						danbetSb.append(tem2Sb.toString());
					}
				}
				// 比分
				if (dcbfValid) {
					tem3Sb.deleteCharAt(tem3Sb.length() - 1);
					tem3Sb.append("){" + "4073" + "}~");
					if (!betData.isDan()) {
						notdanbetSb.append(tem3Sb.toString());
					} else {
						danbetSb.append(tem3Sb.toString());
					}
				}
				// 总进球
				if (zjqValid) {
					tem4Sb.deleteCharAt(tem4Sb.length() - 1);
					tem4Sb.append("){" + "4072" + "}~");
					if (!betData.isDan()) {
						notdanbetSb.append(tem4Sb.toString());
					} else {
						danbetSb.append(tem4Sb.toString());
					}
				}
				// 半全场
				if (bqcValid) {
					tem5Sb.deleteCharAt(tem5Sb.length() - 1);
					tem5Sb.append("){" + "4074" + "}~");
					if (!betData.isDan()) {
						notdanbetSb.append(tem5Sb.toString());
					} else {
						danbetSb.append(tem5Sb.toString());
					}
				}

				// After each match, its trailing '~' becomes '|', so plays within a match are
				// joined by '~' and matches by '|'. The endsWith test leaves the buffer alone when
				// this match added nothing, because it already ends in '|'.
				if (danbetSb.length() > 0
						&& danbetSb.toString().endsWith("~")) {
					danbetSb.deleteCharAt(danbetSb.length() - 1);
					danbetSb.append("|");
				}
				if (notdanbetSb.length() > 0
						&& notdanbetSb.toString().endsWith("~")) {
					notdanbetSb.deleteCharAt(notdanbetSb.length() - 1);
					notdanbetSb.append("|");
				}
			}
		}
		// Drops the last '|' and follows the banker part with '#'.
		if (danbetSb.length() > 0) {
			danbetSb.deleteCharAt(danbetSb.length() - 1);
			betSb.append(danbetSb.toString() + "#");
		}
		// The non-banker part gets the "==1,1" suffix. With bankers only, the result ends in '#'
		// and has no suffix.
		if (notdanbetSb.length() > 0) {
			notdanbetSb.deleteCharAt(notdanbetSb.length() - 1);
			betSb.append(notdanbetSb.toString()).append("==1,1");
		}
		return betSb.toString();
	}

	/**
	 * 竞彩篮球混投下单内容
	 * 
	 * @param pb
	 * @param jcMatchData
	 * @return 胆场次(注码-赔率){玩法}~...|...#场次(注码-赔率){玩法}~...|...==1
	 */
	public static String getJclqHhtzBetContent(ParamBean pb,
			List<JcBetItemBean> jcMatchData) {
		// Same layout as the football mixed builder, but with four play buffers and the "==1"
		// suffix.
		StringBuffer betSb = new StringBuffer();
		StringBuffer tem1Sb = new StringBuffer();
		StringBuffer tem2Sb = new StringBuffer();
		StringBuffer tem3Sb = new StringBuffer();
		StringBuffer tem4Sb = new StringBuffer();
		JcBetItemBean betData;

		StringBuffer danbetSb = new StringBuffer();
		StringBuffer notdanbetSb = new StringBuffer();

		for (int i = 0, len = jcMatchData.size(); i < len; i++) {
			betData = jcMatchData.get(i);
			if (betData.isSelected()) {
				JjcAgainstBean.MatchBean md = betData.getMatchBean();
				tem1Sb.setLength(0);
				tem2Sb.setLength(0);
				tem3Sb.setLength(0);
				tem4Sb.setLength(0);

				final String head = md.getPublishTime() + md.getMatchNo()
						+ "(";
				// sf（胜负）
				final String SF_H = head;
				// 让分胜负，带让分数
				final String RFSF_H = md.getPublishTime() + md.getMatchNo()
						+ "[" + md.getConcede() + "](";
				// This header uses the advanced score in square brackets, where the handicap
				// header uses concede.
				final String SFC_H = md.getPublishTime() + md.getMatchNo()
						+ "[" + md.getAdvancedscore() + "](";

				final String DXF_H = head;
				boolean sfValid = false;
				boolean rfsfValid = false;
				boolean sfcValid = false;
				boolean dxfValid = false;

				tem1Sb.append(SF_H);
				tem2Sb.append(RFSF_H);
				tem3Sb.append(SFC_H);
				tem4Sb.append(DXF_H);

				for (int j = 0, spLen = betData.getSpKeyArr().size(); j < spLen; j++) {
					String spKey = betData.getSpKeyArr().get(j);
					String value = betData.getBetKeyArr().get(j) + "-"
							+ md.getSpValue(spKey) + ",";
					// The play is chosen by the sp key's first character, with '0' and '1' both
					// going to the fourth buffer. Keys starting with any other character are
					// dropped.
					if (spKey.startsWith("2")) {
						tem1Sb.append(value);
						sfValid = true;
					} else if (spKey.startsWith("3")) {
						tem2Sb.append(value);
						rfsfValid = true;
					} else if (spKey.startsWith("4")) {
						tem3Sb.append(value);
						sfcValid = true;
					} else if (spKey.startsWith("0") || spKey.startsWith("1")) {
						tem4Sb.append(value);
						dxfValid = true;
					}
				}
				// 胜负
				if (sfValid) {
					tem1Sb.deleteCharAt(tem1Sb.length() - 1);
					tem1Sb.append("){" + "4061" + "}~");
					if (!betData.isDan()) {
						notdanbetSb.append(tem1Sb.toString());
					} else {
						danbetSb.append(tem1Sb.toString());
					}
				}
				// 让分胜负
				if (rfsfValid) {
					tem2Sb.deleteCharAt(tem2Sb.length() - 1);
					tem2Sb.append("){" + "4062" + "}~");
					if (!betData.isDan()) {
						notdanbetSb.append(tem2Sb.toString());
					} else {
						danbetSb.append(tem2Sb.toString());
					}
				}
				// 胜分差
				if (sfcValid) {
					tem3Sb.deleteCharAt(tem3Sb.length() - 1);
					tem3Sb.append("){" + "4064" + "}~");
					if (!betData.isDan()) {
						notdanbetSb.append(tem3Sb.toString());
					} else {
						danbetSb.append(tem3Sb.toString());
					}
				}
				// 大小分
				if (dxfValid) {
					tem4Sb.deleteCharAt(tem4Sb.length() - 1);
					tem4Sb.append("){" + "4063" + "}~");
					if (!betData.isDan()) {
						notdanbetSb.append(tem4Sb.toString());
					} else {
						danbetSb.append(tem4Sb.toString());
					}
				}

				// The '~' to '|' handover between matches works as in getJczqHhtzBetContent.
				if (danbetSb.length() > 0
						&& danbetSb.toString().endsWith("~")) {
					danbetSb.deleteCharAt(danbetSb.length() - 1);
					danbetSb.append("|");
				}
				if (notdanbetSb.length() > 0
						&& notdanbetSb.toString().endsWith("~")) {
					notdanbetSb.deleteCharAt(notdanbetSb.length() - 1);
					notdanbetSb.append("|");
				}
			}
		}
		// The banker part comes first, followed by '#'.
		if (danbetSb.length() > 0) {
			danbetSb.deleteCharAt(danbetSb.length() - 1);
			betSb.append(danbetSb.toString() + "#");
		}
		// The non-banker part is suffixed "==1". If there is none, the output ends at '#'.
		if (notdanbetSb.length() > 0) {
			notdanbetSb.deleteCharAt(notdanbetSb.length() - 1);
			betSb.append(notdanbetSb.toString()).append("==1");
		}
		return betSb.toString();
	}

}
