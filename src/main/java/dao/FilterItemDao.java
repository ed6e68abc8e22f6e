package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.model.FilterItem;

import java.util.List;

/**
 * Reads and writes the FilterItem table. FilterItemDao_Impl implements it on the Room runtime.
 */
@Dao
public interface FilterItemDao {
    /**
     * Returns every row in no set order. It runs on the calling thread, so callers keep it off the
     * main thread.
     */
    @Query("SELECT * FROM FilterItem")
    List<FilterItem> getAll();

    @Insert
    void insert(FilterItem filterItem);

    /** Matches the row by the item's id. */
    @Update
    void update(FilterItem filterItem);

    /**
     * Matches the row by id alone, as update does.
     */
    @Delete
    void delete(FilterItem filterItem);
}
