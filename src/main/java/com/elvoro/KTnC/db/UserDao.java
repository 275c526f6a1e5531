/*
 * Stores the SQLiteDatabase it is built with in a package-private final field.
 */
package com.elvoro.KTnC.db;

import android.database.sqlite.SQLiteDatabase;

public final class UserDao {
	final SQLiteDatabase database;

	public UserDao(SQLiteDatabase database) {
		this.database = database;
	}
}
