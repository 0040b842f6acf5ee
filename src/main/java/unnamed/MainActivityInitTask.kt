/*
 * Shows the first tab once fragments exist and none is current. For mode values other than 0 and 1
 * it logs that step first.
 */
package unnamed

import com.renvenia.tac.MainActivity

/**
 * fragments 已就绪且尚未选中时显示首个 Tab
 */
class MainActivityInitTask(
    val activity: MainActivity,
    val mode: Byte
) : () -> Unit {
    override fun invoke() {
        if (activity.fragments.isNotEmpty() && activity.currentFragment == null) {
            if (mode.toInt() != 0 && mode.toInt() != 1) {
                val handlers = LogRegistry.handlers
                Logger.i("MainActivity", "初始化fragments并显示首页")
            }
            activity.switchToFirstTab()
        }
    }
}
