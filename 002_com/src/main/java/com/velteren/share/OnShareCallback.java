/*
 * Reports back whether a share attempt succeeded.
 */
package com.velteren.share;

public interface OnShareCallback {
	void OnShareResultCallback(boolean isShareSuccess);
}
