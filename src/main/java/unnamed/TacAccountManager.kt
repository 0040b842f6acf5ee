package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renvenia.tac.model.bean.exam.ContentItem
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.hyphenate.chat.EMClient
import com.renvenia.tac.model.bean.user.StudentInfoBean
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.model.datastore.UserAccountDataStore
import kotlinx.coroutines.launch

/**
 * The signed-in account. currentAccount is the in-memory copy of what UserAccountDataStore keeps
 * (CommonUtilsInitializer loads it at start); cachedAccount holds an account between the login and
 * register steps. Roles are "student", "parent" and "institution" (institution accounts are the
 * teacher accounts).
 */
object TacAccountManager {

    @JvmField
    var currentAccount: UserAccount? = null

    /**
     * The account between login and the end of registration; not stored.
     */
    @JvmField
    var cachedAccount: UserAccount? = null

    /**
     * This object, for callers that go through an instance.
     */
    @JvmStatic
    val instance: TacAccountManager
        get() = this

    /**
     * Same as currentAccount.
     */
    val account: UserAccount?
        get() = currentAccount

    /**
     * Same as cachedAccount.
     */
    var accountCache: UserAccount?
        get() = cachedAccount
        set(value) {
            cachedAccount = value
        }

    /**
     * Same as cachedAccount.
     */
    var cachedData: UserAccount?
        get() = cachedAccount
        set(value) {
            cachedAccount = value
        }

    @JvmStatic
    fun getCurrentAccount(): UserAccount? = currentAccount

    /**
     * The signed-in user's id, "" when nobody is signed in.
     */
    @JvmStatic
    fun getCurrentUserId(): String = currentAccount?.user?.user_id ?: ""

    /**
     * True while an account with a token is current.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = !currentAccount?.access_token.isNullOrEmpty()

    @JvmStatic
    fun isCurrentUser(userId: String?): Boolean {
        val own = currentAccount?.user?.user_id
        return !own.isNullOrEmpty() && own == userId
    }

    private fun role(): String? = currentAccount?.user?.role

    @JvmStatic
    fun isStudent(): Boolean = role() == "student"

    @JvmStatic
    fun isParent(): Boolean = role() == "parent"

    @JvmStatic
    fun isInstitution(): Boolean = role() == "institution"

    /**
     * Teachers sign in with institution accounts.
     */
    @JvmStatic
    fun isTeacher(): Boolean = role() == "institution"

    /**
     * The role MainActivity opens for an institution account: "institution" once its verification
     * has passed, else "not_login" (the account still has to finish registering).
     */
    @JvmStatic
    fun checkInstitutionStatus(account: UserAccount): String {
        val verifyResult = account.user.institution_verification?.verify_result
        return if (verifyResult == "PASS") "institution" else "not_login"
    }

    /**
     * A parent's selected child: the relation marked select, else the first bound one (status
     * 1), else the first one; null without relations.
     */
    @JvmStatic
    fun getSelectedStudentRelation(): StudentRelation? {
        val relations = currentAccount?.user?.student_relations ?: return null
        return relations.firstOrNull { it.select }
            ?: relations.firstOrNull { it.status == 1 }
            ?: relations.firstOrNull()
    }

    @JvmStatic
    fun getSelectedStudentId(): String = getSelectedStudentRelation()?.user_id ?: ""

    /**
     * Marks the given relation as the selected child (adding it when new) and stores the account.
     */
    suspend fun selectRelation(relation: StudentRelation) {
        val account = currentAccount ?: return
        val user = account.user
        val relations = ArrayList(user.student_relations ?: emptyList())
        val index = relations.indexOfFirst { it.relation_id == relation.relation_id }
        if (index >= 0) relations[index] = relation else relations.add(relation)
        for (item in relations) {
            item.select = item.relation_id == relation.relation_id
        }
        user.student_relations = relations
        UserAccountDataStore.storeAccount(account)
    }

