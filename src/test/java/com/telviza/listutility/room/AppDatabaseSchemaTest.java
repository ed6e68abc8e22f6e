/*
 * Writes the FilterItem table with raw SQLite, sets the file's version to 4, then opens the same
 * file with Room. Room compares the table with the entity when the database is first opened, which
 * happens inside the first DAO call.
 */
package com.telviza.listutility.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppDatabase_Impl checks a FilterItem table it finds at version 4 against the entity. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseSchemaTest {
    /**
     * A single edited clause in this statement is enough to make the found table differ from the
     * entity.
     */
    private static final String TABLE = "CREATE TABLE `FilterItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`text_to_filter` TEXT NOT NULL, `currency_value_to_filter` TEXT NOT NULL, `text_to_exclude` TEXT NOT NULL, "
            + "`items` TEXT NOT NULL, `units` TEXT NOT NULL, `miles` TEXT NOT NULL)";

    @Test
    public void refusesATableWhoseSchemaDiffers() {
        // Dropping NOT NULL from miles makes its found column report notNull=false.
        AppDatabase db = open(TABLE.replace("`miles` TEXT NOT NULL", "`miles` TEXT"));
        String message = assertThrows(IllegalStateException.class, () -> db.getFilterItemDao().getAll()).getMessage();
        assertTrue(message, message.contains("Expected:") && message.contains("Found:") && message.contains("notNull=false"));
    }

    @Test
    public void acceptsATableMatchingTheEntity() {
        assertEquals(1, open(TABLE).getFilterItemDao().getAll().size());
    }

    private static AppDatabase open(String createTable) {
        Context context = RuntimeEnvironment.getApplication();
        // The databases directory may not exist yet, and openOrCreateDatabase does not create it.
        context.getDatabasePath("filter-item-database").getParentFile().mkdirs();
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("filter-item-database"), null);
        raw.execSQL(createTable);
        // Empty strings, not NULL, so the row fits both table variants.
        raw.execSQL("INSERT INTO FilterItem (text_to_filter, currency_value_to_filter, text_to_exclude, items, units, miles)"
                + " VALUES ('a', '1', '', '', '', '')");
        raw.setVersion(4);
        // Closed before Room opens the same file.
        raw.close();
        return Room.databaseBuilder(context, AppDatabase.class, "filter-item-database").allowMainThreadQueries().build();
    }
}
