/*
 * Builds the main screen, ties it to the accessibility service's state and stores the user's
 * options. onCreateView binds two HomeViewModel texts to a status TextView and the filter button.
 * onActivityCreated sets up a four-tab ViewPager2 of option screens and embeds FilterFragment. It
 * then loads AppPreferences to set two switches and three spinners, whose listeners write each
 * change straight back. onResume and updateServiceIcon read the static ListService.RunState flags
 * to refresh the texts and status icon, and onResume relies on onCreateView having already set
 * homeViewModel.
 */
package com.telviza.listutility.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.telviza.listutility.R;
import com.telviza.listutility.accessibility.ListService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import app.filter.ViewClickListener;
import app.filter3.ButtonObserver;
import app.filter3.FilterFragment;
import app.filter3.FilterOptionsFragment;
import app.filter3.OptionBinder;
import app.filter3.TapOptionsFragment;
import app.filter3.GestureOptionsFragment;
import app.filter3.AlertPreferenceFragment;
import home.HomeViewModel;
import home.SwitchCheckedListener;
import kotlin.jvm.internal.Intrinsics;
import listeners.TextViewObserver;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.scroll.AppPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HomeFragment extends Fragment {

    /**
     * Id-to-view cache, emptied in onDestroyView.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    /**
     * Set only on first creation; after recreation the child manager restores the fragment and
     * this field stays null.
     */
    public FilterFragment filterFragment;
    public AppPreferences prefs;
    public HomeViewModel homeViewModel;

    public ViewPager2 viewPager;

    public static final int DEFAULT_INDEX = 0;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Scoped to this fragment. onResume reads homeViewModel without a null check, which works
        // because onCreateView always runs first.
        homeViewModel = (HomeViewModel) (new ViewModelProvider(this)).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        TextView textView = root.findViewById(R.id.text_home);
        HomeViewModel viewModel = homeViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewModel");
        }

        // Both observers use the view lifecycle owner, so they stop with the view; the numeric
        // arguments are passed through unchanged.
        viewModel.serviceStatusText.observe(getViewLifecycleOwner(), new TextViewObserver(textView, 2));
        View buttonView = root.findViewById(R.id.filterControlButton);
        // Throws at once if the layout has no filterControlButton.
        Intrinsics.checkNotNullExpressionValue(buttonView, "root.findViewById(R.id.filterControlButton)");
        Button filterButton = (Button)buttonView;
        HomeViewModel buttonViewModel = homeViewModel;
        if (buttonViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewModel");
        }

        buttonViewModel.serviceButtonText.observe(getViewLifecycleOwner(), new ButtonObserver(filterButton, 3));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_findViewCache.clear();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A failure in pager or tab setup is only logged, and the preference wiring below still
        // runs.
        try {
            // Initialize ViewPages
            
            ViewPager2 pager = requireView().findViewById(R.id.pager);
            Intrinsics.checkNotNullExpressionValue(pager, "requireView().findViewById(R.id.pager)");
            viewPager = pager;
            // The FragmentActivity constructor makes the adapter use the activity's fragment
            // manager and lifecycle to host the pages.
            TabPagerAdapter pageradapter = new TabPagerAdapter(requireActivity());
            viewPager.setAdapter(pageradapter);
            
            TabLayout tabLayout = requireView().findViewById(R.id.tab_layout);
            // The mediator creates one tab per adapter item (four), and OPTION_TABS configures
            // each tab; attach keeps tabs and pages in step.
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, OptionBinder.OPTION_TABS);
            tabLayoutMediator.attach();
        } catch (Exception e) {
            Log.d("XYZ", e.toString());
        }

        View root;
        // All later wiring needs the view; if it is null, prefs stays unset and no control is
        // initialised.
        if ((root = getView()) != null) {
            Context context = root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            prefs = new AppPreferences(context);
            if (root.findViewById(R.id.preference_fragment_container) != null) {
                // Only create a new fragment when we are created for the first time.
                if (savedInstanceState == null) {
                    filterFragment = new FilterFragment();
                    FragmentManager fm = getChildFragmentManager();
                    fm.beginTransaction().replace(R.id.preference_fragment_container, filterFragment).commit();
                }
            }

            // Sets the icon right away; onResume refreshes it later.
            updateServiceIcon();

            // Scroll enabling
            View switchView = root.findViewById(R.id.scrollEnabledSwitch);
            Intrinsics.checkNotNullExpressionValue(switchView, "view.findViewById(R.id.scrollEnabledSwitch)");
            SwitchCompat switchScrollEnabled = (SwitchCompat)switchView;
            // The stored value is applied before the listener is attached, so restoring it does
            // not trigger a write.
            switchScrollEnabled.setChecked(prefs.isScrollEnabled());
            switchScrollEnabled.setOnCheckedChangeListener((new SwitchCheckedListener(this, 0)));

            // Pull down
            switchView = root.findViewById(R.id.doPullDownSwitch);
            Intrinsics.checkNotNullExpressionValue(switchView, "view.findViewById(R.id.doPullDownSwitch)");
            SwitchCompat switchPullDown = (SwitchCompat)switchView;
            // A missing key reads as false, so pull-down starts off.
            switchPullDown.setChecked(prefs.sharedPreferences.getBoolean(prefs.pullDownKey, false));
            switchPullDown.setOnCheckedChangeListener(new SwitchCheckedListener(this, 1));

            // Auto scroll speed
            Spinner autoScrollSpeedSpinner = (Spinner)root.findViewById(R.id.auto_scroll_speed_spinner);
            // The spinner's position index is stored directly, with 0 (the first entry) when
            // unset. Reordering the spinner entries would therefore change what saved values mean.
            autoScrollSpeedSpinner.setSelection(prefs.sharedPreferences.getInt(prefs.autoScrollSpeedKey, 0));
            // A Spinner may report its current selection once after layout; that only writes back
            // the same position.
            autoScrollSpeedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(@Nullable AdapterView parent, @Nullable View view, int position, long id) {
                    prefs.sharedPreferences.edit().putInt(prefs.autoScrollSpeedKey, position).apply();
                }

                public void onNothingSelected(@Nullable AdapterView parent) {
                }
            });

            // Filter button
            MaterialButton filterButton = (MaterialButton)root.findViewById(R.id.filterControlButton);
            // The listener gets both the root view and this fragment; 1 is passed through
            // unchanged.
            filterButton.setOnClickListener((new ViewClickListener(root, this, 1)));

            Spinner filterActionSpinner = (Spinner)root.findViewById(R.id.filterActionSpinner);
            // Same pattern: the filter action is stored as a spinner position, defaulting to 0.
            filterActionSpinner.setSelection(prefs.sharedPreferences.getInt(prefs.filterActionKey, 0));
            filterActionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(@Nullable AdapterView parent, @Nullable View view, int position, long id) {
                    prefs.sharedPreferences.edit().putInt(prefs.filterActionKey, position).apply();
                }

                public void onNothingSelected(@Nullable AdapterView parent) {
                }
            });

            Spinner filterSpeedSpinner = (Spinner)root.findViewById(R.id.filterSpeedSpinner);
            // Same pattern for filter speed: the position is read with default 0 and written back
            // on every selection.
            filterSpeedSpinner.setSelection(prefs.sharedPreferences.getInt(prefs.filterSpeedKey, 0));
            filterSpeedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(@Nullable AdapterView parent, @Nullable View view, int position, long id) {
                    prefs.sharedPreferences.edit().putInt(prefs.filterSpeedKey, position).apply();
                }

                public void onNothingSelected(@Nullable AdapterView parent) {
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        HomeViewModel viewModel = homeViewModel;
        String statusText;
        // The two flags are read separately, so they can disagree. For example, connected but not
        // running gives "Service is on" with a "Start Service" button.
        if (ListService.RunState.connected) {
            statusText = "Service is on";
        } else {
            statusText = "Service is off";
        }

        // setValue must run on the main thread, as onResume does. It pushes the text to the
        // observer bound in onCreateView.
        viewModel.serviceStatusText.setValue(statusText);
        viewModel = homeViewModel;
        String buttonText;
        if (ListService.RunState.running) {
            buttonText = "Stop Service";
        } else {
            buttonText = "Start Service";
        }

        viewModel.serviceButtonText.setValue(buttonText);
        updateServiceIcon();
    }

    /**
     * Shows the check drawable when the service is connected, otherwise the x drawable. It returns
     * without changes if the view does not exist yet or has no serviceStatusIcon, so it is safe to
     * call before or after the view lifecycle.
     */
    public final void updateServiceIcon() {
        // Service
        View root;
        ImageView statusIcon;
        if ((root = getView()) == null) {
            statusIcon = null;
        } else {
            statusIcon = root.findViewById(R.id.serviceStatusIcon);
        }

        if (ListService.RunState.connected) {
            if (statusIcon == null) {
                return;
            }

            statusIcon.setImageResource(R.drawable.ic_check);
        } else {
            if (statusIcon == null) {
                return;
            }

            statusIcon.setImageResource(R.drawable.ic_x);
        }
    }

    /**
     * Inner adapter with a fixed set of four option pages.
     */
    public final class TabPagerAdapter extends FragmentStateAdapter {

        @Override
        public int getItemCount() {
            // Must match the cases in createFragment and the number of tabs that OPTION_TABS
            // names.
            return 4;
        }

        public TabPagerAdapter(@NotNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * The option screens of the four tabs, in the order that OptionBinder.OPTION_TABS names them.
         */
        @NotNull
        @Override
        public Fragment createFragment(int position) {
            // ViewPager2 only asks for positions 0 to 3, so default handles position 3.
            switch (position) {
                case 0:
                    return new FilterOptionsFragment();
                case 1:
                    return new TapOptionsFragment();
                case 2:
                    return new GestureOptionsFragment();
                default:
                    return new AlertPreferenceFragment();
            }
        }
    }
}
