/*
 * Stores and loads one user's login record in the user_info table, keyed by user name. Each method
 * takes its database from the helper obtained in the constructor. queryUser turns the first
 * matching row into a UserInfo. insertUser and updateUser both build their column values in
 * toValues, which stamps the current time as the modify time.
 */
package com.talbevan.client.auth;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the user_info rows of UserDbHelper, one row per user name.
 */
public class DataBaseOperate {

    private final UserDbHelper helper;

    public DataBaseOperate(Context context) {
        helper = UserDbHelper.getInstance(context);
    }

    /** Returns the row of this user name, or null when there is none. */
    public UserInfo queryUser(String userName) {
        // A null name returns null before any database is opened.
        if (userName == null) {
            return null;
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(UserDbHelper.TABLE_NAME, null, UserDbHelper.COLUMN_NAME + "=?",
                new String[]{userName}, null, null, null);
        try {
            // Only the first matching row is read, and an empty result gives null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserInfo user = new UserInfo();
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
            // rather than reading index -1.
            user.setUserId(cursor.getLong(cursor.getColumnIndexOrThrow(UserDbHelper.COLUMN_ID)));
            user.setUserName(cursor.getString(cursor.getColumnIndexOrThrow(UserDbHelper.COLUMN_NAME)));
            user.setPassword(cursor.getString(cursor.getColumnIndexOrThrow(UserDbHelper.COLUMN_PWD)));
            user.setFingerStatus(cursor.getString(cursor.getColumnIndexOrThrow(UserDbHelper.COLUMN_FINGER_STATUS)));
            user.setModifyTime(cursor.getLong(cursor.getColumnIndexOrThrow(UserDbHelper.COLUMN_MODIFY_TIME)));
            return user;
        } finally {
            // Runs on every path out of the try, including the empty-result return and any
            // exception.
            cursor.close();
        }
    }

    public long insertUser(UserInfo user) {
        // Returns the new row id, or -1 when SQLite rejects the insert; toValues writes no id
        // column.
        return helper.getWritableDatabase().insert(UserDbHelper.TABLE_NAME, null, toValues(user));
    }

    /** Updates the row with the same user name. */
    public int updateUser(UserInfo user) {
        // The name is both written and used as the match, so this call cannot rename a user; it
        // returns the count of rows changed, which is 0 when no row has that name.
        return helper.getWritableDatabase().update(UserDbHelper.TABLE_NAME, toValues(user),
                UserDbHelper.COLUMN_NAME + "=?", new String[]{user.getUserName()});
    }

    private ContentValues toValues(UserInfo user) {
        ContentValues values = new ContentValues();
        values.put(UserDbHelper.COLUMN_NAME, user.getUserName());
        values.put(UserDbHelper.COLUMN_PWD, user.getPassword());
        values.put(UserDbHelper.COLUMN_FINGER_STATUS, user.getFingerStatus());
        // The time is always the moment of writing, so any modifyTime set on the UserInfo is
        // ignored.
        values.put(UserDbHelper.COLUMN_MODIFY_TIME, System.currentTimeMillis());
        return values;
    }
}
