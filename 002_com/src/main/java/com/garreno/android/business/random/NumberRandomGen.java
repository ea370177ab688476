package com.garreno.android.business.random;

/**
 * 随机数产生器接口
 * 
 * 
 */
public interface NumberRandomGen
{
    /**
     * 返回指定长度的随机号码
     * 
     * @param kind        类型
     * @param nums        个数
     * @return String[]     号码
     */
    String[] genRandomNumber(BetType kind, int nums);
}
