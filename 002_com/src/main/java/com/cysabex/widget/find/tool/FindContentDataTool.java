/*
 * Loads data for the find section's secondary pages: content feeds, page modules, followed teams,
 * topics, a celebrity list and recommended modules, and also saves a profile description. Each
 * method builds a request URL from AcpConfig.S_serverScoreURL or FindUrlTool, creates its own
 * Handler and a fresh NetConnect, and queues one NetParam with what code 1. Each handler checks
 * ro.respCode on the BaseBean in msg.obj, then parses that bean's respMesg into a result type with
 * fastjson. Because the handlers are created per call, each request keeps its own callback, and
 * replies arrive on the calling thread's Looper.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.find.domain.community.FindTeamBean;
import com.cysabex.widget.find.domain.community.TeamBean;
import com.cysabex.widget.find.domain.content.FindCelebrityBean;
import com.cysabex.widget.find.domain.content.FindConListBean;
import com.cysabex.widget.find.domain.content.FindContentBean;
import com.cysabex.widget.find.domain.content.FindContentImgBean;
import com.cysabex.widget.find.domain.content.FindTopicsBean;
import com.cysabex.widget.find.domain.content.FindTuiJianModuleBean;
import com.cysabex.widget.find.domain.content.HuodongModuleBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.find.domain.FindParamBean;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;

public class FindContentDataTool {

	/**
	 * 获取  发现二级页内容的数据（热趣三大页内容、话题、社团、足球名人页内容信息）
	 * 
	 * @param content
	 * @param params
	 * @param callback
	 */
	public static void getContentList(Context content, FindParamBean params , final ConetntDataCallback callback) {
		// Only what code 1 is handled, matching the tag the request below is queued with. Any
		// other code fires no callback.
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					BaseBean bBean = (BaseBean) msg.obj;
					try {
						// A code other than "0000", a null msg.obj or ro, or a parse error all end
						// in onConetntDataLoaded(null, null), because the null access is caught
						// below.
						if ("0000".equals(bBean.ro.respCode)) {
							FindConListBean listBean = JSON.parseObject(bBean.respMesg, FindConListBean.class);
							if (listBean != null && listBean.snsMsgData != null
									&& listBean.snsMsgData.list != null && listBean.snsMsgData.list.size() > 0) {
								// The loop walks backwards so that removing index i does not shift
								// items not yet visited. For example, in a list of 3, removing
								// index 2 leaves indices 0 and 1 in place for the next steps.
								// Items whose resetStyleType returns false are removed.
								for (int i = listBean.snsMsgData.list.size() - 1; i >= 0; i--) {
									FindContentBean ficbean = listBean.snsMsgData.list.get(i);
									if (!ficbean.resetStyleType()) {
										listBean.snsMsgData.list.remove(i);
									}
									ficbean.listType = listBean.type;
									
									//设置图片的宽高值，方便列表界面做缓存
									if(ficbean.mediaOptionList != null){
										for(FindContentImgBean imgBean : ficbean.mediaOptionList){
											imgBean.setWidthAndHeight();
										}
									}
									if(ficbean.thumbnailMediaOptionList != null){
										for(FindContentImgBean imgBean : ficbean.thumbnailMediaOptionList){
											imgBean.setWidthAndHeight();
										}
									}
								}
								// The filtered list is passed along with the whole parsed bean. If
								// every item was removed, the list is empty, not null.
								callback.onConetntDataLoaded(listBean.snsMsgData.list, listBean);
								return;
							}
							// A successful reply with no items still delivers the parsed bean,
							// with a null list.
							callback.onConetntDataLoaded(null, listBean);
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					callback.onConetntDataLoaded(null, null);
					break;
				}
			}
		};
		String url = null;
		// pn and ps are sent for every page type. The branches below add their own keys and choose
		// the endpoint.
		HashMap<String, Object> buzzParamMap = new HashMap<String, Object>();
		buzzParamMap.put("pn", params.pn);
		buzzParamMap.put("ps", params.ps);
		// pageType picks the endpoint. Type 0 adds focusType. Types 2 and 3 share one endpoint,
		// and 3 also sends watchId and auditStatus 1. Type 4 sends those two keys to another
		// endpoint. Types 9 and 11 share an endpoint, and 11 adds clubId. Type 13 sends clubId
		// under the key topicId. Any other value leaves url null.
		if(params.pageType == 0){    //我的关注
			buzzParamMap.put("focusType", params.focusType);
			url = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL+ "/sns/msg/queryFavorite.do", buzzParamMap);
		}else if(params.pageType == 1){ //热门推荐
			url = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL+ "/sns/hot/hotIndex.do", buzzParamMap);
		}else  if(params.pageType == 2  
				|| params.pageType == 3 ){   //其他人 个人中心
			if(params.pageType == 3){
				buzzParamMap.put("watchId", params.memberId);
				buzzParamMap.put("auditStatus", 1);
			}
			url = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/sns/member/queryMsgByMemberId.do" , buzzParamMap);
		}else if(params.pageType == 4) { //我的评论
			buzzParamMap.put("watchId", params.memberId);
			buzzParamMap.put("auditStatus", 1);
			url = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/sns/member/getViewPoint.do" , buzzParamMap);
		}else if(params.pageType == 10) { //热门标签
			buzzParamMap.put("lables", params.title);
			url = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/sns/hot/hotLables.do" , buzzParamMap);
		}else if(params.pageType == 9){ //全部社团
			url = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/sns/club/queryClubMsgInfo.do" , buzzParamMap);
		}else if(params.pageType == 11){   //社团动态
			buzzParamMap.put("clubId", params.clubId);
			url = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/sns/club/queryClubMsgInfo.do" , buzzParamMap);
		}else if(params.pageType == 13){
			buzzParamMap.put("topicId", params.clubId);
			url = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/sns/topic/queryTopicMsg.do" , buzzParamMap);
		}
		// A new NetConnect is created for each call rather than shared with the caller.
		NetParam param = new NetParam(content, url, null, handler, 1);
		NetConnect mNetConnect = new NetConnect();
		mNetConnect.addNet(param);
	}
	public interface ConetntDataCallback {
		void onConetntDataLoaded(ArrayList<FindContentBean> beans, FindConListBean listBean);
	}
	
	/**
	 * 获取发现二级页（热点、社团、话题、等 ）玩球首页滚动监听数据
	 */
	public static void getHdModuleData(Context mContext, String pageType, final HdModuleDataCallback callback) {
		// When StringTool.isNotNull rejects pageType, no request is sent and the callback is never
		// called.
		if (StringTool.isNotNull(pageType)) {
			Handler handler = new Handler(){
				public void handleMessage(Message msg) {
					
					switch (msg.what) {
					case 1:
						BaseBean bBean = (BaseBean) msg.obj;
	                	try {
	                		// The callback runs only on success with at least one module. A
	                		// failure code, a parse error or an empty module list produces no
	                		// callback at all.
	                		if ("0000".equals(bBean.ro.respCode)) {
						    	String jsonString = bBean.getRespMesg();
						    	HuodongModuleBean deskModuleBean = HuodongModuleBean.parseDeskModuleJson(jsonString);
						    	if(deskModuleBean != null && deskModuleBean.modules.size() > 0) {
						    		callback.onHdModuleDataLoaded(deskModuleBean);
						    	}
	                		}
	                	} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
				};
			};
			HashMap<String, Object> buzzParamMap = new HashMap<String, Object>();
			// pageType is the only parameter sent.
			buzzParamMap.put("pageType", pageType);
			String resultUrl = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/support/clientHomePage.do",
					buzzParamMap);
	        NetParam param = new NetParam(mContext, resultUrl, null, handler, 1);
	        NetConnect netConnect = new NetConnect();
	        netConnect.addNet(param);
		}
	}

	
	public interface HdModuleDataCallback {
		void onHdModuleDataLoaded (HuodongModuleBean moduleBean);
	}
	
	//获取关注球队信息
	public static void getAttentionTeamData(Context mContext,final FindParamBean params, final AttentionTeamDataCallback callback) {
		// A null params sends nothing and never calls back.
		if(params != null) {
			Handler handler = new Handler(){
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1:
						BaseBean bBean = (BaseBean) msg.obj;
						try {
							if ("0000".equals(bBean.ro.respCode)) {
								FindTeamBean bean = JSON.parseObject(bBean.respMesg, FindTeamBean.class);
								// Only a non-empty team list is delivered. A missing or empty
								// list, a failure code or a parse error all lead to
								// onAttentionTeamDataLoaded(null).
								if(bean != null && bean.teamDataPage != null && bean.teamDataPage.list != null && bean.teamDataPage.list.size()>0) {
									callback.onAttentionTeamDataLoaded(bean.teamDataPage.list);
									return;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						callback.onAttentionTeamDataLoaded(null);
						break;
					}
				};
			};
			HashMap<String, Object> buzzParamMap  = new HashMap<String, Object>();
			buzzParamMap.put("pn", params.pn);
			buzzParamMap.put("ps", params.ps);
			buzzParamMap.put("matchType", 0);   //代表获取所有类型球队
			// watchId comes from params.memberId, as in the member-based content queries above.
			buzzParamMap.put("watchId", params.memberId);
			String resultUrl = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/matchcenter/focusTeam.do", buzzParamMap );
			NetParam param = new NetParam(mContext, resultUrl, null, handler, 1);
			NetConnect netConnect = new NetConnect();
			netConnect.addNet(param);
		}
	}
	
	public interface AttentionTeamDataCallback{
		void onAttentionTeamDataLoaded (ArrayList<TeamBean> teams);
	}
	
	/**
	 * 获取热门话题列表
	 */
	public static void getTopics(Context mContext,final TopicsDataCallback callback ) {
		Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					BaseBean bBean = (BaseBean) msg.obj;
					try {
						if ("0000".equals(bBean.ro.respCode)) {
							FindTopicsBean bean = JSON.parseObject(bBean.respMesg, FindTopicsBean.class);
							// A reply with no topics is reported as null, not as an empty bean.
							if(bean != null && bean.topics != null && bean.topics.size()>0) {
								callback.onTopicsDataLoaded(bean);
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					callback.onTopicsDataLoaded(null);
					break;
				}
			};
		};
		// The map stays empty, so this request sends no parameters of its own.
		HashMap<String, Object> buzzParamMap  = new HashMap<String, Object>();
		String resultUrl = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/sns/topic/queryTopics.do", buzzParamMap );
		NetParam param = new NetParam(mContext, resultUrl, null, handler, 1);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(param);
	}
	
	public interface TopicsDataCallback {
		void onTopicsDataLoaded (FindTopicsBean bean);
	}
	

	/**
	 * 保存个人简介
	 */
	public static void saveUserJianjie(Context mContext,String description,final SaveJianjieCallback callback ) {
		// A null description sends nothing. An empty string is still sent.
		if(description != null){
			Handler handler = new Handler(){
				public void handleMessage(Message msg) {

					switch (msg.what) {
					case 1:
						// The raw BaseBean is passed on without checking respCode, so the caller
						// must inspect ro itself.
						BaseBean bb = (BaseBean) msg.obj;
						callback.onSaveJianjie(bb);
						break;
					}
				};
			};
			HashMap<String, Object> buzzParamMap = new HashMap<String, Object>();
			buzzParamMap.put("description", description);
			String url = HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/sns/member/saveDescription.do",buzzParamMap);
			NetParam param = new NetParam(mContext, url, null, handler, 1);
			NetConnect netConnect = new NetConnect();
			netConnect.addNet(param);
		}
		
	}
	
	public interface SaveJianjieCallback{
		void onSaveJianjie (BaseBean bean);
	}
	
	
	/**
	 * 新版找球迷列表
	 * @param mContext
	 * @param callback
	 */
	public static void getCelebrityList(Context mContext,FindParamBean paramBean,final OnCelebrityListCallback callback ) {
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				
				switch (msg.what) {
				case 1:
					BaseBean bBean = (BaseBean) msg.obj;
					try {
						if ("0000".equals(bBean.ro.respCode)) {
							FindCelebrityBean bean = JSON.parseObject(bBean.respMesg, FindCelebrityBean.class);
							// Any non-null parsed bean is delivered, even one with no entries.
							if (bean != null) {
								callback.onCelebrityListLoaded(bean);
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					callback.onCelebrityListLoaded(null);
					break;
				}
			};
		};
		
		// pn and ps are read from paramBean without a null check, so paramBean must not be null.
		String url = FindUrlTool.getQueryFamousURL(paramBean.pn , paramBean.ps);
		// NetParam gets the application context, not the context the caller passed.
		NetParam param = new NetParam(mContext.getApplicationContext(), url, null, handler, 1);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(param);
	}
	
	public interface OnCelebrityListCallback{
		void onCelebrityListLoaded (FindCelebrityBean bean);
	}
	
	
	/**
	 * 获取顶部标签接口
	 * @param mContext
	 * @param callback
	 */
	public static void getFindHomeRecommendMuduleData(Context mContext,final OnRecommendModuleCallback callback ) {
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				
				switch (msg.what) {
				case 1:
					BaseBean bBean = (BaseBean) msg.obj;
					try {
						if ("0000".equals(bBean.ro.respCode)) {
							FindTuiJianModuleBean bean = JSON.parseObject(bBean.respMesg, FindTuiJianModuleBean.class);
							// As with the celebrity list, null covers a failure code, a parse
							// error or a body that parses to null.
							if (bean != null) {
								callback.onRecommendModuleDataLoaded(bean);
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					callback.onRecommendModuleDataLoaded(null);
					break;
				}
			};
		};
		
		String url = FindUrlTool.getFindHomeRecommendURL();
		NetParam param = new NetParam(mContext.getApplicationContext(), url, null, handler, 1);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(param);
	}
	
	public interface OnRecommendModuleCallback{
		void onRecommendModuleDataLoaded (FindTuiJianModuleBean bean);
	}
	
	

}
