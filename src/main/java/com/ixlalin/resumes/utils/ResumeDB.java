/*
 * Stores resumes, their detail sections, lookup lists and chats in one local SQLite database, with
 * ids supplied by the caller. Every table is created with IF NOT EXISTS, and select, execute and
 * insert rerun onCreate before each access, so the tables exist before any statement runs. Reads
 * go through select, which returns a cursor already moved to its first row. Writes use insert,
 * update or insertOrUpdate, keyed on the id column. Deleting a resume or chat also clears its
 * child rows, and getMaxId and getMinId give the next positive or non-positive id.
 */
package com.ixlalin.resumes.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlalin.common.utils.Helper;

public class ResumeDB extends SQLiteOpenHelper {


    private static final String DbName = "ResumeDB.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops and recreates the
     * tables and erases their rows.
     */
    private static final int version = 1;

    /**
     * Callers pass these names to the generic methods below, so each must match a table name in
     * the create statements.
     */
    public static final String table_resumes = "resumes";
    public static final String table_resume_details = "resume_details";
    public static final String table_resume_networks = "resume_networks";
    public static final String table_resume_qualifications = "resume_qualifications";
    public static final String table_resume_trainings = "resume_trainings";
    public static final String table_resume_experiences = "resume_experiences";
    public static final String table_resume_languages = "resume_languages";
    public static final String table_resume_skills = "resume_skills";
    public static final String table_resume_hobbies = "resume_hobbies";
    public static final String table_resume_others = "resume_others";
    public static final String table_resume_signatures = "resume_signatures";
    public static final String table_resume_projects = "resume_projects";

    public static final String table_resume_report_languages = "resume_report_languages";
    public static final String table_countries = "countries";

    public static final String table_chats = "chats";
    public static final String table_chat_messages = "chat_messages";

