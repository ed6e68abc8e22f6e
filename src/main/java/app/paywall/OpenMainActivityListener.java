/*
 * Dialog button listener that starts MainActivity from the paywall fragment's context as the root
 * of a fresh task.
 */
package app.paywall;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telviza.listutility.MainActivity;
import com.telviza.listutility.ui.paywall.PaywallFragment;

public final class OpenMainActivityListener implements DialogInterface.OnClickListener {
    public final PaywallFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment host = fragment;

        // requireContext throws once the fragment is detached, and the catch then drops the click
        // without navigating.
        try {
            Intent i = new Intent(host.requireContext(), MainActivity.class);
            // CLEAR_TASK together with NEW_TASK clears the existing task first, so Back cannot
            // return to the paywall.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            host.startActivity(i);
        } catch (Exception ignored) {
        }

    }

    public OpenMainActivityListener(PaywallFragment fragment) {
        this.fragment = fragment;
    }
}
