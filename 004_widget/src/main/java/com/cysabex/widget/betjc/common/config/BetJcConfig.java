package com.cysabex.widget.betjc.common.config;

/**
 * Bet options of the sports lotteries: for each play, the keys of its options (the keys of the sp
 * values in the match lists, and the keys sent in the bet content) and their names, index for index.
 * Keys hold neither "-" nor "|", which the bet content uses as separators.
 */
public class BetJcConfig {
	public static class BetItem {
		/** 竞彩足球 胜平负: 主胜, 平, 主负 (the server's sp value keys) */
		public static final String[] G_AllZcSpfKey = {"3", "1", "0"};
		public static final String[] G_AllZcSpfName = {"主胜", "平", "主负"};
		/** 让球胜平负 */
		public static final String[] G_AllZcRqspfKey = {"3", "1", "0"};
		public static final String[] G_AllZcRqspfName = {"主胜", "平", "主负"};
		/** 全场比分, 31 scores */
		public static final String[] G_AllZcQcbfKey = {"10", "20", "21", "30", "31", "32", "40", "41", "42", "50", "51", "52", "90", "00", "11", "22", "33", "99", "01", "02", "12", "03", "13", "23", "04", "14", "24", "05", "15", "25", "09"};
		public static final String[] G_AllZcQcbfName = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他", "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他"};
		/** 总进球 0 to 7+ */
		public static final String[] G_AllZcZjqKey = {"0", "1", "2", "3", "4", "5", "6", "7"};
		/** 半全场 */
		public static final String[] G_AllZcBqcKey = {"33", "31", "30", "13", "11", "10", "03", "01", "00"};
		public static final String[] G_AllZcBqcName = {"胜-胜", "胜-平", "胜-负", "平-胜", "平-平", "平-负", "负-胜", "负-平", "负-负"};
		/** 半全场 keys for the bonus optimisation */
		public static final String[] G_AllZcBqcJjyh = {"BQC_33", "BQC_31", "BQC_30", "BQC_13", "BQC_11", "BQC_10", "BQC_03", "BQC_01", "BQC_00"};
		/** 混合投注, 54 sp keys: 胜平负 0-2, 让球 3-5, 比分 6-36, 总进球 37-44, 半全场 45-53; the play is read
		 *  from the prefix (JjcLogic, BonusHhtzTool), the option from the part after "_" */
		public static final String[] G_AllZcHtKey = {"spf_3", "spf_1", "spf_0", "rqspf_3", "rqspf_1", "rqspf_0", "dcbf_10", "dcbf_20", "dcbf_21", "dcbf_30", "dcbf_31", "dcbf_32", "dcbf_40", "dcbf_41", "dcbf_42", "dcbf_50", "dcbf_51", "dcbf_52", "dcbf_90", "dcbf_00", "dcbf_11", "dcbf_22", "dcbf_33", "dcbf_99", "dcbf_01", "dcbf_02", "dcbf_12", "dcbf_03", "dcbf_13", "dcbf_23", "dcbf_04", "dcbf_14", "dcbf_24", "dcbf_05", "dcbf_15", "dcbf_25", "dcbf_09", "zjq_0", "zjq_1", "zjq_2", "zjq_3", "zjq_4", "zjq_5", "zjq_6", "zjq_7", "bqc_33", "bqc_31", "bqc_30", "bqc_13", "bqc_11", "bqc_10", "bqc_03", "bqc_01", "bqc_00"};
		/** 混合投注 bet keys (the option keys of the single plays), index for index with G_AllZcHtKey */
		public static final String[] G_AllZcHtBetKey = {"3", "1", "0", "3", "1", "0", "10", "20", "21", "30", "31", "32", "40", "41", "42", "50", "51", "52", "90", "00", "11", "22", "33", "99", "01", "02", "12", "03", "13", "23", "04", "14", "24", "05", "15", "25", "09", "0", "1", "2", "3", "4", "5", "6", "7", "33", "31", "30", "13", "11", "10", "03", "01", "00"};
		public static final String[] G_AllZcHtName = {"主胜", "平", "主负", "主胜", "平", "主负", "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他", "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他", "0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球", "胜-胜", "胜-平", "胜-负", "平-胜", "平-平", "平-负", "负-胜", "负-平", "负-负"};
		public static final String[] G_AllZcHtJjyh = {"SPF_3", "SPF_1", "SPF_0", "RQSPF_3", "RQSPF_1", "RQSPF_0", "BF_10", "BF_20", "BF_21", "BF_30", "BF_31", "BF_32", "BF_40", "BF_41", "BF_42", "BF_50", "BF_51", "BF_52", "BF_90", "BF_00", "BF_11", "BF_22", "BF_33", "BF_99", "BF_01", "BF_02", "BF_12", "BF_03", "BF_13", "BF_23", "BF_04", "BF_14", "BF_24", "BF_05", "BF_15", "BF_25", "BF_09", "JQS_0", "JQS_1", "JQS_2", "JQS_3", "JQS_4", "JQS_5", "JQS_6", "JQS_7", "BQC_33", "BQC_31", "BQC_30", "BQC_13", "BQC_11", "BQC_10", "BQC_03", "BQC_01", "BQC_00"};
		/** 胜平负 and 让球胜平负 in two rows of three */
		public static final String[] G_AllZcHt2Key = {"spf_3", "spf_1", "spf_0", "rqspf_3", "rqspf_1", "rqspf_0"};
		public static final String[] G_AllZcHt2BetKey = {"3", "1", "0", "3", "1", "0"};
		/** 2串1: 主不败 (让球 +1 主胜), 主败, 主胜, 主不胜 (让球 -1 主负), as sp keys of the 混合 list */
		public static final String[] G_AllZc2x1Key = {"rqspf_3", "spf_0", "spf_3", "rqspf_0"};
		public static final String[] G_AllZc2x1BetKey = {"3", "0", "3", "0"};
		public static final String[] G_AllZc2x1Name = {"主不败", "主败", "主胜", "主不胜"};
		/** 竞彩篮球 胜负: 主负, 主胜 */
		public static final String[] G_AllLcSfKey = {"2", "1"};
		public static final String[] G_AllLcSfName = {"主负", "主胜"};
		/** 让分胜负 (same sp keys as 胜负) */
		public static final String[] G_AllLcRfsfKey = {"2", "1"};
		public static final String[] G_AllLcRfsfName = {"让分主负", "让分主胜"};
		/** 大小分 */
		public static final String[] G_AllLcDxfKey = {"1", "2"};
		public static final String[] G_AllLcDxfName = {"大分", "小分"};
		/** 胜分差: row 0 主胜 by 1-5 ... 26+, row 1 客胜 */
		public static final String[] G_AllLcSfcKey = {"01", "02", "03", "04", "05", "06", "11", "12", "13", "14", "15", "16"};
		public static final String[] G_AllLcSfcName = {"1-5", "6-10", "11-15", "16-20", "21-25", "26+", "1-5", "6-10", "11-15", "16-20", "21-25", "26+"};
		/** 混合投注, 18 keys: 胜负 (2x), 让分胜负 (3x), 大小分 (4x), 胜分差 (0x 主胜, 1x 客胜): the first digit
		 *  is the play (JjcLogic, BonusHhtzTool) */
		public static final String[] G_AllLcHtKey = {"22", "21", "32", "31", "41", "42", "01", "02", "03", "04", "05", "06", "11", "12", "13", "14", "15", "16"};
		public static final String[] G_AllLcHtBetKey = {"2", "1", "2", "1", "1", "2", "01", "02", "03", "04", "05", "06", "11", "12", "13", "14", "15", "16"};
		public static final String[] G_AllLcHtName = {"主负", "主胜", "让分主负", "让分主胜", "大分", "小分", "1-5", "6-10", "11-15", "16-20", "21-25", "26+", "1-5", "6-10", "11-15", "16-20", "21-25", "26+"};
		/** 北京单场 让球胜平负 */
		public static final String[] G_AllBdRqspfKey = {"3", "1", "0"};
		/** 北单 总进球 */
		public static final String[] G_AllBdZjqKey = {"0", "1", "2", "3", "4", "5", "6", "7"};
		public static final String[] G_AllBdZjqName = {"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};
		/** 北单 上下单双 */
		public static final String[] G_AllBdSxdsKey = {"1", "2", "3", "4"};
		public static final String[] G_AllBdSxdsName = {"上单", "上双", "下单", "下双"};
		public static final String[] G_AllBdSxJjyhBetKey = {"SD", "SS", "XD", "XS"};
		/** 北单 比分, 25 scores */
		public static final String[] G_AllBdQcbfKey = {"bf_10", "bf_20", "bf_21", "bf_30", "bf_31", "bf_32", "bf_40", "bf_41", "bf_42", "bf_3A", "bf_00", "bf_11", "bf_22", "bf_33", "bf_1A", "bf_01", "bf_02", "bf_12", "bf_03", "bf_13", "bf_23", "bf_04", "bf_14", "bf_24", "bf_0A"};
		public static final String[] G_AllBdQcbfName = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "胜其他", "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "负其他"};
		/** 北单 半全场 */
		public static final String[] G_AllBdBqcKey = {"33", "31", "30", "13", "11", "10", "03", "01", "00"};
		public static final String[] G_AllBdBqcName = {"胜-胜", "胜-平", "胜-负", "平-胜", "平-平", "平-负", "负-胜", "负-平", "负-负"};
		public static final String[] G_AllBdBqcJjyhBetKey = {"BQC_33", "BQC_31", "BQC_30", "BQC_13", "BQC_11", "BQC_10", "BQC_03", "BQC_01", "BQC_00"};
		/** 胜负彩 / 任九: 胜, 平, 负 */
		public static final String[] G_AllSfcKey = {"3", "1", "0"};
		public static final String[] G_AllSfcName = {"胜", "平", "负"};
		/** 胜负过关: 主胜, 客胜 */
		public static final String[] G_AllSfggKey = {"3", "0"};
		public static final String[] G_AllSfggName = {"主胜", "客胜"};
	}
}
