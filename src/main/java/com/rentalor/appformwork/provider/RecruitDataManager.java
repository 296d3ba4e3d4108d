/*
 * Wraps a bundled SQLite file, recruit.db, holding a data dictionary table of typed, tree-shaped
 * items and a small table of reported job codes. The static checkConfigDBToApp copies the asset
 * into the databases directory when the stored version is behind the default, and it has to run
 * before the constructor, because the open helper creates no tables. Each instance opens one
 * writable connection that all its queries share. Most methods are synchronized on the instance,
 * and many first call checkDBisLocked. Readers map rows into CfgCommonType or ReportTag objects,
 * the tree builders call getTypesByParentId once per parent to assemble two-level maps, and the
 * batch writers each run inside a single transaction.
 */
package com.rentalor.appformwork.provider;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.rentalor.appformwork.core.AppSettings;
import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.type.ReportTag;
import com.rentalor.appformwork.utils.MLogUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 招聘的数据操作类 - 数据字典
 */
public class RecruitDataManager {


    /**简历搜索--应聘状态*/
	public static final String TYPE_RECRUIT_APPLY_STATUS = "recruit_apply_status";
	/**
	 * Values of the dict_type column; passed as the type argument, each one selects a family of
	 * rows in cfg_dictionary_item.
	 */
	public static final String TYPE_REPORT_JOB_TAG = "report_job_tag";
	public static final String TYPE_REPORT_RESUME_TAG = "report_resume_tag";
	public static final String TYPE_REPORT_COMPANY_TAG = "report_company_tag";
	public static final String TYPE_REPORT_USER_TAG = "report_user_tag";
	public static final String TYPE_SEARCH_JOB_ORDER_BY = "search_job_order_by";
	public static final String TYPE_SEARCH_RESUME_ORDER_BY = "search_resume_order_by";
	public static final String TYPE_RESUME_TEMPLATE = "resume_template";
	public static final String TYPE_TPL_TEXT = "tpl_text";//信息项模板
	public static final String TYPE_SEARCH_RESUME_UPDATE_DATE = "search_resume_update_date";
	public static final String TYPE_JOB_TYPE = "job_type";
	public static final String TYPE_CREDIT = "credit";
	public static final String TYPE_WORKING_MODE = "working_mode";// 新职位 工作模式
	public static final String TYPE_SALARY = "salary";
	public static final String TYPE_JOB_TYPE_PART = "job_type_part";
	public static final String TYPE_EDU_TYPE = "edu_type";
	public static final String TYPE_EXP_TYPE = "exp_type";
	public static final String TYPE_WELFARE = "welfare";
	public static final String TYPE_GENDER = "gender";
	public static final String TYPE_ADDR = "addr";
	public static final String TYPE_COMPANY_TYPE = "company_type";
	public static final String TYPE_COMPANY_SCALE = "company_scale";
	public static final String TYPE_COMPANY_PROPERTY = "company_property";
	public static final String TYPE_APP_CFG = "app_cfg";
	/**面试状态*/
	public static final String TYPE_RECRUIT_INTERVIEW_STATUS = "recruit_interview_status";
	/*全局配置数据*/
	public static final String TYPE_APP_GLOBAL_CFG = "app_global_cfg";
	
	public static final String TYPE_APP_LIMIT_CFG = "app_limit_cfg";
	
	public static final String TYPE_APP_INDEX_CFG = "app_index_cfg";
	
	public static final String TYPE_APP_SWITCH_CFG = "app_switch_cfg";
	
	public static final int TYPE_SINGLE=1;
	
	public static final int TYPE_MULTI=2;
	/**表用于存储职位是否被举报*/
	public static final String TABLE_REPORT_JOB_CACHE = "job_report_table";
	/**数据字典表**/
	public static final String TABLE_DICT_ITEM = "cfg_dictionary_item";
	/**
	 * 数据字典版本表
	 **/
	public static final String TABLE_DICT = "cfg_dictionary";
	
	 /**
     * 数据库名
     */
    public static final String DATABASE_MY = "recruit.db";
	
	/**
	 * The single writable connection, opened in the constructor and shared by every read and write
	 * of this instance; this class never closes it.
	 */
	private SQLiteDatabase mDatabase;
	private Context mContext;
	/**
	 * Supplies the connection for the file named recruit.db at schema version 1.
	 */
	private SQLiteOpenHelper mSQLiteOpenHelper;
	
	 
    /**
     * 复制assets目录下的recruit.db到应用的数据库目录。
     * 
     * @return true数据库可用(已存在或复制成功),false复制失败
     */
    public final static boolean checkConfigDBToApp(Context context, AppSettings settings) {
        // Without a files directory the databases path cannot be derived, so the copy is reported
        // as failed.
        if (context.getFilesDir() == null)
            return false;
        String filesPath = context.getFilesDir().getPath();
        // Turns the files path into its sibling databases folder, e.g. /data/data/app/files
        // becomes /data/data/app/databases/; the trailing slash lets DATABASE_MY be appended
        // directly.
        String dbPath = filesPath.replace("files", "databases/");
		String dbFilePath = dbPath + DATABASE_MY;
		 File f = new File(dbFilePath);
	        // defVer is the setting's default value and ver its stored value; only their order
	        // matters below.
	        long defVer = settings.CONFIG_DB_VER.getDefaultValue().longValue(); // 默认版本号
	        long ver = settings.CONFIG_DB_VER.getValue();
	        // With default 3 and stored 2, the old file is deleted and the asset is copied again.
	        // With default 3, stored 3 and the file present, the method returns true at once. If
	        // the file is absent, it is copied.
	        if (defVer > ver) {
	            if (f.exists()) {
	                Log.e("zhangsan","删除老的文件  defVer = "+defVer +"  ver = "+ver);
	                f.delete();
	            }
	        } else {
	            if (f.exists()) {
	                return true;
	            }
	        }
		// The parent directory must exist before FileOutputStream can create the file in it.
		File typeFile = new File(dbPath);
		if (!typeFile.exists()) {
			typeFile.mkdirs();
		}
		InputStream is = null;
		OutputStream os = null;
		try {
			is = context.getAssets().open(DATABASE_MY);
			os = new FileOutputStream(dbFilePath);
			// Copies in 1 KB chunks until read signals end of stream.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
			// The explicit closes let the data reach disk before the version is recorded; the
			// finally block still closes both streams when an exception skips these lines.
			os.flush();
			os.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			  // On failure the stored version is not advanced, so with an older stored version the
			  // next call deletes the file and copies again.
			  return false;
		} finally {
			closeQuietly(os);
			closeQuietly(is);
		}
	    // Recorded only after a full copy, so the version check above treats this file as current
	    // on later calls.
	    settings.CONFIG_DB_VER.setValue(defVer);
	    return true;
	}

