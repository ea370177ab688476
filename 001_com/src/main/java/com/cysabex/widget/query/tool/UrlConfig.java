/*
 * Holds versioned list-query paths and two getters that return server base URLs from AcpConfig.
 */
package com.cysabex.widget.query.tool;

import com.velteren.common.config.AcpConfig;

public class UrlConfig {
	
	public static final String QUERY_DG_LIST =  "/v2/member/q/plan.do";
	
	public static final String QUERY_ALL_LIST =  "/v2/member/q/queryAll.do";
	  
	public static final String QUERY_CHASE_LIST =  "/v2/member/q/chasequery.do";
	
	public static final String QUERY_HM_FOLLOW_LIST =  "/v2/member/q/follow.do";
	
	public static final String QUERY_HM_ALL_LIST =  "/v2/member/q/queryGroup.do";

	/**
	 * Reads the field on every call, so later changes to AcpConfig are seen.
	 */
	public static  String getServerUrl(){
		return AcpConfig.S_serverScoreURL;
	}
	public static  String getAnotherUrl(){
		return AcpConfig.S_serverURL;
	}
	

}
