/*
 * One click listener type serves two roles, chosen by kind. With kind 0, first and second are a
 * FilterAdapter and its row holder, and the tapped item is passed to onItemClick. With any other
 * kind, they are an anchor View and a HomeFragment. If ListService.RunState.connected is false, a
 * Snackbar explains that the service cannot start and offers a settings action. Otherwise the
 * static RunState.running flag is flipped, RunState.changed is set, and the fragment's button text
 * is updated to match.
 */
package app.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telviza.listutility.R;
import com.telviza.listutility.accessibility.ListService;
import com.telviza.listutility.ui.home.HomeFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import home.HomeViewModel;
import listeners.LoadButtonClickListener;

/**
 * Click listener for filter rows in the {@link FilterAdapter} (kind 0)
 * and for the start/stop button of the {@link HomeFragment} (other kinds).
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * FilterViewHolder passes 0; any other value selects the start/stop branch.
     */
    public final int kind;
    /**
     * Untyped and cast inside each branch, so a mismatched kind fails with ClassCastException only
     * when clicked.
     */
    public final Object first;
    public final Object second;

    public ViewClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    FilterAdapter adapter = (FilterAdapter) first;
                    RecyclerView.ViewHolder holder = (FilterAdapter.FilterViewHolder) second;
                    f3.e.h(adapter, "this$0");
                    f3.e.h(holder, "this$1");
                    // The function's result is ignored here, unlike the long-click path.
                    adapter.onItemClick.invoke(adapter.items.get(holder.getAdapterPosition()));
                    return;
                }
            default:
                {
                    View anchor = (View) first;
                    HomeFragment fragment = (HomeFragment) second;
                    f3.e.h(anchor, "$view");
                    f3.e.h(fragment, "this$0");
                    // While not connected, the click only shows the Snackbar and leaves running
                    // unchanged.
                    if (!ListService.RunState.connected) {
                        // Walk up to a CoordinatorLayout or the content frame,
                        // else use the last FrameLayout seen on the way.
                        ViewGroup group = null;
                        View current = anchor;
                        // Example: an anchor in a plain FrameLayout inside a CoordinatorLayout
                        // first records the FrameLayout, then stops at the CoordinatorLayout. With
                        // no coordinator or content frame, the last FrameLayout passed on the way
                        // up is kept.
                        while (true) {
                            if (current instanceof CoordinatorLayout
                                    || (current instanceof FrameLayout && current.getId() == android.R.id.content)) {
                                group = (ViewGroup) current;
                                break;
                            }
                            if (current instanceof FrameLayout) {
                                group = (ViewGroup) current;
                            }
                            ViewParent parent = current.getParent();
                            if (parent instanceof View) {
                                current = (View) parent;
                            } else {
                                current = null;
                            }
                            if (current == null) {
                                break;
                            }
                        }
                        // Reached when no FrameLayout or CoordinatorLayout lies above the anchor,
                        // so the click throws instead of showing a Snackbar.
                        if (group == null) {
                            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                        }
                        // Duration 0 is LENGTH_LONG.
                        Snackbar.make(group, "Cannot start. Accessibility service must be enabled.", Snackbar.LENGTH_LONG)
                                .setAction("Go to settings", new LoadButtonClickListener(fragment, 2))
                                .show();
                        return;
                    }
                    // Flips running (false becomes true, true becomes false) and marks the state
                    // as changed, even though the view model is checked only afterwards.
                    ListService.RunState.running ^= true;
                    ListService.RunState.changed = true;
                    HomeViewModel homeViewModel = fragment.homeViewModel;
                    // A missing view model ends the click with an exception after the flags have
                    // already been changed.
                    if (homeViewModel == null) {
                        f3.e.R("homeViewModel");
                        throw null;
                    }
                    // The text describes the next action: once running is true, the button reads
                    // "Stop Service".
                    homeViewModel.serviceButtonText.setValue(ListService.RunState.running ? "Stop Service" : "Start Service");
                    return;
                }
        }
    }
}
