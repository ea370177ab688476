package com.velteren.bet.data;

import com.velteren.common.domain.BaseBean;

/**
 * Callbacks for one getter, where path is the URL recorded at its latest sendReq. sendReq queues
 * the request first and then calls onReqStart.
 */
public interface OnReqListener {
    /**
     * <b>功能描述</b>： 网络传输过程中发生错误时回调
     * @param path 请求URL
     */
    public void onNetError(String path);
    /**
     * <b>功能描述</b>：请求发出、等待网络结果之前回调
     * @param path 请求URL
     */
    public void onReqStart(String path);

    /**
     * <b>功能描述</b>：得到网络结果之后回调，返回解析后的数据
     * @param path 请求URL
     * @param resCode 结果Code
     * @param bean 返回数据
     */
    public void onReqResult(String path,int resCode,BaseBean bean);
}
