package com.fennetor.ourapp.Ced_MageNative_Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores local registrations in the REGISTRATION table of login.db.
 */
public class Ced_LoginDataBaseAdapter {
    static final String DATABASE_CREATE = "create table REGISTRATION( ID integer primary key autoincrement,"
            + "Firstname  text,Lastname text,Email text,Password text); ";
    // Variable to hold the database instance
    public SQLiteDatabase db;
    // Context of the application using the database.
    private final Context context;
    // Database open/upgrade helper
    private Ced_DataBaseHelper dbHelper;
    public static final int NAME_COLUMN = 1;
    static final int DATABASE_VERSION = 1;
    static final String DATABASE_NAME = "login.db";

    public Ced_LoginDataBaseAdapter(Context _context) {
        context = _context;
        dbHelper = new Ced_DataBaseHelper(context, DATABASE_NAME, null,
                DATABASE_VERSION);
    }

    public Ced_LoginDataBaseAdapter open() throws SQLException {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public SQLiteDatabase getDatabaseInstance() {
        return db;
    }

    public void insertEntry(String fname, String lname, String email, String password) {
        ContentValues newValues = new ContentValues();
        // Assign values for each row.
        newValues.put("firstname", fname);
        newValues.put("lastname", lname);
        newValues.put("email", email);
        newValues.put("password", password);
        // Insert the row into your table
        db.insert("REGISTRATION", null, newValues);
    }

    /**
     * Deletes the REGISTRATION rows whose Email matches the given user name.
     */
    public int deleteEntry(String UserName) {
        String where = "Email=?";
        int numberOFEntriesDeleted = db.delete("REGISTRATION", where, new String[]{UserName});
        return numberOFEntriesDeleted;
    }


    /**
     * Returns the stored password for the email, or the literal "NOT EXIST" when no row matches.
     */
    public String getSinlgeEntry(String email) {
        Cursor cursor = db.query("REGISTRATION", null, " Email=?", new String[]{email}, null, null, null);

        if (cursor.getCount() < 1) // Email not registered
        {
            cursor.close();
            return "NOT EXIST";
        }
        cursor.moveToFirst();
        String password = cursor.getString(cursor.getColumnIndex("Password"));
        cursor.close();
        return password;
    }

    public void updateEntry(String email, String password) {
        // Define the updated row content.
        ContentValues updatedValues = new ContentValues();
        // Assign values for each row.
        updatedValues.put("Email", email);
        updatedValues.put("Password", password);

        String where = "Email = ?";
        // Keyed by email, so only rows with that email get the new password.
        db.update("REGISTRATION", updatedValues, where, new String[]{email});
    }
}
