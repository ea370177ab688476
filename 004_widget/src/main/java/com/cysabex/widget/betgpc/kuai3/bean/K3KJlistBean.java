/*
 * Wraps a K3Resp page of draw records as a response bean.
 */
package com.cysabex.widget.betgpc.kuai3.bean;

import com.velteren.common.domain.BaseBean;

public class K3KJlistBean extends BaseBean {

    public K3Resp resp;
}
