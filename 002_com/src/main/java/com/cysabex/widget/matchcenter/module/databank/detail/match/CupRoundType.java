/*
 * Pairs an integer cup round type code with its display name string.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class CupRoundType extends BaseInfo {
    public int cupRoundType;
    public String name;
}
