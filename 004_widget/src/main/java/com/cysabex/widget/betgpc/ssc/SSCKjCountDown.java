package com.cysabex.widget.betgpc.ssc;

import com.cysabex.widget.betgpc.k3.K3KjCountDown;
import com.velteren.common.util.StringTool;

import java.util.HashMap;

/**
 * Converts the current term's miss-count strings for each position into string arrays keyed "ge",
 * "shi", "bai", "qian", "wan" and "dx"; with no current term it returns null.
 */
public class SSCKjCountDown extends K3KjCountDown {

    @Override
    protected HashMap<String, String[]> getYilouHashMap() {
        HashMap<String, String[]> map;
        if(currentTermBean == null){
            map = null;
        }else {

            map = new HashMap<String, String[]>();
            map.put("ge",formatYiLou(currentTermBean.getGe()));
            map.put("shi",formatYiLou(currentTermBean.getShi()));
            map.put("bai",formatYiLou(currentTermBean.getBai()));
            map.put("qian",formatYiLou(currentTermBean.getQian()));
            map.put("wan",formatYiLou(currentTermBean.getWan()));
            // The two strings are joined with a comma, so one "dx" array holds the tens values
            // followed by the units values, which SSCDxdsUI spreads across its eight labels.
            map.put("dx",formatYiLou(currentTermBean.getDxshi() + "," + currentTermBean.getDxge()));
        }
        return map;
    }

    /**
     * Strips square brackets and double quotes, then splits on commas; e.g. ["3","0"] becomes
     * {"3","0"}. Input that fails StringTool.isNotNull gives null.
     */
    private String[] formatYiLou(String yilou){
        String[] yilous = null;
        if(StringTool.isNotNull(yilou)){
            yilous = yilou.replace("[","").replace("]","").replace("\"","").split(",");
        }
        return  yilous;
    }
}
