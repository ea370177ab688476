/*
 * Base for request builders: a subclass builds a URL from a parameter map and sends it, and a URL
 * can pass through commonUrlHandle.
 */
package com.cysabex.widget.betjc.module.datagetter;

import com.cysabex.widget.betjc.module.CommonUrlHandle;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Map;

/**
 * 类描述: 数据获取类
 */
public abstract class DataGetter implements CommonUrlHandle {
    /**
     * 获取数据请求url
     * @param param 请求参数
     * @return 请求url
     */
    public abstract String getReqUrl(Map<String, String> param);

    public abstract void sendReq(Map<String, String> param);

    /**
     * Delegates to HttpParamTool.getResultUrl with a second argument of 0; both getters here call
     * it as the last step of building a URL.
     */
    @Override
    public String commonUrlHandle(String oriUrl) {
        return HttpParamTool.getResultUrl(oriUrl, 0);
    }
}
