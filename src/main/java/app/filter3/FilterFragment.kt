/*
 * Shows a preference screen whose filter preference summary is the number of filter items stored
 * in a Room database. onCreatePreferences inflates the screen, builds the database, and launches a
 * main-dispatcher coroutine that reads every item and puts the count in the summary. A click on
 * the preference goes to ButtonObserver. Launched coroutines are children of one SupervisorJob
 * that onDestroy cancels. countItems reads the lateinit db, so it works only after
 * onCreatePreferences has run.
 */
package app.filter3

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.telviza.listutility.R
import com.telviza.listutility.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.room.Room

class FilterFragment : PreferenceFragmentCompat(), CoroutineScope {
    var filterPreference: Preference? = null
    private lateinit var db: AppDatabase

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others; onDestroy
     * cancels it, which stops any pending count load.
     */
    private val dispatcherContext = SupervisorJob()

    override val coroutineContext get() = Dispatchers.Main + dispatcherContext

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.filter_preference, rootKey)
        filterPreference = findPreference("filter_item_preference")

        val builder = Room.databaseBuilder(
            requireContext(),
            AppDatabase::class.java, "filter-item-database"
        )
        // Permits DAO calls on the main thread, which is where the coroutine launched below runs.
        builder.allowMainThreadQueries()
        db = builder.build()

        launch {
            val newApps = db.filterItemDao.getAll()

            filterPreference?.apply {
                val summary = newApps.size.toString()
                // The provider returns a string captured at this moment, so a later count change
                // needs a new provider, as DismissedCountUpdate installs.
                summaryProvider = Preference.SummaryProvider<Preference> { summary }
            }
        }

        filterPreference?.onPreferenceClickListener = ButtonObserver(this, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        dispatcherContext.cancel()
    }

    companion object {
        /** Passed along by the filter dialog classes; always 0. */
        const val DEFAULT_COUNT = 0

        internal suspend fun countItems(fragment: FilterFragment) =
            fragment.db.filterItemDao.getAll()
    }


}
