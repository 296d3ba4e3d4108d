/*
 * Stores a set of book volume ids in the book_cart table and reads them back. One lazily created
 * instance, reached through getDBServiceInstance, holds the database helper that each method uses
 * to open a readable or writable database on every call. saveValidData combines find and
 * saveSource so that an id is inserted only when no row with it exists yet. getAllDate returns
 * rows newest id first, and the delete methods clear either all rows or those matching one id.
 */
package app.velrario.me.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.velrario.me.find.type.DBBookData;

import java.util.ArrayList;
import java.util.List;

public class BookCartProviderService {

    private static BookCartProviderService dbService;
    private DBOpenHelper dbOpenHelper;

    private BookCartProviderService(Context context) {
        dbOpenHelper = DBOpenHelper.getInstance(context);
    }

    /**
     * Creates the instance on the first call only; later calls return that same object and ignore
     * the context they pass, so the helper stays bound to the first context given.
     */
    public static BookCartProviderService getDBServiceInstance(Context context) {
        if (dbService == null) {
            dbService = new BookCartProviderService(context);
        }
        return dbService;
    }

    /**
     * Returns a DBBookData holding just the volume id of the first matching row, or null when
     * nothing matches; the cursor is closed on both branches before returning.
     */
    public DBBookData find(String volumeId) {
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("select * from book_cart "
                + "where volume_id=?", new String[]{volumeId});
        DBBookData registDB = null;
        if (cursor.moveToFirst()) {
            String id = cursor.getString(cursor.getColumnIndex("volume_id"));
            cursor.close();
            registDB = new DBBookData();
            registDB.volumeId = id;
        } else {
            cursor.close();
        }

        return registDB;
    }

    /**
     * Ordering by id descending puts the most recently inserted volume first; only volume_id is
     * copied into each result, and an empty table yields an empty list rather than null.
     */
    public List<DBBookData> getAllDate(){
        List<DBBookData> historyList = new ArrayList<DBBookData>();
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("select * from book_cart order by id desc", null);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String volume_id = cursor.getString(cursor.getColumnIndex("volume_id"));

            DBBookData registDB = new DBBookData();
            registDB.volumeId = volume_id;
            historyList.add(registDB);
        }
        cursor.close();
        return historyList;
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst succeeds and column 0 holds the
     * total, which is 0 for an empty table.
     */
    public long getCount() {
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select count(*) from book_cart", null);
        cursor.moveToFirst();
        long result = cursor.getLong(0);
        cursor.close();
        return result;
    }

    public void payAccount() {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        try {
            database.beginTransaction();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void saveSource(DBBookData d) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        database.execSQL("insert into book_cart(volume_id) values(?)",
                new Object[]{ d.volumeId });

    }

    /**
     * Inserts data only when find(volumeId) returns null, so calling twice with the same id stores
     * one row; the lookup key is the volumeId argument, while the stored value comes from
     * data.volumeId.
     */
    public void saveValidData(DBBookData data,String volumeId){
        DBBookData heatBook = find(volumeId);
        if(heatBook==null){
            saveSource(data);
        }
    }

    public void clearHistorys(){
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        database.execSQL("delete from book_cart");
    }

    /**
     * Removes every row whose volume_id equals the argument, so rows added more than once through
     * saveSource go together; an unknown id changes nothing.
     */
    public void deleteHistorysWithId(String volume_id){
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        database.execSQL("delete from book_cart where volume_id=?",new Object[]{volume_id});
    }

}
