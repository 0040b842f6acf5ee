/*
 * Shows a single post: a header with the author's avatar, nickname, tag, follow button, share and
 * more buttons, plus a PostDetailFragment placed in the container for the actual post. The post
 * comes in as a parcelable postBean extra, as a postId extra, or as a deep link with a post_id
 * query. Each path sets postId before the fragment is created with that id. bindPost and
 * setFollowState keep the header in step with postBean and the viewer's account. Leaving goes
 * through finishOrReturnHome: a deep-link entry restarts MainActivity, and any other entry returns
 * postBean, postId and a delete flag to the caller.
 */
package com.renvenia.tac.ui.post.activity

import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.tac.MainActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostBean
import unnamed.ActivityPostDetailBinding
import unnamed.BaseActivity
import unnamed.ClassKeyProvider
import unnamed.AppCommonUtils
import unnamed.IntentExtras
import unnamed.ImageLoadOptions
import unnamed.LogTags
import unnamed.Logger3
import unnamed.ModelProvider
import unnamed.PostDetailBlackoutHandler
import unnamed.ThrowHelper
import unnamed.PostDetailClickListener
import unnamed.PostDetailFragment
import unnamed.PostViewModel
import unnamed.ResultContract
import unnamed.ResultLauncher
import unnamed.ImageLoaders
import unnamed.TacAccountManager
import unnamed.UserRole
import unnamed.UserViewModel
import unnamed.ViewFinder
import unnamed.ViewModelDefaults

class PostDetailActivity : BaseActivity<ViewBinding>() {

    lateinit var detailViewModel: UserViewModel
    lateinit var resultLauncher: ResultLauncher<Intent>
    /**
     * The last bound post. It is sent back to the caller in finishWithResult and re-read by
     * refreshRelationship.
     */
    var postBean: PostBean? = null
    /**
     * Set from postBean.id, from the "postId" extra (-1 when absent), or from a deep link's
     * post_id. It is the id handed to PostDetailFragment.
     */
    var postId = 0
    /**
     * True once a "/app/post" deep link was seen, even when its post_id was missing or invalid. It
     * makes back navigation open MainActivity instead of returning a result.
     */
    var fromDeepLink = false

