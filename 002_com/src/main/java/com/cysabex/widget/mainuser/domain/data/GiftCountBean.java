/*
 * Holds three integer counts that are set from strings. Each setter parses only when
 * StringTool.isNotNull accepts the text. A parse failure is swallowed and leaves the field
 * unchanged, so "12" gives 12, while "abc" keeps the old value (0 if never set).
 */
package com.cysabex.widget.mainuser.domain.data;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

public class GiftCountBean extends BaseBean {

    public int handsel;
    public int coupon;
    public int deduct;

    public void setHandsel(String handsel1) {
        try {
            if (StringTool.isNotNull(handsel1)) {
                handsel = Integer.valueOf(handsel1);
            }
        } catch (Exception e) {

        }
    }

    public void setCoupon(String coupon1) {
        try {
            if (StringTool.isNotNull(coupon1)) {
                coupon = Integer.valueOf(coupon1);
            }
        } catch (Exception e) {

        }
    }

    public void setDeduct(String deduct1) {
        try {
            if (StringTool.isNotNull(deduct1)) {
                deduct = Integer.valueOf(deduct1);
            }
        } catch (Exception e) {

        }
    }
}
