package unnamed

/**
 * A paged list page; CoroutineLauncher refreshes its adapter.
 */
abstract class StudyReadingOlevelFragment : BaseListFragment() {
    abstract val adapter: RefreshableAdapter
}
