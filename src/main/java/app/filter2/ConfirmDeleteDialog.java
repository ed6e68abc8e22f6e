package app.filter2;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.dialog.AlertDialogBuilder;
import app.model.FilterItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks for confirmation before deleting one filter item. It returns TRUE so the event counts as
 * handled.
 */
public final class ConfirmDeleteDialog extends Lambda implements Function1<FilterItem, Boolean> {
    public final FilterItemsFragment fragment;

    public ConfirmDeleteDialog(FilterItemsFragment filterItemsFragment) {
        super(1);
        this.fragment = filterItemsFragment;
    }

    @Override
    public Boolean invoke(FilterItem filterItem) {
        FilterItemsFragment fragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialogBuilder(fragment.g0());
        AlertController.AlertParams alertParams = builder.P;
        alertParams.d = "Delete this?";
        alertParams.f = "Permanently delete this filter item.";
        DismissClickListener cancel = DismissClickListener.DISMISS_OTHER;
        String cancelLabel = "Cancel";
        alertParams.k = cancelLabel;
        alertParams.l = cancel;
        // Action 2 runs the background delete and then refreshes the list.
        FilterItemDialogClickListener delete = new FilterItemDialogClickListener(fragment, filterItem, 2);
        String deleteLabel = "Delete";
        alertParams.g = deleteLabel;
        alertParams.h = delete;
        // Builds the dialog and shows it. The delete runs only when the Delete button is pressed.
        builder.h();
        return Boolean.TRUE;
    }
}
