/*
 * Keeps saved login records in the notes table of the database "data": one row per stored user,
 * holding the password and three text flags, each "0" or "1", for remember password, next login
 * and auto login. Callers call open(), use the shared mDb handle through the insert, fetch and
 * update methods, and then call close(). UserDataManage does this around every single operation.
 * Inserting or updating a user sets nextlogin to "1", and updateAutoLoginData resets auto login
 * and next login to "0" on every row at once.
 */
package com.garreno.android.sqldb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDbHelper {

	public static final String KEY_ROWID = "_id";
	public static final String KEY_NAME = "username";
	public static final String KEY_PWD = "userpwd";
	public static final String KEY_LEARNPWD = "learnpwd";
	public static final String KEY_NEXTLOGIN = "nextlogin";
	public static final String KEY_AUTO = "autologin";
	public static final String AUTO_LOGIN_FALSE = "0";
	public static final String AUTO_LOGIN_TRUE = "1";
	public static final String REMERBER_PWD_FALSE = "0";
	public static final String REMERBER_PWD_TRUE = "1";
	public static final String NEXT_LOGIN_FALSE = "0";
	public static final String NEXT_LOGIN_TRUE = "1";
	
	
	/**
	 * username has no UNIQUE constraint, so repeated inserts of one name create separate rows.
	 * UserDataManage.saveUserData looks the name up first to avoid this.
	 */
	private static final String DATABASE_CREATE =
	    "create table notes (_id integer primary key autoincrement, "
	    + "username text not null, userpwd text not null, learnpwd text not null, nextlogin text not null, autologin text not null);";
	
	private static final String DATABASE_NAME = "data";
	private static final String DATABASE_TABLE = "notes";
	/**
	 * Raising this number makes onUpgrade drop the notes table, which erases every saved login.
	 */
	private static final int DATABASE_VERSION = 2;
	
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	
	private final Context mCtx;
	
	private static class DatabaseHelper extends SQLiteOpenHelper {
		
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			
			db.execSQL(DATABASE_CREATE);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}
	
	public MyDbHelper(Context ctx) {
		this.mCtx = ctx;
	}
	
	public MyDbHelper open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}
	
	
	public void close() {
		mDbHelper.close();
	}
	
	/**
	 * 将用户登录数据写入本地数据库的方法
	 * @參数:用户名、密码、是否记住密码、是否自动登录
	 * */
	public boolean insertUserData(String username, String userpwd,String learnpwd,String autologin) {
			// nextlogin is always written as "1", so the new row is returned by fetchAllUserData.
			// insert gives -1 on failure, which yields false.
			boolean isSave  = false;
			ContentValues initialValues = new ContentValues();
			initialValues.put(KEY_NAME, username);
			initialValues.put(KEY_PWD, userpwd);
			initialValues.put(KEY_LEARNPWD, learnpwd);
			initialValues.put(KEY_AUTO, autologin);
			initialValues.put(KEY_NEXTLOGIN, NEXT_LOGIN_TRUE);
			isSave = mDb.insert(DATABASE_TABLE, null, initialValues) > 0;
			
			return isSave;
	}

	/**
	 * 根据用户名在数据库中删除该行信息
	 * @参数  用户名
	 * */
	public boolean deleteUserData(String username) {
		return mDb.delete(DATABASE_TABLE, KEY_NAME
				+ "=?", new String[] {String.valueOf(username)}) > 0;
	}
	
	
	/**
	 * 删除该表信息
	 * */
	public boolean deleteUserData(){
		return mDb.delete(DATABASE_TABLE,null, null) > 0;
	}
	
	
	/**
	 * 获取下次登录标记为是的所有用户信息
	 * @参数 无
	 * */
	public Cursor fetchAllUserData() {
	    // Only _id, username, userpwd, learnpwd and autologin come back; nextlogin is filtered on
	    // but not returned. This cursor is left before its first row, unlike the other fetch
	    // methods.
	    return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_NAME,
	    		KEY_PWD,KEY_LEARNPWD,KEY_AUTO}, KEY_NEXTLOGIN+"='"+NEXT_LOGIN_TRUE+"'", null, null, null,
	    		null);
	}
	
	
	/**
	 * 根据用户名获取该用户的id、用户名和密码
	 * @参数  用户名
	 * */
	public Cursor fetchUserData(String username) throws SQLException {

			// The distinct query still returns one row per stored record, because each record has
			// its own _id. The cursor is moved to its first row so a caller can read it directly
			// when getCount is above zero.
			Cursor mCursor =
					
				mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID, KEY_NAME,
	                    KEY_PWD}, KEY_NAME + "=?", new String[] {String.valueOf(username)},
	                    null, null, null, null);
			if(mCursor != null){
				mCursor.moveToFirst();
			}
			
			return mCursor;
	}
	/**
	 * 获取设置为自动登录状态下的用户名密码
	 * @return
	 * @throws SQLException
	 */
	public Cursor fetchAutoLoginUserData() throws SQLException {

		// Selects rows whose autologin is "1". After UserDataManage.saveUserData, only the saved
		// user's rows can carry that flag.
		Cursor mCursor =
			mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID, KEY_NAME,
                    KEY_PWD}, KEY_AUTO + "='" + AUTO_LOGIN_TRUE+"'", null,
                    null, null, null, null);
		if(mCursor != null){
			mCursor.moveToFirst();
		}
		return mCursor;

}
	
	/**
	 * 根据用户名更新密码、记住密码、自动登录标记，并将下次登录标记设为是
	 * @param username
	 * @param userpwd
	 * @param learnpwd
	 * @param autologin
	 * @return
	 */
	public boolean updateUserData(String username, String userpwd,String learnpwd,String autologin) {
			ContentValues args = new ContentValues();
			args.put(KEY_PWD, userpwd);
			args.put(KEY_LEARNPWD, learnpwd);
			args.put(KEY_AUTO, autologin);
			// Each update through here marks the user for next login again, matching
			// insertUserData. It changes every row with that username and returns false when there
			// is none.
			args.put(KEY_NEXTLOGIN, NEXT_LOGIN_TRUE);

			return mDb.update(DATABASE_TABLE, args, KEY_NAME
			+ "=?", new String[] {String.valueOf(username)}) > 0;
	}
	
	/**
	 * 将此表中所有用户的自动登录和下次登录属性设置为否
	 * @参数 无
	 * @return 是否修改成功
	 * */
	public boolean updateAutoLoginData(){
		ContentValues args = new ContentValues();
		args.put(KEY_AUTO, this.AUTO_LOGIN_FALSE);
		args.put(KEY_NEXTLOGIN, NEXT_LOGIN_FALSE);	
		// A null where clause updates all rows, so false here only means the table is empty.
		return mDb.update(DATABASE_TABLE, args, null,null) > 0;
	}
	
	/**
	 * 根据用户名更新该用户的记住密码属性
	 * @参数 用户名和记住密码标记
	 * @return 是否修改成功
	 * */
	public boolean updateRemPwdData(String username,String learnpwd){

		ContentValues args = new ContentValues();
		
		args.put(KEY_LEARNPWD, learnpwd);
		
		// Only learnpwd changes; the nextlogin and autologin flags keep their values.
		return mDb.update(DATABASE_TABLE, args, KEY_NAME
				+ "=?",new String[] {String.valueOf(username)}) > 0;
	}
	
	
	/**
	 * 根据用户名更新数据库的密码字段
	 * @参数 用户名和密码（String）
	 * @return 更新状态
	 * */
	public boolean updatePwd(String username,String pwd){
		ContentValues args = new ContentValues();
		args.put(KEY_PWD, pwd);
		return mDb.update(DATABASE_TABLE, args, KEY_NAME
				+ "=?", new String[] {String.valueOf(username)}) > 0;
	}
	
	/**
	 * 查询数据库中记住密码的用户
	 * @return 要查询的游标
	 * @throws SQLException
	 */
	public Cursor fetchRemerberPwdData(String username)throws SQLException{
		// Both conditions must hold: the name matches and learnpwd is "1". A user stored without
		// remember password therefore yields an empty cursor.
		Cursor mCursor =
				mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID, KEY_NAME,
	                    KEY_PWD}, KEY_LEARNPWD + "='" + this.REMERBER_PWD_TRUE+"' and "+KEY_NAME+"=?", new String[] {String.valueOf(username)},
	                    null, null, null, null);
		if(mCursor != null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
}
