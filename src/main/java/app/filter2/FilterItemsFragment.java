package app.filter2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.filter.FilterAdapter;
import app.model.FilterItem;

import com.telviza.listutility.R;
import com.telviza.listutility.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The filter item list. A row tap asks to delete the item, a long press offers Edit or Delete;
 * Add opens a blank form and Done reports the change through onFilterChanged and closes the list.
 * The database is read and written on worker threads.
 */
public final class FilterItemsFragment extends DialogFragment {
    /**
     * Called when Done is pressed, so the caller can react to the changed filter list.
     */
    public final Function0<?> onFilterChanged;
    public AppDatabase db;
    public FilterAdapter filterItemsRecyclerAdapter;

    public FilterItemsFragment(Function0<?> onFilterChanged) {
        this.onFilterChanged = onFilterChanged;
    }

    /**
     * A wrap-content dialog is only as wide as its title, which squeezes the rows and the buttons
     * to nothing; like the create form, the list takes the full width and fits its height.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.filter_items_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each time the view is created, a new database object is built on the same file. The name
        // picks the file, so changing it leaves the saved items behind.
        db = Room.databaseBuilder(requireContext(), AppDatabase.class, "filter-item-database").build();
        // The list starts empty and is filled by the load below. Row taps go to
        // ConfirmDeleteDialog and long presses go to ShowOptionsDialog.
        filterItemsRecyclerAdapter = new FilterAdapter(new ArrayList<>(), requireContext(),
                new ConfirmDeleteDialog(this)::invoke, new ShowOptionsDialog(this)::invoke);
        RecyclerView list = view.findViewById(R.id.filterItemsRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(filterItemsRecyclerAdapter);
        // The second argument picks the button: 0 is Help, 1 is Done and 2 is Add.
        view.findViewById(R.id.filterItemsButtonHelp).setOnClickListener(new MainClickListener(this, 0));
        view.findViewById(R.id.filterItemsButtonDone).setOnClickListener(new MainClickListener(this, 1));
        view.findViewById(R.id.filterItemsButtonAdd).setOnClickListener(new MainClickListener(this, 2));

        // The activity is taken here on the main thread. requireActivity would throw on the worker
        // if the fragment were detached before the load ends.
        Activity activity = requireActivity();
        new Thread(() -> {
            // The read runs off the main thread. The result goes back to the UI thread, which is
            // the only thread that may touch the adapter.
            List<FilterItem> items = db.getFilterItemDao().getAll();
            activity.runOnUiThread(new UpdateFilterListRunnable(this, items, 0));
        }).start();
    }
}
