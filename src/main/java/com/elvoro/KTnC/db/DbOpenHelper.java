/*
 * SQLiteOpenHelper for ktnc.db at version 1: Android calls onCreate when the file is first made,
 * and onUpgrade on open once DB_VERSION exceeds the stored version.
 */
package com.elvoro.KTnC.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "ktnc.db";
	private static final int DB_VERSION = 1;

	public DbOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
