/*
 * Stores the given SQLiteDatabase in a package-private final field, never reassigned.
 */
package com.elvoro.KTnC.db;

import android.database.sqlite.SQLiteDatabase;

public final class ConfigDao {
	final SQLiteDatabase database;

	public ConfigDao(SQLiteDatabase database) {
		this.database = database;
	}
}
