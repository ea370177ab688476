package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Best players of each side of a basketball match.
 */
public class MatchMvpPlayerBean extends BaseBean {

	public List<MvpPlayerInfo> bestHostPlayer;
	public List<MvpPlayerInfo> bestGuestPlayer;

	public static class MvpPlayerInfo extends BaseBean {
		public long id;
		public String playerName;
		public String playerLogo;
		public String position;
		/** What the player was best at (points, rebounds, ...). */
		public String bestType;
		public String bestData;
	}
}
