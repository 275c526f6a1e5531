/*
 * Holds the SQLiteDatabase given at construction, visible only to db package classes.
 */
package com.elvoro.KTnC.db;

import android.database.sqlite.SQLiteDatabase;

public final class AccountDao {
	final SQLiteDatabase database;

	public AccountDao(SQLiteDatabase database) {
		this.database = database;
	}
}
