/*
 * Runs the filter-item flow through the real MainActivity under Robolectric. Items are seeded into
 * the Room database "filter-item-database", and the Home count is read from the preference
 * summary. The test then opens the list dialog, adds two items through the create form, edits one
 * after a long press and deletes one after a tap. Afterwards it reads the database directly,
 * closes the list and creates the activity again to see that the items persist. Saving and loading
 * finish on other threads, so every check that depends on them goes through await. await keeps
 * idling the main looper until its condition holds. Dialogs are located by their fragment tags.
 */
package app.filter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.filter3.FilterFragment;
import app.model.FilterItem;

import com.google.android.material.textfield.TextInputLayout;
import com.telviza.listutility.MainActivity;
import com.telviza.listutility.R;
import com.telviza.listutility.room.AppDatabase;
import com.telviza.listutility.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 6 as the user runs it: Home's "Filter items" preference, the list, the form, the count. */
@RunWith(RobolectricTestRunner.class)
public class FilterItemsTest {
    /**
     * FIELDS lists the form fields in the order fill and add take their values: text, currency,
     * exclude, items, units, miles.
     */
    private static final int[] FIELDS = {R.id.textFilterInputLayout, R.id.currencyValueFilterInputLayout,
            R.id.textToExcludeInputLayout, R.id.itemsFilterInputLayout, R.id.unitsFilterInputLayout,
            R.id.milesFilterInputLayout};
    /**
     * ROW lists the row's text views in that same order, so shown joins the texts as
     * text|currency|exclude|items|units|miles.
     */
    private static final int[] ROW = {R.id.filter_item_text_to_filter_text, R.id.filter_item_currency_value_to_filter_text,
            R.id.filter_item_text_to_exclude_text, R.id.filter_items_value, R.id.filter_units_value, R.id.filter_item_miles_text};

    @Test
    public void addEditDeleteAndCountSurviveRestart() {
        // Items saved before the start: Home's count reads them, and the list's first load shows them.
        AppDatabase seed = db();
        seed.getFilterItemDao().insert(new FilterItem(0, "Milk", "", "", "", "", ""));
        seed.getFilterItemDao().insert(new FilterItem(0, "Bread", "2", "", "", "", ""));
        // The seeding connection is closed before the activity starts, so only the app's own
        // connection stays open.
        seed.close();
        FilterFragment home = openHome();
        Preference pref = home.findPreference("filter_item_preference");
        // The count comes from the database off the main thread, so it is polled instead of read
        // once.
        await("count 2", () -> "2".contentEquals(pref.getSummary()));

        FilterItemsFragment list = openList(home, pref);
        // The first load must show both seeded rows before anything is added, so the new rows land
        // at positions 2 and 3.
        await("saved rows", () -> rows(list).size() == 2);
        add(list, "Apples", "5", "", "", "", "");
        // Each add is awaited before the next one, which fixes the order of the new rows.
        await("first new row", () -> rows(list).size() == 3);
        add(list, "", "", "rotten", "3", "4", "7.5");
        await("second new row", () -> rows(list).size() == 4);
        // The second new row has no text and no currency, so it shows "Any" and ">= 0".
        assertEquals("Any|>= 0|rotten|<= 3|<= 4|<= 7.5", shown(list, 3));

        // Long press -> Edit: the form is prefilled and saves over the same id.
        FilterItem apples = rows(list).get(2);
        row(list, 2).performLongClick();
        // The positive button of the dialog opened by the long press is Edit.
        pressButton(DialogInterface.BUTTON_POSITIVE);
        View form = form(list);
        assertEquals("Apples", text(form, R.id.textFilterInputLayout));
        assertEquals("5", text(form, R.id.currencyValueFilterInputLayout));
        fill(form, "Pears", "6", "", "", "", "");
        await("edited row", () -> "Pears".equals(rows(list).get(2).textToFilter));
        assertEquals(4, rows(list).size());
        // The size stays 4 and the id stays the same, so the edit updated the existing item
        // instead of inserting a new one.
        assertEquals(apples.id, rows(list).get(2).id);
        // Clearing the exclude and limit fields in the form gives an empty exclude and "<= Any"
        // limits.
        assertEquals("Pears|>= 6||<= Any|<= Any|<= Any", shown(list, 2));

        // Row tap -> confirm Delete removes the last item.
        row(list, 3).performClick();
        pressButton(DialogInterface.BUTTON_POSITIVE);
        await("deleted row", () -> rows(list).size() == 3);

        // A separate connection confirms that the changes reached storage and not just the
        // adapter's list.
        AppDatabase check = db();
        List<FilterItem> saved = check.getFilterItemDao().getAll();
        check.close();
        assertEquals(3, saved.size());
        assertEquals("Bread", saved.get(1).textToFilter);
        // The edited item keeps Apples' id in the stored rows.
        assertEquals(apples.id, saved.get(2).id);
        assertEquals("Pears", saved.get(2).textToFilter);

        // Done on the list closes it and the count refreshes.
        press(list.requireView().findViewById(R.id.filterItemsButtonDone));
        // Closing the list triggers a refresh of the count from 2 to 3.
        await("count 3", () -> "3".contentEquals(pref.getSummary()));
        await("list closed", () -> list.getDialog() == null);

        // The activity created again reads the same items.
        FilterFragment again = openHome();
        Preference pref2 = again.findPreference("filter_item_preference");
        await("count 3 after restart", () -> "3".contentEquals(pref2.getSummary()));
        FilterItemsFragment list2 = openList(again, pref2);
        await("rows after restart", () -> rows(list2).size() == 3);
        assertEquals("Milk|>= 0||<= Any|<= Any|<= Any", shown(list2, 0));
        assertEquals("Pears|>= 6||<= Any|<= Any|<= Any", shown(list2, 2));
    }

