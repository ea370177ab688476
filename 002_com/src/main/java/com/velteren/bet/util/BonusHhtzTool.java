/*
 * Works out the largest and smallest prize for a mixed bet of football ("407") or basketball
 * ("406") match picks. The caller adds one match's picks with addHhtzItem, then calls
 * addSpToBonusVec. That call tries every possible result, keeps the SP odds of the picks that hit
 * on the best-paying and worst-paying positive result, and files those arrays as a dan or a tuo
 * entry before clearing the match's picks. After all matches are added, calHhtzMaxBonus or
 * calHhtzMinBonus multiplies the stored arrays across every combination of matches for the given
 * count. The final sum is taken at 2 per line. danList and tuoList are scratch state shared by
 * every bonus calculation, so calls must not overlap.
 */
package com.velteren.bet.util;

import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * 计算混合投注的最大奖金和最小奖金用的实用工具类
 */
public class BonusHhtzTool {

	// 竞彩足球的各种玩法正则（竞彩足球的所有玩法）
	public Pattern ptJczqSpf = Pattern.compile("^主[胜负]|平$");
	/**
	 * Checked with matcher().matches(), so the whole item must fit: a sign, one or two digits, one
	 * optional character of any kind, then one result character, as in "+1胜".
	 */
	public Pattern ptJczqRqspf = Pattern.compile("^[+-]\\d{1,2}.?[胜负平]$");
	public Pattern ptJczqBf = Pattern.compile("^\\d:\\d$");
	public Pattern ptJczqBf2 = Pattern.compile("^[胜平负]其[它他]$");
	/**
	 * Matches total-goal text such as "3球" or "7+球".
	 */
	public Pattern ptJczqZjq = Pattern.compile("^\\d[+]?球$");
	public Pattern ptJczqBqc = Pattern.compile("^[胜平负]-[胜平负]$");

	// 竞彩足球的各种玩法正则（2串1的投注项写法）
	public Pattern ptJczq2x1Spf = Pattern.compile("^主[胜败]$");
	public Pattern ptJczq2x1RqSpf = Pattern.compile("^主不[胜败]$");

	// 竞彩蓝球的各种玩法正则
	public Pattern ptJclqSf = Pattern.compile("^主[胜负]{1}$");
	/**
	 * The '.' here matches any character, so "-5.5主胜" fits as well as other separators.
	 */
	public Pattern ptJclqRqsf = Pattern.compile("^[+-]?\\d{1,3}.\\d{1,2}主[胜负]$");
	public Pattern ptJclqDxf = Pattern.compile("^[大小]分$");
	/**
	 * Margin-band text such as "主胜1-5" or "客胜26+"; only the side and the first digit are checked
	 * here.
	 */
	public Pattern ptJclqSfc = Pattern.compile("^[主客]胜\\d.*$");

	/** 彩种ID */
	public String lotteryId;

	/** 拖的最大奖金SP组合 */
	public Vector<Float[]> maxTuoSpVec;
	/** 胆的最大奖金SP组合 */
	public Vector<Float[]> maxDanSpVec;

	/** 拖的最小奖金SP组合 */
	public Vector<Float[]> minTuoSpVec;
	/** 胆的最小奖金SP组合 */
	public Vector<Float[]> minDanSpVec;

	/** 临时用的投注项列表 */
	public ArrayList<String[]> betItemList;

	/** 临时用的拖的SP乘积列表 */
	public ArrayList<Float> tuoList;
	/** 临时用的胆的SP乘积列表 */
	public ArrayList<Float> danList;

	/**
	 * 构造方法
	 * @param lotteryId 彩种ID
	 */
	public BonusHhtzTool(String lotteryId) {
		// 对上面的各种属性进行初始化
		this.lotteryId = lotteryId;
		// Each addSpToBonusVec call appends exactly one entry to one max vector and one min
		// vector, so index n belongs to the n-th match filed as that kind.
		maxTuoSpVec = new Vector<Float[]>();
		maxDanSpVec = new Vector<Float[]>();
		minTuoSpVec = new Vector<Float[]>();
		minDanSpVec = new Vector<Float[]>();

		// Holds only the current match's picks; addSpToBonusVec empties it after filing the
		// result.
		betItemList = new ArrayList<String[]>();
		// Rebuilt from scratch on each calHhtzBonus call.
		tuoList = new ArrayList<Float>();
		danList = new ArrayList<Float>();
	}

