/*
 * Generates random bets as strings. genRandomNumber picks a layout per lottery code and draws
 * numbers through getCombination (distinct values) or through getCombination_QXC or
 * randomNumInInterval (repeats allowed). It sorts where the branch calls for it and keeps drawing
 * until it holds the requested number of distinct ticket strings. Every draw ends in
 * randomNumInInterval, which formats each value with DecimalFormat.
 */
package com.velteren.bet.math;

import com.velteren.common.util.StringTool;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

public class RandomNumberGen {
	/**
	 * 随机号码生成器
	 * @param lotteryCode 彩票编码
	 * @param min	最小号码
	 * @param max	最大号码
	 * @param num	每注号码个数
	 * @param times	随机注数
	 * @param format 格式化
	 * @return 不重复的随机投注内容
	 */
	public Vector<String> genRandomNumber(String lotteryCode,int min, int max, int num, int times,String format) {
		// times must not exceed the number of distinct tickets the chosen branch can produce,
		// since the loop ends only when that many distinct strings are collected.
		Vector<String> ret = new Vector<String>();
		int cnt = 0; // 初始化随机注数值
		// 循环直到获得了times注不重复的随机号码
		while (cnt < times) {
			String combinNumStr = null;
			if("101".equals(lotteryCode)){//双色球
				String sRedNum[] = this.getCombination(1, 33, 6,1 ,"00")[0].split(",");//红球号码 1-33
				String sBleNum[] = this.getCombination(1, 16, 1,1 ,"00")[0].split(",");//蓝球号码 1-16
				// The "00" format pads to two digits, so sorting the strings also sorts the
				// numbers: "05" comes before "12".
				Arrays.sort(sRedNum);
				combinNumStr = MathUtil.combinArrayStr(sRedNum) +"|"+ MathUtil.combinArrayStr(sBleNum);
			}else if("201".equals(lotteryCode)){//大乐透
				String sQianNum[] = this.getCombination(1, 35, 5,1 ,"00")[0].split(",");//前区号码 1-35
				String sHouNum[] = this.getCombination(1, 12, 2,1 ,"00")[0].split(",");//后区号码 1-12
				Arrays.sort(sQianNum);
				Arrays.sort(sHouNum);
				combinNumStr = MathUtil.combinArrayStr(sQianNum) +"|"+ MathUtil.combinArrayStr(sHouNum);
			}else{
				String[] numbers = null;
				if("204".equals(lotteryCode)){//七星彩
					// Seven digits from 0 to 9 with repeats, kept in draw order because each digit
					// belongs to a position.
					numbers = this.getCombination_QXC(0, 9, 7,1 ,"0")[0].split(",");
					combinNumStr = MathUtil.combinArrayStr(numbers);
				}else if("102".equals(lotteryCode) || "202".equals(lotteryCode)){//福彩3D 排列3
					numbers = this.randomNumInInterval(0,9,3,true,"0");
					combinNumStr = MathUtil.combinArrayStr(numbers);
				}else if("203".equals(lotteryCode)){//排列5
					numbers = this.randomNumInInterval(0,9,5,true,"0");
					combinNumStr = MathUtil.combinArrayStr(numbers);
				}else if("104".equals(lotteryCode)){//七乐彩
					numbers = this.getCombination(1, 30, 7,1 ,"00")[0].split(",");
					Arrays.sort(numbers);
					combinNumStr = MathUtil.combinArrayStr(numbers);
				}else{
					numbers = this.getCombination(min,max,num,1 ,format)[0].split(",");
					// Any other code is sorted only when StringTool.isNotNull(lotteryCode) is
					// false; min, max, num and format are read only in this branch.
					if(!StringTool.isNotNull(lotteryCode))
						Arrays.sort(numbers);
					combinNumStr = MathUtil.combinArrayStr(numbers);
				}
			}
			boolean flag = false;
			// Duplicates are found by a linear scan of the tickets already kept.
			for(int i=0; i<ret.size(); i++){
				if(combinNumStr.equalsIgnoreCase(ret.get(i))){
					flag = true;
					break;
				}
			}
			if(!flag){
				ret.add(combinNumStr);
				cnt++;
			}
		}
		return ret;
	}

