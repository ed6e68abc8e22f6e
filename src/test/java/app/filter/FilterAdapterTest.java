/*
 * Checks how FilterAdapter shows a FilterItem in a row and how FilterDiffCallback compares two
 * lists. The row test builds one view holder and binds a filled item, then a blank item into that
 * same holder. This shows that binding resets every view instead of keeping the previous item's
 * values. The diff test compares one old item against nine new ones, and each new item changes a
 * single field or the id.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import app.model.FilterItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The row display rules for blank fields and the diff rules the list updates rest on. */
@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {
    /**
     * FULL sets every field. BLANK holds only empty or single-space strings, so the test also
     * shows that a field of just a space counts as blank.
     */
    private static final FilterItem FULL = new FilterItem(1, "Apples", "5", "rotten", "3", "4", "7.5");
    private static final FilterItem BLANK = new FilterItem(2, "", " ", "", "", " ", "");

    @Test
    public void blankFieldsShowDefaultsAndHideExcludeEvenOnARecycledRow() {
        FilterAdapter adapter = new FilterAdapter(new ArrayList<>(Arrays.asList(FULL, BLANK)),
                RuntimeEnvironment.getApplication(), item -> true, item -> true);
        FilterAdapter.FilterViewHolder row = (FilterAdapter.FilterViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // FULL is bound first so that the exclude views are visible and filled when BLANK is bound
        // into the same holder.
        adapter.onBindViewHolder(row, 0);
        assertRow(row, "Apples", ">= 5", View.VISIBLE, "<= 3", "<= 4", "<= 7.5");
        assertEquals("rotten", row.textToExclude.getText().toString());

        adapter.onBindViewHolder(row, 1);
        // A blank text shows "Any", a blank currency shows ">= 0" and each blank limit shows "<=
        // Any". The exclude views become INVISIBLE rather than GONE.
        assertRow(row, "Any", ">= 0", View.INVISIBLE, "<= Any", "<= Any", "<= Any");
        // The exclude text is also cleared, so "rotten" from the earlier bind does not stay in the
        // hidden view.
        assertEquals("", row.textToExclude.getText().toString());
    }

    @Test
    public void sameItemIsTextAndCurrencyWhileSameContentsIsEveryField() {
        List<FilterItem> oldList = Arrays.asList(FULL);
        // Index 0 keeps only text and currency, 1 changes currency, 2 changes text, 3 is
        // identical, 4 changes only the id, and 5 to 8 each change one of the other fields.
        List<FilterItem> newList = Arrays.asList(
                new FilterItem(9, "Apples", "5", "other", "0", "0", "0"),
                new FilterItem(1, "Apples", "6", "rotten", "3", "4", "7.5"),
                new FilterItem(1, "Pears", "5", "rotten", "3", "4", "7.5"),
                new FilterItem(1, "Apples", "5", "rotten", "3", "4", "7.5"),
                new FilterItem(2, "Apples", "5", "rotten", "3", "4", "7.5"),
                new FilterItem(1, "Apples", "5", "fresh", "3", "4", "7.5"),
                new FilterItem(1, "Apples", "5", "rotten", "8", "4", "7.5"),
                new FilterItem(1, "Apples", "5", "rotten", "3", "8", "7.5"),
                new FilterItem(1, "Apples", "5", "rotten", "3", "4", "8"));
        FilterDiffCallback diff = new FilterDiffCallback(oldList, newList);

        // Identity rests on text and currency alone, so a different id and different limits still
        // count as the same item.
        assertTrue("other id and limits, same text and currency", diff.areItemsTheSame(0, 0));
        assertFalse("other currency", diff.areItemsTheSame(0, 1));
        assertFalse("other text", diff.areItemsTheSame(0, 2));
        // Only index 3 has the same contents. Index 4 differs only in its id and still fails, so
        // the id is part of the contents check.
        for (int i = 0; i < newList.size(); i++) {
            assertEquals("contents of new item " + i, i == 3, diff.areContentsTheSame(0, i));
        }
    }

    private static void assertRow(FilterAdapter.FilterViewHolder row, String text, String currency, int exclude,
                                  String items, String units, String miles) {
        assertEquals(text, row.textToFilter.getText().toString());
        assertEquals(currency, row.currencyValueToFilter.getText().toString());
        assertEquals(exclude, row.textToExclude.getVisibility());
        // The exclude title's visibility must follow the exclude field's visibility.
        assertEquals(exclude, row.excludeTitle.getVisibility());
        assertEquals(items, row.itemsValue.getText().toString());
        assertEquals(units, row.unitsValue.getText().toString());
        assertEquals(miles, row.milesText.getText().toString());
    }
}
