package com.cysabex.widget.betszc.module.pl3;

import com.cysabex.widget.betszc.module.pl5.Pl5BzBetContent;

/**
 * Only the play-type code differs from its parent class.
 */
public class Pl3JxBetContent extends Pl5BzBetContent {

    @Override
    public String getPlayType() {
        return "150";
    }

}
