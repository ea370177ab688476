/*
 * Holds one GuessRaceDataBean, the paged list of match items, behind a getter and setter. The
 * class is marked Serializable, so the wrapper can be passed whole.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;

public class GuessMatchListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -3543244998736428638L;

    private GuessRaceDataBean raceData;

    public GuessRaceDataBean getRaceData() {
        return raceData;
    }

    public void setRaceData(GuessRaceDataBean raceData) {
        this.raceData = raceData;
    }
}