	/**
	 * 在投注项列表中增加一条混合投注项<br>
	 * 注意：竞彩足球混合投注的胆形如 spf_3，取"_"之后的部分作为投注项键值，"_"之前的部分确定玩法。
	 * @param isDan 是否是胆玩法
	 * @param item  投注项
	 * @param sp    投注项SP值
	 */
	public void addHhtzItem(boolean isDan, String item, String sp) {
		// 如果item为空或者SP为空，不做处理
		if (StringTool.isNotNull(item) && StringTool.isNotNull(sp)) {
			// betItem[0]=玩法标识，如4076
			// betItem[1]=具体的sp值，如1.34
			// betItem[2]=投注项标识，如3，0等
			String[] betItem = new String[3];
			// betItem[0] stays null when no rule below matches, as it also does for any lotteryId
			// other than "406" or "407". itemIsFit then never matches the item, because every play
			// check uses "xxxx".equals(betItem[0]).
			betItem[1] = sp;

			// 竞彩足球的混合投注
			if ("407".equals(lotteryId)) {
				// 如果是混合投注的胆
				if (isDan) {
					// 查找spf_3中的"_"
					int index = item.indexOf("_");
					// An item with no "_" is dropped entirely and does not reach betItemList.
					if (index < 0) {
						return;
					}

					// 根据item的开头判断是属于哪种玩法
					if (item.startsWith("spf")) {
						betItem[0] = "4076";
					} else if (item.startsWith("rqspf")) {
						betItem[0] = "4071";
					} else if (item.startsWith("dcbf")) {
						betItem[0] = "4073";
					} else if (item.startsWith("zjq")) {
						betItem[0] = "4072";
					} else if (item.startsWith("bqc")) {
						betItem[0] = "4074";
					}

					// 取"_"之后的部分作为投注项标识
					betItem[2] = item.substring(index + 1);
				}
				// 处理混合投注的托的情况
				else {
					// 根据item确定类型
					if (ptJczqSpf.matcher(item).matches() || ptJczq2x1Spf.matcher(item).matches()) {
						betItem[0] = "4076";
					} else if (ptJczqRqspf.matcher(item).matches() || ptJczq2x1RqSpf.matcher(item).matches()) {
						betItem[0] = "4071";
					} else if (ptJczqBf.matcher(item).matches() || ptJczqBf2.matcher(item).matches()) {
						betItem[0] = "4073";
					} else if (ptJczqZjq.matcher(item).matches()) {
						betItem[0] = "4072";
					} else if (ptJczqBqc.matcher(item).matches()) {
						betItem[0] = "4074";
					}

					// 对投注项进行额外处理
					betItem[2] = getHhtzKeyByItem(betItem[0], item.replace("球", ""));
				}
			}
			// 竞彩蓝球的混合投注
			else if ("406".equals(lotteryId)) {
				// 如果是混合投注的胆
				if (isDan) {
					// 直接获取投注项的第一位数字判定就可以了
					if (item.startsWith("2")) {
						// Basketball dan items already are keys whose first digit is the play,
						// e.g. "21" is play 4061 and "03" is play 4063, so the item is stored as
						// its own key.
						betItem[0] = "4061";
					} else if (item.startsWith("3")) {
						betItem[0] = "4062";
					} else if (item.startsWith("0") || item.startsWith("1")) {
						betItem[0] = "4063";
					} else if (item.startsWith("4")) {
						betItem[0] = "4064";
					}

					// 对投注项进行额外处理（这里无需进行处理）
					betItem[2] = item;
				}
				// 处理混合投注的托的情况
				else {
					// 根据item确定类型
					if (ptJclqSf.matcher(item).matches()) {
						// Order matters: ptJclqSf accepts only the bare two-character text, so
						// handicap text with digits falls through to ptJclqRqsf.
						betItem[0] = "4061";
					} else if (ptJclqRqsf.matcher(item).matches()) {
						betItem[0] = "4062";
					} else if (ptJclqSfc.matcher(item).matches()) {
						betItem[0] = "4063";
					} else if (ptJclqDxf.matcher(item).matches()) {
						betItem[0] = "4064";
					}

					// 对投注项进行额外处理
					betItem[2] = getHhtzKeyByItem(betItem[0], item);
				}
			}

			// 添加到列表中
			betItemList.add(betItem);
		}
	}

