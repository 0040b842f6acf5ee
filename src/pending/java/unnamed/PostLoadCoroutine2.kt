/*
 * Loads posts for a PostDetailActivity and renders each emitted state. Type 0 collects
 * fetchPostDetail for the activity's postId, and any other type collects fetchPostList. Both use
 * the given actionMode. Each flow emits Loading first, and catch turns an upstream exception into
 * a DataError emitted to the same collector. The collect block then routes each state to the
 * adapter, a toast, the loading indicator or the refresh layout. load suspends until the chosen
 * flow completes.
 */
package unnamed

import android.util.Log
import com.renvenia.tac.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class PostLoadCoroutine2(val activity: PostDetailActivity, val actionMode: Int, val type: Byte) {
    suspend fun load() {
    when (type) {
        0.toByte() ->        activity.postViewModel.fetchPostDetail(activity.postId.toString(), actionMode)
                .onStart { emit(MViewState.Loading()) }
                .catch { e ->
                    Log.e(activity.getTAG(), "fetchPostDetail error", e)
                    // The cast gives null when e is not an MException. The flag is true only when
                    // the activity's vm type equals POST_DETAIL_POST_VM_TYPE.
                    emit(MViewState.DataError(e as? MException,activity.getVmType() == PostDetailViewModel.POST_DETAIL_POST_VM_TYPE,actionMode,null))
                }
                .collect { state ->
                    when (state) {
                        is MViewState.Success -> {
                            // Success replaces the whole adapter list. The cast to
                            // MutableList<IPostBean> is unchecked.
                            activity.getAdapter().setData(state.data as MutableList<IPostBean>)
                        }
                        is MViewState.DataError -> {
                            Log.e(activity.getTAG(), "fetchPostDetail error", state.t)
                            // The toast shows the state's toString, not only the error message.
                            activity.showToast(state.toString())
                        }
                        is MViewState.Loading -> {
                            activity.showLoading()
                        }
                        else -> {
                            // Any state other than Success, DataError or Loading, for example
                            // Empty or DataAppend, is shown as its toString.
                            activity.showToast(state.toString())
                        }
                    }
                }
        else     ->        activity.postViewModel.fetchPostList(actionMode)
                .onStart { emit(MViewState.Loading()) }
                .catch { t ->
                    emit(MViewState.DataError(MError.updateMessage(t, false, actionMode, PostUtils.fromThrowable(t)),activity.getVmType() == PostDetailViewModel.POST_DETAIL_POST_VM_TYPE,actionMode,null))
                }
                .collect { state ->
                    when (state) {
                        is MViewState.Success -> {
                            // In the list branch, Success replaces the adapter data, while
                            // DataAppend below adds to it.
                            activity.getAdapter().setData(state.data as MutableList<IPostBean>)
                        }
                        is MViewState.DataAppend -> {

                            activity.getAdapter().addData(state.data as MutableList<IPostBean>)
                        }
                        is MViewState.DataError -> {
                            // A BlogEvent with a fixed message goes to MEventChannel before the
                            // toast shows the error's message.
                            MEventChannel.postEvent(BlogEvent("查看评论失败"))
                            activity.showToast(state.error.message.toString())
                        }
                        is MViewState.Loading -> {
                            // 开启刷新
                            activity.getMRefreshLayout().startRefresh(actionMode)
                        }
                        is MViewState.Empty -> {
                            val emptyData = mutableListOf<EmptyBean>()
                            // Only ActionModeRefresh adds a placeholder. For example, a refresh
                            // that returns Empty yields one EmptyBean with the empty-list hint and
                            // icon, while any other mode passes an empty list to setData.
                            when (actionMode) {
                                Constants.ActionModeRefresh -> {
                                    emptyData.add(
                                        EmptyBean(
                                            activity.getADContext().getString(R.string.post_list_empty_hint),
                                            R.drawable.icon_empty_post_list
                                        )
                                    )
                                }
                            }
                            // The placeholders are cast to the post list type so that they go
                            // through the same adapter as the posts.
                            activity.getAdapter().setData(emptyData as MutableList<IPostBean>)
                        }
                        else -> {

                            // States outside the named cases take this path. It mirrors the Empty
                            // case but uses the error hint text.
                            val emptyData = mutableListOf<EmptyBean>()
                            when (actionMode) {
                                Constants.ActionModeRefresh -> {
                                    emptyData.add(
                                        EmptyBean(
                                            activity.getADContext().getString(R.string.post_list_empty_error_hint),
                                            R.drawable.icon_empty_post_list
                                        )
                                    )
                                }
                            }
                            // As with Empty, a mode other than refresh hands setData an empty
                            // list.
                            activity.getAdapter().setData(emptyData as MutableList<IPostBean>)
                        }
                    }
                }
    }
}
}
