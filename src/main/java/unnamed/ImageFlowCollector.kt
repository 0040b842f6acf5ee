/*
 * Runs one of two suspend jobs that keep an ImageView in step with RoundImageRepository.flow1.
 * Which job runs depends on the constructor used. Type 0 collects the flow directly into a
 * ProfileFlowCollector. Type 1 wraps a type 0 instance in LifecycleHelper.runWithLifecycle, bound
 * to the fragment's view lifecycle.
 */
package unnamed

import android.widget.ImageView

import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope

class ImageFlowCollector private constructor(type: Byte, imageView: ImageView, fragment: Fragment) :
    suspend (CoroutineScope) -> Unit {
    private val type = type
    private val imageView = imageView
    private val fragment = fragment

    /**
     * Argument order picks the type: (imageView, fragment) builds type 0, while (fragment,
     * imageView) builds type 1.
     */
    constructor(imageView: ImageView, fragment: Fragment) : this(0, imageView, fragment)

    constructor(fragment: Fragment, imageView: ImageView) : this(1, imageView, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        when (type.toInt()) {
            0 -> {
                // 持续收集共享流，不会正常返回 (avatar changes, RoundImageRepository.flow1)
                RoundImageRepository.flow1
                    .collect(
                        ProfileFlowCollector(
                            imageView,
                            fragment,
                            10
                        )
                    )
            }

            else -> {
                // Type 1 passes a type 0 collector to LifecycleHelper.runWithLifecycle with the view
                // lifecycle owner. That owner throws IllegalStateException when the fragment has
                // no view.
                LifecycleHelper.runWithLifecycle(
                    fragment.viewLifecycleOwner,
                    ImageFlowCollector(imageView, fragment)
                )
            }
        }
    }
}
