package unnamed

import android.text.TextUtils
import com.renvenia.tac.model.bean.fans.FansBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the new relationship status for one row of the fans list and writes it into that row's
 * FansBean.
 */
class RelationshipUpdater(
    private val position: Int,
    private val holder: FansFragment,
    private val relationship: String,
    // True when the user stopped following, false when the user started following
    private val fromFollowers: Boolean
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (this.position >= 0) {
            val adapter = holder.adapter
            // A position outside the current list is ignored without error.
            if (this.position < adapter.items.size) {
                val bean = adapter.items[this.position] as FansBean
                // A blank result falls back to the status derived from the action
                bean.relationship_status = value.ifBlank {
                    if (fromFollowers) {
                        // Unfollowing a friend leaves them as a follower
                        if (TextUtils.equals(relationship, "friend")) "follower" else "none"
                    } else {
                        // Following back a follower makes them a friend
                        if (TextUtils.equals(relationship, "follower")) "friend" else "following"
                    }
                }
                // Only this row is rebound to show the new status.
                adapter.notifyItemChanged(this.position)
            }
        }
    }
}
