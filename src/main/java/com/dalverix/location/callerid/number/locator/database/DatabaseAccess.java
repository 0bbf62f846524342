/*
 * Keeps one shared instance built on the application context, so holding it doesn't keep an
 * activity alive. Callers call open, then the query methods, then close, and the queries use the
 * database field that open sets. getCity and getCountry return all rows sorted by name as
 * CityCode, and the two code lookups return one code for an exact name.
 */
package com.dalverix.location.callerid.number.locator.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalverix.location.callerid.number.locator.Model.CityCode;
import com.dalverix.location.callerid.number.locator.Utils.UtilJson;

import java.util.ArrayList;
import java.util.List;

/**
 * STD codes of cities and ISD codes of countries, in a database that is made on first open from
 * the codes.sql asset.
 */
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(final Context context) {
        // Version 1 with an empty onUpgrade: onCreate runs only when codes.db doesn't exist yet,
        // on the first getWritableDatabase.
        openHelper = new SQLiteOpenHelper(context, "codes.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The script is cut at each ';', and blank pieces, such as the one after the last
                // semicolon, are skipped.
                for (String statement : UtilJson.loadJSONFromAsset(context, "codes.sql").split(";")) {
                    if (!statement.trim().isEmpty()) {
                        db.execSQL(statement);
                    }
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Later calls return the first instance, whatever context they pass.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        database = openHelper.getWritableDatabase();
    }

    public void close() {
        database.close();
    }

    public List<CityCode> getCity() {
        return getRows("SELECT name, code FROM city ORDER BY name");
    }

    public List<CityCode> getCountry() {
        return getRows("SELECT name, code FROM country ORDER BY name");
    }

    public String getCityCode(String name) {
        return getCode("SELECT code FROM city WHERE name = ?", name);
    }

    public String getCountryCode(String name) {
        return getCode("SELECT code FROM country WHERE name = ?", name);
    }

    private List<CityCode> getRows(String sql) {
        List<CityCode> list = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                list.add(new CityCode(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    private String getCode(String sql, String name) {
        try (Cursor cursor = database.rawQuery(sql, new String[]{name})) {
            // The name is bound as a ? argument. With no match the result is null, and with
            // several matches it is the first row's code.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
