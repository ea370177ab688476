package com.garreno.android.data;

import com.cysabex.basedata.BaseBean;

/**
 * 启动配置：客户端类型、版本、更新地址、公告及各项开关
 */
public class BootConfigBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	public static final String Clienttype = "clientType";
	public static final String OldVersion = "oldVersion";
	public static final String CurVersion = "curVersion";
	public static final String IsUpdate = "isUpdate";
	public static final String UpdateUrl = "updateUrl";
	public static final String IsTips = "isTips";
	public static final String TipsTitle = "tipsTitle";
	public static final String TipsContent = "tipsContent";
	public static final String IsGetClientContact = "isGetClientContact";
	public static final String IsGetClientInfo = "isGetClientInfo";
	public static final String IsClientPv = "isClientPv";
	public static final String FEATURE = "feature";

	private String client_type;
	private String old_version;
	private String cur_version;
	private String is_update;
	private String update_url;
	private String is_tips;
	private String tipsTitle;
	private String tips_content;
	private String is_get_client_contact;
	private String is_get_client_info;
	private String is_get_user_path;
	private String feature;

	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}

	public void setOld_version(String old_version) {
		this.old_version = old_version;
	}

	public String getCur_version() {
		return cur_version;
	}

	public void setCur_version(String cur_version) {
		this.cur_version = cur_version;
	}

	public String getIs_update() {
		return is_update;
	}

	public void setIs_update(String is_update) {
		this.is_update = is_update;
	}

	public String getUpdate_url() {
		return update_url;
	}

	public void setUpdate_url(String update_url) {
		this.update_url = update_url;
	}

	public String getIs_tips() {
		return is_tips;
	}

	public void setIs_tips(String is_tips) {
		this.is_tips = is_tips;
	}

	public String getTipsTitle() {
		return tipsTitle;
	}

	public void setTipsTitle(String tipsTitle) {
		this.tipsTitle = tipsTitle;
	}

	public String getTips_content() {
		return tips_content;
	}

	public void setTips_content(String tips_content) {
		this.tips_content = tips_content;
	}

	public void setIs_get_client_contact(String is_get_client_contact) {
		this.is_get_client_contact = is_get_client_contact;
	}

	public String getIs_get_client_info() {
		return is_get_client_info;
	}

	public void setIs_get_client_info(String is_get_client_info) {
		this.is_get_client_info = is_get_client_info;
	}

	public void setIs_get_user_path(String is_get_user_path) {
		this.is_get_user_path = is_get_user_path;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}
}
