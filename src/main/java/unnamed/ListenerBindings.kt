/*
 * Implements three unrelated callbacks over the same three untyped fields and casts them
 * differently in each. Window insets use two optional placeholder views and an InsetsMode. Item
 * clicks use an adapter, a CommentViewHolder and a PostComment. Menu clicks use a multi-select
 * controller, a Toolbar and a Function0. An instance works only for the role its constructor
 * arguments fit, and calling any other method throws ClassCastException.
 */
package unnamed

import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat

import com.renvenia.tac.model.bean.post.PostComment
import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitMessageMultipleSelectController

class ListenerBindings(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?
) : WindowInsetsListener, AdapterListener, MenuClickListener {
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val imeSpace = primary as View?
        val navSpace = secondary as View?
        val mode = tertiary as InsetsMode
        val insets = windowInsets
        // The top value of inset mask 1 sizes the upper placeholder and the InsetsTop top padding.
        // The bottom value of mask 2 sizes the lower placeholder and the bottom padding in both
        // InsetsBottom and InsetsTop.
        val safeTop = insets.getInsets(1).top
        val keyboardInset = insets.getInsets(2).bottom

        if (imeSpace != null) {
            // While the view is shown, the placeholder follows that top value: 0 collapses it to
            // GONE, and 24 makes it 24 px tall and visible.
            if (view.isShown) {
                val params = imeSpace.layoutParams
                params.height = safeTop
                imeSpace.layoutParams = params
                imeSpace.visibility = if (safeTop > 0) View.VISIBLE else View.GONE
            } else {
                // 隐藏时立即隐藏占位布局
                imeSpace.visibility = View.GONE
                val params = imeSpace.layoutParams
                params.height = 0
                imeSpace.layoutParams = params
            }
        }
        // 调整底部导航栏占位布局的高度
        if (navSpace != null) {
            val params = navSpace.layoutParams
            params.height = keyboardInset
            navSpace.layoutParams = params
            // 如果有内边距，显示占位布局
            navSpace.visibility = if (keyboardInset > 0) View.VISIBLE else View.GONE
        }
        // Every branch returns the incoming insets unconsumed, so they still reach child views,
        // and only the padding differs. InsetsCustom replaces all four paddings from its own type
        // mask, while the other modes keep the left and right padding.
        return when (mode) {
            InsetsNone -> windowInsets
            InsetsBottom -> {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    keyboardInset
                )
                windowInsets
            }

            InsetsTop -> {
                view.setPadding(
                    view.paddingLeft,
                    safeTop,
                    view.paddingRight,
                    keyboardInset
                )
                windowInsets
            }

            is InsetsCustom -> {
                val bounds = insets.getInsets(mode.typeMask)
                view.setPadding(
                    bounds.left,
                    bounds.top,
                    bounds.right,
                    bounds.bottom
                )
                windowInsets
            }
        }
    }

    override fun onItemClick(position: Int) {
        val sectionViewModel = primary as androidx.recyclerview.widget.RecyclerView.Adapter<*>
        val payload = secondary as CommentViewHolder
        val render = tertiary as PostComment
        // The preview opens only when the holder is a ClickableHolder; the comment's pictures
        // open full screen at the tapped one (ClickListener kind 14).
        if (sectionViewModel is ClickableHolder) {
            ClickListener(payload, render, 14).onItemClick(position)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Returns whatever the controller's static call returns for this item, with the three
        // fields cast to the types it expects.
        return ChatUIKitMessageMultipleSelectController.d(
            this@ListenerBindings.primary as ChatUIKitMessageMultipleSelectController,
            this@ListenerBindings.secondary as Toolbar,
            this@ListenerBindings.tertiary as Function0<*>,
            item
        )
    }
}
