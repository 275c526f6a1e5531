/*
 * Keeps one SQLiteDatabase, fixed at construction, for use within the package.
 */
package com.elvoro.KTnC.db;

import android.database.sqlite.SQLiteDatabase;

public final class RecordDao {
	final SQLiteDatabase database;

	public RecordDao(SQLiteDatabase database) {
		this.database = database;
	}
}
