package unnamed

/**
 * A paged list page; CoroutineLauncher refreshes its adapter once there is one.
 */
abstract class CharacterFragment : BaseListFragment() {
    var adapter: RefreshableAdapter? = null
}
