package unnamed

import com.renvenia.tac.model.bean.user.StudentRelation

/**
 * Account checks and the image loader under another name; see TacAccountManager and ImageLoaders.
 */
object AccountHelper {

    @JvmStatic
    fun isParent(): Boolean = TacAccountManager.isParent()

    @JvmStatic
    fun getSelectedStudentRelation(): StudentRelation? = TacAccountManager.getSelectedStudentRelation()

    @JvmStatic
    fun getCurrentUserId(): String = TacAccountManager.getCurrentUserId()

    @JvmStatic
    fun isCurrentUser(userId: String?): Boolean = TacAccountManager.isCurrentUser(userId)

    @JvmStatic
    fun getImageLoader(type: ImageLoaderType?): ImageLoader = ImageLoaders.getImageLoader(type)
}
