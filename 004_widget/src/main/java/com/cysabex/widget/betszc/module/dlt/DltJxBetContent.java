/*
 * Uses the standard number rules and reports play type "111" instead.
 */
package com.cysabex.widget.betszc.module.dlt;

/**
 * 大乐透，选号规则同标准玩法
 */
public class DltJxBetContent extends DltBzBetContent {

    @Override
    public String getPlayType() {
        return "111";
    }

}