	/**
	 * Closes a stream that may be null and logs any IOException instead of throwing it, so cleanup
	 * in a finally block cannot replace the method's own outcome.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Opens the database immediately. checkConfigDBToApp should already have placed recruit.db,
	 * since the helper's empty onCreate would otherwise leave a new file with no tables.
	 */
	public RecruitDataManager(Context context) {
		this.mContext = context;
		initDataBase();
	}
	
	
	
	
	/**
	 * Waits in 10 ms steps while the connection is locked by any thread, including this one, so it
	 * must not be called while the current thread holds a transaction on mDatabase. An interrupt
	 * is only logged, and the loop keeps waiting.
	 */
	private void checkDBisLocked(){
		while (mDatabase.isDbLockedByOtherThreads() || mDatabase.isDbLockedByCurrentThread()) {
			Log.w("zhangsan", "insert === db is locked by other or current threads!");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * 获取招聘所需的数据字典表.
	 * 
	 */
	public synchronized List<CfgCommonType> getDictType(String type) {
		// "-1" is the value the two-argument overload reads as "no item_id filter", so every item
		// of the type is returned.
		return getDictType(type, "-1");
	}

	/**
	 * Returns the item_append_value of the first row with this type and item name, or an empty
	 * string when none matches; unlike most methods here it is not synchronized.
	 */
	public String getConfigValue(String dict_type,String item_name){
		checkDBisLocked();
		String configValue = "";
		String selection = "dict_type=? AND item_name=?";
		String[] selectionArgs = { dict_type, item_name};
		Cursor c = mDatabase.query(TABLE_DICT_ITEM, null, selection, selectionArgs, null, null, null);
		try {
			if (c != null && c.moveToFirst()) {
				configValue = c.getString(c.getColumnIndex(DictTable.item_append_value));
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return configValue;
	}

	/**
	 * 地区
	 */
	public synchronized List<CfgCommonType> getAreaDictType(String type, String pid) {
		// With pid "-1" all items of the type are returned; otherwise only the direct children of
		// pid. Either way they are ordered by display_order, and type, pid and reserved_1 are
		// filled from the row.
		checkDBisLocked();
		List<CfgCommonType> result = null;
		Cursor cursor = null;
		try {
		    String selection;
			String[] selectionArgs;
			if ("-1".equals(pid)) {
				selection = DictTable.dict_type + "= ?";
				selectionArgs = new String[] { type };
			} else {
				selection = DictTable.dict_type + "= ? and "
						+ DictTable.parent_item_id + "= ? ";
				selectionArgs = new String[] { type, pid};
			}

			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection,
					selectionArgs, null, null, DictTable.display_order + " ASC");
			if (cursor != null) {
				result = new ArrayList<CfgCommonType>();
				while (cursor.moveToNext()) {
					CfgCommonType cct = new CfgCommonType();
					cct.setName(cursor.getString(cursor
							.getColumnIndex(DictTable.item_name)));
					cct.setId(cursor.getString(cursor
							.getColumnIndex(DictTable.item_id)));
					cct.setPid(cursor.getString(cursor
							.getColumnIndex(DictTable.parent_item_id)));
					cct.setReserved1(cursor.getString(cursor
							.getColumnIndex(DictTable.Reserved1)));
					cct.setType(cursor.getString(cursor
							.getColumnIndex(DictTable.dict_type)));
					// Rows whose name is null, empty or only spaces are dropped, e.g. "  " becomes
					// "" after the spaces are removed and is skipped. The list is empty, not null,
					// when nothing matches.
					if (!TextUtils.isEmpty(cct.getName())
							&& !TextUtils.isEmpty(cct.getName().replace(" ",
									""))) {
						result.add(cct);
					}
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// null only when the query yields no cursor.
		return result;
	}

	
		 
	/**
	 * 获取各类数据字典内容,如果workPositionId="-1" 则返回同类型全部内容,反之返回包含workPositionId的内容
	 */
	public synchronized List<CfgCommonType> getDictType(String type,
			String workPositionId) {
		// Same lookup pattern as getAreaDictType, but the filter is on item_id instead of
		// parent_item_id and only type, name and id are filled; the type comes from the argument
		// rather than the row.
		checkDBisLocked();
		String selection;
		String[] selectionArgs;
		List<CfgCommonType> dictItemList = null;
		Cursor cursor = null;
		try {
			if ("-1".equals(workPositionId)) {
				selection = DictTable.dict_type + "= ?";
				selectionArgs = new String[] { type };
			} else {
				selection = DictTable.dict_type + "= ? and "
						+ DictTable.item_id + "= ?";
				selectionArgs = new String[] { type, workPositionId };
			}
			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection,
					selectionArgs, null, null, DictTable.display_order + " ASC");
			if (cursor != null) {
				dictItemList = new ArrayList<CfgCommonType>();
				while (cursor.moveToNext()) {
					CfgCommonType cct = new CfgCommonType();
					cct.setType(type);
					cct.setName(cursor.getString(cursor
							.getColumnIndex(DictTable.item_name)));
					cct.setId(cursor.getString(cursor
							.getColumnIndex(DictTable.item_id)));
					if (!TextUtils.isEmpty(cct.getName())
							&& !TextUtils.isEmpty(cct.getName().replace(" ",
									""))) {
						// Besides blank names, items named 不限 are also left out of the list.
						if(!"不限".equals(cct.getName())) {
							dictItemList.add(cct);
						}
					}
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return dictItemList;
	}
	
	
	
	/**
	 * Returns the item_name for a type and item_id, or an empty string when no row matches.
	 */
	public synchronized String getName(String type, String id) {
		checkDBisLocked();
		String name="";
		Cursor c = null;
		try {
			String selection = DictTable.dict_type + "= ?"+"and "
					+ DictTable.item_id + "= ?";
			String[] selectionArgs = new String[] { type, id };
			c = mDatabase.query(TABLE_DICT_ITEM, null, selection, selectionArgs,
					null, null, DictTable.display_order + " ASC");
			if (c != null) {
				// Walks every row and keeps the last, so with duplicate ids the name with the
				// highest display_order wins.
				while (c.moveToNext()) {
					name = c.getString(c.getColumnIndex(DictTable.item_name));
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return name;
	}
	
	/**
	 * Reverse of getName: maps a type and exact item name to its item_id, again keeping the last
	 * row by display_order, or returns an empty string.
	 */
	public synchronized String getCode(String type, String name) {
		checkDBisLocked();
		String code="";
		Cursor c = null;
		try {
			String selection = DictTable.dict_type + "= ?"+"and "
					+ DictTable.item_name + "= ?";
			String[] selectionArgs = new String[] { type, name };
			c = mDatabase.query(TABLE_DICT_ITEM, null, selection, selectionArgs,
					null, null, DictTable.display_order + " ASC");
			if (c != null) {
				while (c.moveToNext()) {
					code = c.getString(c.getColumnIndex(DictTable.item_id));
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return code;
	}
	
	/**
	 * Returns the first row with this type and item_id as a filled CfgCommonType, or null when
	 * none matches.
	 */
	public synchronized CfgCommonType getCommonTypeByItemId(String type, String itemId){
		checkDBisLocked();
		CfgCommonType cct = null;
		Cursor cursor = null;
		try{
			String selection = DictTable.dict_type + "= ? and " + DictTable.item_id + "= ?";
			String[] selectionArgs = new String[] { type , itemId };
			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection, selectionArgs, null, null, null);
			if(cursor != null && cursor.moveToFirst()) {
				cct = new CfgCommonType();
				cct.setType(type);
				cct.setId(cursor.getString(cursor.getColumnIndex(DictTable.item_id)));
				cct.setPid(cursor.getString(cursor.getColumnIndex(DictTable.parent_item_id)));
				cct.setName(cursor.getString(cursor.getColumnIndex(DictTable.item_name)));
				// Replaces the type set from the argument with the row's dict_type; both are equal
				// because the query filtered on it.
				cct.setType(cursor.getString(cursor.getColumnIndex(DictTable.dict_type)));
				cct.setReserved1(cursor.getString(cursor
					.getColumnIndex(DictTable.Reserved1)));
			}
		}finally{
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return cct;
	}
	
	public synchronized CfgCommonType findIdByCity(String name){
		
		// Searches item_name with LIKE across all dictionary types, so a caller may pass % or _
		// wildcards, and SQLite's default LIKE ignores case for ASCII letters. Returns the first
		// row with id, name and pid filled and type unset, or null.
		checkDBisLocked();
		CfgCommonType cct = null;
		Cursor cursor = null;
		try{
			String selection =  DictTable.item_name + " LIKE  ?";
			String[] selectionArgs = new String[] {  name };
			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection, selectionArgs, null, null, null);
			if(cursor != null && cursor.moveToFirst()) {
				cct = new CfgCommonType();
				cct.setId(cursor.getString(cursor.getColumnIndex(DictTable.item_id)));
				cct.setName(cursor.getString(cursor.getColumnIndex(DictTable.item_name)));
				cct.setPid(cursor.getString(cursor.getColumnIndex(DictTable.parent_item_id)));
				
			}
		}finally{
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return cct;
	}
	
	/**
	 * 根据职位id返回其父类id,没有父类时返回自身id,查不到时返回"0"
	 * 
	 */
	public synchronized String getJobParentId(String cityId){
		// Null or empty input is returned unchanged without touching the database.
		if (TextUtils.isEmpty(cityId)) {
			return cityId;
		}
		checkDBisLocked();
		Cursor cursor = null;
		try{
			String selection = DictTable.dict_type + "= ? and " + DictTable.item_id + "= ? ";
			String[] selectionArgs = new String[] { "job_type" ,cityId };
			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection, selectionArgs, null, null, null);
			if(cursor.moveToFirst()){
				String id = cursor.getString(cursor.getColumnIndex(DictTable.parent_item_id));
				// A parent of "0" marks a top-level job type, which counts as its own parent here:
				// item 10 with parent "0" gives "10", and item 1001 with parent "10" also gives
				// "10".
				if (id.equals("0")) {
					return cityId;
				}
				
				return id;
			}
		}finally{
			if(cursor != null) {
				cursor.close();
			}
		}
		
		// Reached only when no job_type row has this id.
		return "0";
	}
	
	/**
	 * 删除招聘数据字典表中的数据.
	 * 
	 * @param list
	 */
	@SuppressLint("NewApi")
	public synchronized void deleteData(List<CfgCommonType> list) {
		// Deletes one row per list item, matched on pk_id, within one transaction. If any bind or
		// delete throws, setTransactionSuccessful is skipped and endTransaction rolls back the
		// whole batch. Android's bindString throws on null, so one item without a pk_id aborts the
		// entire list.
		checkDBisLocked();
		try {
			mDatabase.beginTransaction();
			SQLiteStatement sqLiteStatement = null;
			StringBuilder sql = new StringBuilder();
			sql.append("DELETE FROM ").append(TABLE_DICT_ITEM);
			sql.append(" WHERE ");
			sql.append(DictTable.pk_id).append(" = ?");
			long deleteRowNum = 0;
			for (CfgCommonType dictItem : list) {
				sqLiteStatement = mDatabase.compileStatement(sql.toString());
				sqLiteStatement.bindString(1, dictItem.getPkId());
				// A pk_id with no matching row deletes 0 rows and is not treated as an error.
				deleteRowNum = sqLiteStatement.executeUpdateDelete();
				sqLiteStatement.close();
				Log.e("zhangsan", "deleteRowNum = "+deleteRowNum);
			}
			mDatabase.setTransactionSuccessful();
		} finally {
			mDatabase.endTransaction();
		}
	}
	
	/**
	 * 更新招聘数据字典表.
	 * 
	 * @param list
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public synchronized void updateData(List<CfgCommonType> list) {
		// Overwrites nine columns of each row found by pk_id inside one transaction, with the same
		// all-or-nothing rule as deleteData.
		checkDBisLocked();
		try {
			mDatabase.beginTransaction();
			SQLiteStatement sqLiteStatement = null;
			StringBuilder sql = new StringBuilder();
			sql.append("UPDATE ").append(TABLE_DICT_ITEM);
			sql.append(" SET ");
			sql.append(DictTable.item_id).append(" = ?,");
			sql.append(DictTable.item_name).append(" = ?,");
			sql.append(DictTable.display_order).append(" = ?,");
			sql.append(DictTable.parent_item_id).append(" = ?,");
			sql.append(DictTable.dict_type).append(" = ?,");
			sql.append(DictTable.full_name).append(" = ?,");
			sql.append(DictTable.item_append_value).append(" = ?,");
			sql.append(DictTable.Reserved1).append(" = ?,");
			sql.append(DictTable.reserved_2).append(" = ?");
			sql.append(" WHERE ");
			sql.append(DictTable.pk_id).append(" = ?");
			long UpdateRowNum = 0;
			for (CfgCommonType dictItem : list) {
				sqLiteStatement = mDatabase.compileStatement(sql.toString());
				// Bind indexes 1 to 9 follow the SET order above, and index 10 is the WHERE pk_id,
				// so reordering the SQL means renumbering these. Every getter must return
				// non-null, because bindString rejects null.
				sqLiteStatement.bindString(1, dictItem.getId());
				sqLiteStatement.bindString(2, dictItem.getName());
				sqLiteStatement.bindString(3, dictItem.getDisplayOrder());
				sqLiteStatement.bindString(4, dictItem.getPid());
				sqLiteStatement.bindString(5, dictItem.getType());
				sqLiteStatement.bindString(6, dictItem.getFullName());
				sqLiteStatement.bindString(7, dictItem.getItemAppendValue());
				sqLiteStatement.bindString(8, dictItem.getReserved1());
				sqLiteStatement.bindString(9, dictItem.getReserved2());
				sqLiteStatement.bindString(10, dictItem.getPkId());
				// 0 rows updated means the pk_id was not in the table; no row is inserted in that
				// case.
				UpdateRowNum = sqLiteStatement.executeUpdateDelete();
				sqLiteStatement.close();
				Log.e("zhangsan", "UpdateRowNum = "+UpdateRowNum);
			}
			mDatabase.setTransactionSuccessful();
		} finally {
			mDatabase.endTransaction();
		}
	}

	/**
	 * 向招聘数据字典表插入数据.
	 * 
	 * @param list
	 */
	public  synchronized void insert(List<CfgCommonType> list) {
		// Inserts each item as a new row within one transaction. beginTransaction sits before the
		// try, so endTransaction runs only for a transaction that actually started.
		checkDBisLocked();
		mDatabase.beginTransaction();
		try{
			SQLiteStatement sqLiteStatement = null;
			StringBuilder sql = new StringBuilder();
			sql.append("INSERT INTO ").append(TABLE_DICT_ITEM);
			sql.append("(item_id,item_name,display_order,parent_item_id,pk_id,dict_type,full_name,item_append_value,reserved_1,reserved_2)");
			sql.append(" VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			long insertRow;
			for (CfgCommonType dictItem : list) {
				sqLiteStatement = mDatabase.compileStatement(sql.toString());
				// Indexes follow the column list in the SQL, where pk_id is the 5th parameter; in
				// updateData it is the last.
				sqLiteStatement.bindString(1, dictItem.getId());
				sqLiteStatement.bindString(2, dictItem.getName());
				sqLiteStatement.bindString(3, dictItem.getDisplayOrder());
				sqLiteStatement.bindString(4, dictItem.getPid());
				sqLiteStatement.bindString(5, dictItem.getPkId());
				sqLiteStatement.bindString(6, dictItem.getType());
				sqLiteStatement.bindString(7, dictItem.getFullName());
				sqLiteStatement.bindString(8, dictItem.getItemAppendValue());
				sqLiteStatement.bindString(9, dictItem.getReserved1());
				sqLiteStatement.bindString(10, dictItem.getReserved2());
				Log.e("zhangsan","pkid = "+dictItem.getPkId());
				// executeInsert returns the new rowid, or -1 when the insert fails without
				// throwing.
				insertRow = sqLiteStatement.executeInsert();
				sqLiteStatement.close();
				Log.e("zhangsan","insertRow = "+insertRow);
			}
			mDatabase.setTransactionSuccessful();
		}finally{
			mDatabase.endTransaction();
		}
	}

	/** 获取二级数据字典内容,排除item_id在number中的项 */
	public synchronized List<CfgCommonType> getTypesByParentId(String type,
			String pid, String number) {
	    // Returns the direct children of pid within a type, ordered by display_order. When number
	    // is not empty it is a comma-separated list of item_ids to exclude, written into the SQL
	    // as is: "101,102" yields item_id not in ( 101,102). Names are not filtered, and the list
	    // is empty, not null, when nothing matches.
	    checkDBisLocked();
		String selection;
		if (!TextUtils.isEmpty(number)) {
			selection = DictTable.dict_type + " = ? and "
					+ DictTable.parent_item_id + " = ? and "
					+ DictTable.item_id + " not in ( " + number + ")";
		} else {
			selection = DictTable.dict_type + " = ? and "
					+ DictTable.parent_item_id + " = ?";
		}
		String[] selectionArgs = new String[] { type, pid };
		
		Cursor cursor = null;
		List<CfgCommonType> list = null;
		try {
			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection,
					selectionArgs, null, null, DictTable.display_order + " ASC");

			if (cursor != null) {
				list = new ArrayList<CfgCommonType>();
				while (cursor.moveToNext()) {
					CfgCommonType dictItem = new CfgCommonType();
					dictItem.setType(type);
					dictItem.setId(cursor.getString(cursor
							.getColumnIndex(DictTable.item_id)));
					dictItem.setPid(cursor.getString(cursor
							.getColumnIndex(DictTable.parent_item_id)));
					dictItem.setName(cursor.getString(cursor
							.getColumnIndex(DictTable.item_name)));
					list.add(dictItem);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 获取二级展开列表职位类型数据.
	 * 
	 */
	public synchronized List<Map<CfgCommonType, List<CfgCommonType>>> getExpandableJobTypes(String number) {
	    // Builds a two-level job type list. Parent "0" gives the top level, and one more
	    // getTypesByParentId call per top item gives its children; both levels honor the number
	    // exclusion list.
	    checkDBisLocked();
		// 第一层
		List<CfgCommonType> jobT1 = getTypesByParentId(TYPE_JOB_TYPE, "0",number);
		List<Map<CfgCommonType, List<CfgCommonType>>> data = null;
		if (jobT1 == null)
			return data;

		data = new ArrayList<Map<CfgCommonType, List<CfgCommonType>>>(jobT1.size());
		for (int i = 0; i < jobT1.size(); i++) {
			CfgCommonType cct1 = jobT1.get(i);
			// Top-level ids that start with 79 and are longer than two characters are skipped,
			// e.g. "7901" is left out while "79" is kept.
			if ("0".equals(cct1.getPid()) && cct1.getId().startsWith("79") && cct1.getId().length() > 2) {
				continue;
			}

			List<CfgCommonType> jobT2 = getTypesByParentId(TYPE_JOB_TYPE, cct1.getId(),number);

			// Each list element is a one-entry map from a top item to its children, so the outer
			// list keeps the display order.
			Map<CfgCommonType, List<CfgCommonType>> map = new HashMap<CfgCommonType, List<CfgCommonType>>();
			// Only the item at index 0 of the query result is marked expanded; if that item was
			// skipped above, no group starts expanded.
			if (i == 0) {
				cct1.setExpand(true);
			} else {
				cct1.setExpand(false);
			}
			map.put(cct1, jobT2);
			data.add(map);
		}
		return data;
	}

	/**
	 * 获取二级展开列表兼职职位类型数据.
	 * 
	 */
	public synchronized List<Map<CfgCommonType, List<CfgCommonType>>> getPartJobTypes(String number) {
	    // Same construction as getExpandableJobTypes, applied to the part-time job type
	    // dictionary.
	    checkDBisLocked();
		// 第一层
		List<CfgCommonType> jobT1 = getTypesByParentId(TYPE_JOB_TYPE_PART, "0",number);
		List<Map<CfgCommonType, List<CfgCommonType>>> data = null;
		if (jobT1 == null)
			return data;

		data = new ArrayList<Map<CfgCommonType, List<CfgCommonType>>>(jobT1.size());
		for (int i = 0; i < jobT1.size(); i++) {
			CfgCommonType cct1 = jobT1.get(i);
			if ("0".equals(cct1.getPid()) && cct1.getId().startsWith("79") && cct1.getId().length() > 2) {
				continue;
			}

			List<CfgCommonType> jobT2 = getTypesByParentId(TYPE_JOB_TYPE_PART, cct1.getId(),number);

			Map<CfgCommonType, List<CfgCommonType>> map = new HashMap<CfgCommonType, List<CfgCommonType>>();
			if (i == 0) {
				cct1.setExpand(true);
			} else {
				cct1.setExpand(false);
			}
			map.put(cct1, jobT2);
			data.add(map);
		}
		return data;
	}

	/**
	 * 获取二级展开列表职位类型数据(不设置展开状态).
	 * 
	 */
	public synchronized List<Map<CfgCommonType, List<CfgCommonType>>> getJobTypesForExpandable(String number) {
	    // Builds the same tree as getExpandableJobTypes but never calls setExpand on the items.
	    checkDBisLocked();
		List<Map<CfgCommonType, List<CfgCommonType>>> data = null;
		List<CfgCommonType> jobT1 = getTypesByParentId(TYPE_JOB_TYPE, "0",number);
		if (jobT1 != null) {
			data = new ArrayList<Map<CfgCommonType, List<CfgCommonType>>>(jobT1.size());
			for (CfgCommonType cct1 : jobT1) {
				if ("0".equals(cct1.getPid()) && cct1.getId().startsWith("79") && cct1.getId().length() > 2) {
					continue;
				}
				List<CfgCommonType> jobT2 = getTypesByParentId(TYPE_JOB_TYPE, cct1.getId(),number);
				Map<CfgCommonType, List<CfgCommonType>> map = new HashMap<CfgCommonType, List<CfgCommonType>>();
				map.put(cct1, jobT2);
				data.add(map);
			}
		}
		Log.i("lisi", "types.size=" + data.size());
		return data;
	}

	/**
	 * Adds one entry to map for each item of the type whose item_id is in ids, or for every item
	 * of the type when ids is null or empty, in display_order. Each child list starts with a
	 * synthetic item that carries the parent's id and pid and its name plus 全部, so choosing it
	 * stands for the whole parent. A passed map is filled in place and returned; a null map is
	 * replaced by a LinkedHashMap to keep row order.
	 */
	public synchronized Map<CfgCommonType, List<CfgCommonType>> getDictParentChirdByIds(String type,Map<CfgCommonType, List<CfgCommonType>> map,List<String> ids) {
		checkDBisLocked();
		Cursor cursor = null;
		try {
			String selection = getWhereSql(type, ids);
			// The selection is complete SQL with its values already embedded, hence no selection
			// arguments.
			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection, null, null, null, " display_order ASC");
			if (cursor != null) {
				if (map == null) {
					map = new LinkedHashMap<CfgCommonType, List<CfgCommonType>>();
				}
				while (cursor.moveToNext()) {
					CfgCommonType dictJobType = new CfgCommonType();
					dictJobType.setType(type);
					dictJobType.setId(cursor.getString(cursor
							.getColumnIndex(DictTable.item_id)));
					dictJobType.setPid(cursor.getString(cursor
							.getColumnIndex(DictTable.parent_item_id)));
					dictJobType.setName(cursor.getString(cursor
							.getColumnIndex(DictTable.item_name)));
					List<CfgCommonType> subDictJobTypeList = getTypesByParentId(
							type, dictJobType.getId(), "");
					CfgCommonType dict = new CfgCommonType();
					dict.setType(type);
					dict.setId(dictJobType.getId());
					dict.setName(dictJobType.getName()+"全部");
					dict.setPid(dictJobType.getPid());
					// Index 0 places the synthetic item ahead of the real children returned by
					// getTypesByParentId.
					subDictJobTypeList.add(0, dict);
					map.put(dictJobType, subDictJobTypeList);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return map;
	}
	
	/**
	 * 按字典类型和id列表生成查询条件
	 */
	private String getWhereSql(String type, List<String> ids) {
		// Produces the WHERE text for getDictParentChirdByIds. The type is quoted by
		// sqlEscapeString, and a null type becomes the text 'null'. The ids are joined with commas
		// and not quoted, e.g. job_type with [10, 20] gives dict_type = 'job_type' and item_id in
		// ( 10,20 ).
		StringBuilder selectBuilder = new StringBuilder();
		selectBuilder.append(" dict_type = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(type)));
		if (ids != null && !ids.isEmpty()) {
			StringBuilder strBuilder = new StringBuilder();
			for (int i = 0; i < ids.size(); i++) {
				// The last id gets no trailing comma.
				if (i == ids.size() -1) {
					strBuilder.append(ids.get(i));
				} else {
					strBuilder.append(ids.get(i)).append(",");
				}
			}
			selectBuilder.append(" and item_id in ( " + strBuilder.toString() +" ) ");
		}
		return selectBuilder.toString();
	}


	/** 获取城市例表 */
	public synchronized void getCitys(List<CfgCommonType> list,String type,String alpha) {
		// Appends to the caller's list, rather than returning a new one, every addr item whose
		// item_id has four characters and whose reserved_1 contains type. Results are sorted by
		// item_append_value, which is also stored as the spell.
		checkDBisLocked();
		Cursor cursor = null;
		try {
			cursor = mDatabase.rawQuery(
					"Select * from cfg_dictionary_item where dict_type = 'addr' and length(item_id)=4 and reserved_1 like ? order by item_append_value ASC",
					new String[] { "%" + type + "%" });

			if (cursor != null) {
				while (cursor.moveToNext()) {
					CfgCommonType type1 = new CfgCommonType();
					type1.setId(cursor.getString(cursor
							.getColumnIndex(DictTable.item_id)));
					type1.setPid(cursor.getString(cursor
							.getColumnIndex(DictTable.parent_item_id)));
					type1.setName(cursor.getString(cursor
							.getColumnIndex(DictTable.item_name)));
					// A null alpha derives an index letter from the spell: "beijing" gives "B",
					// while a null spell or a one-character spell gives "#". A non-null alpha is
					// applied to every city.
					if(alpha == null) {
						String spell =	cursor.getString(cursor.getColumnIndex(DictTable.item_append_value)); 
						type1.setAlpha(spell != null && spell.length() > 1 ? spell.substring(0,1).toUpperCase(Locale.CHINA):"#");
					} else {
						type1.setAlpha(alpha);
					}
					type1.setSelectType(1);
					type1.setSpell(cursor.getString(cursor
							.getColumnIndex(DictTable.item_append_value)));
					list.add(type1);
				}
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed, so the list may keep the cities appended
			// before it.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Looks up item_name by item_id in any dictionary type and returns "0", not an empty string,
	 * when no row matches.
	 */
	public synchronized String findCityById(String type){
		
		checkDBisLocked();
		String name = "";
		Cursor cursor = null;
		try{
			String selection = DictTable.item_id + " = ?";
			String[] selectionArgs = new String[] {  type };
			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection, selectionArgs, null, null, null);
			if(cursor != null && cursor.moveToFirst()) {
				name = cursor.getString(cursor.getColumnIndex(DictTable.item_name));
			} else {
				name = "0";
			}
		}finally{
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return name;
	}

	 
	/**
	 * 依据所选区域id找到区域的大节点.
	 * 
	 * @return CfgCommonType
	 */
	public synchronized CfgCommonType getCityParentById(String id) {
		// Returns a new item holding the parent id of the given addr item and that parent's name
		// from getName, or null when id is not an addr item. The name is empty if the parent row
		// is missing. The nested getName call re-enters this object's lock, which Java allows.
		CfgCommonType typ = null;
		Cursor cursor = null;
		try {
			checkDBisLocked();
			String selection = DictTable.dict_type + "= ? and "
					+ DictTable.item_id + "= ? ";
			String[] selectionArgs = new String[] {
					"addr", id };
			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection,
					selectionArgs, null, null, null);
			if (cursor.moveToFirst()) {
				typ = new CfgCommonType();
				String pid = cursor.getString(cursor
						.getColumnIndex(DictTable.parent_item_id));
				typ.setId(pid);
				typ.setName(getName("addr", pid));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return typ;
	}
	
	
	/**
	 * 通过名字和父节点id找到条目id.
	 * 
	 * @return item_id,找不到时返回""
	 */
	public synchronized String findItemIdByName(String name,String p_id) {
		// Matches item_name with LIKE under an exact parent_item_id across all types and returns
		// the first item_id, or an empty string.
		String typ = "";
		Cursor cursor = null;
		try {
			checkDBisLocked();
			String selection = DictTable.item_name + " LIKE  ? AND "+DictTable.parent_item_id + " = ?";
			String[] selectionArgs = new String[] {name, p_id};
			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection,
					selectionArgs, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				typ  = cursor.getString(cursor.getColumnIndex(DictTable.item_id));
				
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return typ;
	}
	
	/**
	 * 依据所选区域id得到区域的一级节点和二级节点.用于构造HashMap<CfgCommonType, List<CfgCommonType>>.
	 * 
	 * @return Map<CfgCommonType, List<CfgCommonType>>
	 */
	public synchronized Map<CfgCommonType, List<CfgCommonType>> getDictTowLayerChirdByPid(
			String type, String pid) {
	    // Builds an ordered map for one node pid: first the node itself, mapped to a list holding
	    // only itself, then each direct child, mapped to a list that starts with the child and
	    // continues with its own children. For province 11 with cities A and B this gives
	    // {11:[11], A:[A, A's districts], B:[B, B's districts]}.
	    checkDBisLocked();
		Map<CfgCommonType, List<CfgCommonType>> map = new LinkedHashMap<CfgCommonType, List<CfgCommonType>>();
		Cursor cursor = null;
        try {
            // 1、增加上一级分类
            CfgCommonType currentType = getCommonTypeByItemId(type, pid);
            // Skipped when pid has no row, so the map then begins with the children.
            if (currentType != null) {
                List<CfgCommonType> subIList = new ArrayList<CfgCommonType>();
                subIList.add(currentType);
                map.put(currentType, subIList);
            }

            // 2、得到下一级城市
            String selection = " dict_type = ? and parent_item_id = ?";
            String[] selectionArgs = new String[] { type, pid };
            cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection, selectionArgs, null, null, " display_order ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CfgCommonType dictJobType = new CfgCommonType();
                    dictJobType.setType(type);
                    dictJobType.setId(cursor.getString(cursor.getColumnIndex(DictTable.item_id)));
                    dictJobType.setPid(cursor.getString(cursor.getColumnIndex(DictTable.parent_item_id)));
                    dictJobType.setName(cursor.getString(cursor.getColumnIndex(DictTable.item_name)));
                    List<CfgCommonType> subDictJobTypeList = getTypesByParentId(type, dictJobType.getId(), "");
                    // The child heads its own list so that it can be chosen as a whole.
                    subDictJobTypeList.add(0, dictJobType);
                    map.put(dictJobType, subDictJobTypeList);

                }
            }
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return map;
	}

	/**
	 * Maps every row of the type, in display_order, to a ReportTag holding only name and id; the
	 * list is empty when none match.
	 */
	public synchronized List<ReportTag> getReportTags(String type){
        checkDBisLocked();
		List<ReportTag> list = null;
		Cursor cursor = null;
		try {
			String selection = DictTable.dict_type + "= ?";
			String[] selectionArgs = new String[] { type };
			cursor = mDatabase.query(TABLE_DICT_ITEM, null, selection,
					selectionArgs, null, null, DictTable.display_order + " ASC");

			if (cursor != null) {
				list = new ArrayList<ReportTag>();
				while (cursor.moveToNext()) {
					ReportTag dictItem = new ReportTag();
					dictItem.setItemName(cursor.getString(cursor
							.getColumnIndex(DictTable.item_name)));
					dictItem.setItemId(cursor.getString(cursor
							.getColumnIndex(DictTable.item_id)));
					list.add(dictItem);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	   /**
     * 查询职位是否已经被举报
     * 
     * @param jobCode
     * @return
     */
    public synchronized boolean getJobHasBeJudged(String jobCode) {
        // Reads job_report_table and returns true only when the first row for the code stores
        // "yes" in has_be_report; a missing row or any exception gives false. It does not call
        // checkDBisLocked.
        boolean hasBeJudged = false;
        Cursor cursor = null;
        try {
            String selection = "job_code = ?";
            String[] selectionArgs = { jobCode };
            // 查询数据库
            cursor = mDatabase.query(TABLE_REPORT_JOB_CACHE, null, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String bak = cursor.getString(cursor.getColumnIndex("has_be_report"));
                if ("yes".equals(bak)) {
                    hasBeJudged = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hasBeJudged;
    }

    /**
     * 插入数据：表示职位被举报
     * 
     * @param jobCode
     */
    public synchronized void insertJobHasBeJudged(String jobCode) {
        // Inserts a "yes" row for the job code only when none exists yet. The check and the insert
        // both run under this object's lock, so two calls through the same instance cannot both
        // insert. Errors are printed and swallowed.
        Cursor cursor = null;
        try {
            String selection = "job_code = ?";
            String[] selectionArgs = { jobCode };
            // 查询数据库
            cursor = mDatabase.query(TABLE_REPORT_JOB_CACHE, null, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
            	MLogUtil.i("--wangwu","job:"+jobCode+"has exist!");
            } else {
                // 无则添加数据
                String sql = "insert into job_report_table(job_code, has_be_report) values(?, 'yes')";
                mDatabase.execSQL(sql, new Object[] { jobCode });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    
    /**
     * Inserts the items into the named table within one transaction, passing each value through
     * String.valueOf, so a null field is stored as the text "null"; pk_id is not written. Any
     * exception rolls the batch back through endTransaction and is then discarded, so the caller
     * gets no failure signal.
     */
    public synchronized void insertData(String table,List<CfgCommonType> list){
		try{
			mDatabase.beginTransaction();
			try {
				for (CfgCommonType dictItem : list) {
					// The table name is part of the SQL text, while the values go through bind
					// arguments.
					StringBuilder sql=new StringBuilder("insert into "+table+" (dict_type,item_name,full_name,item_id,parent_item_id,item_append_value,display_order,reserved_1,reserved_2) values(");
					sql.append("?,?,?,?,?,?,?,?,?)");
					Object[] bindArgs = { String.valueOf(dictItem.getType()), String.valueOf(dictItem.getName()),
							String.valueOf(dictItem.getFullName()), String.valueOf(dictItem.getId()),
							String.valueOf(dictItem.getPid()), String.valueOf(dictItem.getItemAppendValue()),
							String.valueOf(dictItem.getDisplayOrder()), String.valueOf(dictItem.getReserved1()),
							String.valueOf(dictItem.getReserved2()) };
					MLogUtil.i("--wangwu","exe insert sql"+sql.toString());
					mDatabase.execSQL(sql.toString(), bindArgs);
				}
		        mDatabase.setTransactionSuccessful();
			} finally {
		        mDatabase.endTransaction();
			}
		}catch(Exception e){
			
		}
    }
    
	/**
	 * 初始化数据库，如果不存在则创建之
	 */
	private void initDataBase() {

		// Version 1 with empty onCreate and onUpgrade: the helper never creates or migrates
		// tables, so the schema comes entirely from the copied asset, and a missing file is opened
		// as an empty database.
		mSQLiteOpenHelper = new SQLiteOpenHelper(mContext, DATABASE_MY, null,
				1) {

			@Override
			public void onCreate(SQLiteDatabase db) {

			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {

			}
		};
		// getWritableDatabase opens the file, creating it if needed, and throws if the database
		// cannot be opened.
		mDatabase = mSQLiteOpenHelper.getWritableDatabase();

	}

	/**
	 * The same column names as DictTable, with each constant named exactly like its column.
	 */
	public interface TreeTable {
		String item_id = "item_id";
		String pk_id = "pk_id";
		String parent_item_id = "parent_item_id";
		String item_name = "item_name";
		String dict_type = "dict_type";
		String item_append_value = "item_append_value";
		String full_name = "full_name";
		String reserved_1 = "reserved_1";
		String reserved_2 = "reserved_2";
		String display_order = "display_order";
	}

	/**
	 * Column names of cfg_dictionary_item used by the queries in this class.
	 */
	public interface DictTable {

		String TABLE_NAME = TABLE_DICT_ITEM;

		// Columns

		/** type */
		String dict_type = "dict_type";

		String item_name = "item_name";

		String item_append_value = "item_append_value";

		String full_name = "full_name";

		/** id */
		String item_id = "item_id";

		/** pid */
		String parent_item_id = "parent_item_id";

		/** pkid */
		String pk_id = "pk_id";

		String display_order = "display_order";

		/**
		 * The constant's name differs from its column, reserved_1.
		 */
		String Reserved1 = "reserved_1";

		String reserved_2 = "reserved_2";

		/**
		 * All ten columns, in the order listed here.
		 */
		String[] columns = new String[] { dict_type, item_name,
				item_append_value, full_name, item_id, parent_item_id, pk_id,
				display_order, Reserved1, reserved_2 };

	}
}
