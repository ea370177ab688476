package com.velteren.share;

/**
 * APP升级类
 */
public interface AcpUpdate {
    /**
     * 请求更新信息,进行APP升级
     */
    void queryUpdateInfo();
}
