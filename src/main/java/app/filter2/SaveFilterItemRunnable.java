/*
 * Background task that writes one filter item through the DAO, inserting it when insert is true
 * and updating it otherwise. It then reloads all items and posts them to the UI thread as an
 * UpdateFilterListRunnable, with code 0 after an insert or 1 after an update.
 */
package app.filter2;

import app.model.FilterItem;

import com.telviza.listutility.room.AppDatabase;

import java.util.List;

public final class SaveFilterItemRunnable implements Runnable {
    public final boolean insert;
    public final FilterItemsFragment fragment;
    public final FilterItem filterItem;

    public SaveFilterItemRunnable(boolean insert, FilterItemsFragment filterItemsFragment, FilterItem filterItem) {
        this.insert = insert;
        this.fragment = filterItemsFragment;
        this.filterItem = filterItem;
    }

    @Override
    public final void run() {
        boolean insert = this.insert;
        FilterItemsFragment fragment = this.fragment;
        FilterItem filterItem = this.filterItem;
        // The reload follows the write on the same thread, so the posted list already contains the
        // change.
        if (insert) {
            AppDatabase appDatabase = fragment.db;
            appDatabase.getFilterItemDao().insert(filterItem);
            AppDatabase currentDatabase = fragment.db;
            List<FilterItem> newItems = currentDatabase.getFilterItemDao().getAll();
            // The DAO calls block, so this must not run on the UI thread. The adapter change is
            // handed back with runOnUiThread.
            fragment.requireActivity().runOnUiThread(new UpdateFilterListRunnable(fragment, newItems, 0));
            return;
        }
        AppDatabase appDatabase = fragment.db;
        appDatabase.getFilterItemDao().update(filterItem);
        AppDatabase currentDatabase = fragment.db;
        List<FilterItem> newItems = currentDatabase.getFilterItemDao().getAll();
        fragment.requireActivity().runOnUiThread(new UpdateFilterListRunnable(fragment, newItems, 1));
    }
}
