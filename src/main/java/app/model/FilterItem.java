package app.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One filter item: a text to filter with its limits. A blank field means "any".
 */
@Entity(tableName = "FilterItem")
public final class FilterItem {
    /** 0 for an item not saved yet; the database then gives it the next id. */
    @PrimaryKey(autoGenerate = true)
    public final int id;
    /**
     * Limits are stored as text so that a blank can be kept. These column names form the table
     * schema, so renaming one needs a database migration.
     */
    @NonNull
    @ColumnInfo(name = "text_to_filter")
    public final String textToFilter;
    @NonNull
    @ColumnInfo(name = "currency_value_to_filter")
    public final String currencyValueToFilter;
    @NonNull
    @ColumnInfo(name = "text_to_exclude")
    public final String textToExclude;
    @NonNull
    @ColumnInfo(name = "items")
    public final String itemsValue;
    @NonNull
    @ColumnInfo(name = "units")
    public final String unitsValue;
    @NonNull
    @ColumnInfo(name = "miles")
    public final String milesValue;

    /**
     * Arguments follow the column order. FilterItemDao_Impl.getAll passes the cursor values in
     * exactly this order.
     */
    public FilterItem(int id, @NonNull String textToFilter, @NonNull String currencyValueToFilter, @NonNull String textToExclude,
                      @NonNull String itemsValue, @NonNull String unitsValue, @NonNull String milesValue) {
        this.id = id;
        this.textToFilter = textToFilter;
        this.currencyValueToFilter = currencyValueToFilter;
        this.textToExclude = textToExclude;
        this.itemsValue = itemsValue;
        this.unitsValue = unitsValue;
        this.milesValue = milesValue;
    }
}
