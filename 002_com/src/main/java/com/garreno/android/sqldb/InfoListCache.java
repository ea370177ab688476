/*
 * Caches list entries (title, content, time, type, game id) in a SQLite table whose database name,
 * version, table name and CREATE statement come from the caller. A caller constructs it, calls
 * open() to get a writable database through the inner SQLiteOpenHelper, runs the insert, query,
 * update and delete methods on the shared mDb handle, and then calls close(). mDb and mDbHelper
 * are set only by open(), so every data method and close() need open() to have run first.
 */
package com.garreno.android.sqldb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garreno.android.tool.Config;

public class InfoListCache {
	
	
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	public final Context mCtx;
	
	
	public static final String NEWLIST_ID = "_id";
	public static final String NEWLIST_TITLE = "newlisttitle";
	public static final String NEWLIST_NEWCONT = "newlistcont";
	public static final String NEWLIST_TIME_YEAR = "newlisttimeyear";
	public static final String NEWLIST_TYPE = "newlisttype";
	public static final String NEWLIST_GAMEID = "gameid";
	
	
	
	/**
	 * Schema text run by onCreate. It and DATABASE_NAME, DATABASE_TABLE and DATABASE_VERSION are
	 * read when open() builds the helper, so these public fields must hold values before open().
	 * The one-argument constructor leaves them unset.
	 */
	public String DATABASE_CREATE;
	
	public String DATABASE_NAME;
	public String DATABASE_TABLE;
	
	
	/**
	 * It is non-static so it can read the instance fields above for the name, version and CREATE
	 * text.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the whole table and recreates it empty, so cached rows do
			// not survive an upgrade.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}
	
	public int DATABASE_VERSION;
	
	public InfoListCache(Context ctx,String dataname,int version,String table,String createtable){
		this.mCtx = ctx;
		this.DATABASE_CREATE = createtable;
		this.DATABASE_VERSION = version;
		this.DATABASE_TABLE = table;
		this.DATABASE_NAME = dataname;
	}
	
	public InfoListCache(Context ctx) {
		this.mCtx = ctx;
	}
	
	public InfoListCache open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}
	
	
	public void close() {
		mDbHelper.close();
	}
	
	/**
	 * 存列表（超过最大条数时不保存）
	 * @param id
	 * @param listtitle
	 * @param listcont
	 * @param timeyear
	 * @param listtype
	 * @param gameid
	 * @return 是否保存成功
	 */
	public boolean insertData(int id, String listtitle, String listcont, String timeyear, String listtype,String gameid) {
			boolean isSave  = false;
			ContentValues initialValues = new ContentValues();
			// The count is taken before inserting and compared with <=. If Config.max_count is
			// 100, a table holding 100 rows still accepts a 101st row, and once it holds 101 rows
			// nothing more is stored.
			if(this.getCount()<= Config.max_count){
				initialValues.put(NEWLIST_ID, id);
				initialValues.put(NEWLIST_TITLE, listtitle);
				initialValues.put(NEWLIST_NEWCONT, listcont);
				initialValues.put(NEWLIST_TIME_YEAR, timeyear);
				initialValues.put(NEWLIST_TYPE, listtype);
				initialValues.put(NEWLIST_GAMEID, gameid);
				// insert returns the new row id or -1 on error, so false covers both a refused
				// insert and a failed one.
				isSave = mDb.insert(DATABASE_TABLE, null, initialValues) > 0;
			}
			return isSave;
	}
	
	/**
	 * 删除数据
	 * @param id
	 * @return
	 */
	public boolean deleteData(int id) {
		return mDb.delete(DATABASE_TABLE,NEWLIST_ID
				+ "='" + id + "'", null) > 0;
	}
	
	/**
	 * 删除该表信息
	 * */
	public boolean deleteUserData(){
		return mDb.delete(DATABASE_TABLE,null, null) > 0;
	}
	
	/**
	 * 获取列表信息数量
	 * @return 获取信息数量
	 */
	public int getCount(){
		// count(_id) always yields exactly one row, which reads "0" for an empty table, so the
		// cursor is read without checking what moveToFirst returns.
		String count ="select count("+InfoListCache.NEWLIST_ID+") from "+DATABASE_TABLE;
		Cursor c  = mDb.rawQuery(count, null);
		c.moveToFirst();
		int countNum = Integer.parseInt(c.getString(0));
		c.close();
		return countNum;
	}
	
	/**
	 * 按类型分页获取列表信息，按_id倒序
	 * @param currentNum 起始偏移
	 * @param goalNum 条数
	 * @param type 列表类型
	 * @return
	 */
	public Cursor getAllListData(int currentNum,int goalNum,String type) {
		// The offset comes before the row count in LIMIT ?,?. With currentNum 20 and goalNum 10,
		// the cursor holds the 21st to 30th rows of that type, highest _id first. The caller owns
		// the returned cursor and closes it.
		String infoSQL = "select * from "+DATABASE_TABLE+" where newlisttype=?"+" order by _id desc" +" limit ?,? ";
		return mDb.rawQuery(infoSQL, new String[]{String.valueOf(type),""+currentNum,""+goalNum});
	}
	
	public Cursor getAllListDataByID(long rowId) {
		Cursor mCursor =
			mDb.query( DATABASE_TABLE, new String[] { NEWLIST_TITLE, NEWLIST_NEWCONT,
						NEWLIST_TIME_YEAR, NEWLIST_TYPE,NEWLIST_GAMEID}, NEWLIST_ID
						+ "=" + rowId, null, null, null, null);
			// The cursor has only the five listed columns and not _id. When no row matches,
			// moveToFirst returns false and there is no row to read, so callers check getCount
			// before reading.
			if(mCursor!=null&&mCursor.getCount()>=0){
				mCursor.moveToFirst();
			}
			return mCursor;
	}
	
	/**
	 * 更新列表内容、时间和gameid（标题不更新）
	 * @param rowId
	 * @param listtitle
	 * @param listcont
	 * @param timeyear
	 * @param gameid
	 * @return
	 */
	public boolean updateData(long rowId, String listtitle, String listcont,String timeyear,String gameid) {
			ContentValues args = new ContentValues();
			args.put(NEWLIST_NEWCONT, listcont);
			args.put(NEWLIST_TIME_YEAR, timeyear);
			args.put(NEWLIST_GAMEID, gameid);
			// Returns true when at least one row matched rowId. The listtitle argument is not
			// written.
			return mDb.update(DATABASE_TABLE, args, NEWLIST_ID
			+ "=" + rowId, null) > 0;
	}
}
