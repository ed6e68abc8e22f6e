/*
 * Click handler for two controls of the filter-item form, chosen by action. Action 0 opens a help
 * web page in a viewing activity, and any other value dismisses the form dialog.
 */
package app.filter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class CreateFilterItemClickListener implements View.OnClickListener {
    public final int action;
    public final CreateFilterItemDialogFragment fragment;

    public CreateFilterItemClickListener(CreateFilterItemDialogFragment createFilterItemDialogFragment, int i) {
        this.action = i;
        this.fragment = createFilterItemDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CreateFilterItemDialogFragment fragment = this.fragment;
                // ACTION_VIEW with an https URI lets the system choose an app to show the page. If
                // no activity can handle it, startActivity throws ActivityNotFoundException.
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://support.example/post/How-to-use-Text-to-Exclude")));
                return;
            }
            default: {
                CreateFilterItemDialogFragment fragment = this.fragment;
                fragment.dismiss();
                return;
            }
        }
    }
}
