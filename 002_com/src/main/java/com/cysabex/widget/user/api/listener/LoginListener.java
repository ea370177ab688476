package com.cysabex.widget.user.api.listener;

/** Told how a login task ended. */
public interface LoginListener {
	void loginSecceed();

	void loginFail(String msg);
}
