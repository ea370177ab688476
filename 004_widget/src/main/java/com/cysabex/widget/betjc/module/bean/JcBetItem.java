/*
 * One selectable betting option, and its spKey alone decides equality.
 */
package com.cysabex.widget.betjc.module.bean;

/**
 * 类描述: 竞彩投注项
 */
public class JcBetItem {
    public String spKey;//投注sp区域key，文件中的，保证唯一
    public String betKey;//投注key
    public String name;//投注描述
    public boolean isSel = false;//是否被选中

    /**
     * Compares only spKey, so an item whose spKey is null equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (spKey != null) {
            JcBetItem other = (JcBetItem) obj;
            result = spKey.equals(other.spKey);
        }
        return result;
    }
}
