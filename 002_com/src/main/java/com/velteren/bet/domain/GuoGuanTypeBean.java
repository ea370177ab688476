/*
 * Groups GuoGuanBean entries under one ggNum; ggList starts empty, never null.
 */
package com.velteren.bet.domain;

import java.util.ArrayList;

public class GuoGuanTypeBean {
    public int ggNum;
    public ArrayList<GuoGuanBean> ggList;
    public GuoGuanTypeBean(int ggNum){
        this.ggNum = ggNum;
        ggList = new ArrayList<GuoGuanBean>();
    }
}
