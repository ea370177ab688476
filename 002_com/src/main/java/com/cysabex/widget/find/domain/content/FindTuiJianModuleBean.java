/*
 * Holds a recommendation module whose style starts at INVALID_STYLE until getModuleStyle finds a
 * valid type in serviceDamnd.
 */
package com.cysabex.widget.find.domain.content;

import com.cysabex.widget.find.domain.detail.FindQueryFansBean;
import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

/**
 * 推荐模块，样式为 0(帖子样式) 或 1(人物样式)，
 * 优先取 serviceDamnd.type，否则取 style
 * 
 */
public class FindTuiJianModuleBean extends BaseBean {

	public class ServiceDamnd extends BaseBean {
		public int type;
		public ArrayList<FindQueryFansBean.FindFansBean> fansList;
		public FindContentBean msg;
	}

	public final static int TIEZI_STYLE = 0;// 帖子样式
	public final static int PERSON_STYLE = 1;// 人物样式
	public final static int INVALID_STYLE = -1;// 无效样式

	public int style = INVALID_STYLE;
	public ServiceDamnd serviceDamnd;

	/**
	 * 获取模块样式
	 * 
	 * @return
	 */
	public int getModuleStyle() {
		if (serviceDamnd == null) {// 服务器没有取回参数
			return style;
		} else if (serviceDamnd.type == PERSON_STYLE
				|| serviceDamnd.type == TIEZI_STYLE) {// 具体样式
			style = serviceDamnd.type;
			return style;
		}
		return style;
	}
}
