/*
 * Wraps the race detail returned for a subject query, plus a frozen marker kept as text.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

public class SubjectBean extends BaseBean {

    public String frozen;
    private JcRace raceDetails;

    public JcRace getRaceDetails() {
        return raceDetails;
    }

    public void setRaceDetails(JcRace raceDetails) {
        this.raceDetails = raceDetails;
    }
}
