/*
 * Holds the Context plus public, mutable slots for the helper, the database and each DAO. Nothing
 * here opens them: all start null or false, and GlobalApplicationTest expects every slot set once
 * the app has started.
 */
package com.elvoro.KTnC.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DbManager {
	public final Context context;
	public boolean opened = false;
	public DbOpenHelper openHelper = null;
	public SQLiteDatabase database = null;
	public DeviceDao deviceDao = null;
	public AccountDao accountDao = null;
	public ChannelDao channelDao = null;
	public AlarmDao alarmDao = null;
	public ConfigDao configDao = null;
	public UserDao userDao = null;
	public RecordDao recordDao = null;

	public DbManager(Context context) {
		this.context = context;
	}
}
