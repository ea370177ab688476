package com.garreno.android.sqldb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片缓存（按图片地址保存已下载的图片）
 */
public class ImageDB {

	private static final String DATABASE_NAME = "image";
	private static final String TABLE = "images";
	private static final int DATABASE_VERSION = 1;

	private final SQLiteOpenHelper helper;

	public ImageDB(Context context) {
		helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table " + TABLE + " (url text primary key, image blob not null)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				db.execSQL("DROP TABLE IF EXISTS " + TABLE);
				onCreate(db);
			}
		};
	}

	/** 所有缓存的图片，键为图片地址 */
	public Map<String, Bitmap> getData() {
		Map<String, Bitmap> images = new HashMap<String, Bitmap>();
		Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[] { "url", "image" }, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			byte[] data = cursor.getBlob(1);
			images.put(cursor.getString(0), BitmapFactory.decodeByteArray(data, 0, data.length));
		}
		cursor.close();
		return images;
	}

	/** 保存 url 的图片 */
	public void createData(String url, Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("image", out.toByteArray());
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
