package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

import java.util.Date;

/** 竞猜赛事 */
public class JiaoyisuoQuizRaceBean extends BaseBean {

	public Integer id;					// 扩展ID（对应竞赛类型）
	public String guestImgPath;			// 客队图
	public String guestTeam;			// 客队名称
	public String halfscore;			// 半场比分
	public String homeImgPath;			// 主队图
	public String homeTeam;				// 主队名称
	/**
	 * A primitive, so an absent field parses as 0 (not favourited).
	 */
	public short isFavorite;			// 是否收藏(0:没收藏,1:已收藏);
	public String matchName;			// 联赛名称
	public Short matchRankId;			// 联赛id
	public Date matchTime;				// 比赛时间
	public Short raceType;				// 类型(1:足球,2:篮球);
	public Short rank;					// 订购号
	public Short round;					// 轮次
	public String wholescore;			// 全场比分

	public Long deficit;				// 让球
	public Long fixId;					// 分离赛事ID
	public Integer guessNum;			// 竞猜总人数--组总竞猜项目的人数
	public Integer guessUser;			// 竞猜人数--组中每一个竞猜项目的人数
	public Short ismiddle;				// 标识中间结果的详细信息(0:显示"VS",1:显示比分,-1:仅标记必发赛事);
	public Long payoff;					// 赔率
	public Short status;				// 赛事状态(-1取消;0进行中;1完场结算;2演示赛事;3已提前结束);
	public String totalNum;				// 投注总人数
	public Short isguess;				// 0:平时预览 ; 1:竞猜赛事;

	public String concede;				// 让球描述  	 备注：必发没有让球，使用汇率
	public String topChannel;			// 商户Code
	/**
	 * A primitive int, so an absent field reads as 0 (not started).
	 */
	public int matchStatus;				// 赛事状态描述(0:未开站,1-4:上半场,5:上半场结束,6-9:下半场,10:加时赛 ,11加时赛中场,12:加时赛结束,13,点球决胜,14:结束,-1:待定,-14中断, -10腰斩, -11延期, -12取消, );
	public String startedMinutes;		// 比赛经过时间 	备注：单位秒
	public String startedTime;			// 比赛开始至今时间 	备注：单位秒
	/**
	 * Split on "," for the periods. The example gives four "home-guest" pairs.
	 */
	public String eachInningsScore; 	// 每节比分	例如"28-25,49-32,67-43,77-67" 选中每局切割
	public String scoreUint;			// 分数单位，类似：球、次、分、节等
}
