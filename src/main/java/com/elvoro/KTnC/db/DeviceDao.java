/*
 * Holds a final SQLiteDatabase handle that db package classes can reach.
 */
package com.elvoro.KTnC.db;

import android.database.sqlite.SQLiteDatabase;

public final class DeviceDao {
	final SQLiteDatabase database;

	public DeviceDao(SQLiteDatabase database) {
		this.database = database;
	}
}
