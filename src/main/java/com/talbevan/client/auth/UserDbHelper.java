/*
 * Opens a SQLite database through SQLiteOpenHelper and creates one table of user rows holding
 * name, password, fingerprint status and a modification time. Callers share a single instance
 * obtained from getInstance. The table is built when the database file is first created.
 */
package com.talbevan.client.auth;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME         = "user_info";
    public static final String COLUMN_ID          = "_id";
    public static final String COLUMN_NAME        = "name";
    public static final String COLUMN_PWD         = "pwd";
    public static final String COLUMN_FINGER_STATUS  = "finger_status";
    public static final String COLUMN_MODIFY_TIME = "modifyTime";

    /**
     * IF NOT EXISTS lets the statement run without error when the table is already present.
     * Because _id uses AUTOINCREMENT, ids of deleted rows are not handed out again.
     */
    private final String createTableSql               = "create table IF NOT EXISTS "+TABLE_NAME+"(" +
            COLUMN_ID+" integer primary key autoincrement," +
            COLUMN_NAME+" text," +
            COLUMN_PWD+" text," +
            COLUMN_FINGER_STATUS+" text," +
            COLUMN_MODIFY_TIME+" integer)";
    private static Context appContext;
    private static UserDbHelper  instance;
    private static String DB_NAME = "mytest.db";
    private static int DB_VERSION = 1;

    private UserDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Only the first call's context builds the helper. Later calls return that same instance and
     * ignore their argument.
     */
    public static UserDbHelper getInstance(Context context){
        if (instance==null){
            instance = new UserDbHelper(context);
            appContext = context;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
