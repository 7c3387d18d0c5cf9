/*
 * Runs reads and writes against the read-marks database through one shared helper. Its methods are
 * synchronized, so calls on it run one at a time. Each method opens the database from the
 * DbTableRequest it is given and closes that helper in a finally block. Queries append the where
 * text directly after the table name, so it must start with a space, such as " where contentid=?".
 * An empty where selects every row.
 */
package app.news;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabetro.cloud.entities.NewReadedItem;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes table rows; a queried row becomes an object of the given class by filling the
 * fields named like its columns.
 */
public class NewsDbHelper {
    /**
     * One shared instance, created by the first getInstance call while the class lock is held.
     */
    private static NewsDbHelper instance;

    public static synchronized NewsDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NewsDbHelper();
        }
        return instance;
    }

    public synchronized <T> boolean isExist(DbTableRequest db, Class<T> clazz, String table, String where, String[] args) {
        // moveToFirst is true only when at least one row matches; the cursor closes before the
        // finally block closes the database.
        try (Cursor cursor = db.getReadableDatabase().rawQuery("select * from " + table + where, args)) {
            return cursor.moveToFirst();
        } finally {
            db.close();
        }
    }

    public synchronized <T> List<T> queryList(DbTableRequest db, Class<T> clazz, String table, String where, String[] args) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.getReadableDatabase().rawQuery("select * from " + table + where, args)) {
            while (cursor.moveToNext()) {
                T item = clazz.newInstance();
                for (Field field : clazz.getDeclaredFields()) {
                    int column = cursor.getColumnIndex(field.getName());
                    // Fields with no column of the same name, and static fields, are skipped, so
                    // they keep the values the no-argument constructor gave them.
                    if (column < 0 || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    // Only int fields are read as numbers; every other field is given the column's
                    // text.
                    if (field.getType() == int.class) {
                        field.setInt(item, cursor.getInt(column));
                    } else {
                        field.set(item, cursor.getString(column));
                    }
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            // A class without an accessible no-argument constructor ends up here as an
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        } finally {
            db.close();
        }
        return result;
    }

    public synchronized void insert(DbTableRequest db, NewReadedItem item) {
        ContentValues values = new ContentValues();
        values.put("contentid", item.getContentid());
        values.put("isReaded", item.getIsReaded());
        try {
            // CONFLICT_REPLACE makes a second mark for the same contentid replace the earlier row
            // instead of failing on the primary key.
            db.getWritableDatabase().insertWithOnConflict("newsReadedTable", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            db.close();
        }
    }
}
