/*
 * Dialog fragment that holds a six-field form for creating or editing a filter item. onCreateView
 * inflates the layout, onStart stretches the window to full width, and onViewCreated finds the
 * buttons and input layouts. When filterItem is set, onViewCreated also prefills the fields from
 * it, then wires the buttons. Done hands the six layouts to DoneClickListener, which builds the
 * result and calls onResult. Help and Cancel use CreateFilterItemClickListener with actions 0 and
 * 1.
 */
package app.filter2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.model.FilterItem;

import com.telviza.listutility.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class CreateFilterItemDialogFragment extends DialogFragment {
    /**
     * A cache keyed by view id; onDestroyView empties it so it holds no views from a destroyed
     * layout.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Called by DoneClickListener with the built item and a flag: TRUE when an existing item was
     * edited, FALSE for a new one.
     */
    public final Function2<FilterItem, Boolean, Boolean> onResult;
    /**
     * The item being edited. Null means a new item, which leaves the fields empty and makes Done
     * send id 0 with FALSE.
     */
    public final FilterItem filterItem;

    public CreateFilterItemDialogFragment(Function2<? super FilterItem, ? super Boolean, Boolean> onResult, FilterItem filterItem) {
        // The unchecked cast drops the wildcard bounds, so invoke can be called with a FilterItem
        // and a Boolean.
        this.onResult = (Function2<FilterItem, Boolean, Boolean>) onResult;
        this.filterItem = filterItem;
    }

    // Form used for a new filter item: the given item is ignored and left empty.
    public CreateFilterItemDialogFragment(Function2 onResult, FilterItem filterItem, int mask) {
        this.onResult = onResult;
        this.filterItem = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and a dialog's window
        // can also be null, so both are checked before the layout is set.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // MATCH_PARENT and WRAP_CONTENT give the full width and a height
            // fitted to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.create_filter_item_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each lookup is cast straight to its widget type. The layout must contain every one of
        // these ids with the matching widget, or the cast or a later call on the result fails.
        View doneView = view.findViewById(R.id.createFilterItemButtonDone);
        Button doneButton = (Button) doneView;
        View cancelView = view.findViewById(R.id.createFilterItemButtonCancel);
        Button cancelButton = (Button) cancelView;
        View currencyValueView = view.findViewById(R.id.currencyValueFilterInputLayout);
        TextInputLayout currencyValueFilterInputLayout = (TextInputLayout) currencyValueView;
        View textFilterView = view.findViewById(R.id.textFilterInputLayout);
        TextInputLayout textFilterInputLayout = (TextInputLayout) textFilterView;
        View textToExcludeView = view.findViewById(R.id.textToExcludeInputLayout);
        TextInputLayout textToExcludeInputLayout = (TextInputLayout) textToExcludeView;
        View itemsFilterView = view.findViewById(R.id.itemsFilterInputLayout);
        TextInputLayout itemsFilterInputLayout = (TextInputLayout) itemsFilterView;
        View unitsFilterView = view.findViewById(R.id.unitsFilterInputLayout);
        TextInputLayout unitsFilterInputLayout = (TextInputLayout) unitsFilterView;
        View milesFilterView = view.findViewById(R.id.milesFilterInputLayout);
        TextInputLayout milesFilterInputLayout = (TextInputLayout) milesFilterView;
        View helpView = view.findViewById(R.id.textToExcludeButtonHelp);
        ((Button) helpView).setOnClickListener(new CreateFilterItemClickListener(this, 0));
        // Fields are prefilled only when editing. getEditText may return null, so each field is
        // set only if its text box exists.
        if (this.filterItem != null) {
            FilterItem filterItem = this.filterItem;
            EditText textFilterEditText = textFilterInputLayout.getEditText();
            if (textFilterEditText != null) {
                textFilterEditText.setText(filterItem.textToFilter);
            }
            EditText currencyValueEditText = currencyValueFilterInputLayout.getEditText();
            if (currencyValueEditText != null) {
                currencyValueEditText.setText(filterItem.currencyValueToFilter);
            }
            EditText textToExcludeEditText = textToExcludeInputLayout.getEditText();
            if (textToExcludeEditText != null) {
                textToExcludeEditText.setText(filterItem.textToExclude);
            }
            EditText itemsEditText = itemsFilterInputLayout.getEditText();
            if (itemsEditText != null) {
                itemsEditText.setText(filterItem.itemsValue);
            }
            EditText unitsEditText = unitsFilterInputLayout.getEditText();
            if (unitsEditText != null) {
                unitsEditText.setText(filterItem.unitsValue);
            }
            EditText milesEditText = milesFilterInputLayout.getEditText();
            if (milesEditText != null) {
                milesEditText.setText(filterItem.milesValue);
            }
        }
        // The listener keeps the layouts and reads their text only when Done is clicked, so any
        // typing done after this point is included.
        doneButton.setOnClickListener(new DoneClickListener(this, textFilterInputLayout, currencyValueFilterInputLayout, textToExcludeInputLayout, itemsFilterInputLayout, unitsFilterInputLayout, milesFilterInputLayout));
        // Action 1 only dismisses the dialog, so Cancel never calls onResult.
        cancelButton.setOnClickListener(new CreateFilterItemClickListener(this, 1));
    }
}
