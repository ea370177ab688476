/*
 * Wraps MyDbHelper into one-call operations on saved logins. Each method builds a new helper,
 * opens it, does its work and closes it, so no database handle is kept between calls. saveUserData
 * leaves only the saved user with the next-login and auto-login marks, and getUserData and
 * getAutoLoginUserData read those marks back.
 */
package com.garreno.android.sqldb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class UserDataManage {

	private Context context;
	
	public UserDataManage(Context iContext){
		this.context = iContext;
	}

	/**
	 * 保存用户信息
	 * @参数  用户名密码 是否记住密码 是否自动登录状态
	 * @return 无
	 */
	public void saveUserData(String iName,String iPwd,String iLearnPwd,String iAutoLogin){
			MyDbHelper myDbHelper = new MyDbHelper(this.context);
			myDbHelper.open();
			
			// Clearing the flags on every row first means that, after the update or insert below,
			// only rows named iName have nextlogin "1", and only they can have autologin "1".
			myDbHelper.updateAutoLoginData();

			Cursor userDataCursor = myDbHelper.fetchUserData(iName);
			// The row count is checked so that an existing name is updated rather than given a
			// second row.
			if(userDataCursor.getCount()>0){

				myDbHelper.updateUserData(iName, iPwd, iLearnPwd, iAutoLogin);

			}else{

				myDbHelper.insertUserData(iName, iPwd, iLearnPwd, iAutoLogin);

			}
			userDataCursor.close();
			myDbHelper.close();
	}
	
	/**
	 * 根据用户名删除数据库的列
	 * @参数  用户名
	 * @返回  无
	 * */
	public void deleteData(String userName){
		MyDbHelper myDbHelper = new MyDbHelper(this.context);
		myDbHelper.open();
		myDbHelper.deleteUserData(userName);
		myDbHelper.close();
	}

	
	
	
	/**
	 * 将获取的用户信息赋值到一个ContentValues中
	 * @参数        无
	 * @return  返回本地数据库中的用户信息；
	 * */
	public ContentValues getUserData(){
		ContentValues userdata = new ContentValues();
		MyDbHelper myDbHelper = new MyDbHelper(this.context);
		myDbHelper.open();
		Cursor myCursor = myDbHelper.fetchAllUserData();

			int rows = myCursor.getCount();
			
			// With no row marked for next login, the returned ContentValues stays empty, which
			// callers see as missing keys.
			if(rows>0){
				
				// Only the first matching row is read. The query has no ORDER BY, so when several
				// rows carry the mark, SQLite decides which one comes first.
				myCursor.moveToFirst();
				String username = myCursor.getString(myCursor.getColumnIndex(MyDbHelper.KEY_NAME));
				String userpwd = myCursor.getString(myCursor.getColumnIndex(MyDbHelper.KEY_PWD));
				String learnpwd = myCursor.getString(myCursor.getColumnIndex(MyDbHelper.KEY_LEARNPWD));
				userdata.put(MyDbHelper.KEY_NAME, username);
				userdata.put(MyDbHelper.KEY_PWD, userpwd);
				userdata.put(MyDbHelper.KEY_LEARNPWD, learnpwd);

			}
			myCursor.close();
			myDbHelper.close();
		return userdata;
		
	}
	
	/**
	 * 获取设置成自动登录状态的用户名、密码
	 * @return 自动登录状态的用户名、密码
	 */
	public ContentValues getAutoLoginUserData(){
		ContentValues userdata = new ContentValues();
		MyDbHelper myDbHelper = new MyDbHelper(this.context);
		myDbHelper.open();
		Cursor myCursor = myDbHelper.fetchAutoLoginUserData();

			int rows = myCursor.getCount();
			
			if(rows>0){
				
				myCursor.moveToFirst();
				String username = myCursor.getString(myCursor.getColumnIndex(MyDbHelper.KEY_NAME));
				String userpwd = myCursor.getString(myCursor.getColumnIndex(MyDbHelper.KEY_PWD));

				userdata.put(MyDbHelper.KEY_NAME, username);
				userdata.put(MyDbHelper.KEY_PWD, userpwd);

			}
			myCursor.close();
			myDbHelper.close();
		return userdata;
		
	}
	
	/**
	 * 更新数据库中该用户的登录信息
	 * 
	 * */
	public void updateLoginData(String iName,String iPwd,String iLearnPwd,String iAutoLogin){
		
		MyDbHelper myDbHelper = new MyDbHelper(this.context);
		myDbHelper.open();
		// Unlike saveUserData, this does not clear the other users' flags first, so other rows may
		// keep nextlogin or autologin at "1".
		myDbHelper.updateUserData(iName, iPwd, iLearnPwd, iAutoLogin);

		myDbHelper.close();
	}
	
	/**
	 * 将所有用户的自动登录和下次登录标签设置为否
	 * @参数  无
	 * @return  null
	 * */
	public void updateAutoLoginState(){
		MyDbHelper myDbHelper = new MyDbHelper(this.context);
		myDbHelper.open();
		myDbHelper.updateAutoLoginData();
		myDbHelper.close();
	}
	/**
	 * 根据用户名更新该用户的记住密码标签
	 * @参数  用户名和新标签
	 * @return  null
	 * */
	public void updateRemPwdState(String iName,String newAutoLoginState){
		MyDbHelper myDbHelper = new MyDbHelper(this.context);
		myDbHelper.open();
		// The second argument is stored in the learnpwd column.
		myDbHelper.updateRemPwdData(iName, newAutoLoginState);
		myDbHelper.close();
	}
	/**
	 * 根据用户名获取该用户的密码
	 * @参数   用户名
	 * @return   该用户的密码
	 * */
	public String getUserPwdData(String username){
		// Stays "" when the user is not stored with learnpwd "1", which is how a caller tells that
		// no password was remembered.
		String userpwd = "";
		MyDbHelper myDbHelper = new MyDbHelper(this.context);
		myDbHelper.open();
		Cursor myCursor = myDbHelper.fetchRemerberPwdData(username);

			int rows = myCursor.getCount();
			if(rows>0){
				
				myCursor.moveToFirst();
				userpwd = myCursor.getString(myCursor.getColumnIndex(MyDbHelper.KEY_PWD));
	
			}
			myCursor.close();
			myDbHelper.close();
		return userpwd;
	}
}
