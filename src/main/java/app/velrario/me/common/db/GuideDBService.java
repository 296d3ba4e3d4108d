/*
 * Stores GuideData objects as Java-serialized bytes in obj_table and reads back the newest one.
 * Each save appends a row rather than replacing one, and a load reads only the row with the
 * highest rowid, so the latest save wins. Both directions print and swallow exceptions, so a
 * failed save leaves the table unchanged and a failed load returns null.
 */
package app.velrario.me.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.velrario.me.base.GuideData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GuideDBService {

    /**
     * Used only to reach the shared DBOpenHelper instance.
     */
    private Context context;

    public GuideDBService(Context context) {
        this.context = context;
    }

    //获取obj
    public GuideData getObject(){
        SQLiteDatabase dbadapter = DBOpenHelper.getInstance(context).getReadableDatabase();
        // Only the most recently inserted row is read. Returns null when
        // the table is empty or the bytes fail to deserialize.
        Cursor cursor = dbadapter.rawQuery("select * from obj_table order by rowid desc limit 1",null);
        GuideData obj = null;
        if(cursor != null && cursor.moveToNext()){
            // class_data is declared text, but under SQLite's text affinity a bound byte array
            // keeps its blob storage class, so getBlob returns the bytes saveObject wrote.
            byte[] data = cursor.getBlob(cursor.getColumnIndex("class_data"));
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ObjectInputStream ois;
            try {
                ois = new ObjectInputStream(bais);
                // If the stored object is not a GuideData, the cast throws ClassCastException,
                // which the catch below absorbs, leaving obj null.
                obj = (GuideData) ois.readObject();
                ois.close();
                bais.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return obj;
    }

    //存取obj
    public void saveObject(GuideData obj){
        // Serialization needs GuideData and everything it references to be Serializable; otherwise
        // writeObject throws, the catch prints it, and nothing is inserted.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Flushing pushes the stream's buffered block data into baos, so toByteArray gets the
            // complete serialized form.
            oos.flush();
            byte[] data = baos.toByteArray();
            oos.close();
            baos.close();
            DBOpenHelper dbadapter = DBOpenHelper.getInstance(context);
            SQLiteDatabase db = dbadapter.getWritableDatabase();
            // The byte array is bound as a parameter, so it is stored as a blob in a new row and
            // earlier rows remain.
            db.execSQL("insert into obj_table (class_data) values(?)",new Object[]{data});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
