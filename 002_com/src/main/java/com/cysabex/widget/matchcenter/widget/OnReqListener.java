/*
 * Callbacks for a tagged request: its start, a result with code and bean, and a network failure.
 */
package com.cysabex.widget.matchcenter.widget;

import com.velteren.common.domain.BaseBean;

/**
 * 请求数据回调
 */
public interface OnReqListener {
    void onReqResult(String requestTag, int resultCode, BaseBean obj);

    void onReqStart(String requestTag);

    void onNetError(String requestTag);
}
