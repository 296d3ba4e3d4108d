/*
 * Exposes the search_book table of the shared SQLite database through a content provider with its
 * own authority. A static UriMatcher maps URIs to the whole table (SEARCHBOOKS) or to one row by
 * numeric id (SEARCHBOOK), and each operation switches on that code, throwing
 * IllegalArgumentException for anything else. The helper is assigned in onCreate, so all other
 * calls rely on it having run. Insert is only accepted on the table URI and notifies that URI's
 * observers.
 */
package app.velrario.me.common.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SearchBookProvider extends ContentProvider {
    /**
     * Shared process-wide helper, the same one BookCartProvider and GuideDBService use.
     */
    private DBOpenHelper dbOpenHelper;
    private static final int SEARCHBOOKS = 1;
    private static final int SEARCHBOOK = 2;
    /**
     * Built once at class load, and NO_MATCH makes any unregistered URI match as -1.
     */
    private static final UriMatcher matcher;
    static {
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("com.velrario.providers.searchbookprovider","search_book",SEARCHBOOKS);
        // The "#" wildcard matches only a numeric last segment, for example search_book/12.
        matcher.addURI("com.velrario.providers.searchbookprovider","search_book/#",SEARCHBOOK);
    }
    @Override
    public boolean onCreate() {
        // The helper only prepares access here, and the database file is opened on the first read
        // or write.
        dbOpenHelper=DBOpenHelper.getInstance(getContext());
        return false;
    }
    public SearchBookProvider(){
    }
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
        switch (matcher.match(uri)) {
            case SEARCHBOOKS: {
                // A null selection returns every search_book row.
                return sqLiteDatabase.query("search_book", projection, selection, selectionArgs, null, null, sortOrder);
            }
            case SEARCHBOOK: {
                long id = ContentUris.parseId(uri);
                // For search_book/5 with selection "name=?", the clause is "id=5 and name=?". The
                // selection is appended without parentheses, so its own AND and OR operators
                // combine with the id term by SQL precedence.
                String where1 = "id=" + id;
                if (selection != null && !"".equals(selection.trim())) {
                    // A blank or whitespace-only selection is skipped, leaving just the id term.
                    where1 = where1 + " and " + selection;
                }

                return sqLiteDatabase.query("search_book", projection, where1, selectionArgs, null, null, sortOrder);

            }
            default:
                throw new IllegalArgumentException("Unknow Uri:" + uri);


        }
    }
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase sqLiteDatabase=dbOpenHelper.getWritableDatabase();
        switch (matcher.match(uri)) {
            case SEARCHBOOKS: {
                // "id" is the null-column hack, so empty values still insert a row whose id SQLite
                // assigns, and the call returns that new row id.
                long id = sqLiteDatabase.insert("search_book","id",values);
                // Notifies observers of the table URI after the row is added.
                getContext().getContentResolver().notifyChange(uri, null);
                // For example, a new row id of 9 gives .../search_book/9.
                return ContentUris.withAppendedId(uri,id);
            }
            default: {
                throw new IllegalArgumentException("Unknow Uri:" + uri);
            }
        }
    }
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase=dbOpenHelper.getWritableDatabase();

        switch (matcher.match(uri)) {
            case SEARCHBOOKS: {
                // Returns how many rows changed, and a null selection updates them all.
                int count = sqLiteDatabase.update("search_book",values,selection,selectionArgs);
                return count;
            }
            case SEARCHBOOK: {
                long id = ContentUris.parseId(uri);
                String where1 = "id=" + id;
                if (selection != null && !"".equals(selection.trim())) {
                    // Joined the same unparenthesised way as in query.
                    where1 = where1 + " and " + selection;
                }
                int count = sqLiteDatabase.update("search_book", values, where1, selectionArgs);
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
            case SEARCHBOOKS: {
                // Table URIs report a dir MIME type and id URIs an item type, both suffixed with
                // search_book.
                type = "vnd.android.cursor.dir/" + "search_book";
                break;
            }
            case SEARCHBOOK: {
                type = "vnd.android.cursor.item/" + "search_book";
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
            case SEARCHBOOKS:{
                // A null selection deletes every row of search_book.
                int count=sqLiteDatabase.delete("search_book",selection,selectionArgs);
                return count;
            }
            case SEARCHBOOK: {
                long id = ContentUris.parseId(uri);
                String where1 = "id=" + id;
                if (selection != null && !"".equals(selection.trim())) {
                    // As in query, for search_book/5 and selection "isbn=?" the clause is "id=5
                    // and isbn=?".
                    where1 = where1 + " and " + selection;
                }
                int count = sqLiteDatabase.delete("search_book", where1, selectionArgs);
                return count;
            }
            default:{
                throw new IllegalArgumentException("Unknow Uri:" + uri);
            }
        }
    }
}
