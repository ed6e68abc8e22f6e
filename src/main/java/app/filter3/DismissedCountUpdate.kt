package app.filter3

import androidx.preference.Preference

// Refreshes the filter item count shown in the summary after the filter item dialog is dismissed.
internal class DismissedCountUpdate(
    private val fragment: FilterFragment
) {
    /**
     * The provider holds a fixed string, so this has to run again after every change to show the
     * new count.
     */
    suspend fun update() {
        val count = FilterFragment.countItems(fragment).size
        val summaryInput = count.toString()
        val summary = Preference.SummaryProvider<Preference> { summaryInput }
        fragment.filterPreference?.apply {
            this.summaryProvider = summary
        }
    }
}