    public ResumeDB(Context context) {
        super(context, DbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createResumeTables(database);
        createUtilsTables(database);
    }

    private void createUtilsTables(SQLiteDatabase database) {
        // Columns have no PRIMARY KEY or UNIQUE constraint, so SQLite itself lets two rows share
        // an id; insertOrUpdate checks for an existing id before inserting.
        database.execSQL("create table IF NOT EXISTS resume_report_languages(id INTEGER,user_id INTEGER,icon TEXT,name TEXT,direction TEXT,fields TEXT,status INTEGER)");
        database.execSQL("create table IF NOT EXISTS countries(id INTEGER,iso TEXT,ar_name TEXT,en_name TEXT,img_url TEXT,code TEXT,is_selected INTEGER)");
        database.execSQL("create table IF NOT EXISTS chats(id INTEGER,user_id INTEGER,user_type TEXT,user_name TEXT,user_img TEXT,user_process TEXT,created_at TEXT,updated_at TEXT,all_messages INTEGER,new_messages INTEGER)");
        database.execSQL("create table IF NOT EXISTS chat_messages(id INTEGER,chat_id INTEGER,user_id INTEGER,user_name TEXT,user_img TEXT,type INTEGER,message TEXT,status INTEGER,isProcess INTEGER,created_at TEXT)");
    }

    private void createResumeTables(SQLiteDatabase database) {
        // The child tables below link back to this table through resume_id, which deleteResume
        // uses to remove them together.
        database.execSQL("create table IF NOT EXISTS resumes(id INTEGER,user_id INTEGER,is_public INTEGER,name TEXT,email TEXT,phone TEXT,phone2 TEXT,major_name TEXT,img_url TEXT,views INTEGER,is_completed INTEGER,is_uploaded INTEGER,is_active INTEGER)");
        database.execSQL("create table IF NOT EXISTS resume_details(id INTEGER,resume_id INTEGER,gender text,birth_date TEXT,place_of_birth TEXT,marital_status TEXT,nationality TEXT,current_country TEXT,current_city TEXT,address TEXT,lat text,lng text,experience_year INTEGER,about text)");
        database.execSQL("create table IF NOT EXISTS resume_networks(id INTEGER,resume_id INTEGER,facebook TEXT,twitter TEXT,instagram TEXT,linkedin TEXT,snapchat TEXT,youtube TEXT,whatsapp TEXT,telegram TEXT)");
        database.execSQL("create table IF NOT EXISTS resume_qualifications(id INTEGER,resume_id INTEGER,name TEXT,place_of_study TEXT,graduate_at TEXT,average TEXT,img_url TEXT,is_active INTEGER)");
        database.execSQL("create table IF NOT EXISTS resume_trainings(id INTEGER,resume_id INTEGER,name TEXT,place_of_study TEXT,start_at TEXT,end_at TEXT,average TEXT,img_url TEXT,is_active INTEGER)");
        database.execSQL("create table IF NOT EXISTS resume_experiences(id INTEGER,resume_id INTEGER,name TEXT,place_of_work TEXT,start_at TEXT,end_at TEXT,details TEXT,img_url TEXT,is_active INTEGER)");
        database.execSQL("create table IF NOT EXISTS resume_languages(id INTEGER,resume_id INTEGER,name TEXT,level TEXT,is_active INTEGER)");
        database.execSQL("create table IF NOT EXISTS resume_skills(id INTEGER,resume_id INTEGER,name TEXT,level TEXT,is_active INTEGER)");
        database.execSQL("create table IF NOT EXISTS resume_hobbies(id INTEGER,resume_id INTEGER,name TEXT,is_active INTEGER)");
        database.execSQL("create table IF NOT EXISTS resume_others(id INTEGER,resume_id INTEGER,title TEXT,details TEXT,img_url TEXT,is_active INTEGER)");
        // The signature is kept as raw bytes in a BLOB column.
        database.execSQL("create table IF NOT EXISTS resume_signatures(id INTEGER,resume_id INTEGER,signature BLOB,is_active INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The tables are dropped and then onCreate rebuilds them empty, so an upgrade loses all
        // stored rows in them.
        database.execSQL("Drop table if exists resumes");
        database.execSQL("Drop table if exists resume_details");
        database.execSQL("Drop table if exists resume_networks");
        database.execSQL("Drop table if exists resume_qualifications");
        database.execSQL("Drop table if exists resume_trainings");
        database.execSQL("Drop table if exists resume_experiences");
        database.execSQL("Drop table if exists resume_languages");
        database.execSQL("Drop table if exists resume_skills");
        database.execSQL("Drop table if exists resume_hobbies");
        database.execSQL("Drop table if exists resume_others");
        database.execSQL("Drop table if exists resume_signatures");
        database.execSQL("Drop table if exists countries");
        database.execSQL("Drop table if exists chats");
        database.execSQL("Drop table if exists chat_messages");
        onCreate(database);
    }

    public Cursor select(String sql) {
        try {
            SQLiteDatabase database = this.getReadableDatabase();
            // Rerunning onCreate only runs no-op statements once the tables exist, but it makes
            // sure each one exists before the query.
            onCreate(database);
            Cursor cursor = database.rawQuery(sql, null);
            // Moving to the first row lets callers read the first result directly with getInt or
            // getString. On an empty result the count is 0.
            cursor.moveToFirst();
            database.close();
            return cursor;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void execute(String sql) {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            onCreate(database);
            database.execSQL(sql);
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean insert(String table, ContentValues contentValues) {
        if (contentValues != null) {
            SQLiteDatabase db = getWritableDatabase();
            onCreate(db);
            // SQLite insert returns -1 on failure and the new row id otherwise; this is turned
            // into a boolean.
            long row_num = db.insert(table, null, contentValues);
            db.close();
            if (row_num != -1)
                return true;
            else
                return false;
        } else {
            // A null ContentValues is rejected without opening the database.
            return false;
        }
    }

    public Cursor show(String table) {
        // Returns every row of the table, with the cursor on the first one.
        return select("SELECT * FROM " + table);
    }

    public Cursor show(int id, String table) {
        // id is an int, so it is joined into the query without quotes.
        return select("SELECT * FROM " + table + " WHERE id=" + id);
    }

    public Cursor showResume(int id, int resume_id, String table) {
        // Matches a row only when both its own id and its parent resume_id agree.
        return select("SELECT * FROM " + table + " WHERE id=" + id + " AND resume_id=" + resume_id);
    }

    public Cursor showResume(int resume_id, String table) {
        return select("SELECT * FROM " + table + " WHERE resume_id=" + resume_id);
    }

    public Cursor showResume(int resume_id, String table, int is_active) {
        // is_active is compared as an integer, for example 1 to list only active rows of that
        // resume.
        return select("SELECT * FROM " + table + " WHERE resume_id=" + resume_id + " AND is_active=" + is_active);
    }

    public int getMaxId(String table) {
        // Gives the next free positive id: an empty table gives IFNULL(NULL,0)+1 = 1, and a table
        // whose largest id is 7 gives 8.
        Cursor cursor = select("SELECT (IFNULL(MAX(id),0))+1 AS 'id' FROM " + table);
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        cursor.close();
        return id;
    }


    public int getMinId(String table) {
        // Looks only at ids of 0 or below and returns one less than the smallest. For example, a
        // smallest id of -3 gives -4, and a table with no such ids gives 0 - 1 = -1.
        Cursor cursor = select("SELECT IFNULL(MIN(id),0) AS 'id' FROM " + table + " WHERE id < 1");
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        cursor.close();
        return (id - 1);
    }

    public boolean update(int id, String table, ContentValues updatedValues) {
        if (updatedValues != null) {
            SQLiteDatabase db = getWritableDatabase();
            // Matches by id with a bound argument. It returns true if at least one row changed,
            // and false when no row has that id.
            int rows = db.update(table, updatedValues, "id=?", new String[]{Integer.toString(id)});
            db.close();
            return rows > 0;
        }
        return false;
    }

    public boolean insertOrUpdate(int id, String table, ContentValues values) {
        try {
            // Logs the values under the table name before writing them.
            Helper.showLogMessage(table, values.toString());
            Cursor cursor = show(id, table);
            int count = cursor.getCount();
            cursor.close();
            // A count of zero means no row with that id exists yet, so one is inserted; otherwise
            // every row with that id is updated.
            if (count == 0)
                return insert(table, values);
            else
                return update(id, table, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Resets every chat message flagged isProcess=1 back to 0 in one statement.
     */
    public void updateProcessedMessages(){
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("Update chat_messages SET isProcess=0 WHERE isProcess=1");
    }

    public boolean delete(int id, String table) {
        SQLiteDatabase db = getWritableDatabase();
        int rows;
        // An id of 0 acts as a wildcard that deletes every row in the table.
        if (id != 0) {
            rows = db.delete(table, "id=?", new String[]{Integer.toString(id)});
        } else {
            rows = db.delete(table, null, null);
        }
        // Child rows are removed only when the parent delete affected at least one row; with id 0,
        // all resume child rows are cleared.
        if (table.equals(table_resumes) && rows != 0) {
            deleteResume(id, db);
        }

        if (table.equals(table_chats) && rows != 0) {
            // Removes the messages whose chat_id matches the deleted chat.
            db.execSQL("DELETE FROM chat_messages WHERE chat_id=" + id);
        }

        db.close();
        // True when at least one row was removed from the named table; child deletions are not
        // counted.
        return rows != 0;
    }

    private void deleteResume(int id, SQLiteDatabase db) {
        // With id 0, the empty where clause deletes all rows from each child table.
        String where = "";
        if (id != 0)
            where = " WHERE resume_id=" + id;
        db.execSQL("DELETE FROM resume_details" + where);
        db.execSQL("DELETE FROM resume_networks" + where);
        db.execSQL("DELETE FROM resume_qualifications" + where);
        db.execSQL("DELETE FROM resume_trainings" + where);
        db.execSQL("DELETE FROM resume_experiences" + where);
        db.execSQL("DELETE FROM resume_languages" + where);
        db.execSQL("DELETE FROM resume_skills" + where);
        db.execSQL("DELETE FROM resume_hobbies" + where);
        db.execSQL("DELETE FROM resume_others" + where);
        db.execSQL("DELETE FROM resume_signatures" + where);
    }


    /**
     * Query picks the operation: 1 inserts a (msg_id, state) row, 2 sets state for that msg_id,
     * and 3 deletes rows with that msg_id. Any other value only makes sure the MsgToSent table
     * exists.
     */
    public void messageToSending(int Query, int msg_id, int state) {
        SQLiteDatabase db = this.getWritableDatabase();
        // MsgToSent is created on first use here rather than in onCreate, so onUpgrade does not
        // drop it.
        db.execSQL("create table IF NOT EXISTS MsgToSent(msg_id INTEGER, state INTEGER)");
        ContentValues values = new ContentValues();
        values.put("msg_id", msg_id);
        values.put("state", state);
        switch (Query) {
            case 1:    // Insert
                db.insert("MsgToSent", null, values);
                break;
            case 2:  // update
                db.execSQL("Update MsgToSent set state=" + state + " where msg_id=" + msg_id);
                break;
            case 3:  // Delete
                db.execSQL("delete from MsgToSent where msg_id=" + msg_id);
                break;
        }
        db.close();
    }
}
