/*
 * Turns the selected matches into every combination of one selection per match, computes each
 * combination's bonus, and shares out a total number of units (bei) over them to balance or favour
 * payouts. calAllZhu must run first. It fills spMap, matchBeanMap and matchNoList, builds danList
 * from the dan matches, then uses combine, addAllOfOne, getParamList, addOnes and getItems to
 * build tuoList, and merges both into a sorted allList. The bonusPjyh, bonusBbyh and bonusBlyh
 * methods then set each allList item's bei. getUploadItem and formatMatchNo turn one match
 * selection into upload and display text for the lottery in paramBean.
 */
package com.cysabex.widget.betconfirm.service.money;

import android.content.Context;

import com.cysabex.widget.betconfirm.domain.bean.BonusItem;
import com.cysabex.widget.betconfirm.domain.bean.MacthItem;
import com.cysabex.widget.betconfirm.service.CfmJjcService;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BonusAdvanceTool {
	/**
	 * 金额优化工具
	 */
	public Context context;
	public ParamBean paramBean;
	
	/**
	 * Separators for the combination strings, of the form key-sel|key-sel. SHU2 is the escaped
	 * pipe because String.split takes a regular expression. DENG and DOU join the upload
	 * fragments.
	 */
	public final String XIA = "-";
	public final String SHU = "|";
	public final String SHU2 = "\\|";
	public final String DOU = ",";
	public final String FEN = ";";
	public final String MAO = ":";
	public final String DENG = "=";
	
	public ArrayList<JcBetItemBean> jcBeanList;
	/**
	 * Matches per combination, dan matches included. The constructor replaces this default with
	 * paramBean.matchCount.
	 */
	public int ggCount = 2;
	public int danCount = 0;
	
	/**
	 * 存放非胆码编号的集合
	 */
	public ArrayList<String> matchNoList = new ArrayList<String>();
	/**
	 * 所有比赛的选择投注项
	 */
	public ArrayList<BonusItem> allList = new ArrayList<BonusItem>();
	/**
	 * Combinations of the non-dan matches from combine, each holding ggCount - danCount matches.
	 */
	public ArrayList<BonusItem> tuoList = new ArrayList<BonusItem>();
	/**
	 * With dans, one item per cross product of all dan selections. calAllZhu joins each one with
	 * every tuoList item.
	 */
	public ArrayList<BonusItem> danList = new ArrayList<BonusItem>();
	/**
	 * key:matchNo,value:投注项选择Sp(投注项,SP值)
	 */
	public HashMap<String,HashMap<String,String>> spMap = new HashMap<String,HashMap<String,String>>();
	/**
	 * 比赛编号和对应的比赛信息
	 */
	public HashMap<String,JjcAgainstBean.MatchBean> matchBeanMap = new HashMap<String,JjcAgainstBean.MatchBean>();
	
	/**
	 * 北单时存放比分投注项和奖金优化串的映射
	 * k:投注项，V:奖金优化串
	 */
	private HashMap<String,String> bdQcbfValueMap = new HashMap<String,String>();
	/**
	 * Built on first use by getJjyhSelKey and kept for the life of the instance.
	 */
	public HashMap<String,String> jjyhSelKeyMap;
	
	/**
	 * 人民币符号
	 */
	public String yuan = "¥";
	
	public CfmJjcService cfmService;
	/**
	 * 日期是星期几
	 */
	public Calendar calendar = Calendar.getInstance();
	/**
	 * Cache for getWeekData keyed by the eight-digit date string. Only valid dates are stored.
	 */
	public HashMap<String,String> weekMap = new HashMap<String,String>();
	
	/**
	 * 当前参数的对象
	 * @param context   上下文
	 * @param paramBean  当前参数信息
	 * @param jcBeanList      选择的比赛列表
	 */
	public BonusAdvanceTool(Context context,ParamBean paramBean,ArrayList<JcBetItemBean> jcBeanList,CfmJjcService cfmService){
		this.context =context;
		this.paramBean = paramBean;
		this.jcBeanList = jcBeanList;
		this.ggCount = paramBean.matchCount;
		this.danCount = paramBean.danCount;
		this.cfmService = cfmService;
		
		// For lottery 405, pairs the i-th score key from BetJcConfig with the i-th fixed code, for
		// use by getUploadItem under play type 4054.
		if("405".equals(paramBean.lotteryId)){
			int bfKeyLength = BetJcConfig.BetItem.G_AllBdQcbfKey.length;
			String[] bdBfvlues = new String[]{"10","20","21","30","31","32","40","41","42","3A",
					"00","11","22","33","1A","01","02","12","03","13","23","04","14","24","0A"};
			for(int i=0;i<bfKeyLength;i++){
				bdQcbfValueMap.put(BetJcConfig.BetItem.G_AllBdQcbfKey[i], bdBfvlues[i]);
			}
		}
	}
	
	/**
	 * 计算传递的投注信息，使其满足传递的 ggCount 要求
	 */
	public void calAllZhu(){
		// Only selected items are used. Each match's selections and SP values are stored under one
		// key, so the later string-based steps can find the match again.
		int size = jcBeanList.size();
		
		ArrayList<HashMap<String,String>> danMapList = new ArrayList<HashMap<String,String>>();
		ArrayList<String> danNoList = new ArrayList<String>();
		/**存放spKeyArr*/
		List<String> spKeyList;
		JcBetItemBean itemBean;
		
		JjcAgainstBean.MatchBean matchBean;
		for(int i=0;i<size;i++){
			itemBean =   jcBeanList.get(i);
			if(itemBean.isSelected()){
				spKeyList = itemBean.getSpKeyArr();
				matchBean = itemBean.getMatchBean();
				String key ="";
				HashMap<String,String> selectMap;
				// Lotteries 405 and 470 key by match number alone; all others key by
				// publishTime_matchNo, which formatMatchNo later splits on the underscore.
				if("405".equals(paramBean.lotteryId)  ||
						"470".equals(paramBean.lotteryId)){
					key = matchBean.getMatchNo();
				}else{
					key = matchBean.getPublishTime()+"_"+matchBean.getMatchNo();
				}
				selectMap = new HashMap<String,String>();
				for(String spKey:spKeyList){
					String spValue = matchBean.getSpValue(spKey);
					// A missing or non-positive SP value stops the whole calculation and leaves
					// allList empty. Matches read before it remain in spMap and matchNoList.
					if(!StringTool.isNotNull(spValue) || Float.parseFloat(spValue) <= 0){
						UiTool.DisplayToast(context, "选择的比赛中有sp值为空或0，无法进行奖金优化，请重新选择");
						return;
					}
					selectMap.put(spKey, spValue);
					DebugLog.logInfo("   spKey: "+key);
				}
				
				
				DebugLog.logInfo("Key: "+key);
				
				// matchNoList keeps non-dan keys in selection order, and its indexes are the
				// positions of combine's bit array.
				if(!itemBean.isDan()){
					matchNoList.add(key);
				}else{
					danMapList.add(selectMap);
					danNoList.add(key);
				}
				spMap.put(key, selectMap);
				matchBeanMap.put(key, matchBean);
			}
		}
		/**含胆*/
		if (danCount > 0) {
			/**存放到胆码集合*/
			ArrayList<String> paramList = getParamList(danMapList, danNoList);
			/*为含胆的*/
			this.danList.addAll(getItems(paramList));
		}
		
		// Dans are in every combination, so only ggCount - danCount of the non-dan matches are
		// chosen.
		this.combine(ggCount-danCount);
		
		/*为含胆的*/
		if (danCount > 0) {
			// Cross product: 2 dan items and 3 tuo items give 6 combined items, each with its
			// bonus recalculated over all its matches.
			for (BonusItem item0 : danList) {
				for (BonusItem item1 : tuoList) {
					BonusItem item = new BonusItem(paramBean.lotteryId);
					item.matchList.addAll(item0.matchList);
					item.matchList.addAll(item1.matchList);
					item.calBonus();
					allList.add(item);
				}
			}
		} else {
			// allList and tuoList become the same list object here, so later changes to one show
			// in the other.
			allList = tuoList;
		}
		/*所有奖金集合排序*/
		Collections.sort(allList);
	}
	
	/**
	 * 算出由长度为total中取出m个的所有组合
	 * @param m    取多少场
	 */
    public void combine(int m)
    {
        // Walks every m-of-n choice as a bit array. It starts with the first m bits set, then
        // moves the first 10 pair to 01 and pulls the set bits before it to the far left. For n=3
        // and m=2 it gives 110, 101, 011. If m is larger than n, nothing is produced.
        int[] bs;
        int n = matchNoList.size();
        /*  当传递的过关场数不大于场次数*/
        if (m <= n)
        {
            bs = new int[n];
            for (int i = 0; i < n; i++)
            {
                bs[i] = 0;
            }
            for (int i = 0; i < m; i++)
            {
                bs[i] = 1;
            }
            /** 如果m不等于n, 开始计算组合*/
            if (m != n) {
            	boolean flag;
		    	do {
		    		int sum = 0;
		    		int pos = 0;
		    		boolean temp = true;
		    		/*计算当前数组所有的组合*/
		    		addAllOfOne(bs,m);
		    		// The first 10 pair from the left becomes 01, and pos records where it was.
		    		for (int i = 0; i < n - 1; i++) {
		    			if (bs[i] == 1 && bs[i + 1] == 0) {
		    				bs[i] = 0;
		    				bs[i + 1] = 1;
		    				pos = i;
		    				break;
		    			}
		    		}
		    		// Counts the set bits left of pos, then packs them to the front. This keeps
		    		// the choices in order and produces each one exactly once.
		    		for (int i = 0; i < pos; i++) {
		    			if (bs[i] == 1) {
		    				sum++;
		    			}
		    		}
		    		for (int i = 0; i < pos; i++) {
		    			if (i < sum) {
		    				bs[i] = 1;
		    			} else {
		    				bs[i] = 0;
		    			}
		    		}
		    		
		    		// Stops once the last m positions are all set, which is the final choice. The
		    		// loop emits before it advances, so that final choice is added after the loop.
		    		for (int i = n - m; i < n; i++) {
		    			if (bs[i] == 0) {
		    				temp = false;
		    				break;
		    			}
		    		}
		    		if (!temp) {
		    			flag = true;
		    		} else {
		    			flag = false;
		    		}
		    	} while(flag);
		    	addAllOfOne(bs,m);
            } else {
            	addAllOfOne(bs,m);
            }
        }
    }
	
	
	/**
	 * 在给定数组(值为1的位置表示选中的场次)的情况下，计算由对应场次组成的所有投注项
	 * @param bs     相应的数组
	 * @param m        取多少场
	 */
	private void addAllOfOne(int[] bs,int m) {
		/*当前所有的投注项集合*/
		HashMap<String,String> selectMap;
		/*当前投注比赛场次*/
		ArrayList<HashMap<String,String>> mapList = new ArrayList<HashMap<String,String>>(ggCount);
		ArrayList<String> noList = new ArrayList<String>(ggCount);
		// Collects the SP map and key of each set position, expands them into combination strings,
		// and appends the resulting items to tuoList.
		for(int i=0;i<bs.length;i++){
			if(bs[i] == 1){
				selectMap = spMap.get(matchNoList.get(i));
				mapList.add(selectMap);
				noList.add(matchNoList.get(i));
			}
		}
		/*获取到投注项集合*/
		ArrayList<String> paramList = this.getParamList(mapList,noList);
		this.tuoList.addAll(this.getItems(paramList));
	}

	/**
	 * Builds the cross product of the given matches' selections as strings. For A{3,1}, B{0} and
	 * C{3} it gives A-3|B-0|C-3 and A-1|B-0|C-3, in HashMap key order. It empties both input lists
	 * as it goes.
	 */
	public ArrayList<String> getParamList(ArrayList<HashMap<String,String>> mapList,ArrayList<String> noList){
		ArrayList<String> paramList = addOnes(mapList, noList,null);
		if(mapList.size() > 0){
			// The first addOnes call already used one or two matches, so these are dropped before
			// each remaining match extends every string.
			mapList.remove(0);
			noList.remove(0);
		}
		if(mapList.size() > 0){
			mapList.remove(0);
			noList.remove(0);
		}
		while(mapList.size() > 0){
			/*计算出投注项集合*/
			paramList = addOnes(mapList, noList,paramList);
			mapList.remove(0);
			noList.remove(0);
		}
		return paramList;
	}
	
	/**
	 * 在给定的paramList的情况下，计算所有排列的情况
	 * @param mapList  投注比赛场次
	 * @param noList    比赛编号集合
	 * @param paramList
	 * @return
	 */
	private ArrayList<String> addOnes(ArrayList<HashMap<String, String>> mapList,
									  ArrayList<String> noList,ArrayList<String> paramList) {
		// Works in two modes. With no paramList it starts the strings from the first one or two
		// matches; otherwise it appends one selection of the first match to every existing string.
		// An empty mapList gives an empty list.
		ArrayList<String> list = new ArrayList<String>();
		if(mapList.size()==0)
			return list;
		if(paramList == null){
			
			if(mapList.size() == 1) {
				HashMap<String, String> map0 = mapList.get(0);
				String jNo = noList.get(0);
				 /*拿出全部投注项选择的信息*/
				 for (String jSel : map0.keySet()) {
					 list.add(jNo+XIA+jSel);
				 }
			} else {
				HashMap<String, String> map0 = mapList.get(0);
				HashMap<String, String> map1 = mapList.get(1);
				String iNo = noList.get(0);
				String jNo = noList.get(1);
				/*拿出第一场比赛的全部投注项选择的信息*/
				for (String iSel : map0.keySet()) {
					/*拿出第二场比赛的全部投注项选择的信息*/
					for (String jSel : map1.keySet()) {
						list.add(iNo+XIA+iSel+SHU+jNo+XIA+jSel);
					}
				}
			}
		} else {
			 HashMap<String, String> map1 = mapList.get(0);
			 String jNo = noList.get(0);
			 for (String iSel : paramList) {
				 for (String jSel : map1.keySet()) {
					 list.add(iSel + SHU +jNo+XIA+jSel);
				 }
			 }
		}
		return list;
					
	}


	/**
	 * @param paramList  存放的投注项值
	 * @return
	 */
	public ArrayList<BonusItem> getItems(ArrayList<String> paramList){
		/*存放返回的值*/
		ArrayList<BonusItem> itemList =  new ArrayList<BonusItem>();
		
		BonusItem item;
		/*保存子场次信息*/
		MacthItem subItem;
		// Splits each string back into key and selection, looks up the SP value and match data,
		// and builds one BonusItem per string with its bonus calculated.
		for(String tempItem:paramList){
			item = new BonusItem(paramBean.lotteryId);
			/*用| 拆分字符串*/
			String[] tempArray1 = tempItem.split(SHU2);	
			String[] tempArray2 ;
			JjcAgainstBean.MatchBean matchBean;
			String spName;
			
			for(int i=0;i<tempArray1.length;i++){	
				/*用-拆分*/
				tempArray2 = tempArray1[i].split(XIA);
				HashMap<String,String> selectMap = this.spMap.get(tempArray2[0]);
				matchBean = this.matchBeanMap.get(tempArray2[0]);
				// The display name depends on the concede value, so the same selection key can
				// show differently per match.
				spName = cfmService.getSpKeyName(paramBean,tempArray2[1],matchBean.getConcede());
				DebugLog.logInfo(tempArray2[0]+" "+tempArray2[1]+"  spName:"+spName);
				String jjyhName = getJjyhSelKey(paramBean, tempArray2[1]);
				DebugLog.logInfo("selKey===>"+jjyhName);
				subItem = new MacthItem(matchBean.getHomeTeam(), matchBean.getGuestTeam(),
						spName, tempArray2[1], selectMap.get(tempArray2[1]), tempArray2[0], 
						this.formatMatchNo(tempArray2[0]),matchBean.getConcede(),jjyhName);
				item.matchList.add(subItem);
			}
			item.calBonus();
			itemList.add(item);
		}		
		return itemList;
	}
	/**
	 * 对部分玩法，将投注项key转化为奖金优化用的key
	 * @return
	 */
	public String getJjyhSelKey(ParamBean paramBean,String selKey){
		// Only play types 4074, 4075, 4052 and 4055 translate the key. A key not in the map
		// becomes null, and all other play types return the key unchanged.
		String playType = paramBean.playType;
		if("4074".equals(playType)||"4075".equals(playType)||"4052".equals(playType)||"4055".equals(playType)){
			// Filled once, from the arrays for whichever of the four play types is first seen.
			if(jjyhSelKeyMap == null || jjyhSelKeyMap.isEmpty()){
				jjyhSelKeyMap = new HashMap<String,String>();
				if("4074".equals(playType)){
					CfmTool.addArrayToMap(jjyhSelKeyMap,BetJcConfig.BetItem.G_AllZcBqcKey,BetJcConfig.BetItem.G_AllZcBqcJjyh);
				}else if("4075".equals(playType)){
					CfmTool.addArrayToMap(jjyhSelKeyMap,BetJcConfig.BetItem.G_AllZcHtKey,BetJcConfig.BetItem.G_AllZcHtJjyh);
				}else if("4052".equals(playType)){
					CfmTool.addArrayToMap(jjyhSelKeyMap,BetJcConfig.BetItem.G_AllBdSxdsKey,BetJcConfig.BetItem.G_AllBdSxJjyhBetKey);
				}else if("4055".equals(playType)){
					//北单半全场
					CfmTool.addArrayToMap(jjyhSelKeyMap,BetJcConfig.BetItem.G_AllBdBqcKey,BetJcConfig.BetItem.G_AllBdBqcJjyhBetKey);
				}
				
			}
			selKey = jjyhSelKeyMap.get(selKey);
		}
		return selKey;
	}
	
	/**
	 * 格式化赛事编号
	 * @param selKey   比赛编号
	 */
	public String formatMatchNo(String selKey){
		/*北单*/
		if("405".equals(paramBean.lotteryId)){
			// Lottery 405 match numbers are parsed as integers to drop leading zeros, so 007
			// becomes 7. Non-numeric text throws NumberFormatException.
			selKey = String.valueOf(Integer.parseInt(selKey));
		}else if("407".equals(paramBean.lotteryId)){
			// For 407 the key is yyMMdd_number. The 20 prefix makes an eight-digit date, and the
			// result is the weekday text followed by the number.
			String[] values = selKey.split("_");
			selKey = getWeekData("20"+values[0])+values[1];
		}
		return selKey;
	}
	
	/**
	 * 根据日期获取星期
	 * @param str 时间 20150312
	 * @return
	 */
	public String getWeekData(String str){
		int week ;
		String strWeek ;
		if(weekMap.get(str)!= null){
			strWeek = weekMap.get(str);
		}else{
		
			// Null or wrong-length input gives an empty string and is not cached.
			if(!StringTool.isNotNull(str) || str.length() != 8){
				strWeek = "";
			}else{
				int y = this.getIntBySub(str, 0, 4);
				int m = this.getIntBySub(str, 4, 6);
				int d = Integer.parseInt(str.substring(6));
				// Calendar months start at zero, hence m-1.
				calendar.set(y, m-1, d);
				week = calendar.get(Calendar.DAY_OF_WEEK);
				// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting one gives 0
				// for Sunday, which intToChinese maps to its default.
				strWeek = "周"+intToChinese(week-1);
				weekMap.put(str, strWeek);
			}
		}
		return strWeek;
	}
	
	/**
	 * 将数字转成中文
	 * @param day
	 * @return
	 */
	public String intToChinese(int day){
		// 1 to 6 map to Monday through Saturday; any other value, including 0, gives the Sunday
		// character.
		String str = "日";
		if(day == 1){
			str = "一";
		}else if(day == 2){
			str = "二";
		}else if(day == 3){
			str = "三";
		}else if(day == 4){
			str = "四";
		}else if(day == 5){
			str = "五";
		}else if(day == 6){
			str = "六";
		}
		return str;
	}
	/**
	 * 从时间字符串中截取
	 * @param str  字符串
	 * @param beginIndex
	 * @param endIndex
	 * @return
	 */
	public int getIntBySub(String str,int beginIndex,int endIndex){
		String strTmp = str.substring(beginIndex, endIndex);
		return Integer.parseInt(strTmp);
	}
	
	/**
	 * 组成上传服务器的每场赛事投注的信息
	 * @param subItem
	 * @return
	 */
	public String getUploadItem(MacthItem subItem){
		/**比赛编号 = 投注项,比赛编号2 = 投注项,*/
		StringBuffer sb = new StringBuffer("");
		// Returns one key=value, fragment. A lottery or play type not listed below adds nothing,
		// so the result is an empty string.
		if("407".equals(paramBean.lotteryId)){
			/*
			 * timeMatchNo=jjyhName
			 */
			if("4076".equals(paramBean.playType) 
					|| "4071".equals(paramBean.playType)
					|| "4072".equals(paramBean.playType)
					|| "4073".equals(paramBean.playType)
					|| "4074".equals(paramBean.playType)
					){
				// The underscore is removed from the time-prefixed key, so yyMMdd_NNN becomes
				// yyMMddNNN.
				sb.append(subItem.timeMatchNo.replace("_", "")+DENG+subItem.jjyhName+DOU);
			/*
			 * timeMatchNo[rq]=jjyhName
			 */
			}else if("4075".equals(paramBean.playType)){
				sb.append(subItem.timeMatchNo.replace("_", ""));
				// Selections whose key starts with rq carry the concede value in brackets after
				// the match key.
				if(subItem.selKey.startsWith("rq")){
					sb.append("["+subItem.rq+"]");
				}
				sb.append(DENG+subItem.jjyhName+DOU);
			/**
			 * timeMatchNo[rq]=jjyhName最后一个字
			 */
			}else if("4077".equals(paramBean.playType)
					|| "JCZQ2X1".equals(paramBean.playType)){
				sb.append(subItem.timeMatchNo.replace("_", ""));
				if(subItem.selKey.startsWith("rq")){
					sb.append("["+subItem.rq+"]");
				}
				// Only the last character of jjyhName is sent.
				sb.append(DENG+subItem.jjyhName.substring(subItem.jjyhName.length()-1)+DOU);
			}
		}else if("405".equals(paramBean.lotteryId)){
			/*
			 * matchNo=jjyhName
			 */
			sb.append(subItem.matchNo+DENG);
			// For 4054, jjyhName is the raw selection key, because getJjyhSelKey leaves that play
			// type unchanged; the constructor's map turns it into the score code. Under 4053 a
			// value of 3 is sent as 2.
			if("4054".equals(paramBean.playType)){
				/*  比分    */
				sb.append(this.bdQcbfValueMap.get(subItem.jjyhName));
			}else if("4053".equals(paramBean.playType)){
				/*直接减一*/
				sb.append(String.valueOf(Integer.parseInt(subItem.jjyhName)-1));
			}else if("4051".equals(paramBean.playType)
					||"4052".equals(paramBean.playType)
					||"4055".equals(paramBean.playType)){
				/*不需要转换*/
				sb.append(subItem.jjyhName);
			}
			sb.append(DOU);
		}else if("470".equals(paramBean.lotteryId)){
			/*matchNo=jjyhName*/
			sb.append(subItem.matchNo+DENG);
			sb.append(subItem.jjyhName);
			sb.append(DOU);
		}
		return sb.toString();
	}
	
	/**
	 * 指定均赔优化
	 * @param totalZhu  要优化的总注数
	 */
	public void bonusPjyh(int totalZhu){
		// Sets bei in inverse proportion to each bonus so that every item pays about the same. It
		// relies on the sorted allList having its largest bonus last and on no bonus being zero.
		int size= allList.size();
		if(size==0||totalZhu==0)
			return;
		float maxOneBonus = allList.get(size-1).bonus,/*最大的那个bonus*/tempBei/*最终倍数*/;
		float sumBonus = 1f;
		float[] bonusArrays = new float[size];
		bonusArrays[size-1] = 1;
		int i,temp1,tempTotalBei = 0;
		for(i=0; i<size-1;i++){
			// Worked example: bonuses 2 and 4 with totalZhu 6 give ratios 2 and 1, sum 3, tempBei
			// 2 and bei 4 and 2. Both items then pay 8.
			bonusArrays[i] = MathTool.getTwoFloat(maxOneBonus/allList.get(i).bonus);
			sumBonus += bonusArrays[i];
		}
		tempBei = MathTool.getTwoFloat(totalZhu/sumBonus);
		for(i=0; i<size; i++){
			// Every item keeps at least one bei, so rounding can push the total above or below
			// totalZhu. The loops below correct this.
			temp1 = Math.round(bonusArrays[i]*tempBei);
			if(temp1 < 1){
				temp1 = 1;
			}
			allList.get(i).bei = temp1;
			tempTotalBei += temp1;	
		}
		int  m ;
		// Removes one bei at a time, from the end backwards and wrapping, skipping items at 1.
		// When totalZhu is below allList.size(), it stops once every item is at 1.
		if(tempTotalBei>totalZhu){
			m =size-1;
			while(tempTotalBei>totalZhu && tempTotalBei>size){
				if(allList.get(m).bei > 1){
					allList.get(m).bei--;
					tempTotalBei--;
				}
				if(m==0)
					m = size-1;
				else
					--m;
			}
		}else if(tempTotalBei<totalZhu){
			// Missing units are added one at a time from the smallest bonus upward, wrapping
			// around.
			m=0;
			while(tempTotalBei<totalZhu){
				allList.get(m).bei++;
				tempTotalBei++;
				if(m == size-1)
					m=0;
				else
					++m;
			}
		}	
	}
	
	/**
	 * 指定倍利优化
	 * @param totalZhu  要优化的总注数
	 */
	public void bonusBbyh(int totalZhu){
		// Gives each item 1 bei, then, from the smallest bonus up, raises each until bei times
		// bonus reaches the stake (2 per unit) or the spare units run out. Bonuses 3 and 5 with
		// totalZhu 5 give bei 4 and 1.
		int size= allList.size(); 
		if(size==0||totalZhu==0)
			return;
		BonusItem tmpItem;
		int totalMoney = totalZhu*2;
		// When totalZhu is below the item count this is negative. Each item then stays at 1, and
		// the total is the item count.
		int leaveZhu = totalZhu-size;
		for(int i=0;i<size;i++){
			tmpItem = allList.get(i);
			tmpItem.bei = 1;
			while(tmpItem.bei*tmpItem.bonus < totalMoney && leaveZhu >0){
				tmpItem.bei++;
				leaveZhu--;
			}
		}
		// Leftover units all go to the first, lowest-bonus item.
		if(leaveZhu >0 && size>0){
			allList.get(0).bei = allList.get(0).bei+leaveZhu;
		}
	}
	/**
	 * 指定奖利优化
	 * @param totalZhu  要优化的总注数
	 */
	public void bonusBlyh(int totalZhu){
		// Same loop as bonusBbyh, except that leftover units go to the last, highest-bonus item.
		int size= allList.size(); /*allList为空或总注数为0时不处理*/
		if(size==0||totalZhu==0)
			return;
		BonusItem tmpItem;
		int totalMoney = totalZhu*2;
		int leaveZhu = totalZhu-size;
		for(int i=0;i<size;i++){
			tmpItem = allList.get(i);
			tmpItem.bei = 1;
			while(tmpItem.bei*tmpItem.bonus < totalMoney && leaveZhu >0){
				tmpItem.bei++;
				leaveZhu--;
			}
		}
		if(leaveZhu >0 && size>0){
			allList.get(size-1).bei = allList.get(size-1).bei+leaveZhu;
		}
	}
}
