package com.garreno.android.business.logic;

public class CommonLogic {

	/**
	 * @Title: combination 
	 * @Description: 组合计算公式
	 * @param m
	 * @param n
	 * @return 计算结果，参数不合法时为-1
	 */
	public static int combination(int m,int n)
	{
	  int result;
	  if((m>=0)&&(n>=0)&&(m>=n)){
	  		if(n>=m-n) n = m-n;             //优化从m-n+1开始运算
	  		if(n==0) result = 1;
	  		else{
	  			result = m;
	  			int i=2;
	  			int j=result-1;
	  			while(i<=n){
	  				result = result*j/i;
	  				i++;
	  				j--;
	  			}
	  		}
	  } 
	  else{
	  		result = -1;
	  }
	  return result;
	}
	/**
	 * @Title: combineTotalCount 
	 * @Description: 从拖码中取m个组合，累加各组合选项数之积与总胆值的乘积，得到总注数
	 * @param str 各拖码的选项个数
	 * @param danTotalCount 总胆值
	 * @param n 拖码的个数
	 * @param m 从拖码中选取的个数
	 * @return 总共注数
	 */
	public static int combineTotalCount(String str[],int danTotalCount,int n,int m)
	{
		int ret = 0;
		if (m > n) m = n;
		int[] order = new int[m + 1];
		for(int f=0;f<=m;++f)     
		{
		  order[f] = f-1;
		}
		int k =m;
		boolean flag = true;    //指针标记
		while(order[0] == -1)
		{
			if(flag)
			{
		  		int sumCount = 1;              //记录累乘值
		  		for(int b=1;b<=m;++b)
		 		{
			   		sumCount *= Integer.valueOf(str[order[b]]).intValue();
		  		}
			  	flag = false;
			  	ret+=sumCount*danTotalCount;
		  	}
		  	order[k] += 1;
		  	if(order[k] == n)
		  	{
			  	order[k] = 0;
			  	k--;
			  	continue;
		  	}
		  	if(k<m){
			  	k++;
			  	order[k] = order[k-1];
			  	continue;
		  	}
		  	else if(k == m){
			  	flag = true;
		  	}
		}
		return ret;
	}
}
