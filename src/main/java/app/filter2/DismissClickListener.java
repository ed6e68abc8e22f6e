/*
 * Dialog button handler shared through two static instances, DISMISS and DISMISS_OTHER. Both
 * actions, 0 and any other value, just dismiss the dialog, so either instance can serve as a
 * cancel button.
 */
package app.filter2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public static final DismissClickListener DISMISS = new DismissClickListener(0);
    public static final DismissClickListener DISMISS_OTHER = new DismissClickListener(1);

    public DismissClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
