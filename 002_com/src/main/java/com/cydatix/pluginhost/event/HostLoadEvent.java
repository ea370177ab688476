/*
 * Runs the host's startup plugin sequence on an EventBus background thread each time a
 * HostLoadEvent carrying a context is posted. The no-argument constructor creates a registered
 * subscriber, and the context constructor builds the event itself. The handler reads its context
 * from the posted event, not from its own field, which stays null on a subscriber. It loads
 * bundled plugins, fetches the app core record and the plugin list from the server, and loads any
 * plugin files not yet loaded. It then either opens the update screen or posts one PluginLoadEvent
 * per plugin.
 */
package com.cydatix.pluginhost.event;

import android.content.Context;
import android.util.Log;

import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.cydatix.pluginhost.activity.UpdateActivity;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.HttpUtil;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cydatix.pluginhost.util.UpdatePrefs;
import com.cydatix.pluginhost.domain.AppCoreInfo;
import com.cydatix.pluginhost.domain.PluginInfo;
import com.alibaba.fastjson.JSON;
import com.ryg.utils.DLUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostLoadEvent {
    String TAG = "HostLoadEvent.onEventAsync";
    Context context;


    /**
     * Each instance made this way registers as its own subscriber, so two such instances would
     * both run the sequence for one posted event.
     */
    public HostLoadEvent(){
        Log.i(TAG, "HostLoadEvent register");
        EventBus.getDefault().register(this);
    }

    public HostLoadEvent(Context context) {
        // Stores the application context, which lives as long as the process, instead of the
        // passed activity or service.
        this.context = context.getApplicationContext();
    }

    /**
     * EventBus runs methods named onEventAsync on a background thread, so the blocking network
     * calls below do not run on the poster's thread.
     */
    public void onEventAsync(HostLoadEvent event) {
        EventBus.getDefault().post(new UploadLogEvent(event.getContext()));
        Log.i(TAG, "首页加载结束，开始加载应用配置");

        // 加载assets目录下的插件
        loadAssetsPlugin(event.getContext());
        Log.i(TAG, "加载本地目录插件完毕");
        // 请求微核心配置数据
        AppCoreInfo appCoreInfo = requestAppCoreInfo(event.getContext().getPackageName());
        //当appinfo加载失败以及未部署的情况下
        if (appCoreInfo == null || appCoreInfo.getDeployStatus()==null || appCoreInfo.getDeployStatus() == 2 || appCoreInfo.getDeployStatus() == 0) {
            // Reached when the request failed, the status is missing, or the status is 0 (not
            // deployed) or 2 (test machine). A status of 1 or 3 passes on to the code below.
            return;
        }

        String url = HostConfig.getProperty("downLoadServerUrl");
        // The configured download host is replaced only when the server sent a non-blank value
        // that differs from it; a blank value keeps the current setting.
        if (!DLUtils.isBlank(appCoreInfo.getDownLoadHost()) && !appCoreInfo.getDownLoadHost().equals(url)) {
            HostConfig.setProperty("downLoadServerUrl", appCoreInfo.getDownLoadHost());
        }
        //加载中台配置数据
        HostConfig.loadJsonConfig(appCoreInfo.getExtendParam());
        // 按packageName查询关联的插件信息
        List<PluginInfo> pluginInfoList = queryPluginInfo(event.getContext().getPackageName());
        // This also covers a failed or unparsable request, because queryPluginInfo returns an
        // empty list instead of null.
        if (pluginInfoList.isEmpty()) {
            return;
        }

        for (PluginInfo pluginInfo : pluginInfoList) {
            //创建相关的插件加载路径
            String path = PluginFileUtil.preparePluginFile(event.getContext(),pluginInfo.getPluginKey());
            // Skips keys in HostConfig.pluginNames, which are the bundled names loadAssetsPlugin
            // iterates, and any plugin whose file path came back blank.
            if (!DLUtils.isBlank(path) && !HostConfig.pluginNames.contains(pluginInfo.getPluginKey())) {
                PluginUrls.loadPlugin(event.getContext(), path , pluginInfo.getPluginKey());
            }
        }
        //是否需要更新对比
        if (UpdatePrefs.needsUpdate(event.getContext()) || "true".equals(HostConfig.getProperty("testEnv"))) {
            // Entered only when UpdatePrefs reports an update is due or the testEnv property
            // equals exactly "true".
            Map pluginMap = UpdatePrefs.getAllPrefs(event.getContext(),"FILE_UPDATE_PLUGIN_PKG_LIST");
            if (pluginMap != null && pluginMap.size() > 0 && UpdatePrefs.isUpdateFlagClear(event.getContext())) {
                // The flag is set before the screen starts or the events are posted, so readers of
                // UpdateActivity.isCheckPluginInfo see the chosen branch.
                UpdateActivity.isCheckPluginInfo = false;
                ActivityTool.toUpdatePlugin(event.getContext(), event.getContext().getPackageName());
                Log.w(TAG, "更新进行中，不检测插件");
            } else {
                UpdateActivity.isCheckPluginInfo = true;
                for (PluginInfo p : pluginInfoList) {
                    // Each event carries the shared appCoreInfo plus one plugin, so three plugins
                    // produce three separate posts.
                    PluginLoadEvent pubEvent = new PluginLoadEvent(event.getContext(), appCoreInfo, p);
                    EventBus.getDefault().post(pubEvent);
                }
            }
        }
    }

    public Context getContext() {
        return context;
    }
    
	/**
	 * 加载本地目录中除首页插件外的插件
	 */
	private void loadAssetsPlugin(Context context) {
		// An exception for one name is logged and the loop moves on, so a single bad bundled
		// plugin does not stop the rest.
		for (String dexName : HostConfig.pluginNames) {
			try {
				// If indexPlugin is unset, equals(null) is false and every bundled name is loaded.
				if(!dexName.equals(HostConfig.getProperty("indexPlugin")) ){ // 过滤已加载的首页插件文件
					String filePath = PluginFileUtil.preparePluginFile(context, dexName);
					// 加载插件
					if(!DLUtils.isBlank(filePath)){
						 PluginUrls.loadPlugin(context, filePath , dexName);
					}
				}
			} catch (Exception e) {
				Log.w(TAG,"加载"+dexName+"插件时发生异常：" + e.getMessage());
			}
		}
	}
	
	
	/** 根据指定的packageName查询相关联的插件信息
	* @Title: queryPluginInfo
	*/
	private List<PluginInfo> queryPluginInfo(String packageName) {
		Map<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("packageName", packageName);
		// The endpoint name is appended with no separator, so serverURL needs its own trailing
		// slash.
		String url = HostConfig.getProperty("serverURL")+"queryPluginByPackageName.do";
		String dataJson = HttpUtil.requestSigned(url, paramMap);
        DebugLog.logInfo("请求服务端插件数据--url:" + url);
        DebugLog.logInfo("返回数据" + dataJson);
		List<PluginInfo> pluginInfoList;
		// A blank response, a null parse result and a parse exception all yield an empty list, so
		// this method never returns null.
		if (DLUtils.isBlank(dataJson)) {
			pluginInfoList = new ArrayList<PluginInfo>();
		}else {
			try {
				pluginInfoList = JSON.parseArray(dataJson,PluginInfo.class) ;
				if (pluginInfoList == null) {
					pluginInfoList = new ArrayList<PluginInfo>();
				}
			} catch (Exception e) {
				Log.w(TAG,"反序列化插件信息时发生异常：" + e.getMessage());
				pluginInfoList = new ArrayList<PluginInfo>();
			}
		}
		return pluginInfoList;
	}
	
	/**
	* @Title: requestAppCoreInfo 
	* @Description: 请求微核心设置信息
	*/
	private AppCoreInfo requestAppCoreInfo(String packageName) {
		Map<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("packageName", packageName);
		String url = HostConfig.getProperty("serverURL")+"querySkyAppByPackageName.do";
		// No null check is made here, because onEventAsync handles a null result by stopping
		// early.
		AppCoreInfo appCoreInfo = HttpUtil.requestSignedAs(url, paramMap, AppCoreInfo.class);
        DebugLog.logInfo("请求微核心数据--url:" + url);
        DebugLog.logInfo("请求微核心数据" + JSON.toJSONString(appCoreInfo));
		return appCoreInfo;
	}
	

}
