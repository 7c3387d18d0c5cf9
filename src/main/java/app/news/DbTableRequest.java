/*
 * Opens the SQLite file news.db at schema version 1. On first creation it adds the read-marks
 * table, with one row per contentid and an isReaded integer.
 */
package app.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database, creating the read-marks table newsReadedTable on first use.
 */
public class DbTableRequest extends SQLiteOpenHelper {

    public DbTableRequest(Context context) {
        super(context, "news.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists newsReadedTable (contentid text primary key, isReaded integer)");
    }

    /**
     * Empty, so raising the version number changes no schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
