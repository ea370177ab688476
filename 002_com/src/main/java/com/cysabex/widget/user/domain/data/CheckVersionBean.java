/*
 * Carries the fields of a version check as plain strings with getters and setters, plus public
 * fields holding the key names for six of them. Values are stored exactly as given, so flags such
 * as isupdate stay text and callers compare strings. isNotNew has accessors but no matching
 * key-name field.
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;

public class CheckVersionBean extends BaseBean {
	private String clientType;
	private String curVersion;
	private String newVersion;
	private String isupdate;
	private String updateURL;
	private String feature;
	private String isNotNew;

	public String getIsNotNew() {
		return isNotNew;
	}

	public void setIsNotNew(String isNotNew) {
		this.isNotNew = isNotNew;
	}

	public CheckVersionBean() {
	}

	/**
	 * These key names are instance fields rather than static ones, so each bean carries its own
	 * copy and they are read through an object; each value matches the private field of the same
	 * name.
	 */
	public String CLIENTTYPE = "clientType";
	public String CURVERSION = "curVersion";
	public String NEWVERSION = "newVersion";
	public String ISUPDATE = "isupdate";
	public String UPDATEURL = "updateURL";
	public String FEATURE = "feature";

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getCurVersion() {
		return curVersion;
	}

	public void setCurVersion(String curVersion) {
		this.curVersion = curVersion;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public String getIsupdate() {
		return isupdate;
	}

	public void setIsupdate(String isupdate) {
		this.isupdate = isupdate;
	}

	public String getUpdateURL() {
		return updateURL;
	}

	public void setUpdateURL(String updateURL) {
		this.updateURL = updateURL;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}
}