	/**
	 * 根据竞彩的投注项，获取其在混合投注中的键值
	 * @param type 玩法标识
	 * @param item 投注项
	 * @return 它在混合投注中的键值
	 */
	public String getHhtzKeyByItem(String type, String item) {
		// Returns "" when the type is unknown or no branch matches. itemIsFit has no key "" so
		// such an item never hits, though play 4072 would fail parsing "".
		String key = "";
		// Handicap and plain results share the keys 3/1/0; the handicap itself is applied only
		// later, in itemIsFit.
		if ("4071".equals(type) || "4076".equals(type)) {
			// 如果item是主胜或主不败的话，返回类型为3（主胜的类型），可以直接判定
			if ("主胜".equals(item) || "主不败".equals(item)) {
				key = "3";
			}
			// 如果item是主败或主不胜的话，返回类型为0（主负的类型）
			else if ("主败".equals(item) || "主不胜".equals(item)) {
				key = "0";
			}
			// 其它的情况只要包含了对应关键字就可以了
			else {
				// For handicap text only the result character counts, e.g. "+1胜" gives "3" and
				// "-1平" gives "1".
				if (item.contains("胜")) {
					key = "3";
				} else if (item.contains("平")) {
					key = "1";
				} else if (item.contains("负")) {
					key = "0";
				}
			}
		} else if ("4072".equals(type)) {
			// 如果包含7+，将item改为7，否则按原来的返回
			if (item.contains("7+")) {
				// Tuo text reaches here with "球" removed by addHhtzItem, so "7+球" is "7+" and
				// becomes "7", while "3球" is "3".
				key = "7";
			} else {
				key = item;
			}
		} else if ("4073".equals(type)) {
			// 如果是其它胜的话，直接返回90
			if (item.startsWith("胜")) {
				// The three "other" scores get the keys 90, 99 and 09. Other scores lose their
				// colon, e.g. "2:1" becomes "21", which itemIsFit splits into one digit per team.
				key = "90";
			} else if (item.startsWith("平")) {
				key = "99";
			} else if (item.startsWith("负")) {
				key = "09";
			} else {
				// 将":"替换掉
				key = item.replace(":", "");
			}
		} else if ("4074".equals(type)) {
			// 半场结果：胜平负==>3 1 0
			if (item.startsWith("胜")) {
				// The key is built from two digits, half-time then full-time, e.g. "胜-平" gives "3"
				// and then "31".
				key = "3";
			} else if (item.startsWith("平")) {
				key = "1";
			} else if (item.startsWith("负")) {
				key = "0";
			}

			// 全场结果：胜平负==>3 1 0
			if (item.endsWith("胜")) {
				key += "3";
			} else if (item.endsWith("平")) {
				key += "1";
			} else if (item.endsWith("负")) {
				key += "0";
			}
		} else if ("4061".equals(type)) {
			// 如果item以负结尾，则返回22，以胜结尾返回21
			if (item.endsWith("负")) {
				key = "22";
			} else if (item.endsWith("胜")) {
				key = "21";
			}
		} else if ("4062".equals(type)) {
			// 如果item以负结尾，则返回32，以胜结尾返回31
			if (item.endsWith("负")) {
				key = "32";
			} else if (item.endsWith("胜")) {
				key = "31";
			}
		} else if ("4064".equals(type)) {
			// 如果item以小开头则返回42，以大开头返回41
			if (item.startsWith("小")) {
				key = "42";
			} else if (item.startsWith("大")) {
				key = "41";
			}
		} else if ("4063".equals(type)) {
			// 如果item以客开头，前一位为1，以主开头为0
			if (item.startsWith("客")) {
				// The first digit is the side (1 away, 0 home) and the second is the band, e.g.
				// "客胜11-15" gives "13".
				key = "1";
			} else if (item.startsWith("主")) {
				key = "0";
			}
			// 后一位为分差区间
			if (item.endsWith("1-5")) {
				key += "1";
			} else if (item.endsWith("6-10")) {
				key += "2";
			} else if (item.endsWith("11-15")) {
				key += "3";
			} else if (item.endsWith("16-20")) {
				key += "4";
			} else if (item.endsWith("21-25")) {
				key += "5";
			} else if (item.endsWith("26+")) {
				key += "6";
			}
		}
		return key;
	}

