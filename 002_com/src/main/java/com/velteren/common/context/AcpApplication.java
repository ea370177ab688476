/*
 * Application subclass whose startup only runs FrontiaApplication's own onCreate.
 */
package com.velteren.common.context;

import com.baidu.frontia.FrontiaApplication;

public class AcpApplication extends FrontiaApplication {


    @Override
    public void onCreate() {
        super.onCreate();
    }
}
