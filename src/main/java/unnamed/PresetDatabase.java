/*
 * Stores equalizer presets in a single SQLite table, one row per preset holding a name, a drawable
 * id, seven band positions and a custom flag. getInstance hands out one process-wide helper;
 * savePreset appends a row and loadPresets reads every row back into PresetItem objects, highest
 * _id first. EqualizerManager seeds the built-in presets through it when loadPresets returns
 * nothing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class PresetDatabase extends SQLiteOpenHelper {

    /**
     * Kept for the life of the process; the first caller's context is the one stored.
     */
    private static PresetDatabase instance;
    private Context context;

    private PresetDatabase(Context context) {
        // Database file name and schema version 1; raising the version runs onUpgrade.
        super(context, "presetstore.db", null, 1);
        this.context = context;
    }

    public static PresetDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PresetDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out; band
        // columns hold the slider positions written by EqualizerManager.
        db.execSQL("CREATE TABLE IF NOT EXISTS preset_table (_id INTEGER PRIMARY KEY,name TEXT,icon INTEGER,eq_50hz INTEGER,eq_130hz INTEGER,eq_320hz INTEGER,eq_800hz INTEGER,eq_2khz INTEGER,eq_5khz INTEGER,eq_12p5khz INTEGER,is_custom INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every stored preset, built-in and custom, and recreates the empty
        // table.
        db.execSQL("DROP TABLE IF EXISTS preset_table");
        onCreate(db);
    }

    public void savePreset(PresetItem preset) {
        // Always inserts a new row; the item's id is not written, so the same item saved twice
        // gives two rows.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", preset.getName());
        values.put("icon", preset.getIcon());
        values.put("eq_50hz", preset.getBand50Level());
        values.put("eq_130hz", preset.getBand130Level());
        values.put("eq_320hz", preset.getBand320Level());
        values.put("eq_800hz", preset.getBand800Level());
        values.put("eq_2khz", preset.getBand2kLevel());
        values.put("eq_5khz", preset.getBand5kLevel());
        values.put("eq_12p5khz", preset.getBand12p5kLevel());
        values.put("is_custom", preset.getCustom());
        db.insert("preset_table", null, values);
    }

    public List<PresetItem> loadPresets() {
        Cursor cursor = null;
        ArrayList<PresetItem> result = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try {
            // Highest _id first, so the most recently inserted preset comes first.
            cursor = db.rawQuery("SELECT * FROM preset_table ORDER BY _id DESC", null);
            // An empty table leaves the list empty rather than null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PresetItem preset = new PresetItem();
                    preset.setId(getIntColumn(cursor, "_id"));
                    preset.setName(getStringColumn(cursor, "name"));
                    preset.setIcon(getIntColumn(cursor, "icon"));
                    preset.setBand50Level(getIntColumn(cursor, "eq_50hz"));
                    preset.setBand130Level(getIntColumn(cursor, "eq_130hz"));
                    preset.setBand320Level(getIntColumn(cursor, "eq_320hz"));
                    preset.setBand800Level(getIntColumn(cursor, "eq_800hz"));
                    preset.setBand2kLevel(getIntColumn(cursor, "eq_2khz"));
                    preset.setBand5kLevel(getIntColumn(cursor, "eq_5khz"));
                    preset.setBand12p5kLevel(getIntColumn(cursor, "eq_12p5khz"));
                    preset.setCustom(getIntColumn(cursor, "is_custom"));
                    result.add(preset);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return result;
        } catch (Exception e) {
            // Any exception is printed and whatever rows were read so far are returned; other
            // throwables close the cursor and propagate.
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            return result;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    private int getIntColumn(Cursor cursor, String column) {
        // Looks the column up by name on every call, so the column order of SELECT * does not
        // matter.
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    private String getStringColumn(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }
}
