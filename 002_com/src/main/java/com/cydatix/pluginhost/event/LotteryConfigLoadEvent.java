/*
 * Reads lotteryConfig.properties from a plugin package's assets on an EventBus background thread
 * and logs each entry whose key and value are both non-blank. The no-argument constructor
 * registers a subscriber, and the other constructor builds the event around the package the
 * handler reads. Nothing is stored or returned; the outcome is only logged.
 */
package com.cydatix.pluginhost.event;

import android.util.Log;

import com.ryg.dynamicload.internal.DLPluginPackage;
import com.ryg.utils.DLUtils;

import de.greenrobot.event.EventBus;

import java.util.Properties;

public class LotteryConfigLoadEvent {
	private DLPluginPackage pluginPkg;
	private static final String TAG = "LotteryConfigLoadEvent";
	
	public LotteryConfigLoadEvent(){
		EventBus.getDefault().register(this);
	}
	
	public LotteryConfigLoadEvent(DLPluginPackage pluginPkg){
		this.pluginPkg = pluginPkg;
	}
	
	public void onEventAsync(LotteryConfigLoadEvent event){
		Log.w(TAG,"onEventAsync start");
		//尝试加载lotteryConfig文件
		Properties lotteryProperties = DLUtils.readAssertPropertiesFile(event.getPluginPackage().assetManager,"lotteryConfig.properties");
      // A null result is logged as a load failure, and the handler then ends.
      if(lotteryProperties == null){
    	  Log.w(TAG,"加载失败 lotteryConfig.properties - "+event.getPluginPackage().packageName);
      }else{
    	  Log.w(TAG,"加载成功 lotteryConfig.properties - "+event.getPluginPackage().packageName);
    	  for(Object keyObj : lotteryProperties.keySet()){
        	  // Entries with a blank key or value are skipped without any log line.
        	  String value = lotteryProperties.getProperty(keyObj.toString());
        	  if(keyObj != null && !DLUtils.isBlank(keyObj.toString()) &&
        	     value != null && !DLUtils.isBlank(value.toString())){
        		  Log.w(TAG,"加载数据成功lotteryConfig。properties文件的key "+keyObj.toString()+" "+value.toString());
        	  }
          }
      }
	}
	
	public DLPluginPackage getPluginPackage(){
		return pluginPkg;
	}
}
