package unnamed

/**
 * A paged list page; CoroutineLauncher refreshes its adapter.
 */
abstract class ChineseIdiomsFragment : BaseListFragment() {
    abstract val adapter: RefreshableAdapter
}
