/*
 * Keeps a search history of book names, each with an isbn and a time value, in the search_book
 * table. Each instance takes the database helper at construction and opens a readable or writable
 * database per call, holding no connection between calls. saveOrUpdateHistory avoids duplicate
 * names: it looks the name up with find, inserts the given data when absent, or else stamps the
 * existing row with the current time through update. getAllDate lists entries by time descending
 * for recent-first display, while getPagingDate reads fixed windows ordered by ascending id.
 */
package app.velrario.me.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.velrario.me.find.type.DBBookData;

import java.util.ArrayList;
import java.util.List;

public class SearchBookProviderService {

    private DBOpenHelper dbOpenHelper;

    public SearchBookProviderService(Context context) {
        dbOpenHelper = DBOpenHelper.getInstance(context);
    }

    /**
     * Returns the first row with this name, or null; time is read as a long and kept as its
     * decimal string.
     */
    public DBBookData find(String name) {
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("select * from search_book "
                + "where name=?", new String[]{name});
        DBBookData registDB = null;
        if (cursor.moveToFirst()) {
            String isbn = cursor.getString(cursor.getColumnIndex("isbn"));
            String nametable = cursor.getString(cursor.getColumnIndex("name"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));
            cursor.close();
            registDB = new DBBookData();
            registDB.bookName = nametable;
            registDB.isbn = isbn;
            registDB.time = ""+time;
        } else {
            cursor.close();
        }

        return registDB;
    }

    public List<DBBookData> getAllDate(){
        List<DBBookData> historyList = new ArrayList<DBBookData>();
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();

        // Sorting on time puts the most recently saved or refreshed name first; each stored time
        // becomes its decimal string, so 42 turns into "42".
        Cursor cursor = database.rawQuery("select * from search_book order by time desc", null);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String isbn = cursor.getString(cursor.getColumnIndex("isbn"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));

            DBBookData registDB = new DBBookData();
            registDB.bookName = name;
            registDB.isbn = isbn;
            registDB.time = ""+time;
            historyList.add(registDB);
        }
        cursor.close();
        return historyList;
    }

    /**
     * Returns the open cursor without closing it, so the caller must close it; id is aliased to
     * _id because Android's CursorAdapter needs that column, and limit ?,? means offset then
     * count.
     */
    public Cursor getCursorScrollData(int start, int count) {
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select id as _id,name,phone,account from search_book order by id asc limit ?,?",
                new String[]{String.valueOf(start), String.valueOf(count)});
        return cursor;
    }

    /**
     * SQLite reads limit a,b as offset a then count b, so start 20 with count 10 returns the 21st
     * to 30th rows by ascending id; time is not copied into these results.
     */
    public List<DBBookData> getPagingDate(int start, int count) {
        List<DBBookData> list = new ArrayList<DBBookData>();
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from search_book order by id asc limit ?,?",
                new String[]{String.valueOf(start), String.valueOf(count)});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String isbn = cursor.getString(cursor.getColumnIndex("isbn"));

            DBBookData registDB = new DBBookData();
            registDB.bookName = name;
            registDB.isbn = isbn;
            list.add(registDB);
        }
        cursor.close();
        return list;
    }

    /**
     * count(*) always returns one row, so column 0 of the first row is the total, which is 0 when
     * the history is empty.
     */
    public long getCount() {
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select count(*) from search_book", null);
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

    /**
     * Inserts without checking for an existing name; callers wanting one row per name go through
     * saveOrUpdateHistory instead.
     */
    public void saveSource(DBBookData d) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        database.execSQL("insert into search_book(name,isbn,time) values(?,?,?)",
                new Object[]{ d.bookName, d.isbn, d.time });

    }

    /**
     * Changes only the time column and matches on bookName, so every row carrying that name
     * receives the new time.
     */
    public void update(DBBookData d){
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        database.execSQL("update search_book set time=? where name=?",
                new Object[] { d.time ,d.bookName });
    }

    /**
     * On the refresh path the data argument is ignored: the found row gets
     * System.currentTimeMillis() as a string, so repeating a search moves that name to the top of
     * getAllDate.
     */
    public void saveOrUpdateHistory(DBBookData data,String name){
        DBBookData heatBook = find(name);
        if(heatBook==null){
            saveSource(data);
        }
        else{
            heatBook.time = ""+System.currentTimeMillis();
            update(heatBook);
        }
    }

    public void clearHistorys(){
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        database.execSQL("delete from search_book");
    }

    /**
     * Deletes all rows with exactly this name; a name that is not present changes nothing.
     */
    public void deleteHistorysWithName(String name){
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        database.execSQL("delete from search_book where name=?",new Object[]{name});
    }

}
