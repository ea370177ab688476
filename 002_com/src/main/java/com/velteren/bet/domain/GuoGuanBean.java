/*
 * Mutable holder of four constructor-set values plus an isSel flag that starts false.
 */
package com.velteren.bet.domain;

public class GuoGuanBean {
    public int ggNum;
    public String ggTypeName;
    public String passType;
    public String ggAllChuan;
    public boolean isSel = false;
    public GuoGuanBean( int ggNum,String ggTypeName, String passType, String ggAllChuan){
        this.ggNum = ggNum;
        this.ggTypeName = ggTypeName;
        this.passType = passType;
        this.ggAllChuan = ggAllChuan;
    }
}
