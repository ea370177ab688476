/*
 * Holds a process-wide in-memory cache of response strings, reached through the lazily created
 * getCachesBean singleton and keyed by URL with its token and sign values blanked. Values are
 * stored as "<millis>-<content>". Reads drop entries that are 30 minutes old or more, and
 * getLegalCachesData strips the stamp.
 */
package com.cysabex.caches;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class CachesBean{
	private final int MaxSize=50;
	private final String valueFlag="-";
	// set TimeOut as 30 minutes for Caches Data.
	private final long TimeOut=1000*60*30;
	public HashMap<String, String> cachesData=new HashMap<String, String>();
	private static CachesBean cachesBean=null;
	
	public void setCachesData(String iKey,String iData){
		if (cachesData!=null){
			// At 50 entries one key is evicted in HashMap iteration order before the put, even if
			// iKey is already present.
			if (cachesData.size()>=MaxSize){
				Set<String> keySet=cachesData.keySet();
				Iterator<String> keyIte=keySet.iterator();		
				if(keyIte.hasNext()){  
					String keyStr = keyIte.next();
					cachesData.remove(keyStr);
				}
			}
			cachesData.put(iKey, iData);				
		}
	}
	public String getCachesData(String iKey){
		iKey=dealKey(iKey);
		if (cachesData!=null){
			String s = cachesData.get(iKey);
			if (!checkCachesDataOutTime(s))
				return s;
			else
				cachesData.remove(iKey);
		}
		return null;
	}
	public static CachesBean getCachesBean(){
		if (cachesBean==null){
			cachesBean=new CachesBean();
		}
		return cachesBean;
	}
	public boolean checkCachesDataOutTime(String value)
	{
		boolean outTimeFlag=false;
		// Values with no '-' after the first character never expire. For example, a value stored
		// at 1000 and read at 1801000 has an age of 1800000, which equals TimeOut and counts as
		// expired.
		if ((value!=null) && (value.indexOf(valueFlag)>0))
		{
			long nowMillis=System.currentTimeMillis();
			long cachesDataTime=Long.parseLong(value.substring(0,value.indexOf(valueFlag)));
			if ((nowMillis-cachesDataTime)>=TimeOut)
				outTimeFlag=true;
		}
		return outTimeFlag;
	}
	//save CacheValue,inlcude cachesData-timedata&connection value.
	public void saveNewCachesData(String newUrl,String newUrlCon)
	{
		StringBuffer cachesValue=new StringBuffer();
		long nowMillis=System.currentTimeMillis();
		cachesValue.append(nowMillis);
		cachesValue.append(valueFlag);
		cachesValue.append(newUrlCon);
		setCachesData(dealKey(newUrl),cachesValue.toString());
	}
	//take out legal content from content that setted TimeData.
	public String getLegalCachesData(String con){				
		return con.substring(con.indexOf(valueFlag)+1);
	}
	//去掉url中随机数和随机key
	private String dealKey(String iKey){
		// Only the first match of each is removed and the parameter names stay:
		// "a?token=123&sign=xy&b=1" becomes "a?token=&sign=&b=1".
		return iKey.replaceFirst("(?<=token\\=)([\\d]+)","").replaceFirst("(?<=sign\\=)([^\\&]+)","");
	}
}
