/*
 * Maps a play-type ID string to an SzcPlayType value using fixed lists of IDs.
 */
package com.cysabex.widget.betszc.common;

/**
 * 根据玩法判断/获取玩法类型 如：dt/bz/jx/z3/z6
 */
public class SzcUtil
{
	/**
	 * 根据玩法ID 确定玩法类型
	 * 
	 * @param playTypeId 玩法ID
	 * @return 玩法类型，未知玩法返回null
	 */
	public static SzcConfig.SzcPlayType getSzcPlayType(String playTypeId)
	{
		// No ID appears in more than one branch, so the order of the checks does not change the
		// result. Because the literal is compared first, a null ID falls through to the final else
		// and yields null, as any unlisted ID does.
		if ("104".equals(playTypeId) || "114".equals(playTypeId) || "127".equals(playTypeId))
		{
			return SzcConfig.SzcPlayType.DT;
		} 
		else if ("105".equals(playTypeId) || "115".equals(playTypeId) || "134".equals(playTypeId) || "153".equals(playTypeId)
				|| "171".equals(playTypeId) || "126".equals(playTypeId) || "232".equals(playTypeId)) {
			return SzcConfig.SzcPlayType.BZ;
		} else if ("101".equals(playTypeId) || "111".equals(playTypeId) || "131".equals(playTypeId) || "150".equals(playTypeId)
				|| "170".equals(playTypeId) || "125".equals(playTypeId) || "231".equals(playTypeId)) {
			return SzcConfig.SzcPlayType.JX;
		} 
		else if ("138".equals(playTypeId) || "157".equals(playTypeId)) {
			return SzcConfig.SzcPlayType.Z3;
		} 
		else if ("142".equals(playTypeId) || "161".equals(playTypeId)) {
			return SzcConfig.SzcPlayType.Z6;
		}else {
			return null;
		}
		
	}

}
