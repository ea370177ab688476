package com.cysabex.widget.user.api.callback;

import com.cysabex.widget.user.api.listener.LoginListener;

/** A login screen, told how the login it started ended. */
public interface LoginResultListener extends LoginListener {
}
