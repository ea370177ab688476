package com.garreno.android.business.random;

/**
 * 所有彩票的枚举定义, 本枚举定义的方式为: 彩种_玩法
 * 
 * 
 */
public enum BetType {
	
	//双色球
	ssq, 
	//大乐透
	dlt, 
	//排列3直选
	p3_zx, 
	//排列3组3
	p3_g3, 
	//排列3组6
	p3_g6,
	// 3D 直选
	fc3d_zx, 
	// 3D 组3
	fc3d_g3, 
	// 3D 组6
	fc3d_g6, 
	//11选5 任选1
	sd11x5_r1, 
	//11选5 任选2
	sd11x5_r2,
	//11选5 任选3
	sd11x5_r3,
	//11选5 任选4
	sd11x5_r4,
	//11选5 任选5
	sd11x5_r5,
	//11选5 任选6
	sd11x5_r6, 
	//11选5 任选7
	sd11x5_r7,
	//11选5 任选8
	sd11x5_r8,
	//11选5 前二直选
	sd11x5_q2zx,
	//11选5 前二组选
	sd11x5_q2gx,
	//11选5 前三直选
	sd11x5_q3zx,
	//11选5 前三组选
	sd11x5_q3gx,
	//超级くA直选
	csc_1x, 
	//超级くB直选
	csc_2x, 
	// 超级くB组选 
	csc_2xzux, 
	//超级くC直选
	csc_3xzx, 
	//超级くC组三
	csc_3xg3, 
	//超级くC组六
	csc_3xg6, 
	// 超级くD
	csc_5x, 
	//超级くD通选
	csc_5xtx, 
	// 超级くE大小单双
	csc_dxds, 
	// 江苏快三大小单双
	jsc_dxds, 
	//江苏快三1X
	jsc_1x, 
	//江苏快三2X
	jsc_2x, 
	//江苏快三2X直选
	jsc_2xzx,
	//江苏快三2X复选
	jsc_2xfx,
	//江苏快三2X和值
	jsc_2xhz,
	//江苏快三2X组选
	jsc_2xzux,
	//江苏快三3X
	jsc_3xzx,
	//江苏快三3X复选
	jsc_3xfx,
	// 江苏快三3X和值
	jsc_3xhz,
	// 江苏快三3X组3
	jsc_3xz3,
	// 江苏快三3X组6
	jsc_3xz6,
	// 江苏快三4X
	jsc_4xzx,
	// 江苏快三4X复选
	jsc_4xfx,
	//江苏快三5X直选
	jsc_5xzx,
	//江苏快三5X复选 
	jsc_5xfx,
	//江苏快三5X通选
	jsc_5xtx,
	//江苏快三r1
	jsc_r1,
	jsc_r2,
	//七乐彩
	qlc,
	//七星彩
	qxc,
	// 15选5
	fc15x5,
	// 东方6+1
	df6j1,
	// 体彩joy 时时乐直选
	ssl_zx, 
	// 体彩joy 时时乐组3
	ssl_g3, 
	// 体彩joy 时时乐组6
	ssl_g6, 
	// 体彩joy 快乐5
	pl5, 
	//快乐十分任选1 
	kl123_rx1,
	kl123_rx2,
	kl123_rx3,
	kl123_rx10,
	hc1_szc,
	hc1_sxc,
	hc1_jjc,
	/**
	 * Generators switch on these constants by name, and a kind they do not handle gives an empty
	 * array. Adding or reordering constants changes ordinal() and the order of values().
	 */
	hc1_fwc
}
