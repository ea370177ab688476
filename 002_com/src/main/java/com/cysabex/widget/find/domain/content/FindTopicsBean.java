/*
 * Holds a list of topic entries, each with id, type, link, logo, name, corner code and color
 * string.
 */
package com.cysabex.widget.find.domain.content;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class FindTopicsBean extends BaseBean {
	public ArrayList<FindTopicBean> topics; 
	
	public class FindTopicBean extends BaseBean{
		public long id;
		public int topicType;
		public String topicUrl;
		public String logoPath;
		public String name;
		public int corner;// 0:无  1：new 2:热
		public String color;
	}
}
