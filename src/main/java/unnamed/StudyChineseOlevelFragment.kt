package unnamed

/**
 * A paged list page; CoroutineLauncher refreshes its adapter.
 */
abstract class StudyChineseOlevelFragment : BaseListFragment() {
    abstract val adapter: RefreshableAdapter
}
