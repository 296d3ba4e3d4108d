/*
 * Exposes the book_cart table of the shared SQLite database through a content provider. A static
 * UriMatcher maps URIs under its authority either to the whole table (GETIDS) or to one row by
 * numeric id (GETID), and each operation switches on that code, throwing IllegalArgumentException
 * for any other URI. The database helper is only assigned in onCreate, so every query, insert,
 * update and delete relies on onCreate having run first. Single-row operations restrict by id and
 * add the caller's selection, and insert is accepted only on the table URI, after which it
 * notifies that URI's observers.
 */
package app.velrario.me.common.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class BookCartProvider extends ContentProvider{
    /**
     * Process-wide helper from DBOpenHelper.getInstance, shared with the other provider and with
     * GuideDBService, so all of them work on the same database file.
     */
    private DBOpenHelper dbOpenHelper;
    /**
     * Match code for the table URI, book_cart with no id.
     */
    private static final int GETIDS = 1;
    /**
     * Match code for a single-row URI, book_cart followed by a numeric id.
     */
    private static final int GETID = 2;
    private static final String TABLE_NAME = "book_cart";
    private static final UriMatcher matcher;
    static {
        // NO_MATCH makes unregistered URIs match as -1, which falls to the default branch of every
        // switch below.
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("com.velrario.providers.bookcartprovider",TABLE_NAME,GETIDS);
        // The "#" wildcard accepts only a numeric segment, so book_cart/42 matches but
        // book_cart/abc goes to the default branch.
        matcher.addURI("com.velrario.providers.bookcartprovider",TABLE_NAME+"/#",GETID);
    }

    @Override
    public boolean onCreate() {
        // getInstance returns the cached helper if one exists, so this does not open a second
        // connection per provider.
        dbOpenHelper= DBOpenHelper.getInstance(getContext());
        return false;
    }
    public BookCartProvider(){
    }
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Getting the database here opens or creates it on first use, which runs
        // DBOpenHelper.onCreate when the file is new.
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
        switch (matcher.match(uri)) {
            case GETIDS: {
                // Selection and arguments pass through unchanged, and a null selection returns
                // every row.
                return sqLiteDatabase.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
            }
            case GETID: {
                // For book_cart/42, parseId gives 42 and the clause becomes "id=42", joined with "
                // and " to the caller's parenthesised selection only when that selection is not blank.
                // selectionArgs bind only to placeholders in the caller's part.
                long id = ContentUris.parseId(uri);
                String where1 = "id=" + id;
                if (selection != null && !"".equals(selection.trim())) {
                    where1 = where1 + " and (" + selection + ")";
                }

                return sqLiteDatabase.query(TABLE_NAME, projection, where1, selectionArgs, null, null, sortOrder);

            }
            default:
                // Reached for URIs of other tables or authorities, and for book_cart with a
                // non-numeric segment.
                throw new IllegalArgumentException("Unknow Uri:" + uri);


        }
    }
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase sqLiteDatabase=dbOpenHelper.getWritableDatabase();
        switch (matcher.match(uri)) {
            case GETIDS: {
                // Passing "id" as the null-column hack lets an empty ContentValues still insert a
                // row, with id NULL, which SQLite replaces with a new autoincrement key. The call
                // returns that row id.
                long id = sqLiteDatabase.insert(TABLE_NAME,"id",values);
                // Observers registered on the table URI are told that the data changed.
                getContext().getContentResolver().notifyChange(uri, null);
                // The new row id is appended to the caller's URI, for example id 7 gives
                // .../book_cart/7.
                return ContentUris.withAppendedId(uri,id);
            }
            default: {
                // Item URIs are rejected here because a new row's id is assigned by the database.
                throw new IllegalArgumentException("Unknow Uri:" + uri);
            }
        }
    }
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase=dbOpenHelper.getWritableDatabase();

        switch (matcher.match(uri)) {
            case GETIDS: {
                // Returns the number of rows changed, and a null selection updates every row.
                int count = sqLiteDatabase.update(TABLE_NAME,values,selection,selectionArgs);
                return count;
            }
            case GETID: {
                long id = ContentUris.parseId(uri);
                // As in query, the id term comes first and the caller's selection is wrapped in
                // parentheses, so its own operators stay inside the id restriction.
                String where1 = "id=" + id;
                if (selection != null && !"".equals(selection.trim())) {
                    where1 = where1 + " and (" + selection + ")";
                }
                int count = sqLiteDatabase.update(TABLE_NAME, values, where1, selectionArgs);
                return count;
            }
            default:{
                throw new IllegalArgumentException("Unknow Uri:" + uri);
            }

        }
    }
    @Override
    public String getType(Uri uri) {
        String type = null;

        switch (matcher.match(uri)) {
            case GETIDS: {
                // Table URIs report a dir MIME type and id URIs an item type, both ending in the
                // table name.
                type = "vnd.android.cursor.dir/" + TABLE_NAME;
                break;
            }
            case GETID: {
                type = "vnd.android.cursor.item/" + TABLE_NAME;
                break;
            }
            default:
                throw new IllegalArgumentException("Unknow Uri:" + uri);

        }
        return type;
    }
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        SQLiteDatabase sqLiteDatabase=dbOpenHelper.getWritableDatabase();
        switch (matcher.match(uri)){
            case GETIDS:{
                // A null selection deletes every row of book_cart.
                int count=sqLiteDatabase.delete(TABLE_NAME,selection,selectionArgs);
                return count;
            }
            case GETID: {
                long id = ContentUris.parseId(uri);
                // For book_cart/3 with selection "volume_id=?", the clause becomes "id=3 and
                // (volume_id=?)", so at most that one row is removed.
                String where1 = "id=" + id;
                if (selection != null && !"".equals(selection.trim())) {
                    where1 = where1 + " and (" + selection + ")";
                }
                int count = sqLiteDatabase.delete(TABLE_NAME, where1, selectionArgs);
                return count;
            }
            default:{
                throw new IllegalArgumentException("Unknow Uri:" + uri);
            }
        }
    }
}
