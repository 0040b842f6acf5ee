/*
 * Tab bar that builds one equally weighted tab view per adapter item and tracks which tab is
 * selected. Adapter changes reach it through a registered observer, which rebuilds the tabs and
 * requests a layout. A tap goes through onTabClick, which updates the sliding indicator and the
 * old and new tab views, and then tells the adapter. Page changes from elsewhere enter through
 * onPageSelected or selectTab. Each layout pass hands the tab edge coordinates to the indicator
 * and reapplies the selection to every tab.
 */
package unnamed

import android.animation.ValueAnimator
import android.database.DataSetObserver
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renvenia.tac.MainActivity
import com.renvenia.tac.R
import java.util.Locale

class TacNavigator(activity: MainActivity) : FrameLayout(activity), TabHost {

    private var indicatorView: TabIconView? = null
    @JvmField
    var titleContainer: LinearLayout? = null
    private var indicatorContainer: LinearLayout? = null
    private var tabAdapter: TabAdapter? = null
    var animator: ValueAnimator? = null
    /**
     * Index of the selected tab, where -1 means none yet. Only onTabClick changes it, and
     * rebuilding the tabs leaves it unchanged.
     */
    var currentIndex = -1
        private set
    // Rebuilds the tabs whenever the adapter reports a change.
    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() = notifyDataSetChanged()

