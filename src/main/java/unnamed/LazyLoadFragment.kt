package unnamed

import androidx.viewbinding.ViewBinding

/**
 * 懒加载 Fragment 基类
 * 首次 onResume 时调用 loadData() 加载数据
 */
abstract class LazyLoadFragment<B : ViewBinding> : BaseViewBindingFragment<B>() {

    var loaded = false

    /**
     * 子类实现，开始加载数据
     */
    abstract fun loadData()

    override fun initData() {
        // 懒加载模式下不在 initData 中加载
    }

    /**
     * 在首次 onResume 时触发懒加载，只加载一次。
     */
    override fun onResume() {
        super.onResume()
        if (!loaded) {
            // Set before loadData so a re-entrant resume cannot load twice. It is never reset
            // here, so reloading requires clearing loaded.
            loaded = true
            loadData()
        }
    }
}
