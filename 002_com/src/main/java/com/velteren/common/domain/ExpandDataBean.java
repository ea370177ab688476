package com.velteren.common.domain;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自定义扩展数据（/support/serviceDemand.do 的 JSON，由 fastjson 解析）
 */
public class ExpandDataBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	public ArrayList<Expand> expandList;

	/** 一条扩展数据，内容在 extendMap 中（如 type、contents、url） */
	public static class Expand {
		public HashMap<String, Object> extendMap;
	}
}
