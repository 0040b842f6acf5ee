package unnamed

/**
 * A tab bar hosted by TacLayout.
 */
interface TabHost {

    /**
     * Redraws the tabs from the adapter.
     */
    fun notifyDataSetChanged()

    /**
     * Marks the tab at position as selected.
     */
    fun onPageSelected(position: Int)
}