    companion object {
        const val REQUEST_ACTIVITY_RESULT = 0
    }

    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        val view = inflater.inflate(R.layout.activity_post_detail, null, false)
        // id tracks the view being checked, so the exception names the first missing child. The
        // container view is only checked for presence and is not stored in the binding.
        var id = R.id.fragmentContainerView
        if (ViewFinder.findChildViewById(R.id.fragmentContainerView, view) as FragmentContainerView? != null) {
            id = R.id.ivAvatar
            val ivAvatar = ViewFinder.findChildViewById(R.id.ivAvatar, view) as RoundImageView?
            if (ivAvatar != null) {
                id = R.id.ivBack
                val ivBack = ViewFinder.findChildViewById(R.id.ivBack, view) as ImageView?
                if (ivBack != null) {
                    id = R.id.ivMore
                    val ivMore = ViewFinder.findChildViewById(R.id.ivMore, view) as ImageView?
                    if (ivMore != null) {
                        id = R.id.ivShare
                        val ivShare = ViewFinder.findChildViewById(R.id.ivShare, view) as ImageView?
                        if (ivShare != null) {
                            id = R.id.iv_tag
                            val ivTag = ViewFinder.findChildViewById(R.id.iv_tag, view) as ImageView?
                            if (ivTag != null) {
                                id = R.id.llUserLayout
                                val llUserLayout = ViewFinder.findChildViewById(R.id.llUserLayout, view) as LinearLayout?
                                if (llUserLayout != null) {
                                    id = R.id.tvFollow
                                    val tvFollow = ViewFinder.findChildViewById(R.id.tvFollow, view) as TextView?
                                    if (tvFollow != null) {
                                        id = R.id.tvNickname
                                        val tvNickname = ViewFinder.findChildViewById(R.id.tvNickname, view) as TextView?
                                        if (tvNickname != null) {
                                            return ActivityPostDetailBinding(
                                                view as LinearLayout, ivAvatar, ivBack, ivMore, ivShare, ivTag,
                                                llUserLayout, tvFollow, tvNickname
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        // The same PostDetailBlackoutHandler type handles both the fragment result posted under
        // "blackout_result" and the launcher's activity result.
        supportFragmentManager.setFragmentResultListener(
            "blackout_result",
            this,
            PostDetailBlackoutHandler(this)
        )
        resultLauncher = registerForActivityResult(
            ResultContract(2),
            PostDetailBlackoutHandler(this)
        )

        AppCommonUtils.setScaleClickListener(
            (binding as ActivityPostDetailBinding).ivBack,
            0.6f,
            PostDetailClickListener(
                this,
                0.toByte()
            )
        )
        AppCommonUtils.setScaleClickListener(
            (binding as ActivityPostDetailBinding).llUserLayout,
            0.96f,
            PostDetailClickListener(
                this,
                1.toByte()
            )
        )
        AppCommonUtils.setScaleClickListener(
            (binding as ActivityPostDetailBinding).tvFollow,
            0.9f,
            PostDetailClickListener(
                this,
                2.toByte()
            )
        )
        AppCommonUtils.setScaleClickListener(
            (binding as ActivityPostDetailBinding).ivShare,
            0.8f,
            PostDetailClickListener(
                this,
                3.toByte()
            )
        )
        AppCommonUtils.setScaleClickListener(
            (binding as ActivityPostDetailBinding).ivMore,
            0.8f,
            PostDetailClickListener(
                this,
                4.toByte()
            )
        )
    }

    override fun initView() {
        if (intent.hasExtra("postBean")) {
            // On API 33 and above, the extra is read through IntentExtras. Below that, the
            // deprecated untyped getParcelableExtra is used.
            postBean = if (Build.VERSION.SDK_INT >= 33) {
                IntentExtras.getPostBean(intent) as PostBean?
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("postBean")
            }
            // A postBean extra that is present but null leaves postId at 0. bindPost still runs
            // and fills the header with fallbacks such as "Unknown User".
            postId = postBean?.id ?: 0
            bindPost(postBean)
        } else {
            postId = intent.getIntExtra("postId", -1)
        }
        val supportFragmentManager: FragmentManager = this.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = PostDetailFragment()
        val bundle = Bundle()
        bundle.putInt("postId", postId)
        fragment.arguments = bundle
        transaction.replace(R.id.fragmentContainerView, fragment, null)
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss()
    }

    override fun handleBackPress() {
        // Back presses follow the same three-way exit as finishOrReturnHome rather than finishing
        // directly.
        finishOrReturnHome()
    }

    override fun onDestroy() {
        super.onDestroy()
        val tags = LogTags.tags
        Logger3.i("PostDetailActivity", "PostDetailActivity onDestroy.")
    }

    override fun initViewModels(savedInstanceState: Bundle?) {
        val provider = ModelProvider(
            viewModelStore,
            ViewModelDefaults.defaultFactory(this),
            ViewModelDefaults.defaultExtras(this)
        )
        val modelClass = ClassKeyProvider.kotlinClassOf(UserViewModel::class.java)
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
            return
        }
        // Both lookups use the default-style key, so they return the same instances any other
        // default lookup on this store would.
        detailViewModel = provider.get(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
        ) as UserViewModel
        val provider2 = ModelProvider(
            viewModelStore,
            ViewModelDefaults.defaultFactory(this),
            ViewModelDefaults.defaultExtras(this)
        )
        val modelClass2 = ClassKeyProvider.kotlinClassOf(PostViewModel::class.java)
        val qualifiedName2 = modelClass2.qualifiedName
        if (qualifiedName2 == null) {
            ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
            return
        }
        val postViewModel = provider2.get(
            modelClass2,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName2
        ) as PostViewModel
        // Deep-link handling. It only takes effect when the path starts with "/app/post" and
        // post_id parses as an int.
        val data = intent.data
        if (data != null) {
            val tags = LogTags.tags
            Logger3.i("PostDetailActivity", "PostDetailActivity 处理深度链接: $data")
            val path = data.path
            if (path != null && path.startsWith("/app/post")) {
                fromDeepLink = true
                data.getQueryParameter("post_id")?.let { postIdParam ->
                    if (postIdParam.isNotEmpty()) {
                        try {
                            val id = postIdParam.toInt()
                            // The fragment is only replaced when the parsed id differs from the
                            // current postId. A matching id leaves the existing fragment alone,
                            // and an unparsable id is just logged.
                            if (id != postId) {
                                postId = id
                                val supportFragmentManager: FragmentManager =
                                    this.supportFragmentManager
                                val transaction = supportFragmentManager.beginTransaction()
                                val fragment: Fragment = PostDetailFragment()
                                val bundle = Bundle()
                                bundle.putInt("postId", postId)
                                fragment.arguments = bundle
                                transaction.replace(R.id.fragmentContainerView, fragment, null)
                                transaction.commitAllowingStateLoss()
                                return
                            }
                        } catch (e: NumberFormatException) {
                            val tags2 = LogTags.tags
                            Logger3.e("PostDetailActivity", "无效的帖子ID: $postIdParam")
                        }
                    }
                }
            }
        }
    }

    fun finishOrReturnHome() {
        // If the activity is already finishing or destroyed, nothing is started and no result is
        // set.
        if (isFinishing || isDestroyed) {
            val tags = LogTags.tags
            Logger3.i(
                "PostDetailActivity",
                "Activity is finishing or destroyed, return."
            )
        } else if (fromDeepLink) {
            val intent = Intent(this, MainActivity::class.java)
            intent.setFlags(268468224)
            // A missing account or role is sent to MainActivity as "student".
            var role = TacAccountManager.currentAccount?.user?.role
            if (role == null) {
                val notLogin = UserRole.NOT_LOGIN
                role = "student"
            }
            intent.putExtra("role", role)
            startActivity(intent)
            finish()
        } else {
            // Normal exits report the post without the delete flag.
            finishWithResult(false)
        }
    }

    fun finishWithResult(isBlock: Boolean) {
        val resultIntent = Intent()
        // postBean can be null here. The caller reads the postId extra in that case; it may be 0
        // or -1 as set in initView.
        resultIntent.putExtra("postBean", postBean)
        resultIntent.putExtra("postId", postId)
        // isBlock is stored under the "delete" key. A true value tells the caller that the post
        // should be treated as removed.
        resultIntent.putExtra("delete", isBlock)
        setResult(-1, resultIntent)
        finish()
    }

    /** Re-binds the header from postBean after its user's relationship_status changed. */
    fun refreshRelationship() {
        postBean?.let { bindPost(it) }
    }

    fun setFollowState(str: String?) {
        val tags = LogTags.tags
        Logger3.i("PostDetailActivity", " setFollowState: $str")
        // Only "following" and "friend" show the followed style (selected, filled, white text).
        // Any other value, including null, shows the unfollowed stroke style.
        if ((str == "following") || (str == "friend")) {
            (binding as ActivityPostDetailBinding).tvFollow.text =
                getString(R.string.followed)
            (binding as ActivityPostDetailBinding).tvFollow.isSelected = true
            (binding as ActivityPostDetailBinding).tvFollow.background =
                getDrawable(R.drawable.shape_rectangle_ce4126_bg_14dp)
            (binding as ActivityPostDetailBinding).tvFollow.setTextColor(
                getResources().getColor(
                    R.color.color_white,
                    null as Resources.Theme?
                )
            )
            return
        }
        (binding as ActivityPostDetailBinding).tvFollow.text =
            getString(R.string.follow)
        (binding as ActivityPostDetailBinding).tvFollow.isSelected = false
        (binding as ActivityPostDetailBinding).tvFollow.background =
            getDrawable(R.drawable.shape_rectangle_ce4126_stroke_14dp)
        (binding as ActivityPostDetailBinding).tvFollow.setTextColor(
            getResources().getColor(
                R.color.color_ce4126,
                null as Resources.Theme?
            )
        )
    }

    fun bindPost(postBean: PostBean?) {
        this.postBean = postBean
        val role = postBean?.user?.role
        val notLogin = UserRole.NOT_LOGIN
        // The tag icon needs both the "institution" role and verify_type "ENT_ONLY". Every other
        // combination hides it.
        if ("institution" == role) {
            if (TextUtils.equals(this.postBean?.user?.verify_type, "ENT_ONLY")) {
                (binding as ActivityPostDetailBinding).ivTag.visibility =
                    View.VISIBLE
            } else {
                (binding as ActivityPostDetailBinding).ivTag.visibility =
                    View.GONE
            }
        } else {
            (binding as ActivityPostDetailBinding).ivTag.visibility =
                View.GONE
        }
        // When the viewer wrote the post, both the follow and more buttons are hidden.
        // TextUtils.equals treats two nulls as equal, so a missing viewer id with a missing author
        // id also hides them.
        if (TextUtils.equals(
                TacAccountManager.currentAccount?.user?.user_id,
                postBean?.user?.user_id
            )
        ) {
            (binding as ActivityPostDetailBinding).tvFollow.visibility =
                View.GONE
            (binding as ActivityPostDetailBinding).ivMore.visibility =
                View.GONE
        } else {
            (binding as ActivityPostDetailBinding).tvFollow.visibility =
                View.VISIBLE
            (binding as ActivityPostDetailBinding).ivMore.visibility =
                View.VISIBLE
            // The follow state is only refreshed when the buttons are visible, that is, when the
            // post belongs to someone else.
            setFollowState(postBean?.user?.relationship_status)
        }
        val avatar = postBean?.user?.avatar
        ImageLoaders.getImageLoader(null).load(
            (binding as ActivityPostDetailBinding).ivAvatar,
            avatar,
            ImageLoadOptions(
                R.mipmap.icon_placeholder_small,
                null,
                null,
                null,
                false,
                false,
                false,
                false,
                true,
                200,
                0,
                0,
                false,
                null,
                null
            )
        )
        (binding as ActivityPostDetailBinding).tvNickname.text =
            postBean?.user?.nickname ?: "Unknown User"
    }
}
