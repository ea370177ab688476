/*
 * Same selection and formatting as the 153 play, but reports play type 150.
 */
package com.cysabex.widget.betszc.module.pl3;

public class Pl3JxBetContent extends Pl3BzBetContent {

    @Override
    public String getPlayType() {
        return "150";
    }

}
