package com.cysabex.widget.betgpc.domain.entry.randomplan;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 开奖时随机 方案【不采用实体bean来做parser，而是用map[按照xml的xpath] 按组存放，模拟json】
 */
public class RandomPlanForKJBean extends BaseBean implements Serializable {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 2264369560425055959L;

	/**
	 * Each map is one plan group, keyed by names such as G_money, G_phoneStyle and G_prize. The
	 * list starts empty, not null.
	 */
	public ArrayList<HashMap<String, String>> randomPlans = new ArrayList<HashMap<String, String>>();

	//[type] 类似  **对**对碰 自选

	//[price] 税后奖金

	//[amount] 玩几倍
	//[money] 本次投注需要的钱
	public static final String G_money = "money";
	//[bonus] 号码部分
	//[specialPrice]
	//[special]
	//[miss]
	//[bet]

	//[payWinMoney] 中对应倍数了，获取的money
	//[winStatus] 中啥奖了
	//[winMoneyNoWithTax]


	//[betStyle] 投注类型 可以理解为玩法id
	//[phoneStyle] 风格
	//[methodName] 玩法名字
	//[ticketStatus] 20表示未开奖
	//[orderCode]

	//详情

	//[counttype] 玩法key
	//[child]
	//[Omission][4] 预算基础遗漏  【和掉红色球中入选号码有关】 现在是实际遗漏
	//[SpecialOmission][4]
	//[SpecialSum] 特殊和值
	//[sabc] 注数
	//[count] 注数
	//[ArrayList][x][X] 注数
	//[prizeRule] 单个奖金
//[phoneStyle] 投注类型，换成了玩法名字
	//[mutiple] 投注倍数
	//[stake] 本次投注需要的钱
	//[priceStr] 单个奖金
	//[bonus] 投注内容
	//[successDetail] 结果
	//[payWinMoney] 赚的
	//[prีze]
	//[yfopentime]

	public static final String G_phoneStyle = "phoneStyle";
	//奖金
	public static final String G_prize = "prize";
	//期号
	public String term;
	//开奖号码
	public String result;
	//期号是否过期  提示语 期号  【deadLine】？  两个时间的斜杠左 【期号]  斜杠右 【开奖时间】
	public String resultDesc;

	//我的中奖
	public String myPrize;

}
