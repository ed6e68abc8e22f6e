/*
 * Holds two InputFilter constants for text fields: one keeps only the digits 0 to 9, and the other
 * keeps only 1 to 9, so it drops every zero, not just a leading one. Both check the characters
 * from start to end of the incoming source and return the kept characters in its place.
 */
package app.filter3;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import kotlin.text.StringsKt;

public final class InputFilters {
    public static final InputFilter digitsOnlyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A SpannableStringBuilder source is edited in place and returned. Walking from the
            // last character down means each deletion shifts only characters already checked. For
            // "a1b2" in 0..4, index 3 keeps '2', 2 deletes 'b', 1 keeps '1' and 0 deletes 'a',
            // leaving "12".
            if (source instanceof SpannableStringBuilder) {
                // Remove the rejected characters in place, from the end backwards
                int index = end - 1;
                // An empty range, with start equal to end, makes index fall below start, so the
                // source comes back unchanged.
                if (start <= index) {
                    while (true) {
                        int previous = index - 1;
                        if (!StringsKt.contains("0123456789", source.charAt(index), false)) {
                            ((SpannableStringBuilder) source).delete(index, index + 1);
                        }
                        if (index == start) {
                            return source;
                        }
                        index = previous;
                    }
                }
                return source;
            }
            // Keep only the accepted characters
            StringBuilder builder = new StringBuilder();
            // Any other source is copied into a new builder that holds only the accepted
            // characters; an empty range yields an empty builder.
            int next;
            for (; start < end; start = next) {
                next = start + 1;
                char charAt = source.charAt(start);
                if (StringsKt.contains("0123456789", charAt, false)) {
                    builder.append(charAt);
                }
            }
            return builder;
        }
    };
    public static final InputFilter nonZeroDigitFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source instanceof SpannableStringBuilder) {
                // Remove the rejected characters in place, from the end backwards
                int index = end - 1;
                if (start <= index) {
                    while (true) {
                        int previous = index - 1;
                        // Unlike the digit filter, this one removes '0' wherever it appears: "105"
                        // becomes "15".
                        if (!StringsKt.contains("123456789", source.charAt(index), false)) {
                            ((SpannableStringBuilder) source).delete(index, index + 1);
                        }
                        if (index == start) {
                            return source;
                        }
                        index = previous;
                    }
                }
                return source;
            }
            // Keep only the accepted characters
            StringBuilder builder = new StringBuilder();
            int next;
            for (; start < end; start = next) {
                next = start + 1;
                char charAt = source.charAt(start);
                if (StringsKt.contains("123456789", charAt, false)) {
                    builder.append(charAt);
                }
            }
            return builder;
        }
    };
}