    /**
     * Takes the given relation list (or the stored one when null) as the parent's children, keeps
     * the previous selection where it still exists, and stores the account.
     */
    suspend fun syncStudentRelations(activity: Activity?, relations: List<StudentRelation>?) {
        val account = currentAccount ?: return
        val user = account.user
        val previous = getSelectedStudentRelation()?.relation_id
        val list = relations ?: user.student_relations ?: emptyList()
        val selected = list.firstOrNull { it.relation_id == previous && it.status == 1 }
            ?: list.firstOrNull { it.status == 1 }
        for (item in list) {
            item.select = selected != null && item.relation_id == selected.relation_id
        }
        user.student_relations = list
        UserAccountDataStore.storeAccount(account)
        Logger3.i("TacAccountManager", "syncStudentRelations: ${list.size} relation(s), selected=${selected?.user_id}")
    }

    /**
     * Refreshes the parent's children on the main screen.
     */
    @JvmStatic
    fun loadParentData(activity: ComponentActivity) {
        activity.lifecycleScope.launch {
            syncStudentRelations(activity, null)
        }
    }

    /**
     * Replaces the student info of the current account and stores it.
     */
    suspend fun updateStudentInfo(studentInfo: StudentInfoBean?) {
        val account = currentAccount ?: return
        account.user.student_info = studentInfo
        UserAccountDataStore.storeAccount(account)
    }

    /**
     * The "data" string of an envelope marked encrypted. Cipher text comes in the split layout that
     * decryptWithKey reads (hex, IV parts mixed in, at least 64 digits), and the app holds no key
     * for it: such text is logged and throws. Any other text (plain JSON) is returned unchanged.
     */
    @JvmStatic
    fun decryptString(text: String): String {
        val isCipherText = text.length >= 64 && text.length % 2 == 0 &&
            text.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }
        if (!isCipherText) {
            return text
        }
        Logger3.e("TacAccountManager", "decryptString: encrypted data, but the app holds no key")
        throw IllegalStateException("No key to decrypt the response data")
    }

    /** Whether the content holds a non-blank text or an image with a source. */
    @JvmStatic
    fun hasContent(items: List<ContentItem>?): Boolean =
        items?.any {
            (it.type == "text" && !it.content.isNullOrBlank()) || (it.type == "image" && !it.src.isNullOrEmpty())
        } ?: false

    /**
     * Renders exam content (question stem, option, analysis) into container, replacing what it
     * held: a text item as a TextView, an image item as an ImageView loaded from its src (a local
     * file once the paper is downloaded, else the URL) that reports taps to listener. keyword is
     * the translation key: null renders as is; "" renders as is and collects the texts into
     * AnalysisAudioState for a translation request; any other key shows cached translations.
     * flags is not read.
     */
    @JvmStatic
    fun populateContent(
        container: LinearLayout,
        items: List<ContentItem>?,
        keyword: String?,
        listener: ImageClickListener?,
        flags: Int
    ) {
        container.removeAllViews()
        val context = container.context
        for (item in items.orEmpty()) {
            when (item.type) {
                "text" -> {
                    val raw = item.content.orEmpty()
                    if (keyword != null && keyword.isEmpty()) {
                        AnalysisAudioState.appendText(if (raw.isBlank()) "{ }" else raw)
                    }
                    val textView = TextView(context)
                    textView.text = if (keyword.isNullOrEmpty()) raw else AnalysisAudioState.highlight(raw, keyword)
                    textView.setTextColor(Color.parseColor("#333333"))
                    textView.textSize = 16f
                    container.addView(
                        textView,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    )
                }
                "image" -> {
                    val src = item.src
                    if (src.isNullOrEmpty()) continue
                    val imageView = ImageView(context)
                    imageView.adjustViewBounds = true
                    imageView.scaleType = ImageView.ScaleType.FIT_START
                    if (listener != null) {
                        imageView.setOnClickListener { listener.onImageClick(it, src) }
                    }
                    container.addView(
                        imageView,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    )
                    Glide.with(context).load(src).into(imageView)
                }
                else -> Logger3.i("TacAccountManager", "populateContent: unsupported content type ${item.type}")
            }
        }
    }

    /**
     * Signs out locally: forgets the current and cached account, clears the store and logs out
     * of IM.
     */
    suspend fun clearAccount() {
        currentAccount = null
        cachedAccount = null
        UserAccountDataStore.clear()
        if (EMClient.getInstance().isLoggedIn) {
            EMClient.getInstance().logout(true)
        }
    }
}
