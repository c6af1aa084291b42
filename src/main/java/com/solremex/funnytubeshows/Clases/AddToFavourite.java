/*
 * Keeps the user's favourite videos in a local SQLite table through SQLiteOpenHelper, which
 * creates the table on first open and drops and recreates it when the version changes. Each access
 * method reopens the writable database into the shared database field, then inserts, deletes,
 * counts or queries rows matched by the vid column. getAll returns its cursor still open, so the
 * caller must close it or give it to a cursor adapter.
 */
package com.solremex.funnytubeshows.Clases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AddToFavourite extends SQLiteOpenHelper {

    static final String DB_NAME = "DB_FAV.DB";
    /**
     * Raising this number makes onUpgrade run, which discards every stored favourite.
     */
    static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "tbl_favourite";
    public static final String ID = "_id";
    public static final String TITLE = "title";
    public static final String VID = "vid";
    public static final String DUR = "dur";
    public static final String DESC = "desc";
    SQLiteDatabase database;

    /**
     * The integer key is named _id because CursorAdapter needs a column of that name. vid has no
     * unique constraint, so the same video can be stored more than once.
     */
    private static final String CREATE_TABLE = "create table " + TABLE_NAME + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TITLE + " TEXT, "
            + VID + " TEXT,"
            + DUR + " TEXT,"
            + DESC + " TEXT );";


    public AddToFavourite(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows are dropped and the table rebuilt, not migrated, so an upgrade starts with no
        // favourites.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    //get recordcount
    public int getRecordCount() {
        database = this.getWritableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        Cursor cursor = database.rawQuery(countQuery, null);
        // The cursor is closed before the count is returned, so nothing stays open.
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }


    public Cursor getAll() {
        database = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        // The cursor is left open for the adapter that displays it.
        return database.rawQuery(selectQuery, null);
    }

    //add to favourite
    public boolean addToFav(String title, String vid, String dur, String desc) {
        database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TITLE, title);
        values.put(VID, vid);
        values.put(DUR, dur);
        values.put(DESC, desc);
        database = this.getWritableDatabase();
        // insert reports failure as -1, which becomes false here. A second call with the same vid
        // adds a second row rather than failing.
        long idx = database.insert(TABLE_NAME, null, values);
        return idx != -1;
    }

    //remove to favourite
    public void removeToFav(String vid) {
        database = this.getWritableDatabase();
        // Deletes every row with this vid, so duplicate entries go together.
        database.delete(TABLE_NAME, VID + "=?", new String[]{vid});
    }


    //Check is already to favourite
    public boolean isFavourite(String vid) {
        database = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + VID + "=?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{vid});
        // Any match counts, so one row or several duplicates give the same answer.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }
}
