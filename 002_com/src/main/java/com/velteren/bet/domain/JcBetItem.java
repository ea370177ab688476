/*
 * Selectable bet entry whose equality and hash use spKey alone, so it can serve as a key in hash
 * collections.
 */
package com.velteren.bet.domain;

/**
 * <p/>文件描述：竞彩投注项目
 */
public class JcBetItem {
    public String spKey;
    public String name;
    public String betKey;
    public boolean isSel = false;

    @Override
    public boolean equals(Object o) {
        // equals returns false whenever this item's spKey is null, and hashCode then returns 0.
        if(spKey != null && o instanceof JcBetItem){
            JcBetItem compareItem = (JcBetItem)o;
            return spKey.equals(compareItem.spKey);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return spKey != null ? spKey.hashCode() : 0;
    }


}
