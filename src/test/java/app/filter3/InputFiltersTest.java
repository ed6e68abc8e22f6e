/*
 * Checks the two InputFilters on a source range. digitsOnlyFilter keeps the digits, and
 * nonZeroDigitFilter keeps only the digits other than 0. A plain source gives new text back, while
 * a SpannableStringBuilder source is changed in place and returned.
 */
package app.filter3;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    @Test
    public void plainTextKeepsTheAcceptedCharactersOfTheRange() {
        SpannedString dest = new SpannedString("");
        // The range 1..5 of "x1a05" is "1a05", so the leading x is never looked at. The digits are
        // "105" and the non-zero digits are "15".
        assertEquals("105", InputFilters.digitsOnlyFilter.filter("x1a05", 1, 5, dest, 0, 0).toString());
        assertEquals("15", InputFilters.nonZeroDigitFilter.filter("x1a05", 1, 5, dest, 0, 0).toString());
    }

    @Test
    public void spannableBuilderIsFilteredInPlace() {
        SpannedString dest = new SpannedString("");
        SpannableStringBuilder digits = new SpannableStringBuilder("1a0-5");
        assertEquals("105", InputFilters.digitsOnlyFilter.filter(digits, 0, 5, dest, 0, 0).toString());
        // The builder itself now holds the filtered text, not only the returned value.
        assertEquals("105", digits.toString());
        SpannableStringBuilder nonZero = new SpannableStringBuilder("1a0-5");
        assertEquals("15", InputFilters.nonZeroDigitFilter.filter(nonZero, 0, 5, dest, 0, 0).toString());
        assertEquals("15", nonZero.toString());
    }
}
