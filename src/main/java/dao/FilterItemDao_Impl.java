/*
 * Implements the four DAO operations with hand-written SQL. Each write wraps one adapter call in a
 * transaction that commits only if the call returns, and getAll maps every cursor row to a new
 * FilterItem by column name. The three adapters are built once in the constructor; insert and
 * update share bindFields for the seven column values.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * FilterItemDao on the Room runtime, written as Room's annotation processor would write it. Every
 * write runs in a transaction, so the invalidation tracker sees it.
 */
public final class FilterItemDao_Impl implements FilterItemDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FilterItem> __insertionAdapterOfFilterItem;
    private final EntityDeletionOrUpdateAdapter<FilterItem> __deletionAdapterOfFilterItem;
    private final EntityDeletionOrUpdateAdapter<FilterItem> __updateAdapterOfFilterItem;

    public FilterItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // An id of 0 binds as null, so SQLite gives a new item the next rowid.
        this.__insertionAdapterOfFilterItem = new EntityInsertionAdapter<FilterItem>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a clash with an existing id throw: an item with id 0 gets a new
                // rowid, but one with id 7 when row 7 exists fails and changes nothing.
                return "INSERT OR ABORT INTO `FilterItem` (`id`,`text_to_filter`,`currency_value_to_filter`,`text_to_exclude`,`items`,`units`,`miles`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterItem value) {
                bindFields(stmt, value);
            }
        };
        this.__deletionAdapterOfFilterItem = new EntityDeletionOrUpdateAdapter<FilterItem>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone; an item whose id is in no row deletes nothing.
                return "DELETE FROM `FilterItem` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterItem value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfFilterItem = new EntityDeletionOrUpdateAdapter<FilterItem>(__db) {
            @Override
            public String createQuery() {
                // The id is set to the same value it is matched on, so an update never moves a
                // row; an id in no row updates nothing.
                return "UPDATE OR ABORT `FilterItem` SET `id` = ?,`text_to_filter` = ?,`currency_value_to_filter` = ?,`text_to_exclude` = ?,`items` = ?,`units` = ?,`miles` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterItem value) {
                bindFields(stmt, value);
                // Slot 8 is the WHERE id; slots 1 to 7 come from bindFields.
                stmt.bindLong(8, value.id);
            }
        };
    }

    /**
     * Binds the id then the six text columns in the order of the column lists in the INSERT and
     * UPDATE; bindString throws on null, so every text field must be non-null.
     */
    private static void bindFields(SupportSQLiteStatement stmt, FilterItem value) {
        // For an insert a 0 here becomes null through nullif in the SQL.
        stmt.bindLong(1, value.id);
        stmt.bindString(2, value.textToFilter);
        stmt.bindString(3, value.currencyValueToFilter);
        stmt.bindString(4, value.textToExclude);
        stmt.bindString(5, value.itemsValue);
        stmt.bindString(6, value.unitsValue);
        stmt.bindString(7, value.milesValue);
    }

    @Override
    public void insert(FilterItem filterItem) {
        // Room's guard against calling a blocking DAO method inside a coroutine transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFilterItem.insert(filterItem);
            // Without this mark endTransaction rolls back; an exception from the adapter skips it,
            // so a failed insert leaves the table unchanged.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(FilterItem filterItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFilterItem.handle(filterItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(FilterItem filterItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFilterItem.handle(filterItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<FilterItem> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FilterItem", 0);
        __db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the order of SELECT * does not matter; a missing
            // column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTextToFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "text_to_filter");
            final int _cursorIndexOfCurrencyValueToFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_value_to_filter");
            final int _cursorIndexOfTextToExclude = CursorUtil.getColumnIndexOrThrow(_cursor, "text_to_exclude");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
            final int _cursorIndexOfMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "miles");
            // Presized to the row count; an empty table gives an empty list, not null.
            final List<FilterItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new FilterItem(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTextToFilter),
                        _cursor.getString(_cursorIndexOfCurrencyValueToFilter), _cursor.getString(_cursorIndexOfTextToExclude),
                        _cursor.getString(_cursorIndexOfItems), _cursor.getString(_cursorIndexOfUnits), _cursor.getString(_cursorIndexOfMiles)));
            }
            return _result;
        } finally {
            // Runs on return and on exception, so the cursor is closed and the pooled query
            // released either way.
            _cursor.close();
            _statement.release();
        }
    }
}
