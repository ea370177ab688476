/*
 * Describes one match type option by name, integer code, type string and match count.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class MatchInnerTypeInfo extends BaseInfo{
    public String matchName;
    public int matchCode;
    public String matchType;
    public int matchCount;
}
