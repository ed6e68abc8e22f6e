/*
 * A one-argument function that takes a filter item and shows a dialog asking to confirm its
 * deletion. Cancel only dismisses the dialog. Delete gives the item to
 * FilterItemDialogClickListener with action 2, whose default branch deletes it on a new thread and
 * reloads the list.
 */
package app.filter2;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.model.FilterItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDeleteDialog extends Lambda<Boolean> implements Function1<FilterItem, Boolean> {
    public final FilterItemsFragment fragment;

    public ConfirmDeleteDialog(FilterItemsFragment filterItemsFragment) {
        // super(1) gives the Kotlin Lambda base an arity of one parameter.
        super(1);
        this.fragment = filterItemsFragment;
    }

    @Override
    public Boolean invoke(FilterItem filterItem) {
        FilterItemsFragment fragment = this.fragment;
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
        builder.setTitle("Delete this?");
        builder.setMessage("Permanently delete this filter item.");
        DismissClickListener cancel = DismissClickListener.DISMISS_OTHER;
        String cancelLabel = "Cancel";
        builder.setNegativeButton(cancelLabel, cancel);
        FilterItemDialogClickListener delete = new FilterItemDialogClickListener(fragment, filterItem, 2);
        String deleteLabel = "Delete";
        builder.setPositiveButton(deleteLabel, delete);
        builder.show();
        // TRUE is returned at once, whatever the user picks, because show() does not wait for a
        // button press.
        return Boolean.TRUE;
    }
}
