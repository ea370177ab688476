package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Basketball head-to-head (historyInfo) and recent results of both teams.
 */
public class BasketHisMatchBean extends BaseBean {

	public Resp resp;

	public static class Resp extends BaseBean {
		public List<BothExploitBean.Record> historyInfo;
		public HostMilitInfo hostMilitInfo;
		public AwayMilitInfo awayMilitInfo;
	}

	public static class HostMilitInfo extends BaseBean {
		public List<BothExploitBean.Record> hostMilit;
	}

	public static class AwayMilitInfo extends BaseBean {
		public List<BothExploitBean.Record> awayMilit;
	}
}
