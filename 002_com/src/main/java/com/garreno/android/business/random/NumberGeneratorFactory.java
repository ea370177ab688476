package com.garreno.android.business.random;

/**
 * 选号随机数产生器工厂接口
 * 
 * 
 */
public interface NumberGeneratorFactory {
    
    /**
     * 返回选号随机数产生器
     * 
     * @return 选号随机数产生器
     */
    NumberRandomGen getNumberGenerator();
}
