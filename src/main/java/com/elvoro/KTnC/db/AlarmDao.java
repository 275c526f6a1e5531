/*
 * Keeps the passed SQLiteDatabase in a field readable within the db package.
 */
package com.elvoro.KTnC.db;

import android.database.sqlite.SQLiteDatabase;

public final class AlarmDao {
	final SQLiteDatabase database;

	public AlarmDao(SQLiteDatabase database) {
		this.database = database;
	}
}
