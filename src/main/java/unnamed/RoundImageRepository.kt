package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Avatar changes for the round profile images of the home tabs: flow1 carries the signed-in
 * user's new avatar, flow2 the selected child's (parents). Screens that change an avatar emit
 * here; the tabs collect while their view exists.
 */
object RoundImageRepository {
    val flow1 = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    val flow2 = MutableSharedFlow<String?>(extraBufferCapacity = 1)
}

/**
 * Loads url into the view cropped to a circle, with placeholder and error images (0 for none).
 * flags is not used.
 */
fun ImageView.loadImgCircle(url: String?, placeholderRes: Int, errorRes: Int, flags: Int) {
    var options = RequestOptions.circleCropTransform()
    if (placeholderRes != 0) options = options.placeholder(placeholderRes)
    if (errorRes != 0) options = options.error(errorRes)
    Glide.with(this).load(url).apply(options).into(this)
}
