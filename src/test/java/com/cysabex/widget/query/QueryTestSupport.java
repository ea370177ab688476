package com.cysabex.widget.query;

import com.cysabex.widget.kj.KjTestSupport;

import localserver.LocalServer;

/** The bet-record query plugin (key UserWidget) loaded as the host loads it, with the stand-in server. */
public class QueryTestSupport extends KjTestSupport {

	public static LocalServer start() throws Exception {
		return load("UserWidget");
	}
}
