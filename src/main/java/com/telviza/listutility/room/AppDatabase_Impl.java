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

import z0.g_2;
import z0.l_2;
import z0.r_2;

import dao.FilterItemDao;
import dao.FilterItemDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile FilterItemDao _filterItemDao;

  @Override
  public c1.b_2 d(g_2 configuration) {
    // The schema version is 4. The two hash strings are identity values checked against the stored
    // database and must change together with the schema.
    final r_2 _openHelper = new r_2(configuration, new r_2.a_2(4) {
      @Override
      public r_2.b_2 a(c1.a_2 _db) {
        final HashMap<String, b1.d_2.a_2> _columnsFilterItem = new HashMap<String, b1.d_2.a_2>(7);
        // id is the only primary key column, at position 1. Every column is declared NOT NULL, so
        // an existing table with a nullable column fails validation.
        _columnsFilterItem.put("id", new b1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFilterItem.put("text_to_filter", new b1.d_2.a_2("text_to_filter", "TEXT", true, 0, null, 1));
        _columnsFilterItem.put("currency_value_to_filter", new b1.d_2.a_2("currency_value_to_filter", "TEXT", true, 0, null, 1));
        _columnsFilterItem.put("text_to_exclude", new b1.d_2.a_2("text_to_exclude", "TEXT", true, 0, null, 1));
        _columnsFilterItem.put("items", new b1.d_2.a_2("items", "TEXT", true, 0, null, 1));
        _columnsFilterItem.put("units", new b1.d_2.a_2("units", "TEXT", true, 0, null, 1));
        _columnsFilterItem.put("miles", new b1.d_2.a_2("miles", "TEXT", true, 0, null, 1));
        final HashSet<b1.d_2.b_2> _foreignKeysFilterItem = new HashSet<b1.d_2.b_2>(0);
        final HashSet<b1.d_2.d_3> _indicesFilterItem = new HashSet<b1.d_2.d_3>(0);
        final b1.d_2 _infoFilterItem = new b1.d_2("FilterItem", _columnsFilterItem, _foreignKeysFilterItem, _indicesFilterItem);

        // Read the columns of the existing table.
        Cursor columnCursor = _db.C("PRAGMA table_info(`FilterItem`)");
        HashMap<String, b1.d_2.a_2> existingColumns = new HashMap<>();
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
              existingColumns.put(name, new b1.d_2.a_2(name, type, notNull, primaryKeyPosition, defaultValue, 2));
            }
          }
        } finally {
          columnCursor.close();
        }

        // Read the foreign keys of the existing table.
        HashSet<b1.d_2.b_2> existingForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = _db.C("PRAGMA foreign_key_list(`FilterItem`)");
        try {
          int idIndex = foreignKeyCursor.getColumnIndex("id");
          int seqIndex = foreignKeyCursor.getColumnIndex("seq");
          int tableIndex = foreignKeyCursor.getColumnIndex("table");
          int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
          int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
          List<b1.d_2.c_2> mappings = b1.d_2.a(foreignKeyCursor);
          int count = foreignKeyCursor.getCount();
          for (int i = 0; i < count; i++) {
            foreignKeyCursor.moveToPosition(i);
            // Each multi-column foreign key has one row per column. Only the seq 0 row creates an
            // entry, and its columns are gathered from every mapping with the same id.
            if (foreignKeyCursor.getInt(seqIndex) == 0) {
              int id = foreignKeyCursor.getInt(idIndex);
              ArrayList<String> columns = new ArrayList<>();
              ArrayList<String> referenceColumns = new ArrayList<>();
              for (b1.d_2.c_2 mapping : mappings) {
                if (mapping.d == id) {
                  columns.add(mapping.f);
                  referenceColumns.add(mapping.g);
                }
              }
              existingForeignKeys.add(new b1.d_2.b_2(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex),
                      foreignKeyCursor.getString(onUpdateIndex), columns, referenceColumns));
            }
          }
        } finally {
          foreignKeyCursor.close();
        }

        // Read the indices of the existing table; null when they cannot be read.
        Cursor indexCursor = _db.C("PRAGMA index_list(`FilterItem`)");
        HashSet<b1.d_2.d_3> existingIndices;
        try {
          int nameIndex = indexCursor.getColumnIndex("name");
          int originIndex = indexCursor.getColumnIndex("origin");
          int uniqueIndex = indexCursor.getColumnIndex("unique");
          if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
            existingIndices = null;
          } else {
            existingIndices = new HashSet<>();
            while (indexCursor.moveToNext()) {
              // Only indices with origin "c" count. SQLite marks these as made by CREATE INDEX, so
              // automatic indices for primary key or unique constraints are skipped.
              if (!"c".equals(indexCursor.getString(originIndex))) {
                continue;
              }
              b1.d_2.d_3 index = b1.d_2.b(_db, indexCursor.getString(nameIndex), indexCursor.getInt(uniqueIndex) == 1);
              // A single index that cannot be read makes the whole found set null.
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

        final b1.d_2 _existingFilterItem = new b1.d_2("FilterItem", existingColumns, existingForeignKeys, existingIndices);
        // On any mismatch the open is reported as invalid, and the message shows both the expected
        // and the found schema.
        if (!_infoFilterItem.equals(_existingFilterItem)) {
          return new r_2.b_2(false, "FilterItem(com.telviza.listutility.objects.FilterItem).\n"
                  + " Expected:\n" + _infoFilterItem + "\n"
                  + " Found:\n" + _existingFilterItem);
        }
        return new r_2.b_2(true, null);
      }
    }, "b283f7f1c578cebbbb668320f790a3dc", "7e63052cd8fd0a446a48d5c9f1f9aea6");
    Context context = configuration.b;
    String name = configuration.c;
    // Only the context is required here. The name is passed through as it is.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new d1.b_2(context, name, _openHelper, false);
  }

  @Override
  public l_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new l_2(this, _shadowTablesMap, _viewTables, "FilterItem");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO has no type converters, which matches the plain INTEGER and TEXT columns.
    _typeConvertersMap.put(FilterItemDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends a1.a_2>> f() {
    return new HashSet<>();
  }

  @Override
  public List<a1.b_2> e(
      Map<Class<? extends a1.a_2>, a1.a_2> autoMigrationSpecsMap) {
    // No automatic migrations are defined, so version changes rely on migrations configured
    // elsewhere.
    return Arrays.asList(new a1.b_2[0]);
  }

  @Override
  public FilterItemDao getFilterItemDao() {
    // This is double-checked locking. The volatile field lets the unlocked read see a fully built
    // DAO, and the lock ensures only one instance is ever created.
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
