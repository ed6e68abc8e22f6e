/*
 * Background task that deletes one filter item through the database DAO, reloads every item and
 * posts the list to the UI thread as an UpdateFilterListRunnable. Action 0 posts with code 2 and
 * any other action posts with code 3. Apart from that code, the two branches do the same steps.
 */
package app.filter2;

import app.model.FilterItem;

import com.telviza.listutility.room.AppDatabase;

import java.util.List;

public final class FilterItemDbRunnable implements Runnable {
    public final int action;
    public final FilterItemsFragment fragment;
    public final FilterItem filterItem;

    public FilterItemDbRunnable(FilterItemsFragment filterItemsFragment, FilterItem filterItem, int i) {
        this.action = i;
        this.fragment = filterItemsFragment;
        this.filterItem = filterItem;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                FilterItemsFragment fragment = this.fragment;
                FilterItem filterItem = this.filterItem;
                AppDatabase appDatabase = fragment.db;
                // This runs on a worker thread started by FilterItemDialogClickListener, because
                // the DAO calls block. The reload comes after the delete on the same thread, so
                // the posted list no longer holds the item.
                appDatabase.getFilterItemDao().delete(filterItem);
                AppDatabase currentDatabase = fragment.db;
                List<FilterItem> newItems = currentDatabase.getFilterItemDao().getAll();
                // The adapter may only be changed on the UI thread, which is why the list is
                // posted. requireActivity throws IllegalStateException if the fragment has been
                // detached before the reload ends.
                fragment.requireActivity().runOnUiThread(new UpdateFilterListRunnable(fragment, newItems, 2));
                return;
            }
            default: {
                FilterItemsFragment fragment = this.fragment;
                FilterItem filterItem = this.filterItem;
                AppDatabase appDatabase = fragment.db;
                appDatabase.getFilterItemDao().delete(filterItem);
                AppDatabase currentDatabase = fragment.db;
                List<FilterItem> newItems = currentDatabase.getFilterItemDao().getAll();
                fragment.requireActivity().runOnUiThread(new UpdateFilterListRunnable(fragment, newItems, 3));
                return;
            }
        }
    }
}
