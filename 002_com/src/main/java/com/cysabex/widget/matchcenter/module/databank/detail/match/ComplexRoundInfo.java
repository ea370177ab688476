/*
 * Describes one round as three strings: its round value, an alias and its groups.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class ComplexRoundInfo extends BaseInfo {
    public String round;
    public String roundAlias;
    public String groups;
}
