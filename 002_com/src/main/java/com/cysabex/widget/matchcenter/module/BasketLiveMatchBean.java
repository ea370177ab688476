package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Basketball live text.
 */
public class BasketLiveMatchBean extends BaseBean {

	public LiveInfo liveInfo;

	public static class LiveInfo extends BaseBean {
		public List<LiveCell> list;
	}

	public static class LiveCell extends BaseBean {
		public String title;
		public String liveInfo;
	}
}