	/**
	 * 单个投注项是否符合比赛结果
	 * @param betItem   投注项
	 * @param handicap  让球数（如果有）
	 * @param homeScore 主队全场比分
	 * @param guestScore 客队全场比分
	 * @param halfHome 主队半场比分
	 * @param halfGuest 客队半场比分
	 * @return true=符合，false=不符合
	 */
	public boolean itemIsFit(String[] betItem, float handicap, int homeScore, int guestScore, int halfHome, int halfGuest) {
		// Checks one football pick against a full-time and a half-time score. Picks whose play or
		// key matches no branch return false.
		boolean result = false;
		// 如果是让球胜平负，则要考虑让球数操作
		if ("4071".equals(betItem[0])) {
			// 主胜（只考虑类型）
			if ("3".equals(betItem[2])) {
				// 主队比分加上让球数
				if (homeScore + handicap > guestScore) {
					// Example with handicap -1 and a 2:1 score: 2 + (-1) = 1 is not above 1, so
					// key "3" fails and key "1" below fits.
					result = true;
				}
			}
			// 平（只考虑类型）
			else if ("1".equals(betItem[2])) {
				// 主队比分加上让球数
				if (homeScore + handicap == guestScore) {
					result = true;
				}
			}
			// 主负（只考虑类型）
			else if ("0".equals(betItem[2])) {
				// 主队比分加上让球数
				if (homeScore + handicap < guestScore) {
					result = true;
				}
			}
		} else if ("4072".equals(betItem[0])) {
			// 取出总进球数
			int count = Integer.parseInt(betItem[2]);

			// 如果是7+，如果超过7也算中
			if (count == 7) {
				// Key 7 stands for seven or more goals, so a 5:3 score hits it.
				if (homeScore + guestScore >= count) {
					result = true;
				}
			} else {
				// 主比分加上客比分与投注项数值相同，则为中
				if (homeScore + guestScore == count) {
					result = true;
				}
			}
		} else if ("4073".equals(betItem[0])) {
			// 胜其它的情况
			if ("90".equals(betItem[2])) {
				// 主胜且不在列出的比分之内
				if (homeScore > guestScore) {
					// Home wins outside the listed scores: 6 or more home goals, or the
					// away side scoring 3 or more.
					if (homeScore >= 6) {
						// Example: 6:0 and 4:3 hit "win other", but 5:2 does not.
						result = true;
					} else if (guestScore >= 3) {
						result = true;
					}
				}
			}
			// 平其它的情况
			else if ("99".equals(betItem[2])) {
				// 平局且每队进球不少于4个
				if (homeScore == guestScore && homeScore >= 4) {
					// 4:4 hits "draw other", 3:3 does not.
					result = true;
				}
			}
			// 负其它的情况
			else if ("09".equals(betItem[2])) {
				// 客胜且不在列出的比分之内
				if (guestScore > homeScore) {
					// Mirror of the home case: 0:6 and 3:4 hit, 2:5 does not.
					if (guestScore >= 6) {
						result = true;
					} else if (homeScore >= 3) {
						result = true;
					}
				}
			} else {
				// 如果不是上面任意一种投注项，则主队比分与投注项值相同，客队比分也与投注项值相同则中
				if (Integer.valueOf(betItem[2].substring(0, 1)) == homeScore
						&& Integer.valueOf(betItem[2].substring(1)) == guestScore) {
					// Splits the key into one digit for each side, e.g. "21" needs exactly home 2
					// and guest 1.
					result = true;
				}
			}
		} else if ("4074".equals(betItem[0])) {
			// 取出半场胜平负值和全场胜平负值
			String key1 = betItem[2].substring(0, 1);
			String key2 = betItem[2].substring(1);

			// 用于标识半场结果是否成立
			boolean key1Fit = false;

			// 半场胜平负值的判定
			if ("3".equals(key1)) {
				if (halfHome > halfGuest) {
					key1Fit = true;
				}
			} else if ("1".equals(key1)) {
				if (halfHome == halfGuest) {
					key1Fit = true;
				}
			} else if ("0".equals(key1)) {
				if (halfHome < halfGuest) {
					key1Fit = true;
				}
			}

			// 只有在半场结果成立后，才会考虑全场结果
			if (key1Fit) {
				// Both halves must fit; a correct full-time result with a wrong half-time result
				// leaves result false.
				if ("3".equals(key2)) {
					if (homeScore > guestScore) {
						result = true;
					}
				} else if ("1".equals(key2)) {
					if (homeScore == guestScore) {
						result = true;
					}
				} else if ("0".equals(key2)) {
					if (homeScore < guestScore) {
						result = true;
					}
				}
			}
		} else if ("4076".equals(betItem[0])) {
			// 主胜（只考虑类型）
			if ("3".equals(betItem[2])) {
				// Plain result with no handicap: 3 home win, 1 draw, 0 home loss.
				if (homeScore > guestScore) {
					result = true;
				}
			}
			// 平（只考虑类型）
			else if ("1".equals(betItem[2])) {
				if (homeScore == guestScore) {
					result = true;
				}
			}
			// 主负（只考虑类型）
			else if ("0".equals(betItem[2])) {
				if (homeScore < guestScore) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * 单个投注项是否符合比赛结果
	 * @param betItem  投注项
	 * @param handicap 让分（如果有）
	 * @param margin   主队净胜分
	 * @param isHome   大小分结果，true=大分
	 * @return true=符合，false=不符合
	 */
	public boolean itemIsFit(String[] betItem, float handicap, int margin, boolean isHome) {
		// Checks one basketball pick against the home margin and the big/small flag. Margin bands
		// are inclusive at their outer edge, e.g. 5 is in band 1-5 and 6 is in band 6-10.
		boolean result = false;
		// 如果是胜负
		if ("4061".equals(betItem[0])) {
			// 类型22表示主负，净分为负数的时候才会中奖
			if ("22".equals(betItem[2])) {
				// Key 22 hits on any negative margin, key 21 on any positive one; a margin of 0
				// hits neither.
				if (margin < 0) {
					result = true;
				}
			}
			// 类型21表示主胜
			else if ("21".equals(betItem[2])) {
				if (margin > 0) {
					result = true;
				}
			}
		}
		// 如果是让分胜负
		else if ("4062".equals(betItem[0])) {
			// 类型32表示让分主负，净分加上让分为负数的时候才会中奖
			if ("32".equals(betItem[2])) {
				// Example: margin -3 with handicap +4.5 gives 1.5, which is above 0, so "31" hits
				// and "32" misses.
				if (margin + handicap < 0) {
					result = true;
				}
			}
			// 类型31表示让分主胜
			else if ("31".equals(betItem[2])) {
				if (margin + handicap > 0) {
					result = true;
				}
			}
		}
		// 如果是胜分差
		else if ("4063".equals(betItem[0])) {
			// 如果是客队胜
			if (betItem[2].startsWith("1")) {
				// Away-win bands require a negative margin, e.g. "12" hits for margins -6 to -10.
				if (margin < 0) { // 如果净分为负数
					if ("11".equals(betItem[2])) {// 如果是1-5
						if (margin >= -5) {
							result = true;
						}
					} else if ("12".equals(betItem[2])) {// 如果是6-10
						if (margin < -5 && margin >= -10) {
							result = true;
						}
					} else if ("13".equals(betItem[2])) {// 如果是11-15
						if (margin < -10 && margin >= -15) {
							result = true;
						}
					} else if ("14".equals(betItem[2])) {// 如果是16-20
						if (margin < -15 && margin >= -20) {
							result = true;
						}
					} else if ("15".equals(betItem[2])) {// 如果是21-25
						if (margin < -20 && margin >= -25) {
							result = true;
						}
					} else if ("16".equals(betItem[2])) {// 如果大于25
						if (margin < -25) {
							result = true;
						}
					}
				}
			} else if (betItem[2].startsWith("0")) { // 主队胜
				if (margin > 0) { // 如果净分为正数
					// Home-win bands mirror the away ones, e.g. "06" hits only for margins above
					// 25.
					if ("01".equals(betItem[2])) {// 如果是1-5
						if (margin <= 5) {
							result = true;
						}
					} else if ("02".equals(betItem[2])) {// 如果是6-10
						if (margin > 5 && margin <= 10) {
							result = true;
						}
					} else if ("03".equals(betItem[2])) {// 如果是11-15
						if (margin > 10 && margin <= 15) {
							result = true;
						}
					} else if ("04".equals(betItem[2])) {// 如果是16-20
						if (margin > 15 && margin <= 20) {
							result = true;
						}
					} else if ("05".equals(betItem[2])) {// 如果是21-25
						if (margin > 20 && margin <= 25) {
							result = true;
						}
					} else if ("06".equals(betItem[2])) {// 如果大于25
						if (margin > 25) {
							result = true;
						}
					}
				}
			}
		}
		// 大小分
		else if ("4064".equals(betItem[0])) {
			// 如果是41（大分），且当前为大分，则为真
			if ("41".equals(betItem[2])) {
				// The fourth argument is the big/small result, true meaning big, not anything
				// about the home side.
				if (isHome) {
					result = true;
				}
			}
			// 如果是42（小分），且当前为小分，则为真
			else if ("42".equals(betItem[2])) {
				if (!isHome) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * 将当前投注项的可能奖金添加到奖金列表中
	 * @param isDan 是否胆
	 * @param handicap 让球数
	 */
	public void addSpToBonusVec(boolean isDan, float handicap) {
		// Tries every result for the current match and keeps the SP arrays of the picks that hit
		// on the highest-paying result and on the lowest positive-paying one. If no result pays
		// above 0, both stay null and null is what gets filed.
		Float[] maxBonus = null; // 最大单组奖金
		Float[] minBonus = null; // 最小单组奖金
		ArrayList<Float> bonusList = new ArrayList<Float>(); // 单组奖金
		Float maxResult = 0f; // 最大总奖金
		Float minResult = 0f; // 最小总奖金
		// The football branch tries 11 × 11 full-time scores, each with every half-time score not
		// above it: 66 × 66 = 4356 results.
		Float result = 0f; // 本组总奖金

		// 竞彩足球的混合投注
		if ("407".equals(lotteryId)) {
			// 主队全场比分0~10
			for (int win = 0; win <= 10; win++) {
				// 客队全场比分0~10
				for (int draw = 0; draw <= 10; draw++) {
					// 主队半场比分0-win
					for (int halfWin = 0; halfWin <= win; halfWin++) {
						// 客队半场比分0-draw
						for (int halfDraw = 0; halfDraw <= draw; halfDraw++) {
							// 分解单组奖金列表
							result = 0f;
							// bonusList is reused for each result; toArray copies it into a new
							// array, so later clears do not change the arrays already kept.
							bonusList.clear();
							// 遍历所有投注项
							for (String[] betItem : betItemList) {
								// 如果投注项符合结果，则将相应的SP值加入到集合中
								if (itemIsFit(betItem, handicap, win, draw, halfWin, halfDraw)) {
									// Several picks of one match can hit together, e.g. on 2:1 a
									// key "3" pick at 1.5 and a "3" total-goals pick at 3.2 give
									// 4.7.
									result = MathTool.addFloat(result, Float.valueOf(betItem[1]));
									bonusList.add(Float.valueOf(betItem[1]));
								}
							}

							// 如果单个结果大于总结果，则将其复给最大总结果
							if (result > maxResult) {
								// A strict > keeps the first result found when several tie.
								maxBonus = bonusList.toArray(new Float[bonusList.size()]);
								maxResult = result;
							}

							// 原理同上，对于最小的情况，只考虑大于0的情况
							if (result > 0) {
								// minResult 0 means no paying result has been seen yet; results
								// where nothing hits never become the minimum.
								if (minResult == 0 || result < minResult) {
									minBonus = bonusList.toArray(new Float[bonusList.size()]);
									minResult = result;
								}
							}
						}
					}
				}
			}
		} else if ("406".equals(lotteryId)) {
			// 大分和小分两种情况
			for (int scoreBit = 0; scoreBit <= 1; scoreBit++) {
				// 净胜分-50分到50分
				for (int point = -50; point <= 50; point++) {
					// 净胜分不会为0，跳到下一循环
					if (point == 0) {
						// A margin of 0 is skipped, so the basketball branch tries 2 × 100 = 200
						// results.
						continue;
					}

					// 分解单组奖金列表
					result = 0f;
					bonusList.clear();
					// 遍历所有投注项
					for (String[] betItem : betItemList) {
						// 如果投注项符合结果，则将相应的SP值加入到集合中
						if (itemIsFit(betItem, handicap, point, 0 == scoreBit)) {
							// scoreBit 0 is passed as true (big) and 1 as false (small).
							result = MathTool.addFloat(result, Float.valueOf(betItem[1]));
							bonusList.add(Float.valueOf(betItem[1]));
						}
					}

					// 如果单个结果大于总结果，则将其复给最大总结果
					if (result > maxResult) {
						maxBonus = bonusList.toArray(new Float[bonusList.size()]);
						maxResult = result;
					}

					// 原理同上，对于最小的情况，只考虑大于0的情况
					if (result > 0) {
						if (minResult == 0 || result < minResult) {
							minBonus = bonusList.toArray(new Float[bonusList.size()]);
							minResult = result;
						}
					}
				}
			}
		}

		// 将当前投注项添加到其他对应的列表中
		if (isDan) {
			// Dan and tuo arrays are kept apart so calHhtzBonus can always include every dan
			// match. betItemList is emptied afterwards, ready for the next match.
			maxDanSpVec.add(maxBonus);
			minDanSpVec.add(minBonus);
		} else {
			maxTuoSpVec.add(maxBonus);
			minTuoSpVec.add(minBonus);
		}

		// 清空投注项列表
		betItemList.clear();
	}

	/**
	 * 获取投注项个数（胆+拖）
	 * @return 投注项个数
	 */
	public int getTotalItemCount() {
		// 分别为胆和拖的数量之和
		if (maxDanSpVec != null && maxTuoSpVec != null) {
			// Equals the number of addSpToBonusVec calls, since each call adds one entry to
			// exactly one max vector.
			return maxDanSpVec.size() + maxTuoSpVec.size();
		} else {
			return 0;
		}
	}

	/**
	 * 计算混合投注的最大奖金
	 * @param count 过关方式（几串1）
	 * @return 能获得的最大奖金
	 */
	public Float calHhtzMaxBonus(int count) {
		// Uses the stored max arrays as they are; unlike the min case, no vector is changed here.
		return calHhtzBonus(count, maxDanSpVec, maxTuoSpVec);
	}

	/**
	 * 调用该方法之前，需要做的是，将单个投注项的SP组合添加到奖金列表中
	 * @param count 串法
	 * @param danSps 胆的所有SP值
	 * @param tuoSps 拖的所有SP值
	 * @return 对应的奖金值
	 */
	public Float calHhtzBonus(int count, Vector<Float[]> danSps, Vector<Float[]> tuoSps) {
		// 清除原有的值
		danList.clear();
		// Both scratch lists are cleared first, so each call's sum uses only its own products.
		tuoList.clear();

		// 获取胆的个数
		int danCount = danSps.size();

		// 组装胆
		if (danCount > 0) {
			// 胆的SP值需要组成一组，才能与拖的另一组值相乘，这里先组装胆的一组值
			ArrayList<Integer> tmp = new ArrayList<Integer>();
			// 胆有几个下标值，就有几个值
			for (int i = 0; i < danCount; i++) {
				// 添加下标值到临时集合中
				tmp.add(i);
			}

			// 将这些下标对应的SP值计算出结果并添加到danList集合中
			ArrayList<Float> danSpList = getResultList(tmp, danSps);
			// danList becomes every product of one SP from each dan match, e.g. [1.5,2.0] and
			// [3.0] give [4.5,6.0].
			danList.addAll(danSpList);
		}

		// 组装拖
		combine(count - danCount, tuoSps);

		// Example with count 2, no dan and tuo arrays [2.0], [1.5], [3.0]: products 3.0, 6.0 and
		// 4.5, doubled to 6 + 12 + 9 = 27.
		Float result = 0f;

		// 如果danCount>0才有对danList赋值
		if (danCount > 0) {
			// Each dan product is paired with each tuo product, so the line count is the two list
			// sizes multiplied.
			for (Float dan : danList) {
				for (Float tuo : tuoList) {
					// 2元的乘积
					result = MathTool.getTwoFloat(2 * MathTool.mulFloat(dan, tuo)) + result;
				}
			}
		} else {
			// With no dan, each tuo product is one line on its own.
			for (Float tuo : tuoList) {
				// 2元的乘积
				result = MathTool.getTwoFloat(2 * tuo) + result;
			}
		}

		return result;
	}

	/**
	 * 从sps中选出count个的所有组合，并将结果存入tuoList中
	 * @param count 需要选出的个数
	 * @param sps 对应的投注项集合
	 */
	public void combine(int count, Vector<Float[]> sps) {
		// 总个数
		int mm = sps.size();

		// 选出的个数大于总个数时没有组合
		if (count > mm) {}
		else {
			// 每一位是否选中
			int[] flags = new int[mm];

			// 先全部置为0
			for (int i = 0; i < mm; i++) {
				flags[i] = 0;
			}

			// 前count位置1
			for (int i = 0; i < count; i++) {
				// The flags start with count ones on the left, e.g. 110 for mm = 3 and count = 2.
				flags[i] = 1;
			}

			// 全部选中时只有一种组合
			if (count == mm) {
				// If count exceeds the size, nothing is added and tuoList stays empty.
				addAllOfOne(flags, sps);
			} else {
				// 组合方式选择“n选m”，n是项目个数，m是组合方式。
				do {
					// 输出一組
					addAllOfOne(flags, sps);

					// 找到第一个"10"组合，变为"01"
					int firstInt = 0;
					// Swaps the leftmost "10" to "01", stepping 110 → 101 → 011 for mm = 3 and
					// count = 2.
					for (int i = 0; i < mm - 1; i++) {
						if (flags[i] == 1) {
							if (flags[i + 1] == 0) {
								flags[i] = 0;
								flags[i + 1] = 1;
								firstInt = i;
								break;
							}
						}
					}

					// 01靠左，把01左边的1挪到最左边
					int sum = 0;
					// Ones left of the swap are packed back to the far left, so each subset comes
					// out once, in order.
					for (int i = 0; i < firstInt; i++) {
						if (flags[i] == 1) {
							sum++;
						}
					}
					for (int i = 0; i < firstInt; i++) {
						if (i < sum) {
							flags[i] = 1;
						} else {
							flags[i] = 0;
						}
					}

					// 判断退出循环（1全部移到最右边）
					boolean exitFlag = true;
					// The loop ends when the last count flags are all 1, which is the final
					// subset; it is then output after the loop.
					for (int i = mm - count; i < mm; i++) {
						if (flags[i] == 0) {
							exitFlag = false;
							break;
						}
					}
					if (exitFlag) {
						break;
					}
				} while (true);

				// 输出最后一组
				addAllOfOne(flags, sps);
			}
		}
	}

	/**
	 * 选中情况为1的下标项进行计算，并将结果存入tuoList
	 * @param sts 各个下标有没有选中
	 * @param sps 被选中的SP值集合
	 */
	private void addAllOfOne(int[] sts, Vector<Float[]> sps) {
		// 需要计算的下标项
		ArrayList<Integer> cs = new ArrayList<Integer>();

		// 遍历
		for (int i = 0; i < sts.length; i++) {
			// 如果选中，则添加到集合中
			if (sts[i] == 1) {
				// Indices are collected in ascending order, which sets the order of the product
				// terms.
				cs.add(i);
			}
		}

		// 将这些下标对应的SP值计算出结果并添加到tuoList集合中
		ArrayList<Float> result = getResultList(cs, sps);

		// 将所有结果添加到结果集合中
		tuoList.addAll(result);
	}

	/**
	 * 从下标项集合中一个一个读取下标，并将下标对应的SP值数组依次做乘积运算
	 * @param cs 下标集合（会被清空）
	 * @param sps SP值对应的集合
	 * @return 运算的结果集
	 */
	public ArrayList<Float> getResultList(ArrayList<Integer> cs, Vector<Float[]> sps) {
		// 先求出前一个或两个下标对应的结果
		// 例如两个SP的乘积数组为[1.1,1.2]*[1.3,1.4,1.5] = [1.1*1.3,1.1*1.4,1.1*1.5,1.2*1.3,1.2*1.4,1.2*1.5]
		ArrayList<Float> result = addOnes(cs, null, sps);

		// 已参加运算的前两个下标移除掉
		if (cs.size() > 0) {
			// Removes the one or two indices that addOnes has already used, leaving cs empty by
			// the end; the caller's list is consumed.
			cs.remove(0);
		}
		if (cs.size() > 0) {
			cs.remove(0);
		}

		// 剩余的下标依次与结果相乘
		while (cs.size() > 0) {
			// Each further index multiplies every partial product by each of its SPs, so the list
			// grows by that array's length.
			result = addOnes(cs, result, sps);

			// 移除已经计算的下标
			cs.remove(0);
		}

		return result;
	}

	/**
	 * 将下标对应的SP值数组进行乘积运算
	 * @param cs 需要计算的下标
	 * @param tmpOs 之前的乘积结果，为null时从下标的前一个或两个开始计算
	 * @param sps 原始数据
	 * @return 乘积集合
	 */
	private ArrayList<Float> addOnes(ArrayList<Integer> cs, ArrayList<Float> tmpOs, Vector<Float[]> sps) {
		// Shared by the first step and later steps: tmpOs null means start from the first one or
		// two indices.
		ArrayList<Float> result = new ArrayList<Float>();

		// 如果cs.size()==0，直接返回空集合
		if (cs.size() == 0) {
			return result;
		}

		// 还没有之前的结果
		if (tmpOs == null) {
			// 只有一个的情况，返回下标对应的SP值列表
			if (cs.size() == 1) {
				// 分别取出下标项做计算
				Float[] sp1 = sps.get(cs.get(0));

				// 取出所有SP值
				for (int i = 0; i < sp1.length; i++) {
					// A single index gives its SP array unchanged as the product list.
					result.add(sp1[i]);
				}
			}
			// 两个下标以上的情况，先求前两个相乘的结果
			else {
				// 分别取出下标项做计算
				Float[] sp1 = sps.get(cs.get(0));
				Float[] sp2 = sps.get(cs.get(1));

				// 取出所有SP值
				for (int i = 0; i < sp1.length; i++) {
					// 分别乘两个SP列表
					for (int j = 0; j < sp2.length; j++) {
						// The first two arrays give a full cross product, first array outer and
						// second array inner.
						result.add(MathTool.mulFloat(sp1[i], sp2[j]));
					}
				}
			}
		} else {
			// 分别取出下标项做计算
			Float[] sp1 = sps.get(cs.get(0));

			// 之前的结果
			for (Float tmpO : tmpOs) {
				// 当前下标的SP值
				for (int i = 0; i < sp1.length; i++) {
					// 分别乘两个列表
					result.add(MathTool.mulFloat(tmpO, sp1[i]));
				}
			}
		}

		return result;
	}

	/**
	 * 计算混合投注的最小奖金
	 * @param count 串数
	 * @return 必然能获得的最小奖金
	 */
	public Float calHhtzMinBonus(int count) {
		// 先将托从小到大排序
		int tuoCount = minTuoSpVec.size();
		// 从小到大冒泡排序
		for (int i = tuoCount - 1; i > 0; i--) {
			for (int j = 0; j < i; j++) {
				// Bubble sort by array sum, smallest first, done in place on minTuoSpVec; a null
				// entry counts as 0.
				if (getArrayTotal(minTuoSpVec.elementAt(j + 1)) < getArrayTotal(minTuoSpVec.elementAt(j))) {
					// 交换数据项
					Float[] tmp = minTuoSpVec.elementAt(j + 1);
					minTuoSpVec.set(j + 1, minTuoSpVec.elementAt(j));
					minTuoSpVec.set(j, tmp);
				}
			}
		}

		// 从最后的托中减掉多余的项
		for (int i = tuoCount - 1; i > 0; i--) {
			// Keeps only the first count - dan tuo entries, working from the end so indices stay
			// valid. Example: 5 tuo, count 3, 1 dan drops indices 4, 3 and 2. Index 0 is never
			// removed.
			if (i >= count - minDanSpVec.size()) {
				minTuoSpVec.remove(i);
			}
		}

		// 调用另外一个函数，计算最小奖金
		return calHhtzBonus(count, minDanSpVec, minTuoSpVec);
	}

	/**
	 * 获取数组中所有数字的总和
	 * @param array 数组
	 * @return 总和
	 */
	public Float getArrayTotal(Float[] array) {
		// A null array sums to 0, which sorts a match with no paying result first.
		Float result = 0f;
		// 遍历数字加和
		if (array != null) {
			int length = array.length;
			for (int i = 0; i < length; i++) {
				result = MathTool.addFloat(result, array[i]);
			}
		}
		return result;
	}
}
