/*
 * Keeps the 134 play's behaviour unchanged and reports play type 131 instead.
 */
package com.cysabex.widget.betszc.module.fc3d;

public class Fc3dJxBetContent extends Fc3dBzBetContent {

    @Override
    public String getPlayType() {
        return "131";
    }

}
