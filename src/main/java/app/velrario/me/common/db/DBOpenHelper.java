/*
 * Opens the version-1 "education.db" database through one lazily created helper per process and
 * creates its three tables (search_book, book_cart and obj_table) on first creation. onUpgrade is
 * empty, so raising the version number leaves existing tables as they are.
 */
package app.velrario.me.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
    /**
     * Cached instance, so the first context passed to getInstance is the one the helper keeps.
     */
    private static DBOpenHelper dbhelper=null;
    private DBOpenHelper(Context context) {
        super(context, "education.db", null, 1);
    }
    public static DBOpenHelper getInstance(Context context) {
        if(dbhelper==null){
            dbhelper=new DBOpenHelper(context);
        }
        return dbhelper;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper only calls this when the database file is first created, so tables
        // added later do not reach an existing file through this method.
        db.execSQL("create table if not exists search_book(id integer primary key autoincrement,name varchar(20),isbn varchar(20), time integer null)");
        db.execSQL("create table if not exists book_cart(id integer primary key autoincrement,volume_id varchar(20) null)");
        db.execSQL("create table if not exists obj_table(_id integer primary key autoincrement,class_data text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
