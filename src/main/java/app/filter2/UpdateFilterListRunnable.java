/*
 * UI-thread task that replaces the adapter's items with a freshly loaded list. The action code
 * records which operation produced the list: 0 is an insert and 1 an update, both from
 * SaveFilterItemRunnable, while 2 and 3 are deletes from FilterItemDbRunnable. Every branch makes
 * the same updateItems call.
 */
package app.filter2;

import app.filter.FilterAdapter;
import app.model.FilterItem;

import java.util.List;

public final class UpdateFilterListRunnable implements Runnable {
    public final int action;
    public final FilterItemsFragment fragment;
    public final List<FilterItem> filterItemsList;

    /**
     * The raw List parameter is stored as List<FilterItem> without a check. Callers pass the DAO's
     * getAll result.
     */
    public UpdateFilterListRunnable(FilterItemsFragment filterItemsFragment, List list, int i) {
        this.action = i;
        this.fragment = filterItemsFragment;
        this.filterItemsList = list;
    }

    @Override
    public final void run() {
        // It is posted with runOnUiThread because it changes the adapter behind the visible list.
        switch (this.action) {
            case 0: {
                FilterItemsFragment fragment = this.fragment;
                List<FilterItem> filterItemsList = this.filterItemsList;
                // The adapter is read when the task runs, not when it was posted.
                FilterAdapter filterAdapter = fragment.filterItemsRecyclerAdapter;
                filterAdapter.updateItems(filterItemsList);
                return;
            }
            case 1: {
                FilterItemsFragment fragment = this.fragment;
                List<FilterItem> filterItemsList = this.filterItemsList;
                FilterAdapter filterAdapter = fragment.filterItemsRecyclerAdapter;
                filterAdapter.updateItems(filterItemsList);
                return;
            }
            case 2: {
                FilterItemsFragment fragment = this.fragment;
                List<FilterItem> filterItemsList = this.filterItemsList;
                FilterAdapter filterAdapter = fragment.filterItemsRecyclerAdapter;
                filterAdapter.updateItems(filterItemsList);
                return;
            }
            default: {
                FilterItemsFragment fragment = this.fragment;
                List<FilterItem> filterItemsList = this.filterItemsList;
                FilterAdapter filterAdapter = fragment.filterItemsRecyclerAdapter;
                filterAdapter.updateItems(filterItemsList);
                return;
            }
        }
    }
}
