/*
 * Keeps a single default address in the DefaultAddress table of login.db, which
 * Ced_DataBaseHelper.onCreate creates together with REGISTRATION. open() must run before any other
 * method, because every query goes through the db field it sets. insertEntry replaces whatever row
 * exists by first clearing the table through deleteEntry. CheckEntry reports whether any row
 * exists, and getEntries reads back the first row.
 */
package com.fennetor.ourapp.Ced_MageNative_Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class Ced_AddressDataBaseAdapter {
    static final String DATABASE_CREATE = "create table DefaultAddress(address_id text,Firstname  text,Lastname text,address text,city text,state text,pincode text,country text,phonenumber text,email text not null primary key)";
    // Variable to hold the database instance
    public SQLiteDatabase db;
    // Context of the application using the database.
    private final Context context;
    // Database open/upgrade helper
    private Ced_DataBaseHelper dbHelper;
    public static final int NAME_COLUMN = 1;
    static final int DATABASE_VERSION = 1;
    /**
     * Same file name and version as Ced_LoginDataBaseAdapter uses, so both adapters open one
     * database file and share its tables.
     */
    static final String DATABASE_NAME = "login.db";

    public Ced_AddressDataBaseAdapter(Context _context) {
        context = _context;
        dbHelper = new Ced_DataBaseHelper(context, DATABASE_NAME, null,
                DATABASE_VERSION);
    }

    /**
     * getWritableDatabase creates the file on first use, which runs Ced_DataBaseHelper.onCreate;
     * until this call db is null and the other methods fail.
     */
    public Ced_AddressDataBaseAdapter open() throws SQLException {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public SQLiteDatabase getDatabaseInstance() {
        return db;
    }

    /**
     * Both branches insert the same values, but when a row exists it is deleted first, so the
     * table holds at most one row. The delete also matters because email is the NOT NULL primary
     * key: a second row with the same email would be rejected. SQLiteDatabase.insert reports such
     * a failure by returning -1, not by throwing.
     */
    public void insertEntry(String addressID, String fname, String lname, String address, String city, String state, String pincode, String country, String phonenumber, String email) {
        if (CheckEntry().equals("NOT_EXIST")) {
            ContentValues newValues = new ContentValues();
            newValues.put("address_id", addressID);
            newValues.put("firstname", fname);
            newValues.put("lastname", lname);
            newValues.put("address", address);
            newValues.put("city", city);
            newValues.put("state", state);
            newValues.put("pincode", pincode);
            newValues.put("country", country);
            newValues.put("phonenumber", phonenumber);
            newValues.put("email", email);
            // Insert the row into your table
            db.insert("DefaultAddress", "NO_VALUES", newValues);
        } else if (CheckEntry().equals("Exists")) {
            deleteEntry();
            ContentValues newValues = new ContentValues();
            newValues.put("address_id", addressID);
            newValues.put("firstname", fname);
            newValues.put("lastname", lname);
            newValues.put("address", address);
            newValues.put("city", city);
            newValues.put("state", state);
            newValues.put("pincode", pincode);
            newValues.put("country", country);
            newValues.put("phonenumber", phonenumber);
            newValues.put("email", email);
            // Insert the row into your table
            db.insert("DefaultAddress", "NO_VALUES", newValues);
        }
    }

    /**
     * Removes every row of DefaultAddress, not one chosen row; it does nothing on an empty table,
     * and any exception is printed rather than thrown.
     */
    public void deleteEntry() {
        try {
            if (CheckEntry().equals("Exists")) {
                String uQuery = "delete from DefaultAddress";
                Ced_AddressDataBaseAdapter.this.getDatabaseInstance().execSQL(uQuery);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the literal "NOT_EXIST" for an empty table and "Exists" otherwise; insertEntry and
     * deleteEntry compare against these exact strings, so changing the spelling breaks them.
     */
    public String CheckEntry() {
        Cursor cursor = null;
        String login = "SELECT * FROM  DefaultAddress ";

        cursor = db.rawQuery(login, null);
        if (cursor.getCount() < 1) // No default address stored
        {
            cursor.close();
            return "NOT_EXIST";
        } else {
            cursor.close();
            return "Exists";
        }
    }

    /**
     * Copies columns 0 to 8 of the first row, address_id through phonenumber in table order, so
     * the email column at index 9 is not returned. On an empty table every slot of the returned
     * array stays null.
     */
    public String[] getEntries() {
        String[] values = new String[9];

        String login = "SELECT * FROM  DefaultAddress ";
        Cursor cursor = db.rawQuery(login, null);
        cursor.moveToFirst();

        if (cursor != null) {

            if (cursor.moveToFirst()) {
                values[0] = cursor.getString(0);
                values[1] = cursor.getString(1);
                values[2] = cursor.getString(2);
                values[3] = cursor.getString(3);
                values[4] = cursor.getString(4);
                values[5] = cursor.getString(5);
                values[6] = cursor.getString(6);
                values[7] = cursor.getString(7);
                values[8] = cursor.getString(8);
                cursor.close();
            }
        }
        return values;
    }
}
