/*
 * Wraps one SQLiteDatabase reference, set once and visible only inside db.
 */
package com.elvoro.KTnC.db;

import android.database.sqlite.SQLiteDatabase;

public final class ChannelDao {
	final SQLiteDatabase database;

	public ChannelDao(SQLiteDatabase database) {
		this.database = database;
	}
}
