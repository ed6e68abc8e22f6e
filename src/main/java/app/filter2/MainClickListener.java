/*
 * Click handler for three controls of the filter-items screen, chosen by action. Action 0 opens a
 * web page. Action 1 reports a filter change through onFilterChanged and then dismisses the
 * screen. Any other value opens an empty form for adding a new filter item.
 */
package app.filter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final FilterItemsFragment fragment;

    public MainClickListener(FilterItemsFragment filterItemsFragment, int i) {
        this.action = i;
        this.fragment = filterItemsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FilterItemsFragment fragment = this.fragment;
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://support.example/post/Update-Version-12")));
                return;
            }
            case 1: {
                FilterItemsFragment fragment = this.fragment;
                // The callback runs before dismiss, while the fragment is still attached.
                fragment.onFilterChanged.invoke();
                fragment.dismiss();
                return;
            }
            default: {
                FilterItemsFragment fragment = this.fragment;
                // The three-argument constructor leaves filterItem null, so the form starts empty
                // and Done sends id 0 with FALSE to NewFilterItemListener.
                CreateFilterItemDialogFragment createFilterItemDialog = new CreateFilterItemDialogFragment(new NewFilterItemListener(fragment), null, 2);
                createFilterItemDialog.show(fragment.getChildFragmentManager(), "CreateFilterItemDialogFragment");
                return;
            }
        }
    }
}
