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
import com.google.android.material.snackbar.i_2;

import g3.g_2;
import listener.LoadButtonClickListener;
import viewmodel.HomeViewModel;

/**
 * Click listener for filter rows in the {@link FilterAdapter} (kind 0)
 * and for the start/stop button of the {@link HomeFragment} (other kinds).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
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
                    RecyclerView.b0_2 holder = (FilterAdapter.FilterViewHolder) second;
                    f3.e.h(adapter, "this$0");
                    f3.e.h(holder, "this$1");
                    adapter.onItemClick.invoke(adapter.items.get(holder.e()));
                    return;
                }
            default:
                {
                    View anchor = (View) first;
                    HomeFragment fragment = (HomeFragment) second;
                    f3.e.h(anchor, "$view");
                    f3.e.h(fragment, "this$0");
                    // While the service is not connected, the click shows a snackbar with a
                    // settings action and leaves the run state as it is.
                    if (!ListService.RunState.connected) {
                        // Walk up to a CoordinatorLayout or the content frame,
                        // else use the last FrameLayout seen on the way.
                        ViewGroup group = null;
                        View current = anchor;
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
                        // The walk found no CoordinatorLayout or FrameLayout up to the root, so
                        // there is no group to attach the snackbar to.
                        if (group == null) {
                            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                        }
                        Context context = group.getContext();
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // The layout choice depends on both styled attributes resolving. If either
                        // one is missing (-1), the older design layout is used.
                        TypedArray array = context.obtainStyledAttributes(Snackbar.s);
                        int resourceId = array.getResourceId(0, -1);
                        int resourceId1 = array.getResourceId(1, -1);
                        array.recycle();
                        SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(
                                resourceId != -1 && resourceId1 != -1
                                        ? R.layout.mtrl_layout_snackbar_include
                                        : R.layout.design_layout_snackbar_include, group, false);
                        Snackbar snackbar = new Snackbar(context, group, layout, layout);
                        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView()
                                .setText("Cannot start. Accessibility service must be enabled.");
                        // The snackbar is given duration 0 before it is queued.
                        snackbar.e_2 = 0;
                        LoadButtonClickListener actionListener = new LoadButtonClickListener(fragment, 2);
                        TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
                        // The literal is never empty, so the else branch is not taken. It would
                        // hide the action and clear its listener.
                        if (!TextUtils.isEmpty("Go to settings")) {
                            snackbar.r = true;
                            actionView.setVisibility(0);
                            actionView.setText("Go to settings");
                            actionView.setOnClickListener(new g_2(snackbar, actionListener));
                        } else {
                            actionView.setVisibility(8);
                            actionView.setOnClickListener(null);
                            snackbar.r = false;
                        }
                        // Show the snackbar through the snackbar manager.
                        i_2 manager = i_2.b();
                        int duration = snackbar.i();
                        i_2.b_2 callback = snackbar.m;
                        // Under the manager lock, an already-shown snackbar with this callback has
                        // its duration replaced and its timeout rescheduled. Any other is made the
                        // next one.
                        synchronized (manager.a) {
                            if (manager.c(callback)) {
                                i_2.c_2 record = manager.c;
                                record.b = duration;
                                manager.b.removeCallbacksAndMessages(record);
                                manager.g(manager.c);
                            } else {
                                if (manager.d(callback)) {
                                    manager.d.b = duration;
                                } else {
                                    manager.d = new i_2.c_2(duration, callback);
                                }
                                i_2.c_2 record = manager.c;
                                // The next record is shown now only when nothing is current or the
                                // current one cannot be dismissed with event 4.
                                if (record == null || !manager.a(record, 4)) {
                                    manager.c = null;
                                    manager.h();
                                }
                            }
                            return;
                        }
                    }
                    // Reached only when the service is connected, and the snackbar branch returns
                    // early. Each click flips running and sets changed.
                    ListService.RunState.running ^= true;
                    ListService.RunState.changed = true;
                    HomeViewModel homeViewModel = fragment.homeViewModel;
                    // The fragment's view model must be set before a click reaches this point.
                    // Otherwise this throws.
                    if (homeViewModel == null) {
                        f3.e.R("homeViewModel");
                        throw null;
                    }
                    homeViewModel.serviceButtonText.i(ListService.RunState.running ? "Stop Service" : "Start Service");
                    return;
                }
        }
    }
}
