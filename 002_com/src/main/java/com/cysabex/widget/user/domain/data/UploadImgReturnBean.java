/*
 * Holds one photoPath string in a public field, set and read directly.
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;

public class UploadImgReturnBean extends BaseBean {
	public UploadImgReturnBean() {

	}

	public String photoPath;
}
