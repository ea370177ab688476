/*
 * Match record whose identity is betId alone: two items with the same betId are equal and hash
 * alike whatever their other fields hold. fromMap and toMap copy declared fields by reflection,
 * keyed by field name, so a map from toMap rebuilds an equal item.
 */
package com.velteren.matchcenter.domain;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class MatchItem extends BaseBean implements Serializable {

	public long betId;
	public String matchNo;
	public long leagueId;
	public String matchName;// 联赛名
	public String matchTime;
	public long hostTeamId;
	public String hostTeamName;// 主队名
	public String hostImgUrl;
	public long guestTeamId;
	public String guestTeamName;// 客队名
	public String guestImgUrl;
	public String minutes;// 时间
	public int matchStatus;// matchStatus 状态：0：未开赛1：进行中2：已结束3：推迟4：中断 5:取消
	public int matchType;// 赛事类型 0：未开售 1：已开售
	public String matchStatusDesc;// 状态描述内容
	public int quarters;
	public int hostHalfScore;
	public int guestHalfScore;
	public int hostScore;
	public int guestScore;
	// 延长赛
	public int host120Score;
	public int guest120Score;

	public int isFocus;// 是否关注 0：未关注 1：已关注

	public boolean isBasket = false;// 是否篮球

	public String weather;// 天气
	public String temperature;// 气温
	public String stadium;// 球场
	public String matchReason;// 赛事点评
	public String season;// 赛季
	public String round;// 轮次
	public int isHot;// 是否是热门赛事：0:否 1:是
	public int remainTime;// 竞彩倒计时，秒为单位
	public String awayImgUrl;
	public String awayTeamName;
	public long awayTeamId;
	public int awayScore;
	public Integer quizId;

	public int focusMatchType = -1;// 关注时的分类，0(此值已无意义，以isBasket为准）：足球 1：篮球 2：赛程(足球未开售赛程) 3：足彩 -1：未关注

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MatchItem)) {
			return false;
		}
		MatchItem item = (MatchItem) o;
		return betId == item.betId;
	};

	@Override
	public int hashCode() {
		// Folds the high 32 bits into the low ones; for betId 4294967301 (high word 1, low word 5)
		// the hash is 1 ^ 5 = 4.
		return (int) (betId ^ (betId >>> 32));
	}

	public static MatchItem fromMap(Map map) {
		MatchItem item = new MatchItem();
		// Only fields declared in MatchItem are set, not BaseBean's; a missing key yields null,
		// which Field.set rejects for primitive fields with an IllegalArgumentException that is
		// not caught here.
		for (Field field : MatchItem.class.getDeclaredFields()) {
			field.setAccessible(true);
			try {
				field.set(item, map.get(field.getName()));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return item;
	}

	public Map toMap() {
		Class c = getClass();
		Map map = new HashMap();
		// Using getClass() means a subclass instance maps only the subclass's own declared fields.
		for (Field field : c.getDeclaredFields()) {
			field.setAccessible(true);
			try {
				map.put(field.getName(), field.get(this));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

}
