/*
 * One answer choice of a question: the three odds values are kept as strings, and the counts and
 * ids as boxed integers.
 */
package com.cysabex.widget.leverage.bean;

import com.velteren.common.domain.BaseBean;

public class LeverageGuessSubjectOption extends BaseBean {
		public String 	optName;
    	public String 	subjectName;
    	public Integer 	isright;
    	public Integer 	optNum;
    	public String 	odds;
    	public Integer 	id;
    	public String 	finalOdds;
    	public String 	initOdds;
    	public Integer 	optUser;
}
