package unnamed

/**
 * An owner of ClickRouter2 kind 13: the tab adapter of a MagicIndicator that keeps the selected
 * tab and is told when a tap selects another one.
 */
interface IndicatorTabAdapter {
    var selectedIndex: Int

    fun onTabChanged(position: Int)
}
