/*
 * Builds the gesture screen and wires its controls. onCreateView inflates the layout and binds the
 * view model's gallery text to a TextView. onViewCreated builds the preferences. onActivityCreated
 * then embeds a GesturePreferenceFragment on first creation, gives the two draggable images
 * separate touch listeners and gives the load button a click listener. Views are fetched through
 * an id-keyed cache that lives only as long as the current view hierarchy.
 */
package com.telviza.listutility.ui.gesture;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import com.telviza.listutility.R;
import app.filter3.GesturePreferenceFragment;
import gesture.DraggableTouchListener;
import gesture.GestureViewModel;
import kotlin.jvm.internal.Intrinsics;
import listeners.LoadButtonClickListener;
import listeners.TextViewObserver;
import org.jetbrains.annotations.Nullable;
import app.scroll.AppPreferences;

public final class GestureFragment extends Fragment {

    /**
     * Maps view ids to views found under the current root. _$_findCachedViewById fills it lazily,
     * and onDestroyView empties it so views from a destroyed hierarchy are never handed out.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();
    public GestureViewModel gestureViewModel;
    public AppPreferences prefs;
    
    /**
     * Public drag start coordinates, zero until set; this class never writes them, but it passes
     * itself to each DraggableTouchListener.
     */
    public float dragStartX = 0;
    public float dragStartY = 0;
    
    public static final int DEFAULT_INDEX = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        gestureViewModel = (GestureViewModel) new ViewModelProvider(this).get(GestureViewModel.class);
        View root = inflater.inflate(R.layout.fragment_gesture, container, false);
        TextView galleryTextView = root.findViewById(R.id.text_gallery);
        GestureViewModel viewModel = gestureViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gestureViewModel");
        }
        // Tying the observer to the view lifecycle owner stops text updates once the view is
        // destroyed; the argument 1 is passed through unchanged.
        viewModel.galleryText.observe(getViewLifecycleOwner(), new TextViewObserver(galleryTextView, 1));

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_findViewCache.clear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // The lifecycle runs onViewCreated before onActivityCreated, so prefs exists by the time
        // the listeners below are attached.
        prefs = new AppPreferences(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            View root = getView();
            // Layouts without the container skip the child fragment, and any exception here is
            // caught so the listener setup below still runs.
            if (root != null && root.findViewById(R.id.preference_gesture_container) != null) {
                // Only create a new fragment when we are created for the first time.
                if (savedInstanceState == null) {
                    GesturePreferenceFragment cf = new GesturePreferenceFragment(); // new custom fragment
                    FragmentManager fm = getChildFragmentManager();
                    fm.beginTransaction().replace(R.id.preference_gesture_container, cf).commit();
                }
            }
        } catch (Exception ignored) {}

        // Both images share one listener class; the second argument tells them apart, with 0 for
        // the start image and 1 for the end image.
        View.OnTouchListener startOrbListener = new DraggableTouchListener(this, 0);
        View.OnTouchListener endOrbListener = new DraggableTouchListener(this, 1);
        ((AppCompatImageView) this._$_findCachedViewById(R.id.draggableImageStart)).setOnTouchListener(startOrbListener);
        ((AppCompatImageView) this._$_findCachedViewById(R.id.draggableImageEnd)).setOnTouchListener(endOrbListener);
        ((Button) this._$_findCachedViewById(R.id.loadButton)).setOnClickListener(new LoadButtonClickListener(this, 1));
    }

    /**
     * Returns the cached view for id, or else looks it up under getView() and caches it. If there
     * is no view yet or the id is not found, it returns null without caching, so a later call
     * tries again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
        }

        return view;
    }
}
