package app.filter2;

import app.model.FilterItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a new item from the blank form, whose flag is FALSE, and saves it as
 * EditFilterItemListener does: FALSE inserts it on a worker thread.
 */
public final class NewFilterItemListener extends Lambda<Boolean> implements Function2<FilterItem, Boolean, Boolean> {
    public final FilterItemsFragment fragment;

    public NewFilterItemListener(FilterItemsFragment filterItemsFragment) {
        super(2);
        this.fragment = filterItemsFragment;
    }

    @Override
    public Boolean invoke(FilterItem filterItem, Boolean edited) {
        // Delegates so that both forms share one save path. Only the flag the form passes tells a
        // new item from an edited one.
        return new EditFilterItemListener(fragment).invoke(filterItem, edited);
    }
}
