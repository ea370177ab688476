package com.cysabex.caches;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName: CachesFile
 * @Description: Local Caches File.
 *
 */
public class CachesFile{
	private final String CachesFileName="acp_cachesfile";
	/**
	 * @Title: checkCachesFileExist 
	 * @Description: verify caches data is exist or not 
	 * @param iContext 应用程序上下文环境
	 * @return 是否存在
	 */
	private boolean checkCachesFileExist(Context iContext){
		boolean existFlag = false;
		SharedPreferences cachesFile = iContext.getSharedPreferences(CachesFileName,Context.MODE_PRIVATE);		
		Map<String, ?> map = cachesFile.getAll();
		if (map.size()>0)
			existFlag =true;
		return existFlag;
	}
	/**
	 * @Title: setCachesData 
	 * @Description: 设置缓存
	 * @param iContext 应用程序上下文环境
	 * @param key 索引 
	 * @param Value 缓存值
	 */
	private boolean setCachesData(Context iContext,String key,String Value){
		SharedPreferences cachesFile = iContext.getSharedPreferences(CachesFileName,Context.MODE_PRIVATE);
		Editor edit = cachesFile.edit();
		edit.putString(key, Value);
		return edit.commit();
	}
	/**
	 * @Title: clearCachesData 
	 * @Description: 清除所有缓存数据 
	 * @param iContext 应用程序上下文环境
	 */
	private boolean clearCachesData(Context iContext){
		SharedPreferences cachesFile = iContext.getSharedPreferences(CachesFileName,Context.MODE_PRIVATE);
		Editor edit = cachesFile.edit();
		edit.clear();
		return edit.commit();
	}
	/**
	 * @Title: startFileCachesToMemory 
	 * @Description: 读取本地文件数据到内存中 
	 * @param iContext 应用程序上下文环境
	 */	
	public void startFileCachesToMemory(Context iContext){
		if (checkCachesFileExist(iContext)){
			SharedPreferences cachesFile = iContext.getSharedPreferences(CachesFileName,Context.MODE_PRIVATE);		
			Map<String, ?> map = cachesFile.getAll();
			Set<String> keySet=map.keySet();
			Iterator<String> keyIte=keySet.iterator();
			
			while(keyIte.hasNext()){   
			    String keyStr = keyIte.next();
			    String Value = (String)map.get(keyStr);
			    CachesBean.getCachesBean().setCachesData(keyStr,Value);
			}
			//获取缓存后清除本地缓存数据
			clearCachesData(iContext);
		}else{
			return;
		}		
	}
	/**
	 * @Title: saveMemoryToFileCaches 
	 * @Description: 内存中未过期的数据缓存到文件中 
	 * @param iContext 应用程序上下文环境
	 */
	public void saveMemoryToFileCaches(Context iContext){
		Map<String, ?> map = CachesBean.getCachesBean().cachesData;
		Set<String> keySet=map.keySet();
		Iterator<String> keyIte=keySet.iterator();
		
		while(keyIte.hasNext()){   
		    String keyStr = keyIte.next();
		    String valueStr=map.get(keyStr).toString();
		    if (valueStr!=null){
		    	if (!CachesBean.getCachesBean().checkCachesDataOutTime(valueStr))
		    		setCachesData(iContext,keyStr,valueStr);
		    }
		}
	}
}