    /**
     * setup runs the activity through to resumed. The idle lets the nav host attach Home before
     * its filterFragment field is read.
     */
    private static FilterFragment openHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        return home.filterFragment;
    }

    private static FilterItemsFragment openList(FilterFragment home, Preference pref) {
        // The click shows FilterItemsFragment as a child dialog of Home's filter fragment under
        // the tag that is looked up.
        pref.performClick();
        idle();
        return (FilterItemsFragment) home.getChildFragmentManager().findFragmentByTag("FilterItemDialogFragment");
    }

    private static void add(FilterItemsFragment list, String... values) {
        press(list.requireView().findViewById(R.id.filterItemsButtonAdd));
        View form = form(list);
        // Every field must start empty, so a new form is never prefilled by an earlier edit.
        for (int id : FIELDS) {
            assertEquals("", text(form, id));
        }
        fill(form, values);
    }

    private static View form(FilterItemsFragment list) {
        // Idling first lets the just-shown form dialog commit and create its view, so requireView
        // does not throw.
        idle();
        return list.getChildFragmentManager().findFragmentByTag("CreateFilterItemDialogFragment").requireView();
    }

    private static void fill(View form, String... values) {
        // values needs at least six entries, and values[i] goes into FIELDS[i].
        for (int i = 0; i < FIELDS.length; i++) {
            ((TextInputLayout) form.findViewById(FIELDS[i])).getEditText().setText(values[i]);
        }
        press(form.findViewById(R.id.createFilterItemButtonDone));
        // The idle after Done lets the form close and start its save.
        idle();
    }

    /** Presses a button the user can reach: laid out with a size and not clipped away. */
    private static void press(View button) {
        // getGlobalVisibleRect is false when no part of the view is visible, so a button the user
        // could not reach fails the test.
        assertTrue("button not on screen", button.getGlobalVisibleRect(new Rect()));
        button.performClick();
    }

    private static String text(View form, int id) {
        return ((TextInputLayout) form.findViewById(id)).getEditText().getText().toString();
    }

    /**
     * The first idle lets the dialog show. The second runs what the click posts.
     */
    private static void pressButton(int which) {
        idle();
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
        idle();
    }

    private static List<FilterItem> rows(FilterItemsFragment list) {
        // This reads the adapter's data list, not the views.
        return list.filterItemsRecyclerAdapter.items;
    }

    private static View row(FilterItemsFragment list, int position) {
        RecyclerView recycler = list.requireView().findViewById(R.id.filterItemsRecyclerView);
        // Scrolling and then idling makes the RecyclerView lay out and bind the position. Without
        // it, an offscreen position has no view holder.
        recycler.scrollToPosition(position);
        idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts shown in a row, a hidden one as empty. */
    private static String shown(FilterItemsFragment list, int position) {
        View row = row(list, position);
        List<String> texts = new ArrayList<>();
        for (int id : ROW) {
            TextView text = row.findViewById(id);
            // A hidden view counts as empty, so an INVISIBLE exclude appears as an empty field.
            texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
        }
        return String.join("|", texts);
    }

    private static AppDatabase db() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "filter-item-database")
                .allowMainThreadQueries().build();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the worker threads have posted back, for at most 20 s. */
    private static void await(String what, BooleanSupplier condition) {
        // The deadline is 20 s in nanoseconds on the monotonic nanoTime clock.
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (true) {
            // Each pass idles the main looper first, which delivers the results that worker
            // threads have posted.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                // fail throws, which ends the loop.
                fail("timed out waiting for " + what);
            }
            try {
                // The sleep gives the worker threads time between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
