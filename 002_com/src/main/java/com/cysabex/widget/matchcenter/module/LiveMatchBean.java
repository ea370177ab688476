package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Football live text.
 */
public class LiveMatchBean extends BaseBean {

	public LivePage livePage;

	public static class LivePage extends BaseBean {
		public List<LivePageItem> list;
	}

	public static class LivePageItem extends BaseBean {
		public long phrasesId;
		public String phraseTime;
		public String phraseText;
		public int eventType;
	}
}
