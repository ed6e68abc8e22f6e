/*
 * A one-argument function that, for a tapped filter item, shows a dialog offering Cancel, Edit and
 * Delete. Cancel only dismisses the dialog. Edit opens the form prefilled with the item, and
 * Delete removes the item on a background thread with no further confirmation. TRUE is returned at
 * once, since show() does not wait for a choice.
 */
package app.filter2;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.model.FilterItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowOptionsDialog extends Lambda<Boolean> implements Function1<FilterItem, Boolean> {
    public final FilterItemsFragment fragment;

    public ShowOptionsDialog(FilterItemsFragment filterItemsFragment) {
        // super(1) gives the Kotlin Lambda base an arity of one parameter.
        super(1);
        this.fragment = filterItemsFragment;
    }

    @Override
    public Boolean invoke(FilterItem filterItem) {
        FilterItemsFragment fragment = this.fragment;
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
        // Title and message come first. Cancel, Edit and Delete fill the negative, positive
        // and neutral button slots.
        builder.setTitle("Select Option");
        builder.setMessage("Delete or Edit this Filter Item");
        DismissClickListener cancel = DismissClickListener.DISMISS;
        String cancelLabel = "Cancel";
        builder.setNegativeButton(cancelLabel, cancel);
        // The two-argument constructor sets action 0, which opens the edit form.
        FilterItemDialogClickListener edit = new FilterItemDialogClickListener(filterItem, fragment);
        String editLabel = "Edit";
        builder.setPositiveButton(editLabel, edit);
        // Action 1 starts FilterItemDbRunnable with action 0, whose reloaded list is posted with
        // code 2.
        FilterItemDialogClickListener delete = new FilterItemDialogClickListener(fragment, filterItem, 1);
        String deleteLabel = "Delete";
        builder.setNeutralButton(deleteLabel, delete);
        builder.show();
        return Boolean.TRUE;
    }
}
