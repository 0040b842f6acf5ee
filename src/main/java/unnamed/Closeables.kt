package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import java.io.Closeable
import com.renvenia.tac.R

/**
 * The bottom tabs shared by the guest and student main screens, and the guest pages behind them.
 */
object Closeables {

    /**
     * Study, campus, exam, rank and inbox tabs, in that order.
     */
    @JvmStatic
    fun defaultTabs(context: Context): List<TabEntity> = listOf(
        tab(context, R.string.tab_progress, R.mipmap.icon_tab_learning_center),
        tab(context, R.string.tab_campus, R.mipmap.icon_tab_campus_circle),
        tab(context, R.string.tab_exam, R.mipmap.icon_tab_exam),
        tab(context, R.string.tab_rank, R.mipmap.icon_tab_ranking),
        tab(context, R.string.tab_inbox, R.mipmap.icon_tab_message),
    )

    /**
     * The guest pages for defaultTabs: study centre, campus and rank for guests; the exam and inbox
     * pages ask a guest to log in for their actions.
     */
    @JvmStatic
    fun emptyFragments(): List<Fragment> = listOf(
        StudyCenterFragment2(),
        DiscoverNotLoginFragment(),
        StudentExamFragment(),
        RankNotLoginFragment(),
        ConversationListFragment(),
    )

    /**
     * Closes the resource after a block ended with cause (null when it ended normally); an error
     * from close is added to cause as suppressed.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                cause.addSuppressed(closeError)
            }
        }
    }

    private fun tab(context: Context, titleRes: Int, iconRes: Int): TabEntity = TabEntity().apply {
        title = context.getString(titleRes)
        normalImage = iconRes
        selectedImage = iconRes
        normalColor = R.color.color_97979B
        selectedColor = R.color.color_00376b
    }
}
