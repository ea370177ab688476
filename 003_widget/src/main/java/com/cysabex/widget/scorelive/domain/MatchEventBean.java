/*
 * Holds a football match's events as a Vector of MEventBean items appended by addVectorEvent. The
 * public String fields each hold text equal to their own name, and MEventBean stores one event's
 * player, time, type, description and home flag, with the type and home flag kept as ints.
 */
package com.cysabex.widget.scorelive.domain;

import com.velteren.common.domain.BaseBean;

import java.util.Vector;

/**
 * 比赛事件Bean
 */
public class MatchEventBean extends BaseBean {
	
	public String value = "value";
	public String playerName = "playerName";
	public String timePoint = "timePoint";
	public String eventType = "eventType";
	public String eventDesc = "eventDesc";
	public String isHome = "isHome";

	private Vector<MEventBean> vectorEvent = new Vector<MEventBean>();

	public Vector<MEventBean> getVectorEvent() {
		return vectorEvent;
	}

	public void addVectorEvent(MEventBean event) {
		this.vectorEvent.add(event);
	}
	/**
	 * MEventBean is a non-static inner class, so it is created through an outer instance, for
	 * example bean.new MEventBean().
	 */
	public class MEventBean {
		public String playerName;
		public String timePoint;
		public int eventType;
		public String eventDesc;
		public int isHome;
		public String getPlayerName() {
			return playerName;
		}
		public void setPlayerName(String playerName) {
			this.playerName = playerName;
		}
		public String getTimePoint() {
			return timePoint;
		}
		public void setTimePoint(String timePoint) {
			this.timePoint = timePoint;
		}
		public int getEventType() {
			return eventType;
		}
		public void setEventType(int eventType) {
			this.eventType = eventType;
		}
		public String getEventDesc() {
			return eventDesc;
		}
		public void setEventDesc(String eventDesc) {
			this.eventDesc = eventDesc;
		}
		public int getIsHome() {
			return isHome;
		}
		public void setIsHome(int isHome) {
			this.isHome = isHome;
		}

	}
}
