/*
 * Contract for the host's sharing service: it takes a ShareBean, handles authorization results and
 * supplies the WeChat app id.
 */
package com.velteren.share;

import android.content.Intent;

public interface AcpShare {

    String getShareWXAppId();

    void share(ShareBean shareBean);

    void authorizeCallBack(int requestCode, int resultCode, Intent data);

    void doAfterShare(ShareBean shareBean);
}
