package unnamed

import com.renvenia.tac.TacApplication

/**
 * The running application, for code without a context at hand.
 */
object AppGlobals {

    @JvmStatic
    fun getApplication(): TacApplication =
        TacApplication.instance ?: throw IllegalStateException("TacApplication is not created yet")
}
