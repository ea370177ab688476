/*
 * Holds one question of a race, with its settings and counters, and nests its answer choices as
 * LeverageGuessSubjectOption entries; LeverageGuessRace.subjectList holds these.
 */
package com.cysabex.widget.leverage.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class LeverageGuessSubject extends BaseBean {
		public String 	subjectName;
		public Integer 	ismore;
		public Integer 	algorithm;
		public Integer 	subjectUser;
		public Integer 	subjectType;
		public Integer 	autoCutOff;
		public Integer 	autoCutOn;
		public String 	features;
		public Integer 	subjectFlag;
		public Integer 	winningCurrency;
		public Integer 	subjectKind;
		public Integer 	status;
		public Integer 	id;
		public String 	version;
		public Integer 	startEvent;
		public Integer 	partakeCurrency;
		public Integer 	subjectSn;
		public Integer 	endEvent;
		public String 	channel;
		public Integer 	subjectNum;
		/**
		 * Has no initializer, so it is null until it is set.
		 */
		public ArrayList<LeverageGuessSubjectOption> optionList;

}
