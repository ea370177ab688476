package com.cysabex.widget.betjc.module.xmlparser;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of lottery entries (charge elements) that LotteryListItemParser reads: for each its game
 * id, name, sale status, note, link, play name and id, play switch and parent location.
 */
public class LotteryListitemBean extends BaseBean {
	public List<listitem> list = new ArrayList<listitem>();

	public class listitem {
		public String gameId;
		public String name;
		public String status;
		public String note;
		public String url;
		public String playName;
		public String playSwitch;
		public String parentLocation;
		public String playTypeId;

		public void setGameId(String gameId) {
			this.gameId = gameId;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setNote(String note) {
			this.note = note;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setPlayName(String playName) {
			this.playName = playName;
		}

		public String getPlaySwitch() {
			return playSwitch;
		}

		public void setPlaySwitch(String playSwitch) {
			this.playSwitch = playSwitch;
		}

		public String getParentLocation() {
			return parentLocation;
		}

		public void setParentLocation(String parentLocation) {
			this.parentLocation = parentLocation;
		}
	}
}