	public String[] randomNumInInterval(int min, int max,int num, boolean repeat,String format) {
		// A format containing a space, a negative max or a negative num yields an empty array; min
		// greater than max makes num2 zero or negative, and Random.nextInt then throws
		// IllegalArgumentException.
		if (max < 0 || num < 0 || format.contains(" ")) {
			return new String[0];
		} else {
			String[] ret = null;
			
			int num2 = max - min + 1;
			//随机产生num个号码
			ret = new String[num];
			DecimalFormat df = new DecimalFormat(format);
			
			Random rtdm = new Random();
			int cnt = 0; // 初始化随机注数值
			// 循环直到获得了num个随机数
			while (cnt < num) {
				// nextInt(num2) + min covers min..max inclusive; with min 1, max 33 and format
				// "00", a draw of 7 becomes "07".
				String sVal = df.format(rtdm.nextInt(num2) + min);
				if (repeat) {
					ret[cnt++] = sVal;
				} else {
					// Without repeats a value is redrawn until unused, so num must not exceed max
					// - min + 1.
					if (!MathUtil.arrayContainStr(ret, sVal)) {
						ret[cnt++] = sVal;
					}
				}
			}
			return ret;
		}
	}
	/**
	 * 产生一些不重复的组合字串
	 * @param last 最小号码
	 * @param num 最大号码
	 * @param count 每组号码个数
	 * @param times 组合个数
	 * @param format 格式化
	 * @return 生成的组合字串;
	 */
	public String[] getCombination(int last, int num, int count,int times,String format) {
		if (last < 0 || num < 0 || last > num) {
			return new String[0];
		} else {
			// 总注数取正
			if (count <= 0) {
				return new String[0];
			}
			//组合数取正
			if (times <= 0) {
				times = 1;
			}
			//初始化
			String[] ret = new String[times];
			int cnt = 0;
			// 循环直到获得了times个组合
			while (cnt < times) {
				//随机取到count个随机数
				String[] randomNum = randomNumInInterval(last, num, count,false,format);
				//未排序时记录
				String[] copy = new String[randomNum.length];
				System.arraycopy(randomNum,0,copy,0,randomNum.length);
				Arrays.sort(randomNum);//排序
				//判断随机数是否已经存在
				if(!MathUtil.arrayContainStr(ret, MathUtil.combinArrayStr(randomNum))){
					ret[cnt] = MathUtil.combinArrayStr(copy);
					cnt++;
				}
			}
			return ret;
		}
	}
	
	public String[] getCombination_QXC(int last, int num, int count,int times,String format) {
		if (last < 0 || num < 0 || last > num) {
			return new String[0];
		} else {
			// 总注数取正
			if (count <= 0) {
				return new String[0];
			}
			//组合数取正
			if (times <= 0) {
				times = 1;
			}
			//初始化
			String[] ret = new String[times];
			int cnt = 0;
			// 循环直到获得了times个组合
			while (cnt < times) {
				//随机取到count个随机数
				String[] randomNum = randomNumInInterval(last, num, count,true,format);
				//未排序时记录
				String[] copy = new String[randomNum.length];
				System.arraycopy(randomNum,0,copy,0,randomNum.length);
				Arrays.sort(randomNum);//排序
				ret[cnt] = MathUtil.combinArrayStr(copy);	
				cnt++;
			}
			return ret;
		}
	}
	
	/**
	 * min至max随机生成一个数
	 * @param min 最小值
	 * @param max 最大值
	 * @return 随机生成的值
	 */
	public int getRandomInt(int min, int max) {
		// Equal bounds or a negative min return 0; otherwise (3, 5) gives nextInt(3) + 3, one of
		// 3, 4 or 5.
		if(max>min && min>=0){
			Random random = new Random();  
			return random.nextInt(max-min+1)+min;
		}else{
			return 0;
		}
	}
	
}
