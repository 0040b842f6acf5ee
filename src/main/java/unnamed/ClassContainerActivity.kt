/*
 * Shows the members of the current account's institution in a list under the account's nickname.
 * getViewBinding builds the layout in code and sets the lateinit views, so it has to run before
 * initListener or initData touch them. initData fetches the members in a coroutine, fills the
 * shared members list and then sets an adapter of their nicknames. A tap on a row looks up the
 * same list by position.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.settings.MyStudentData
import com.renvenia.tac.model.bean.settings.MyStudentListData
import com.renvenia.tac.model.repository.BaseRepository
import kotlinx.coroutines.launch

/**
 * The institution's class: the students who joined it (opened from the institution home's
 * "change" button). A tap opens the student's profile.
 */
class ClassContainerActivity : BaseActivity<ViewBinding>() {

    private lateinit var titleView: TextView
    private lateinit var listView: ListView
    /**
     * Row i of the adapter is members[i], so a tap position maps straight to its student;
     * getOrNull covers a tap that has no entry.
     */
    private val members = ArrayList<MyStudentData>()

    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        titleView = TextView(this)
        val padding = DisplayUtils.dpToPx(this, 16f)
        titleView.setPadding(padding, padding, padding, padding)
        titleView.textSize = 18f
        listView = ListView(this)
        listView.id = R.id.recyclerView
        root.addView(titleView)
        // Height 0 with weight 1 gives the list all the height left below the title.
        root.addView(listView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return object : ViewBinding {
            override fun getRoot() = root
        }
    }

    override fun initListener() {
        listView.setOnItemClickListener { _, _, position, _ ->
            members.getOrNull(position)?.let { AppCommonUtils.openUserCenter(this, it.user_id) }
        }
    }

    override fun initData() {
        // Empty when there is no current account or it has no nickname.
        titleView.text = TacAccountManager.currentAccount?.user?.nickname ?: ""
        lifecycleScope.launch {
            try {
                // Only one request is made, for page 1 with up to 100 members, so any member past
                // the first 100 is not listed.
                val body = RequestHelper().postWithContext(
                    "/api/v1/institution/members", mapOf("page" to 1, "per_page" to 100), emptyMap(), true, HttpMethod.POST
                )
                val data = BaseRepository.fromJson<MyStudentListData>(ApiException.check(body))
                // Clearing first makes a repeated load replace the rows instead of appending to
                // them. If the request or the parse throws, control goes to the catch before this
                // point, so the previous list stays as it was.
                members.clear()
                members.addAll(data.list)
                listView.adapter = ArrayAdapter(
                    this@ClassContainerActivity, android.R.layout.simple_list_item_1, members.map { it.nickname }
                )
            } catch (e: Exception) {
                Logger3.warn("ClassContainerActivity", "members: ${e.message}")
                ToastUtils.show(0, e.message)
            }
        }
    }
}
