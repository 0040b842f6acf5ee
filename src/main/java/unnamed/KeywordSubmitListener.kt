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
            // The keyword is the uploaded pictures as JSON; the comment goes out with them.
            fragment.lifecycle.coroutineScope.launch {
                fragment.submitComment(firstValue, number, secondValue, thirdValue, keyword)
            }
        } else {
            fragment.hideLoading()
        }
    }
}
