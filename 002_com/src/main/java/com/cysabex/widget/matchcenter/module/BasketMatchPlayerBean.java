package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Basketball line-ups of both teams.
 */
public class BasketMatchPlayerBean extends BaseBean {

	public Resp resp;

	public static class Resp extends BaseBean {
		public PlayerList playerList;
	}

	public static class PlayerList extends BaseBean {
		public TeamPlayer hostTeamPlayer;
		public TeamPlayer awayTeamPlayer;
	}

	public static class TeamPlayer extends BaseBean {
		public List<PlayerInfo> teamStarter;
		public List<PlayerInfo> teamReserve;
	}

	public static class PlayerInfo extends BaseBean {
		public String playerName;
		public String playerNumber;
		public String position;
	}
}
