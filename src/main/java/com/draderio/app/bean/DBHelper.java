/*
 * Holds one SQLiteOpenHelper for the app database and counts opens so callers can share one
 * connection. openDatabase opens the writable database on the first of nested calls, and
 * closeDatabase closes it when the count returns to zero, so each open needs exactly one matching
 * close. onCreate builds the per-user tables only if UserSp has a stored user, and createTable can
 * be called later for a uid. onUpgrade adds the upload-status column to the blood and heart-lung
 * tables on the move to version 2.
 */
package com.draderio.app.bean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.draderio.app.db.UserSp;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared helper for DradeRio.db. All tables are per user: each name ends in an underscore plus the
 * uid, for example t_sleep_42 for uid 42.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = DBHelper.class.getName();
    private static final String DB_NAME = "DradeRio.db";
    private static final int VERSION = 1;
    /**
     * Shared instance handed out by getInstance and cleared by exit.
     */
    private static DBHelper dbHelper = null;
    private SQLiteDatabase db;
    /**
     * Counts openDatabase calls not yet matched by closeDatabase. For example, two opens then one
     * close leave the count at 1 and the database open.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    private Context context;


    private DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    public static DBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
        return dbHelper;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            if (dbHelper == null) {
                dbHelper = DBHelper.getInstance(context);
            }
            db = dbHelper.getWritableDatabase();
        }
        return db;
    }

    public synchronized void closeDatabase() {
        if (mOpenCounter.decrementAndGet() == 0) {
            db.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // On first creation there may be no stored user yet. In that case the database has no
        // tables until createTable is called with a uid.
        User user = UserSp.getUser(context);
        if (user != null) {
            createTable(db, user.getUid());
        }
    }

    /**
     * Each statement uses IF NOT EXISTS, so calling this again for the same uid leaves existing
     * tables and rows as they are. A null db skips all six.
     */
    public void createTable(SQLiteDatabase db, String uid) {
        String t_blood_history = "CREATE TABLE IF NOT EXISTS t_blood_history_" + uid + " ("
                + "times datetime PRIMARY KEY NOT NULL," + "high_blood integer(128),"
                + "low_blood integer(128)," + "value varchar(128)," + "updateload_status INTEGER(2) NOT NULL DEFAULT(0)" + ");";

        String t_heart_lung_history = "CREATE TABLE IF NOT EXISTS t_heart_lung_history_" + uid + " ("
                + "times datetime PRIMARY KEY NOT NULL," + "heart_lung integer(128),"
                + "value varchar(128)," + "updateload_status INTEGER(2) NOT NULL DEFAULT(0)" + ");";

        String t_original_heart_rate = "CREATE TABLE IF NOT EXISTS t_original_heart_rate_" + uid + " ("
                + " times datetime PRIMARY KEY NOT NULL," + "wavedistane TEXT NOT NULL DEFAULT('')," + "k_value TEXT NOT NULL DEFAULT('')" + ");";
        String t_real_time_step = "CREATE TABLE IF NOT EXISTS t_real_time_step_" + uid + " ("
                + " times datetime PRIMARY KEY NOT NULL," + "step  INTEGER NOT NULL" + ");";
        // Sleep rows are keyed by the primary_key text rather than by times, so several records
        // may share a timestamp.
        String t_sleep = "CREATE TABLE IF NOT EXISTS t_sleep_" + uid + " ("
                + "times datetime NOT NULL," + "sleep_type integer(8) NOT NULL,"
                + "level integer(8) NOT NULL," + "sleep_duration integer(16) NOT NULL," + "primary_key TEXT PRIMARY KEY NOT NULL" + ");";

        String t_warninfo = "CREATE TABLE IF NOT EXISTS t_warninfo_" + uid + " ("
                + "id integer(8) PRIMARY KEY NOT NULL," + "uid varchar(128),"
                + "level integer(8)," + "status integer(8)," + "content TEXT,"
                + "create_time Long," + "checked_time Long" + ");";

        if (db != null) {
            db.execSQL(t_blood_history);
            db.execSQL(t_heart_lung_history);
            db.execSQL(t_original_heart_rate);
            db.execSQL(t_real_time_step);
            db.execSQL(t_sleep);
            db.execSQL(t_warninfo);
        }
    }

    /**
     * Drops the shared instance and the connection reference; the next getInstance builds a new
     * helper.
     */
    public void exit() {
        dbHelper = null;
        db = null;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        User user = UserSp.getUser(context);
        if (user != null) {
            String uid = user.getUid();
            // Only the move to version 2 is handled. The column is added only where it is missing,
            // since tables made by createTable already have it.
            if (newVersion == 2) {
                // 添加字段
                String blood_table = "t_blood_history_" + uid;
                // 检查字段是否存在
                if (!checkColumnExists(db, blood_table, "updateload_status")) {
                    db.execSQL("ALTER TABLE " + blood_table + " ADD COLUMN updateload_status INTEGER(2) NOT NULL DEFAULT(0);");
                }

                String heart_lung_table = "t_heart_lung_history_" + uid;
                // 检查字段是否存在
                if (!checkColumnExists(db, heart_lung_table, "updateload_status")) {
                    db.execSQL("ALTER TABLE " + heart_lung_table + " ADD COLUMN updateload_status INTEGER(2) NOT NULL DEFAULT(0);");
                }
            }
        }
    }

    // 判断字段是否存在
    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still gives the column names. A missing table throws,
            // and the exception is logged and yields false.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null) {
                if (cursor.getColumnIndex(columnName) != -1) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "checkColumnExists1..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

}
