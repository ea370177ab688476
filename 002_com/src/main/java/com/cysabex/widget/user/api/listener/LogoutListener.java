package com.cysabex.widget.user.api.listener;

/** Told when ForwardHelper.logout has cleared the session. */
public interface LogoutListener {
	void logoutSucceed();
}
