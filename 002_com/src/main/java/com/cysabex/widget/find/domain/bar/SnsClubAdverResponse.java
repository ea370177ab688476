/*
 * One club advert: title, text content, link address and image path.
 */
package com.cysabex.widget.find.domain.bar;

import com.velteren.common.domain.BaseBean;

public class SnsClubAdverResponse extends BaseBean {
	public String title;
	public String content;
	public String linkAddress;
	public String imagePath;
}
