/*
 * Pairs a plugin file path with its md5, both set by the single constructor and changeable later
 * through setters. The class has no no-argument constructor, so both values must be supplied at
 * creation.
 */
package com.cydatix.pluginhost.domain;

import com.velteren.common.domain.BaseBean;

/**
 * 插件文件仓库类
 * 
 * @ClassName: DexPluginStore
 * @Description: 存放插件路径&插件md5
 * 
 */
public class DexPluginStore extends BaseBean {
	private String dexPath;
	private String md5;
	
	public DexPluginStore(String dexPath,String md5){
		this.dexPath = dexPath;
		this.md5 = md5;
	}
	
	public String getDexPath() {
		return dexPath;
	}
	public void setDexPath(String dexPath) {
		this.dexPath = dexPath;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	
	

}
