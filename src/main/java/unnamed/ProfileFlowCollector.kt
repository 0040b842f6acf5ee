/*
 * Dispatches each value emitted by a flow according to the byte kind, casting first and second to
 * the objects that branch expects; a mismatched kind and argument pair fails with
 * ClassCastException at the cast. Kind 0 relays values downstream once an item flag clears. Kinds
 * 1, 3 and 11 merge per-module data into subject lists and refresh an adapter. Kinds 4 to 6 pass
 * paging events to a snapshot or presenter, 10 loads an avatar, and 2, 7 to 9 and all unlisted
 * kinds apply profile edits to UserManager and the owning screen.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.renvenia.tac.model.bean.study.ModuleStats
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.ui.user_center.activity.PersonalActivity
import com.renvenia.tac.ui.user_center.activity.PersonalEditNicknameActivity
import com.renvenia.tac.ui.user_center.activity.PersonalSignatureActivity
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Flow collector shared by several screens; [kind] selects what is done with each emitted value.
 */
class ProfileFlowCollector(
    val first: Any?,
    val second: Any?,
    val kind: Byte
) : FlowCollector<Any?> {

    /**
     * Reads the load-state snapshot and the paging state for the latest hint together, inside the
     * holder's mutex, so both come from one consistent state.
     */
    suspend fun onRetry() {
        val snapshot = first as PagingSnapshot
        val holder = snapshot.stateHolder
        val (loadStates, pagingState) = holder.mutex.withLock {
            val state = holder.state
            state.loadStates.snapshot() to
                state.pagingState((snapshot.hints.latest as HintHolder).hint as AccessHint)
        }
    }

    /**
     * Reached from emit for every kind it does not handle itself, and branches on kind again; the
     * new values are taken from second, not from the emitted value.
     */
    suspend fun applyProfileEdit(result: String?) {
        when (kind.toInt()) {
            7 -> {
                val url = second as String
                val activity = first as PersonalActivity
                activity.hideLoading()
                // The activity's own copy is updated before UserManager and the chat profile, so
                // all three end up with the same avatar url.
                activity.userInfo?.avatar = url
                UserManager.updateAvatar(url)
                PersonalActivity.updateChatUserInfo()
            }
            8 -> {
                val nickname = second as String
                val activity = first as PersonalEditNicknameActivity
                activity.hideLoading()
                UserManager.updateNickname(nickname)
                val intent = Intent()
                intent.putExtra("nickName", nickname)
                // The caller receives the new value under the "nickName" extra and can refresh
                // without reloading.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            9 -> {
                val signature = second as String
                val activity = first as PersonalSignatureActivity
                activity.hideLoading()
                UserManager.updateSignature(signature)
                val intent = Intent()
                intent.putExtra("signature", signature)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val fragment = first as UserCenterFragment
                fragment.hideLoading()
                // A null url is stored on the fragment as "" but is passed on to UserManager as
                // null.
                val url = second as String?
                fragment.backgroundImageUrl = url ?: ""
                UserManager.updateBackgroundImage(url)
                val binding = fragment.binding
                if (binding != null) {
                    // The current time in milliseconds is passed as one option, so each call
                    // supplies a different value.
                    val options = ImageLoadOptions(
                        null, null, null, System.currentTimeMillis().toString(),
                        false, false, false, false, true, 200, 0, 0, false, null, null
                    )
                    // Loads from the fragment field, so a null url from second loads "".
                    AppStorageInitializer.loadImage(binding.ivBackground, fragment.backgroundImageUrl, options, false)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                // Values are delayed only while gettingItem is true; otherwise they pass through
                // at once.
                val gettingItem = (second as ItemDiffer).gettingItem
                val downstream = first as FlowCollector<Any?>
                // Hold the value back until item access has finished
                if (gettingItem.value) {
                    // Yielding lets other coroutines run, and firstOrNull then suspends until the
                    // flag first reads false.
                    yield()
                    gettingItem.firstOrNull { !it }
                }
                downstream.emit(value)
            }
            1 -> {
                val statsList = value as List<ModuleStats>
                // Beans are changed in place; when several stats share a module_id, the last one
                // in statsList wins, then the adapter redraws everything.
                for (bean in first as List<SubjectBean>) {
                    for (stats in statsList) {
                        if (bean.module_id == stats.module_id) {
                            bean.moduleStats = stats
                        }
                    }
                }
                (second as StudyCenterFragment).mAdapter?.notifyDataSetChanged()
            }
            2 -> {
                val host = first as ProfileCoverHost
                host.hideLoading()
                val url = second as String?
                host.backgroundUrl = url ?: ""
                host.uploading = false
                UserManager.account?.user?.background_image = url
            }
            3 -> {
                val counts = value as Map<*, *>
                val subjects = first as List<SubjectBean>
                // Counts are keyed by module_id as a string, so module_id 5 reads key "5"; a
                // missing key gives 0. The count replaces the eleventh constructor argument of
                // each copy.
                val updated = subjects.map { bean ->
                    val count = counts[bean.module_id.toString()] as Int?
                    bean.copy(
                        bean.component1(), bean.component2(), bean.component3(), bean.component4(),
                        bean.component5(), bean.component6(), bean.component7(), bean.component8(),
                        bean.component9(), bean.component10(), count ?: 0, bean.component12(),
                        bean.component13(), bean.component14(), bean.component15()
                    )
                }
                (second as SubjectListFragment).adapter?.setItems(updated.toMutableList())
            }
            4 -> {
                (first as PagingSnapshot).onLoadEvent(second as LoadKind, value as SourceEvent)
            }
            // Emitted values are ignored here; each emission only triggers onRetry.
            5 -> onRetry()
            6 -> {
                val update = value as PageUpdate
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Objects.toString(update)
                }
                val presenter = first as EventPresenter
                val receiver = second as PageReceiver
                // presentUpdate runs on the presenter's main context, and emit suspends until it
                // returns.
                withContext(presenter.mainContext) {
                    presenter.presentUpdate(update, receiver)
                }
            }
            10 -> {
                NetworkUtils.loadAvatar(first as ImageView, second as Fragment)
            }
            11 -> {
                val counts = value as Map<*, *>
                val subjects = first as List<SubjectBean>
                // Same merge as kind 3, but the count replaces the tenth constructor argument and
                // the list goes to SubjectListFragment2.
                val updated = subjects.map { bean ->
                    val count = counts[bean.module_id.toString()] as Int?
                    bean.copy(
                        bean.component1(), bean.component2(), bean.component3(), bean.component4(),
                        bean.component5(), bean.component6(), bean.component7(), bean.component8(),
                        bean.component9(), count ?: 0, bean.component11(), bean.component12(),
                        bean.component13(), bean.component14(), bean.component15()
                    )
                }
                (second as SubjectListFragment2).adapter?.setItems(updated.toMutableList())
            }
            else -> applyProfileEdit(value as String?)
        }
    }
}
