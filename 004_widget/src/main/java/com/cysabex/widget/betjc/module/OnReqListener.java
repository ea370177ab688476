/*
 * Callbacks for a request's start, its result code and parsed bean, or a network failure, each
 * keyed by URL.
 */
package com.cysabex.widget.betjc.module;

import com.velteren.common.domain.BaseBean;

/**
 * 请求监听器
 */
public interface OnReqListener {
    void onReqResult(String url, int resultCode, BaseBean bean);
    void onReqStart(String url);
    void onNetError(String url);
}
