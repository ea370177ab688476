/*
 * Receives guess data; requestID -1 with a null bean means the load failed.
 */
package com.cysabex.widget.matchcenter.server;

import com.velteren.common.domain.BaseBean;

public interface GuessServerInterface {

	public void onGuessDataLoaded(int requestID, BaseBean bean);
}
