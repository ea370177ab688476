package com.velteren.bet.data;

import com.velteren.common.util.http.HttpParamTool;

import java.util.Map;

/**
 * Base for request classes. Subclasses build the URL with getReqUrl and send it with sendReq.
 */
public abstract class DataGetter implements CommonUrlHandle {
    @Override
    public String commonUrlHandle(String url) {
        return HttpParamTool.getResultUrl(url, 0);
    }

    /**
     * <b>功能描述</b>： 向网络申请发送数据
     * @param paramMap 请求参数
     */
    public abstract void sendReq(Map<String, String> paramMap);
    /**
     * <b>功能描述</b>： 得到请求URL
     * @param paramMap 请求参数
     * @return 请求URL
     */
    public abstract String getReqUrl(Map<String, String> paramMap);
}
