/*
 * Holds one race entry's settings and counters as public fields, with its questions nested in
 * subjectList; LeverageGuessSubjectBean carries a list of these.
 */
package com.cysabex.widget.leverage.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class LeverageGuessRace extends BaseBean {
        /**
         * A primitive int, so it reads 0 when unset, while the boxed fields stay null.
         */
        public int		matchStatus;
		public Long 	deficit;
		public Integer 	raceType;
		public String 	topChannel;
		public String 	channel;
		public String 	raceMatchTime;
		public String   startedMinutes;
		public Integer 	guessUser;
		public Integer	isguess;
		public String 	remark;
		public String 	matchName;
		public Integer 	guessNum;
		public Integer 	userOptBetLimit;
		public Long 	payoff;
		public String 	examine;
		public Integer 	status;
		public Integer 	id;
		public ArrayList<LeverageGuessSubject> 	subjectList;
}
