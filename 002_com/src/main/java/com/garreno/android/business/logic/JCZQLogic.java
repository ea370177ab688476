package com.garreno.android.business.logic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 竞彩（足球胜平负，篮球共用）的注数、奖金和投注内容。
 * 所选每场为一个 Vector：[0] 日期 yymmdd，[1] 场次号，[2] 所选结果代码 → SP 值，
 * 篮球让分/大小分在 [3] 带让分值；末尾有 "(" 和 ")" 的为胆码。
 */
public class JCZQLogic {

	/**
	 * 每场的所选结果代码连成一项，胆码加括号，各场以 "," 分隔，如 "(31),0"（供 getSPFDanTuo 用）
	 */
	public static String getSPFContent(ArrayList<Vector<Object>> iSelectBall) {
		StringBuffer content = new StringBuffer();
		int size = iSelectBall.size();
		for (int i = 0; i < size; i++) {
			Vector<Object> item = iSelectBall.get(i);
			boolean dan = isDan(item);
			if (dan)
				content.append("(");
			for (String code : getCodes(item))
				content.append(code);
			if (dan)
				content.append(")");
			if (i < size - 1)
				content.append(",");
		}
		return content.toString();
	}

	/**
	 * 计算胆拖投注的总注数
	 * @param content getSPFContent 的结果
	 * @param dan 串关场数
	 */
	public static int getSPFDanTuo(String content, int dan) {
		return BdLogic.getSPFDanTuo(content, dan);
	}

	/**
	 * 每场所选结果中最大的 SP 值：[0] 非胆各场，[1] 胆码各场
	 */
	public static Vector<Vector<Double>> getSpBonusVector(ArrayList<Vector<Object>> iSelectBall) {
		Vector<Double> tuoSp = new Vector<Double>();
		Vector<Double> danSp = new Vector<Double>();
		for (Vector<Object> item : iSelectBall) {
			double max = 0;
			for (String sp : getResult(item).values()) {
				try {
					max = Math.max(max, Double.parseDouble(sp));
				} catch (Exception e) {
					// 没有 SP 值的结果不计奖金
				}
			}
			if (isDan(item))
				danSp.add(max);
			else
				tuoSp.add(max);
		}
		Vector<Vector<Double>> result = new Vector<Vector<Double>>();
		result.add(tuoSp);
		result.add(danSp);
		return result;
	}

	/**
	 * 全部猜中时 min 串 1 的奖金（每注 1 元）：每个组合含全部胆码，其余场次从非胆中取，
	 * 各组合 SP 之积相加。如非胆 [2,3,4]、无胆、2 串 1：6+8+12=26
	 */
	public static double getBonusMaxValue(Vector<Vector<Double>> iSpVector, int min) {
		Vector<Double> tuoSp = iSpVector.get(0);
		Vector<Double> danSp = iSpVector.get(1);
		int k = min - danSp.size();
		if (k < 0 || k > tuoSp.size())
			return 0;
		double danBonus = 1;
		for (double sp : danSp)
			danBonus *= sp;
		// sum[j]：已看过的非胆场次中，所有 j 场组合的 SP 之积的和
		double[] sum = new double[k + 1];
		sum[0] = 1;
		for (double sp : tuoSp) {
			for (int j = k; j > 0; j--)
				sum[j] += sum[j - 1] * sp;
		}
		return danBonus * sum[k];
	}

	/**
	 * 胜平负投注内容：每场为 日期+场次号(结果,结果)，场次间以 "|" 分隔，胆码在前，与拖码以 "#" 分隔
	 */
	public static String getSPFBetContent(ArrayList<Vector<Object>> iSelectBall) {
		return getBetContent(iSelectBall, false);
	}

	/**
	 * @param withConcede 为 true 时，带让分值的场次在结果后加 "@让分值"
	 */
	static String getBetContent(ArrayList<Vector<Object>> iSelectBall, boolean withConcede) {
		StringBuffer danCon = new StringBuffer();
		StringBuffer tuoCon = new StringBuffer();
		for (Vector<Object> item : iSelectBall) {
			StringBuffer match = isDan(item) ? danCon : tuoCon;
			if (match.length() > 0)
				match.append("|");
			match.append(item.elementAt(0)).append(item.elementAt(1)).append("(");
			List<String> codes = getCodes(item);
			for (int i = 0; i < codes.size(); i++) {
				if (i > 0)
					match.append(",");
				match.append(codes.get(i));
			}
			match.append(")");
			if (withConcede && item.size() > 3 && !isMark(item.elementAt(3)))
				match.append("@").append(item.elementAt(3));
		}
		if (danCon.length() > 0)
			return danCon.append("#").append(tuoCon).toString();
		return tuoCon.toString();
	}

	private static boolean isDan(Vector<Object> item) {
		return item.contains("(") && item.contains(")");
	}

	private static boolean isMark(Object o) {
		return "(".equals(o) || ")".equals(o);
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, String> getResult(Vector<Object> item) {
		return (HashMap<String, String>) item.elementAt(2);
	}

	/** 所选结果代码，从大到小（如 3、1、0） */
	private static List<String> getCodes(Vector<Object> item) {
		List<String> codes = new ArrayList<String>(getResult(item).keySet());
		Collections.sort(codes, Collections.reverseOrder());
		return codes;
	}
}
