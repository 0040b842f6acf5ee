/*
 * Handles the comment dialog's callbacks, and mode picks the branch. In mode 2 an activity result
 * is a permission map, and the image picker opens when image access is granted. In other modes the
 * result comes from the picker, and the chosen images are appended. Load-more fetches the next
 * fans page in the dialog's lifecycle scope. Item clicks in mode 0 toggle an @ mention in the
 * comment text, and in other modes they open the tapped image in a viewer. All state lives in the
 * dialog, which this class only reads and updates.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.fans.FansComment
import com.renvenia.tac.model.bean.post.PostImageBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import kotlinx.coroutines.launch

class CommentDialogCallback(val dialog: CommentDialogFragment, val mode: Byte) :
	OnLoadMoreListener, ActivityResultCallback<Any>, AdapterListener {

	override fun onActivityResult(result: Any) {
		when (mode) {
			2.toByte() -> {
				val permissions = result as Map<*, *>
				var granted = false
				val sdkInt = Build.VERSION.SDK_INT
				// API 34 and up also counts partial access (only user-selected photos) as granted.
				// API 33 needs READ_MEDIA_IMAGES, and older releases need READ_EXTERNAL_STORAGE.
				if (sdkInt >= 34) {
					if (permissions["android.permission.READ_MEDIA_IMAGES"] == true
						|| permissions["android.permission.READ_MEDIA_VISUAL_USER_SELECTED"] == true) {
						granted = true
					}
				} else {
					granted = if (sdkInt >= 33) permissions["android.permission.READ_MEDIA_IMAGES"] == true
					else permissions["android.permission.READ_EXTERNAL_STORAGE"] == true
				}
				if (granted) {
					dialog.pickImage()
				} else {
					Logger3.d("CommentDialog", "sd\u5361\u6743\u9650\u83b7\u53d6\u5f02\u5e38")
				}
			}

			else -> {
				val activityResult = result as ActivityResult
				// -1 is Activity.RESULT_OK, so a cancelled picker adds nothing, and neither does a
				// result with no data.
				if (activityResult.resultCode == -1) {
					val data = activityResult.data
					if (data != null) {
						val uris: List<Uri> = data.getParcelableArrayListExtra<Uri>("extra_result_selection") ?: emptyList()
						val list = ArrayList<PostImageBean>()
						for (uri in uris) {
							Logger3.d("CommentDialog", "path: $uri")
							list.add(PostImageBean(false, uri, -1))
						}
						// New images go after the existing ones. The image row is made visible
						// only when at least one image came back.
						if (list.isNotEmpty()) {
							dialog.recyclerViewImage.visibility = View.VISIBLE
							val imageAdapter = dialog.imageAdapter
							imageAdapter.insertItems(imageAdapter.items.size, list)
						}
					}
				}
			}
		}
	}

	override fun onLoadMore(refreshLayout: RefreshLayout) {
		dialog.lifecycleScope.launch {
			// The next page of fans is appended, as the dialog's own load-more does.
			val fans = dialog.viewModel.getFansList(dialog.userId, dialog.pageIndex.incrementAndGet())
			dialog.atAdapter.items.addAll(fans)
			dialog.atAdapter.notifyDataSetChanged()
			refreshLayout.finishLoadMore()
		}
	}

	override fun onItemClick(position: Int) {
		when (mode) {
			0.toByte() -> {
				val atComments = dialog.atCommentList
				val comment = dialog.atAdapter.items[position] as FansComment
				comment.select = !comment.select
				val clicked = dialog.atAdapter.items[position] as FansComment
				// The flag was just flipped, so false means this tap deselected the user. The
				// mention is removed if the user is in atCommentList; otherwise it is inserted
				// again.
				if (!clicked.select) {
					val selected = atComments.firstOrNull { it.user_id == clicked.user_id }
					if (selected != null) {
						val userId = clicked.user_id
						val text = dialog.edtComment.text
						if (text != null) {
							val content = text.toString()
							val result = atComments.firstOrNull { it.user_id == userId }
							if (result != null) {
								val mentionText = CommentDialogFragment.buildAtText(result)
								val mentionStart = content.indexOf(mentionText)
								// Only the first occurrence of the mention text is checked, and
								// its range must lie inside the text. For example, start 3 and
								// length 5 need a text length of at least 8. The span there must
								// also belong to the same user before anything is deleted.
								if (mentionStart != -1 && mentionStart < text.length && mentionText.length + mentionStart <= text.length) {
									val spans = text.getSpans(mentionStart, mentionText.length + mentionStart, FansCommentSpan::class.java)
									if (spans.isNotEmpty() && spans[0].comment.user_id == userId) {
										// The mention is recorded in deletedComments before the
										// text and the list change. After that, the selection and
										// the remaining spans are refreshed.
										dialog.deletedComments.add(result)

										text.delete(mentionStart, mentionText.length + mentionStart)

										atComments.remove(result)

										dialog.clearSelection(userId)
										dialog.refreshMentionSpans()
										Logger3.d("CommentDialog", "\u5220\u9664@\u4eba: " + result.nickname + ", \u5df2\u8bb0\u5f55\u5230\u5220\u9664\u5217\u8868")
									}
								}
							}
						}
					} else {
						dialog.insertMention(clicked)
					}
				} else {
					dialog.insertMention(clicked)
				}

				dialog.atAdapter.notifyItemChanged(position)
			}

			else -> {
				val uris = dialog.imageAdapter.items.map { (it as PostImageBean).uri }
				// Posted to the image list so the viewer opens on a later pass of the UI thread.
				// The tapped position indexes the same URI list that is passed in.
				dialog.recyclerViewImage.post {
					ImageViewerHelper.openImageViewer(dialog.requireActivity(), uris.map { it.toString() }, position)
				}
			}
		}
	}
}