        override fun onInvalidated() = notifyDataSetChanged()
    }

    init {
        clipChildren = false
        clipToPadding = false
    }

    fun getAdapter(): TabAdapter? = tabAdapter

    /**
     * The tab view at index, or null when there is none (e.g. index -1 before any selection).
     */
    fun tabViewAt(index: Int): View? = titleContainer?.getChildAt(index)

    fun setAdapter(adapter: TabAdapter) {
        // Returning early for the same adapter keeps the observer from being registered twice,
        // which would rebuild the tabs twice per change.
        if (tabAdapter === adapter) {
            return
        }
        // Detaching from the old adapter first stops its later changes from rebuilding this
        // navigator.
        tabAdapter?.dataSetObservable?.unregisterObserver(dataSetObserver)
        tabAdapter = adapter
        tabAdapter?.dataSetObservable?.registerObserver(dataSetObserver)
        // DataSetObservable notifies its observers synchronously, so the tabs are built before
        // this method returns.
        tabAdapter?.dataSetObservable?.notifyChanged()
    }

    fun buildTabs() {
        // Clearing the children first matters because the inflate below attaches the layout to
        // this view again on every rebuild.
        removeAllViews()
        // When a root is given, inflate attaches the layout to that root and returns it, so the
        // lookups below search the fresh layout.
        val root = LayoutInflater.from(context).inflate(R.layout.lib_tac_layout, this)
        titleContainer = root.findViewById(R.id.title_container)
        indicatorContainer = root.findViewById(R.id.indicator_container)
        // The adapter is read as a TacTabAdapter. With no adapter, no tabs are added and the
        // indicator step is skipped.
        val count = (tabAdapter as TacTabAdapter?)?.items?.size ?: return

        for (i in 0 until count) {
            val tabView = createTabViewFromAdapterWithCustomLayout(i)
            if (tabView != null) {
                // A width of zero with weight 1 splits the row evenly, so four tabs in a 400 px
                // row get 100 px each.
                val lp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
                lp.weight = 1f
                tabView.setOnClickListener {
                    onTabClick(i)
                    // The tab's page is shown by the activity the adapter belongs to.
                    (tabAdapter as TacTabAdapter?)?.onTabSelected(i)
                }
                titleContainer?.addView(tabView, lp)
            }
        }

        // Only the student and not-logged-in roles get the sliding indicator
        val adapter = tabAdapter as TacTabAdapter?
        val role = adapter?.role
        indicatorView = if (adapter != null && (role == "student" || role == "not_login")) TabIconView(adapter.activity) else null

        indicatorView?.let {
            val lp = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            indicatorContainer?.addView(it, lp)
        }
    }

    private fun createTabViewFromAdapterWithCustomLayout(index: Int): FrameLayout? {
        val adapter = tabAdapter as TacTabAdapter? ?: return null
        val activity = adapter.activity
        // index must be below items.size; buildTabs only passes values from 0 up to that size.
        val tabItem = adapter.items[index]
        // A missing title shows as empty text.
        val title = tabItem.title ?: ""
        val role = adapter.role
        val view: FrameLayout
        // The role chooses the tab view class and its layout as well as the indicator, so student
        // and not_login tabs get the layout with icon and badge views.
        if (role == "student" || role == "not_login") {
            val item = TacTabView(activity)
            view = item
            item.maxMargin = 50
            item.normalColor = view.resources.getColor(R.color.color_text_black, null)
            item.selectedColor = view.resources.getColor(R.color.color_text_black, null)
            view.clipChildren = false
            view.clipToPadding = false
            // Inflating into the tab view attaches the layout to it, so contentView is the tab
            // itself and the lookups search its children.
            val contentView = LayoutInflater.from(activity).inflate(R.layout.simple_pager_title_layout, view)
            item.container = contentView.findViewById<ViewGroup>(R.id.rl_container)
            item.badge = contentView.findViewById<ImageView>(R.id.tabBg)
            item.icon = contentView.findViewById<ImageView>(R.id.title_img)
            item.label = contentView.findViewById<TextView>(R.id.title_text)
            // The label starts in the default normal color. The item's own image, text and colors
            // are applied by the setters after all the views are wired.
            item.label.setTextColor(item.normalColor)
            item.indicator = contentView.findViewById<View>(R.id.dotView)
            item.setImageResource(tabItem.normalImage)
            item.setText(title)
            item.setNormalColor(tabItem.normalColor)
            item.setSelectedColor(tabItem.selectedColor)
        } else {
            val item = NormalTabView(activity)
            view = item
            item.normalColor = view.resources.getColor(R.color.color_97979B, null)
            item.selectedColor = view.resources.getColor(R.color.color_00376b, null)
            val contentView = LayoutInflater.from(activity).inflate(R.layout.simple_pager_normal_tab_layout, view)
            item.iconView = contentView.findViewById<ViewGroup>(R.id.rl_container)
            item.titleView = contentView.findViewById<TextView>(R.id.title_text)
            item.titleView.setTextColor(item.normalColor)

            // Chinese-language locales get 18sp titles and all other locales get 16sp, and the
            // title is kept to a single line.
            val languageCode = Locale.getDefault().language
            if (TextUtils.equals("zh", languageCode)) {
                item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            } else {
                item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            item.titleView.isSingleLine = true
            item.badgeView = contentView.findViewById<View>(R.id.dotView)
            item.setText(title)
            item.setNormalColor(tabItem.normalColor)
            item.setSelectedColor(tabItem.selectedColor)
        }
        return view
    }

    fun onTabClick(index: Int) {
        TacLog.i("TacNavigator", "currentIndex: $currentIndex, index: $index")
        // Tapping the tab that is already selected changes nothing, not even the indicator.
        if (currentIndex == index) return
        indicatorView?.let {
            TacLog.i("TacIndicator", "onTabSelected index: $index")
            val indicator = it
            indicator.selectedIndex = index
            indicator.setSelectedIndex(index)
        }
        val prevIndex = currentIndex
        // On the first selection prevIndex is -1, and ViewGroup.getChildAt returns null for an
        // out-of-range index, so only the new tab is updated.
        val prevView = titleContainer?.getChildAt(prevIndex)
        // Only the previous tab (setContentTop) and the new tab (setContentLeft) are restyled
        // here. The other tabs wait for syncTabSelectionUi.
        if (prevView is ContentHost) {
            prevView.setContentTop(prevIndex)
        }
        currentIndex = index
        val currentView = titleContainer?.getChildAt(index)
        if (currentView is ContentHost) {
            currentView.setContentLeft(index)
        }
    }

    /**
     * Selects the tab at index without switching pages (the caller shows the page).
     */
    fun selectTab(index: Int) {
        onTabClick(index)
    }

    /**
     * Page changes enter here without calling the adapter's onTabSelected, so the page that just
     * changed is not asked to switch again.
     */
    override fun onPageSelected(position: Int) {
        onTabClick(position)
    }

    /**
     * Rebuilds the tab views from the adapter; the selection is re-applied on the next layout.
     */
    override fun notifyDataSetChanged() {
        buildTabs()
        requestLayout()
    }

    fun setTabEnabled(position: Int, enabled: Boolean) {
        // Negative positions are logged and ignored. A position past the last tab finds no child
        // and also does nothing.
        if (position < 0) {
            TacLog.w("TacNavigator", "position <$position> is illegal.")
            return
        }
        val view = titleContainer?.getChildAt(position)
        if (view is ContentHost) {
            view.setBadgeVisible(enabled)
        }
    }

    fun syncTabSelectionUi() {
        TacLog.i("TacNavigator", "syncTabSelectionUi.")
        val count = (tabAdapter as TacTabAdapter?)?.items?.size ?: 0
        // Nothing is synced before the first selection or when the adapter has no items.
        if (currentIndex < 0 || count == 0) return
        // Unlike onTabClick, this restyles every tab. With four tabs and currentIndex 2, tab 2
        // gets setContentLeft and tabs 0, 1 and 3 get setContentTop.
        for (i in 0 until count) {
            if (i == currentIndex) {
                titleContainer?.getChildAt(i)?.let { view ->
                    if (view is ContentHost) {
                        view.setContentLeft(i)
                    }
                }
            } else {
                titleContainer?.getChildAt(i)?.let { view ->
                    if (view is ContentHost) {
                        view.setContentTop(i)
                    }
                }
            }
        }
        indicatorView?.let {
            val index = currentIndex
            TacLog.i("TacIndicator", "onTabSelected index: $index")
            val indicator = it
            indicator.selectedIndex = index
            indicator.setSelectedIndex(index)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Child edges are final only after the superclass lays them out, so positions are read
        // after this call.
        super.onLayout(changed, l, t, r, b)
        indicatorView?.let {
            val dataList = arrayListOf<PositionData>()
            dataList.clear()
            val count = (tabAdapter as TacTabAdapter?)?.items?.size ?: 0
            // One entry per item keeps the list index equal to the tab index. An item with no tab
            // view keeps the default edges of PositionData.
            for (i in 0 until count) {
                val pos = PositionData()
                val child = titleContainer!!.getChildAt(i)
                if (child != null) {
                    pos.left = child.left
                    pos.right = child.right
                }
                dataList.add(pos)
            }
            TacLog.i("TacIndicator", "onPositionDataProvide dataList: $dataList")
            val indicator = it
            indicator.positions = dataList
            // The stored selection is reapplied only when it falls inside the new list; for
            // example, index 4 with four tabs is skipped.
            if (dataList.isNotEmpty() && indicator.selectedIndex >= 0 && indicator.selectedIndex < dataList.size) {
                indicator.setSelectedIndex(indicator.selectedIndex)
            }
        }
        // This runs on every layout pass, which is how each tab's selected state is restored after
        // a rebuild.
        syncTabSelectionUi()
    }

}
