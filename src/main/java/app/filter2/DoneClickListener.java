/*
 * Click handler for the form's Done button. It keeps the six input layouts captured in
 * onViewCreated and reads their current text when clicked. From that text it builds a new
 * FilterItem and passes it to the fragment's onResult, with a flag telling whether an existing
 * item was edited. It then dismisses the dialog.
 */
package app.filter2;

import android.view.View;
import android.widget.EditText;

import app.model.FilterItem;

import com.google.android.material.textfield.TextInputLayout;

public final class DoneClickListener implements View.OnClickListener {
    /**
     * These layouts belong to the fragment's view and are read only when Done is clicked.
     */
    public final TextInputLayout textFilterInputLayout;
    public final TextInputLayout currencyValueFilterInputLayout;
    public final TextInputLayout textToExcludeInputLayout;
    public final TextInputLayout itemsFilterInputLayout;
    public final TextInputLayout unitsFilterInputLayout;
    public final TextInputLayout milesFilterInputLayout;
    public final CreateFilterItemDialogFragment fragment;

    public DoneClickListener(CreateFilterItemDialogFragment createFilterItemDialogFragment, TextInputLayout textFilterInputLayout, TextInputLayout currencyValueFilterInputLayout, TextInputLayout textToExcludeInputLayout, TextInputLayout itemsFilterInputLayout, TextInputLayout unitsFilterInputLayout, TextInputLayout milesFilterInputLayout) {
        this.fragment = createFilterItemDialogFragment;
        this.textFilterInputLayout = textFilterInputLayout;
        this.currencyValueFilterInputLayout = currencyValueFilterInputLayout;
        this.textToExcludeInputLayout = textToExcludeInputLayout;
        this.itemsFilterInputLayout = itemsFilterInputLayout;
        this.unitsFilterInputLayout = unitsFilterInputLayout;
        this.milesFilterInputLayout = milesFilterInputLayout;
    }

    @Override
    public final void onClick(View view) {
        CreateFilterItemDialogFragment fragment = this.fragment;
        TextInputLayout textFilterInputLayout = this.textFilterInputLayout;
        TextInputLayout currencyValueFilterInputLayout = this.currencyValueFilterInputLayout;
        TextInputLayout textToExcludeInputLayout = this.textToExcludeInputLayout;
        TextInputLayout itemsFilterInputLayout = this.itemsFilterInputLayout;
        TextInputLayout unitsFilterInputLayout = this.unitsFilterInputLayout;
        TextInputLayout milesFilterInputLayout = this.milesFilterInputLayout;
        // Read from the fragment on each click; null means the form was opened for a new item.
        FilterItem filterItem = fragment.filterItem;
        // getEditText may return null. String.valueOf then gets a null Editable and yields the
        // text "null", while an empty box yields "".
        EditText textFilterEditText = textFilterInputLayout.getEditText();
        EditText currencyValueEditText = currencyValueFilterInputLayout.getEditText();
        EditText textToExcludeEditText = textToExcludeInputLayout.getEditText();
        EditText itemsEditText = itemsFilterInputLayout.getEditText();
        EditText unitsEditText = unitsFilterInputLayout.getEditText();
        EditText milesEditText = milesFilterInputLayout.getEditText();
        // Editing keeps the existing id and is flagged with TRUE; a new item gets id 0 and FALSE.
        if (filterItem != null) {
            // Constructor arguments go in this order: id, text, currency value, text to exclude,
            // items, units, miles. The kept id lets the receiver update that same item.
            fragment.onResult.invoke(new FilterItem(filterItem.id, String.valueOf(textFilterEditText == null ? null : textFilterEditText.getText()), String.valueOf(currencyValueEditText == null ? null : currencyValueEditText.getText()), String.valueOf(textToExcludeEditText == null ? null : textToExcludeEditText.getText()), String.valueOf(itemsEditText == null ? null : itemsEditText.getText()), String.valueOf(unitsEditText == null ? null : unitsEditText.getText()), String.valueOf(milesEditText == null ? null : milesEditText.getText())), Boolean.TRUE);
        } else {
            fragment.onResult.invoke(new FilterItem(0, String.valueOf(textFilterEditText == null ? null : textFilterEditText.getText()), String.valueOf(currencyValueEditText == null ? null : currencyValueEditText.getText()), String.valueOf(textToExcludeEditText == null ? null : textToExcludeEditText.getText()), String.valueOf(itemsEditText == null ? null : itemsEditText.getText()), String.valueOf(unitsEditText == null ? null : unitsEditText.getText()), String.valueOf(milesEditText == null ? null : milesEditText.getText())), Boolean.FALSE);
        }
        // Dismissal comes after onResult returns, so the callback runs while the dialog is still
        // showing.
        fragment.dismiss();
    }
}
