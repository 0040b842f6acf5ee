package unnamed

import android.text.TextUtils
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

class KeywordSubmitListener(
    private val fragment: PostDetailFragment,
    private val firstValue: String,
    private val number: Int,
    private val secondValue: String,
    private val thirdValue: String
) : (String) -> Unit {
    override fun invoke(keyword: String) {
        // An empty keyword skips the fetch and only hides loading. The fetch runs in the
        // fragment's lifecycle scope.
        if (!TextUtils.isEmpty(keyword)) {
            fragment.lifecycle.coroutineScope.launch(
                block = FetchMessagesCoroutine(fragment, firstValue, number, secondValue, thirdValue, keyword, true, null)
            )
        } else {
            fragment.hideLoading()
        }
    }
}
