/*
 * Holds one grid cell: its total as text, a ratio string filled in after the network response, and
 * a fixed third value set at construction; all three are plain mutable fields.
 */
package com.cysabex.widget.betgpc.kuai3.bean;

public class BetItemBean {
    private String itemValue;
    private String blValue;
    private String price;

    public BetItemBean(String itemValue, String blValue, String price) {
        this.itemValue = itemValue;
        this.blValue = blValue;
        this.price = price;
    }


    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getBlValue() {
        return blValue;
    }

    public void setBlValue(String blValue) {
        this.blValue = blValue;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
