package com.velteren.bet.util;

/**
 * Shared display tokens; G_guahao1 and G_guahao2 form an opening and closing pair.
 */
public class CfmConfig {
	
	//中文TAG
		public static final String G_yuan="¥";//元
		
		//常规TAG
		public static final String G_douhao=", ";//逗号
	    	
		public static final String G_guahao1="(";//前挂号
		public static final String G_guahao2=")";//后挂号
		

}
