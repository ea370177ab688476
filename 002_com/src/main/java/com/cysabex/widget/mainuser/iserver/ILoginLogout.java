/*
 * Callback that UserCenterServer.logout calls after it clears the local login state.
 */
package com.cysabex.widget.mainuser.iserver;

public interface ILoginLogout {
    //退出登录成功
    void logoutSucceed();

}
