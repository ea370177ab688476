/*
 * Stores followed matches in a local SQLite table, one row per match id and ball type pair, and
 * answers lookups on it. Every method opens the database from ScoreFocusDbOpenHelper and closes it
 * before returning, so calls do not share a connection. add runs find first to keep each pair
 * unique, and findFocus joins all match ids of one ball type into a single underscore-separated
 * string.
 */
package com.cysabex.widget.scorelive.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ScoreFocusDao {
	//表名
	private static final String TABLE_NAME = "scorefocuslist";
	//条件
	private static final String MATCH_BET_ID = "matchBetId";// 竞猜比赛ID
	private static final String BALL_TYPE = "bollType";//球类型
	private static final String AND = " and ";
	/**
	 * Both selections are joined with AND to match a row on match id and ball type together.
	 */
	private static final String SELECTION_MATCH_BET_ID = MATCH_BET_ID + "=?";
	private static final String SELECTION_BOLL_TYPE = BALL_TYPE + "=?";
	private ScoreFocusDbOpenHelper dbHelper;
	
	public ScoreFocusDao(Context context) {
		dbHelper = new ScoreFocusDbOpenHelper(context);
	}
	/**
	 * 查找是否有这个关注ID
	 * @param matchBetId 比赛ID
	 * @param bollType 球类ID
	 * @return
	 */
	public boolean find(String matchBetId,String bollType){
		boolean ret = false;	
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if(db.isOpen()){
			Cursor cursor = db.query(TABLE_NAME, null,
									SELECTION_MATCH_BET_ID + AND + SELECTION_BOLL_TYPE, 
									new String[]{matchBetId,bollType}, 
									null,null, null);
			if(cursor.moveToFirst()){
				ret = true;
			}
			cursor.close();
			db.close();
		}
		return ret;
	}

	/**
	 * 添加关注
	 * @param matchBetId 比赛ID
	 * @param bollType 球类ID
	 * @return
	 */
	public boolean add(String matchBetId,String bollType){
		boolean ret = false;
		long code = 0;
			// A pair already present is refused here, so add never inserts a duplicate and returns
			// false for it.
			if (!find(matchBetId, bollType)) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				if (db.isOpen()) {
					ContentValues values = new ContentValues();
					values.put(MATCH_BET_ID,matchBetId);
					values.put(BALL_TYPE,bollType);
					code = db.insert(TABLE_NAME,SELECTION_MATCH_BET_ID +AND +SELECTION_BOLL_TYPE,values);
					db.close();
				}
				// SQLiteDatabase.insert returns -1 when the row cannot be written.
				ret = code != -1;
			} else {
				ret = false;
			}
			return ret;
		}
	/**
	 * 取消关注
	 * @param matchBetId 比赛ID
	 * @param bollType 球类ID
	 * @return
	 */
	public boolean delete(String matchBetId,String bollType){
		boolean ret = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db.isOpen()){
			int raw = db.delete(TABLE_NAME,
                                SELECTION_MATCH_BET_ID + AND + SELECTION_BOLL_TYPE, 
                                new String[]{matchBetId,bollType});
			// delete reports how many rows matched; zero means the pair was not followed.
			if(raw > 0){
				ret = true;
			}else{
				ret = false;
			}
			db.close();
		}
		return ret;
	}
	/**
	 * 根据关注的球类关注
	 * @return 返回关注的选择
	 * @param bollType 球类Id
	 */
	public String findFocus(String bollType) {
		StringBuilder stringBuilder = new StringBuilder();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			// Only the ball type filters here, so every followed match of that type is returned.
			Cursor cursor = db.query(TABLE_NAME, null, SELECTION_BOLL_TYPE, new String[] { bollType }, null, null, null);
			// For rows 12 and 34 the builder holds "12_34_" and the trim below yields "12_34";
			// with no rows an empty string is returned instead.
			if (isNotFindFocus(stringBuilder, db, cursor)) {
                return "";
			}
		}
		// 去除最后一个"_"
		return stringBuilder.substring(0, stringBuilder.length() - 1);
	}
	
	private boolean isNotFindFocus(StringBuilder stringBuilder, SQLiteDatabase db, Cursor cursor) {
		if (cursor.getCount() < 1) {
			cursor.close();
			db.close();
			return true;
		} else {
			// A fresh cursor sits before the first row, so moveToNext visits every row from the
			// start.
			while (cursor.moveToNext()) {
				String matchBetId = cursor.getString(cursor.getColumnIndex(MATCH_BET_ID));
				stringBuilder.append(matchBetId);
				stringBuilder.append("_");
			}
			cursor.close();
			db.close();
		}
		return false;
	}
}
