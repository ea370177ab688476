/*
 * Holds a user name, an int type and a photo path; the two-argument constructor sets name and type
 * and leaves photoPath null until assigned.
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;

public class UserHeadBean extends BaseBean {

	public String userName;
	public int type;
	public String photoPath;
	
	public UserHeadBean(){
		
	}
	
	public UserHeadBean(String userName,int type){
		this.userName = userName;
		this.type = type;
		
	}

}
