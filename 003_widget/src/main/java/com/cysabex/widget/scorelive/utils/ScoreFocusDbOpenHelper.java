/*
 * Creates and versions the local follow database; the concatenated fragments give the table
 * scorefocuslist(id integer primary key autoincrement, matchBetId varchar(20), bollType integer),
 * whose names ScoreFocusDao must match.
 */
package com.cysabex.widget.scorelive.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScoreFocusDbOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "acpscorefocus.db";
	private static final String TABLE_NAME = "scorefocuslist";
	private static final String ID = "(id integer primary key autoincrement,";//id
	private static final String MATCH_BET_ID = "matchBetId varchar(20), ";//竞猜比赛项目的id
	private static final String BALL_TYPE = "bollType integer)";//球的类型
	public ScoreFocusDbOpenHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE_NAME +
				ID + 
				MATCH_BET_ID +
				BALL_TYPE
				);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//数据升级的时候
		db.execSQL("drop table " + TABLE_NAME);
		onCreate(db);
	}

}
