/*
 * Builds home-page module data from a JSON string. parseDeskModuleJson reads the "template" array
 * into Module entries keyed by array index, and each module's "moduleList" array into DeskCellBean
 * cells keyed by modulePostion. Missing keys fall back to empty strings or 0.
 */
package com.cysabex.widget.find.domain.content;

import android.util.SparseArray;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页模块管理相关
 */
public class HuodongModuleBean extends BaseBean {
    
    /**
     * A Module.modulStyle value; the parser stores whatever number arrives and never checks it
     * against this.
     */
    public static final int G_modulStyle_tj8 = 3;//精彩推荐8分卡
    
	public class Module extends BaseBean { 
		/**
		 * The parser never sets this, so parsed modules keep 0; their key in modules gives their
		 * place instead.
		 */
		public int position = 0;// 模块位置

		public int modulStyle = 0;// 模块显示类型

		public String moduleName;// 模块的名字

		public SparseArray<DeskCellBean> deskCells = new SparseArray<DeskCellBean>();
	}

	public class DeskCellBean extends BaseBean {
		public String locationType;// 位置类型

		public String locationGame;// 位置

		public String locationUrl;// 所在位置的url

		public String gameName;// 赛事名称

		public String gameNameColor;// 赛事字体颜色

		public String title;// 标题

		public String titleColor;// 标题颜色

		public String picUrl;// 图片地址

		public int isDanguan;// 是否单关（0-否，1-是）

		public String tips;

		public int tipsStyle;// tip类型(0-无,1-new,2-hot)

		public int status;// 赛事状态(1-封盘)
		public int modulePostion;// 模块内位置
		public String expand;
	}

	/**
	 * Keyed by index in the template array; an entry is null when that array element was not a
	 * JSON object.
	 */
	public SparseArray<Module> modules = new SparseArray<HuodongModuleBean.Module>();

	public static HuodongModuleBean parseDeskModuleJson(String json) {
		HuodongModuleBean deskModuleBean = null;

		if (StringTool.isNotNull(json)) {
			try {
				// Removes surrounding whitespace before parsing; spaces inside values such as
				// titles are kept.
				json = json.trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject jsonObject;
			// Only the JSONObject constructor can throw here, before the bean exists, so invalid
			// JSON makes the method return null.
			try {
				jsonObject = new JSONObject(json);
				if (jsonObject != null) {
					deskModuleBean = new HuodongModuleBean();

					if (jsonObject.has("template")) {
						JSONArray moduleArray = jsonObject
								.optJSONArray("template");

						if (moduleArray != null) {
							int len = moduleArray.length();

							for (int i = 0; i < len; i++) {
								JSONObject moduleObject = moduleArray
										.optJSONObject(i);
								Module module = null;
								if (moduleObject != null) {
									// Module is a non-static inner class, so it needs an outer
									// instance, and the bean being built serves as that instance.
									module = deskModuleBean.new Module();
									module.modulStyle = moduleObject.optInt(
											"modulStyle", 0);

									module.moduleName = moduleObject.optString(
											"moduleName", "");

									JSONArray moduleListJsonArray = moduleObject
											.optJSONArray("moduleList");
									// A missing or non-array moduleList gives zero cells instead
									// of an exception.
									int lenList = moduleListJsonArray != null ? moduleListJsonArray.length() : 0;
									for (int j = 0; j < lenList; j++) {
										JSONObject jsonObjectItem = moduleListJsonArray
												.optJSONObject(j);
										if (jsonObjectItem != null) {
											DeskCellBean deskCellBean = deskModuleBean.new DeskCellBean();
											deskCellBean.locationType = jsonObjectItem
													.optString("locationType",
															"");
											deskCellBean.locationGame = jsonObjectItem
													.optString("locationGame",
															"");
											deskCellBean.locationUrl = jsonObjectItem
													.optString("locationUrl",
															"");
											deskCellBean.gameName = jsonObjectItem
													.optString("gameName", "");
											deskCellBean.gameNameColor = jsonObjectItem
													.optString(
															"gameNameColor", "");
											deskCellBean.title = jsonObjectItem
													.optString("title", "");
											deskCellBean.titleColor = jsonObjectItem
													.optString("titleColor",
															"");
											deskCellBean.picUrl = jsonObjectItem
													.optString("picUrl", "");
											deskCellBean.isDanguan = jsonObjectItem
													.optInt("isDanguan", 0);
											deskCellBean.tips = jsonObjectItem
													.optString("tips", "");
											deskCellBean.tipsStyle = jsonObjectItem
													.optInt("tipsStyle", 0);
											deskCellBean.status = jsonObjectItem
													.optInt("status", 0);
											deskCellBean.modulePostion = jsonObjectItem
													.optInt("modulePostion",
															0);
											deskCellBean.isDanguan = jsonObjectItem
													.optInt("isDanguan", 0);
											deskCellBean.expand = jsonObjectItem
													.optString("expand", "");

											// A cell without modulePostion goes to key 0, and a
											// later cell with the same key replaces the earlier
											// one.
											module.deskCells.put(
													deskCellBean.modulePostion,
													deskCellBean);
										}
									}
								}
								// This runs even when module is null, so keys keep matching
								// template positions; readers must check each entry for null.
								deskModuleBean.modules.append(i, module);
							}
						}
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		return deskModuleBean;
	}
}
