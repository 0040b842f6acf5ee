package unnamed

import android.database.DataSetObservable
import com.renvenia.tac.MainActivity

/**
 * The tabs of MainActivity's bottom bar for one role ("not_login", "student", "parent",
 * "institution"); TacNavigator builds one tab view per item.
 */
class DefaultTabAdapter(
    @JvmField val items: List<TabEntity>,
    @JvmField val role: String?,
    @JvmField val activity: MainActivity,
    @JvmField val navigator: TacNavigator
) {
    /**
     * Tells the navigator when the items change.
     */
    @JvmField
    val dataSetObservable = DataSetObservable()

    /**
     * A tap on the tab at index: MainActivity shows that tab's page.
     */
    fun onTabSelected(index: Int) {
        activity.showFragment(index)
    }
}

/**
 * The adapter type TacNavigator works with; see DefaultTabAdapter.
 */
typealias TabAdapter = DefaultTabAdapter

/**
 * Same as TabAdapter.
 */
typealias TacTabAdapter = DefaultTabAdapter
