/*
 * Fragment for the click setup screen. onCreateView binds the text of a fragment-scoped view model
 * to a TextView, and onViewCreated builds the preferences object. onActivityCreated then adds the
 * click options child fragment and wires up a draggable image and a load button. Views are found
 * through a per-view cache that onDestroyView empties, so lookups only succeed once the view
 * exists.
 */
package com.telviza.listutility.ui.click;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.telviza.listutility.R;

import java.util.LinkedHashMap;
import java.util.Map;

import clicksetup.ClickSetupViewModel;
import listeners.LoadButtonClickListener;
import listeners.TextViewObserver;
import f3.e;
import app.filter3.ClickOptionsFragment;
import app.scroll.AppPreferences;
import gesture.DraggableTouchListener;

public final class ClickSetupFragment extends Fragment {
	/**
	 * Passed as the second argument to both the load button listener and the text observer.
	 */
	public static final int DEFAULT_FLAG = 0;
	public ClickSetupViewModel clickSetupViewModel;
	public float lastTouchX;
	public float lastTouchY;
	/**
	 * Built from the view's context in onViewCreated and null before then.
	 */
	public AppPreferences clickOverlay;

	/**
	 * Views are cached by id for reuse. onDestroyView() clears the cache when the view is torn down, so no
	 * later view reuses a stale entry.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			View fragmentView = getView();
			if (fragmentView != null) {
				View findViewById = fragmentView.findViewById(R.id.preference_click_delay_container);
				// Skipped when restoring state, because the child fragment manager restores the
				// fragment it added before. Replacing it again would create a second instance.
				if (findViewById != null && savedInstanceState == null) {
					// The click delay fragment is only added on first creation.
					ClickOptionsFragment clickDelayFragment = new ClickOptionsFragment();
					FragmentManager fragmentManager = getChildFragmentManager();
					FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
					backStackRecord.replace(R.id.preference_click_delay_container, clickDelayFragment);
					backStackRecord.commit();
				}
			}
		} catch (Exception unused) {
		}
		// Runs after onCreateView and onViewCreated, so getView() is already set and the cache can
		// find these views.
		View draggableImageClick = findCachedView(R.id.draggableImageClick);
		AppCompatImageView appCompatImageView = (AppCompatImageView) draggableImageClick;
		appCompatImageView.setOnTouchListener(new DraggableTouchListener(this, 2));
		View loadTargetClickSetupButton = findCachedView(R.id.loadTargetClickSetupButton);
		((Button) loadTargetClickSetupButton).setOnClickListener(new LoadButtonClickListener(this, DEFAULT_FLAG));

	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		e.h(layoutInflater, "inflater");
		// The view model is scoped to this fragment, so it outlives recreation of the view.
		ViewModel viewModel = new ViewModelProvider(this).get(ClickSetupViewModel.class);
		e.g(viewModel, "ViewModelProvider(this).…tupViewModel::class.java)");
		this.clickSetupViewModel = (ClickSetupViewModel) viewModel;
		View inflate = layoutInflater.inflate(R.layout.fragment_click, viewGroup, false);
		View findViewById = inflate.findViewById(R.id.text_gallery_click);
		e.g(findViewById, "root.findViewById(R.id.text_gallery_click)");
		TextView textView = (TextView) findViewById;
		ClickSetupViewModel clickSetupViewModel2 = this.clickSetupViewModel;
		if (clickSetupViewModel2 != null) {
			// Observing with the view lifecycle owner removes the observer when the view is
			// destroyed, so it never writes into a discarded TextView.
			clickSetupViewModel2.textLiveData.observe(getViewLifecycleOwner(), new TextViewObserver(textView, DEFAULT_FLAG));
			return inflate;
		}
		e.R("clickSetupViewModel");
		throw null;
	}

	/**
	 * Clears the cached views.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.viewCache.clear();
	}

	/**
	 * Returns the view with the given id, looking it up in the fragment's view
	 * and caching it when it is not cached yet.
	 */
	public View findCachedView(int i) {
		View findViewById;
		Map<Integer, View> map = this.viewCache;
		View view = map.get(Integer.valueOf(i));
		// A failed lookup is not cached. When the view does not exist yet or lacks the id, the
		// caller gets null, and a later call looks the id up again.
		if (view == null) {
			View fragmentView = getView();
			if (fragmentView == null || (findViewById = fragmentView.findViewById(i)) == null) {
				findViewById = null;
			} else {
				map.put(Integer.valueOf(i), findViewById);
			}
			view = findViewById;
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		e.h(view, "view");
		Context context = view.getContext();
		e.g(context, "view.context");
		// A new AppPreferences is built for each created view, bound to that view's context.
		this.clickOverlay = new AppPreferences(context);
	}
}
