package app.filter2;

import app.model.FilterItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Receives an edited item from the form and saves it on a worker thread: the flag is TRUE for this
 * form, and TRUE updates the row with the item's id while FALSE inserts it.
 */
public final class EditFilterItemListener extends Lambda<Boolean> implements Function2<FilterItem, Boolean, Boolean> {
    public final FilterItemsFragment fragment;

    public EditFilterItemListener(FilterItemsFragment filterItemsFragment) {
        super(2);
        this.fragment = filterItemsFragment;
    }

    @Override
    public Boolean invoke(FilterItem filterItem, Boolean edited) {
        // The save runs on its own thread because Room rejects queries on the main thread. The
        // form's flag reaches SaveFilterItemRunnable negated.
        new Thread(new SaveFilterItemRunnable(!edited, fragment, filterItem)).start();
        // TRUE is returned as soon as the thread starts, before the save has finished, whether or
        // not it succeeds.
        return Boolean.TRUE;
    }
}
