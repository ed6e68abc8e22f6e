/*
 * Dialog button handler for one filter item, chosen by action. Action 0 opens the form prefilled
 * with the item for editing. Action 1 and any other value delete the item on a new thread and
 * dismiss the dialog. The two-argument constructor always sets action 0; note that its parameter
 * order differs from the three-argument one.
 */
package app.filter2;

import android.content.DialogInterface;

import app.model.FilterItem;

public final class FilterItemDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final FilterItem filterItem;
    public final FilterItemsFragment fragment;

    public FilterItemDialogClickListener(FilterItem filterItem, FilterItemsFragment filterItemsFragment) {
        this.action = 0;
        this.filterItem = filterItem;
        this.fragment = filterItemsFragment;
    }

    public FilterItemDialogClickListener(FilterItemsFragment filterItemsFragment, FilterItem filterItem, int action) {
        this.action = action;
        this.fragment = filterItemsFragment;
        this.filterItem = filterItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0: {
                FilterItem filterItem = this.filterItem;
                FilterItemsFragment fragment = this.fragment;
                // EditFilterItemListener receives the form's result. The form is shown in the
                // child fragment manager under a fixed tag.
                CreateFilterItemDialogFragment createFilterItemDialog = new CreateFilterItemDialogFragment(new EditFilterItemListener(fragment), filterItem);
                createFilterItemDialog.show(fragment.getChildFragmentManager(), "CreateFilterItemDialogFragment");
                return;
            }
            case 1: {
                FilterItemsFragment fragment = this.fragment;
                FilterItem filterItem = this.filterItem;
                // Database work runs off the UI thread.
                new Thread(new FilterItemDbRunnable(fragment, filterItem, 0)).start();
                // The dialog is dismissed at once; the delete finishes later and refreshes the
                // list on its own.
                dialogInterface.dismiss();
                return;
            }
            default: {
                FilterItemsFragment fragment = this.fragment;
                FilterItem filterItem = this.filterItem;
                // Same as case 1, except the runnable gets action 1, so the reloaded list is
                // posted with code 3 instead of 2.
                new Thread(new FilterItemDbRunnable(fragment, filterItem, 1)).start();
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
