/*
 * Concrete Room database for a single FilterItem table. It builds the open helper that creates,
 * drops and validates the schema, sets up change tracking for that table, clears it on demand and
 * lazily hands out one DAO instance. On open, RoomOpenHelper uses the delegate below to create the
 * tables in a new file or to check an existing file's schema. onOpen then stores the connection
 * and initialises the invalidation tracker built by createInvalidationTracker.
 */
package com.telviza.listutility.room;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import dao.FilterItemDao;
import dao.FilterItemDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO. It is volatile so the unsynchronized null check in getFilterItemDao sees an
   * instance that another thread has fully published.
   */
  public volatile FilterItemDao _filterItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 given to the delegate is the schema version, which RoomOpenHelper compares with the
    // version stored in the database file on open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and id autoincrements, so inserts that leave id unset get a
        // fresh key. onValidateSchema below must describe exactly these columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FilterItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text_to_filter` TEXT NOT NULL, `currency_value_to_filter` TEXT NOT NULL, `text_to_exclude` TEXT NOT NULL, `items` TEXT NOT NULL, `units` TEXT NOT NULL, `miles` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here is the same string passed to RoomOpenHelper at the end of
        // this constructor call. Room compares the stored value with it on open to detect a schema
        // that does not match.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[]{42, "b283f7f1c578cebbbb668320f790a3dc"});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only FilterItem is dropped, and room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `FilterItem`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection on the base class before the invalidation tracker is initialised
        // on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema: seven columns, each NOT NULL and without a default value, with id as
        // the only primary-key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsFilterItem = new HashMap<String, TableInfo.Column>(7);
        _columnsFilterItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFilterItem.put("text_to_filter", new TableInfo.Column("text_to_filter", "TEXT", true, 0, null, 1));
        _columnsFilterItem.put("currency_value_to_filter", new TableInfo.Column("currency_value_to_filter", "TEXT", true, 0, null, 1));
        _columnsFilterItem.put("text_to_exclude", new TableInfo.Column("text_to_exclude", "TEXT", true, 0, null, 1));
        _columnsFilterItem.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, 1));
        _columnsFilterItem.put("units", new TableInfo.Column("units", "TEXT", true, 0, null, 1));
        _columnsFilterItem.put("miles", new TableInfo.Column("miles", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are expected, so both sets are empty, and any foreign key
        // found in the file makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterItem = new TableInfo("FilterItem", _columnsFilterItem, _foreignKeysFilterItem, _indicesFilterItem);

        // Read the columns of the existing table.
        Cursor columnCursor = _db.query("PRAGMA table_info(`FilterItem`)");
        HashMap<String, TableInfo.Column> existingColumns = new HashMap<>();
        try {
          if (columnCursor.getColumnCount() > 0) {
            int nameIndex = columnCursor.getColumnIndex("name");
            int typeIndex = columnCursor.getColumnIndex("type");
            int notNullIndex = columnCursor.getColumnIndex("notnull");
            int primaryKeyIndex = columnCursor.getColumnIndex("pk");
            int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
            while (columnCursor.moveToNext()) {
              String name = columnCursor.getString(nameIndex);
              String type = columnCursor.getString(typeIndex);
              boolean notNull = columnCursor.getInt(notNullIndex) != 0;
              int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
              String defaultValue = columnCursor.getString(defaultValueIndex);
              existingColumns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
            }
          }
        } finally {
          columnCursor.close();
        }

        // Read the foreign keys of the existing table.
        HashSet<TableInfo.ForeignKey> existingForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`FilterItem`)");
        try {
          int idIndex = foreignKeyCursor.getColumnIndex("id");
          int seqIndex = foreignKeyCursor.getColumnIndex("seq");
          int tableIndex = foreignKeyCursor.getColumnIndex("table");
          int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
          int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
          List<TableInfo.ForeignKeyWithSequence> mappings = b1.d_2.a(foreignKeyCursor);
          int count = foreignKeyCursor.getCount();
          // Each foreign key takes one row per column, numbered by seq. Only its seq 0 row creates
          // a ForeignKey, which gathers its from/to column pairs from the mappings that share its
          // id. Example: a key with id 0 over two columns has rows with seq 0 and 1 and yields one
          // ForeignKey holding two columns.
          for (int i = 0; i < count; i++) {
            foreignKeyCursor.moveToPosition(i);
            if (foreignKeyCursor.getInt(seqIndex) == 0) {
              int id = foreignKeyCursor.getInt(idIndex);
              ArrayList<String> columns = new ArrayList<>();
              ArrayList<String> referenceColumns = new ArrayList<>();
              for (TableInfo.ForeignKeyWithSequence mapping : mappings) {
                if (mapping.getId() == id) {
                  columns.add(mapping.getFrom());
                  referenceColumns.add(mapping.getTo());
                }
              }
              existingForeignKeys.add(new TableInfo.ForeignKey(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex),
                      foreignKeyCursor.getString(onUpdateIndex), columns, referenceColumns));
            }
          }
        } finally {
          foreignKeyCursor.close();
        }

        // Read the indices of the existing table; null when they cannot be read.
        Cursor indexCursor = _db.query("PRAGMA index_list(`FilterItem`)");
        HashSet<TableInfo.Index> existingIndices;
        try {
          int nameIndex = indexCursor.getColumnIndex("name");
          int originIndex = indexCursor.getColumnIndex("origin");
          int uniqueIndex = indexCursor.getColumnIndex("unique");
          if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
            existingIndices = null;
          } else {
            existingIndices = new HashSet<>();
            while (indexCursor.moveToNext()) {
              // Only indices with origin c, made by CREATE INDEX, are read. The ones SQLite
              // creates for a primary key or a UNIQUE constraint are skipped.
              if (!"c".equals(indexCursor.getString(originIndex))) {
                continue;
              }
              TableInfo.Index index = b1.d_2.b(_db, indexCursor.getString(nameIndex), indexCursor.getInt(uniqueIndex) == 1);
              // A single index that yields null makes the whole set null and ends the loop.
              if (index == null) {
                existingIndices = null;
                break;
              }
              existingIndices.add(index);
            }
          }
        } finally {
          indexCursor.close();
        }

        final TableInfo _existingFilterItem = new TableInfo("FilterItem", existingColumns, existingForeignKeys, existingIndices);
        // Any difference in columns, foreign keys or indices returns a failed result whose message
        // shows both the expected and the found schema.
        if (!_infoFilterItem.equals(_existingFilterItem)) {
          return new RoomOpenHelper.ValidationResult(false, "FilterItem(com.telviza.listutility.objects.FilterItem).\n"
                  + " Expected:\n" + _infoFilterItem + "\n"
                  + " Found:\n" + _existingFilterItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b283f7f1c578cebbbb668320f790a3dc", "7e63052cd8fd0a446a48d5c9f1f9aea6");
    Context context = configuration.context;
    String name = configuration.name;
    // The open helper needs a context, so a configuration without one fails here with
    // IllegalArgumentException.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new FrameworkSQLiteOpenHelper(context, name, _openHelper, false);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so the tracker watches only the FilterItem table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FilterItem");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list because it needs no type converters.
    _typeConvertersMap.put(FilterItemDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are both empty.
    return new HashSet<>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction through the base class. Once the transaction ends, a full
      // WAL checkpoint is forced, and VACUUM runs only when no enclosing transaction is still
      // open, because SQLite refuses VACUUM inside a transaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FilterItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint moves the write-ahead log into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FilterItemDao getFilterItemDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second check
    // under the lock stops two threads from each building a FilterItemDao_Impl.
    if (_filterItemDao != null) {
      return _filterItemDao;
    } else {
      synchronized(this) {
        if(_filterItemDao == null) {
          _filterItemDao = new FilterItemDao_Impl(this);
        }
        return _filterItemDao;
      }
    }
  }
}
