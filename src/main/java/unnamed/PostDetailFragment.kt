/*
 * Shows one post with its banner images, counters and paged comment list, and routes user actions
 * to small handler objects keyed by a type number. initData reads the postId argument, creates the
 * OSS client and the view models, and starts the first PostDetailLoadJob. initView creates the
 * banner and comment adapters, which initListener then wires. Comment dialogs and the bottom
 * control dialog are shown on childFragmentManager, and results from the control dialog come back
 * through the fragment result listeners registered here. Banner auto play is stopped in onPause,
 * restarted in onResume and torn down once in onDestroy.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.renvenia.base_library.widget.banner.IGGBanner
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.oss.OSSClientManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.launch

class PostDetailFragment : BaseVbFragment<PostDetailBinding2>() {
    lateinit var postDetailViewModel: PostViewModel
    /**
     * Stays 0 when the arguments bundle is missing or has no postId entry.
     */
    var postId: Int = 0
    val atomicPage = AtomicInteger(1) // 原子自增工具类
    var postBean: PostBean? = null // 保存当前加载的帖子数据
    var isInitialLoad = true
    lateinit var mCommentAdapter: CommentAdapter
    lateinit var bannerAdapter: PostBannerAdapter
    /**
     * Created in initData. CommentDialogClickListener reads it to upload comment images.
     */
    lateinit var oss: OSSClientManager


    /**
     * The UserViewModel lookup keeps no reference. It creates or reuses the instance held in this
     * fragment's ViewModelStore, so later lookups with the same owner share it.
     */
    override fun initData() {
        postId = arguments?.getInt("postId", 0) ?: 0
        oss = OSSClientManager(requireContext())
        postDetailViewModel = ViewModelProvider(this)[PostViewModel::class.java]
        ViewModelProvider(this)[UserViewModel::class.java]
        // The load job runs on lifecycleScope, so it is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch { PostDetailLoadJob(this@PostDetailFragment, 1).invoke(this) }
    }
    /**
     * Reads bannerAdapter and mCommentAdapter, which are lateinit and set in initView. Calling
     * this before initView throws UninitializedPropertyAccessException.
     */
    override fun initListener() {
        // 设置重试和上拉加载更多监听器
        binding?.loadingLayout?.setOnRetryClickListener(PostDetailClickListener(this, 3))
        // Load more stays enabled even though pull refresh is turned off in initView; handler type
        // 10 serves it.
        binding?.refreshLayout?.setOnLoadMoreListener(PostDetailActionHandler(this, 10))
        with(bannerAdapter) {
            // PostDetailActionHandler types used in this method: 0 for a banner item click, 1 for
            // a comment click, 2 to 9 for control dialog results, and 10 for load more.
            onItemClick = PostDetailActionHandler(this@PostDetailFragment, 0)

            onItemAction = FragmentLongClickListener(this@PostDetailFragment, 3)

        }
        // 长按帖子头部区域
        binding?.llHeader?.setOnLongClickListener(FragmentLongClickListener(this, 2))

        binding?.tvComment?.setOnClickListener(PostDetailClickListener(this, 0))

        // 初始化适配器的点击事件监听
        with(mCommentAdapter) {
            onCommentClick = PostDetailActionHandler(this@PostDetailFragment, 1)

            // Each of the four long-click and more-click slots gets its own CommentActionCallback
            // instance bound to this fragment.
            onCommentLongClick = CommentActionCallback(this@PostDetailFragment)
            onSecondCommentLongClick = CommentActionCallback(this@PostDetailFragment)
            onCommentMoreClick = CommentActionCallback(this@PostDetailFragment)
            onSecondCommentMoreClick = CommentActionCallback(this@PostDetailFragment)

        }

        binding?.let { AppCommonUtils.setScaleClickListener(it.ivLike, 0.8f, PostDetailClickListener(this, 1)) }

        binding?.let { AppCommonUtils.setScaleClickListener(it.ivCollect, 0.8f, PostDetailClickListener(this, 2)) }

        // 注册 FragmentResult 监听器
        childFragmentManager.setFragmentResultListener("post_comment_control_reply_post",
            this, PostDetailActionHandler(this, 2)
        )
        // The control dialog is shown on childFragmentManager, so its results arrive through these
        // listeners, and each key string must match the one the dialog sets. Because this fragment
        // is the lifecycle owner, results are delivered only while it is at least started, and the
        // listeners are removed when it is destroyed.
        childFragmentManager.setFragmentResultListener("post_comment_control_copy_post",
            this, PostDetailActionHandler(this, 3)
        )
        childFragmentManager.setFragmentResultListener("post_comment_control_delete_post",
            this, PostDetailActionHandler(this, 4)
        )
        childFragmentManager.setFragmentResultListener("post_comment_control_report_post",
            this, PostDetailActionHandler(this, 5)
        )
        childFragmentManager.setFragmentResultListener("post_comment_control_reply_comment",
            this, PostDetailActionHandler(this, 6)
        )
        childFragmentManager.setFragmentResultListener("post_comment_control_report_comment",
            this, PostDetailActionHandler(this, 7)
        )
        childFragmentManager.setFragmentResultListener("post_comment_control_delete_comment",
            this, PostDetailActionHandler(this, 8)
        )
        childFragmentManager.setFragmentResultListener("post_comment_control_delete_second_comment",
            this, PostDetailActionHandler(this, 9)
        )
    }

    /**
     * The container is ignored and the layout is inflated with no parent, so layout_ attributes on
     * its root are not resolved against a parent.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): PostDetailBinding2 {
        val view = inflater.inflate(R.layout.fragment_post_detail, null, false)
        // Each required view is looked up by id under the inflated root, and any of them may come
        // back null.
        val banner = ViewFinder.findDescendantView(R.id.banner, view) as IGGBanner?
        val ivCollect = ViewFinder.findDescendantView(R.id.ivCollect, view) as ImageView?
        val ivLike = ViewFinder.findDescendantView(R.id.ivLike, view) as ImageView?
        val llHeader = ViewFinder.findDescendantView(R.id.llHeader, view) as LinearLayout?
        val llNoComments = ViewFinder.findDescendantView(R.id.llNoComments, view) as LinearLayout?
        val llSchool = ViewFinder.findDescendantView(R.id.llSchool, view) as LinearLayout?
        val loadingLayout = ViewFinder.findDescendantView(R.id.loadingLayout, view) as LoadingLayout?
        val refreshLayout = ViewFinder.findDescendantView(R.id.refreshLayout, view) as SmartRefreshLayout?
        val rvComments = ViewFinder.findDescendantView(R.id.rvComments, view) as NoScrollRecyclerView?
        val tvCollectNum = ViewFinder.findDescendantView(R.id.tvCollectNum, view) as TextView?
        val tvComment = ViewFinder.findDescendantView(R.id.tvComment, view) as TextView?
        val tvCommentNum = ViewFinder.findDescendantView(R.id.tvCommentNum, view) as TextView?
        val tvContent = ViewFinder.findDescendantView(R.id.tvContent, view) as TextView?
        val tvDate = ViewFinder.findDescendantView(R.id.tvDate, view) as TextView?
        val tvLikeNum = ViewFinder.findDescendantView(R.id.tvLikeNum, view) as TextView?
        val tvSchool = ViewFinder.findDescendantView(R.id.tvSchool, view) as TextView?
        val tvTitle = ViewFinder.findDescendantView(R.id.tvTitle, view) as TextView?
        if (banner == null || ivCollect == null || ivLike == null || llHeader == null || llNoComments == null || llSchool == null || loadingLayout == null || refreshLayout == null || rvComments == null || tvCollectNum == null || tvComment == null || tvCommentNum == null || tvContent == null || tvDate == null || tvLikeNum == null || tvSchool == null || tvTitle == null) {
            // 报告第一个缺失的视图
            val missingId = when {
                // The order of this when decides which id is reported if several views are
                // missing: the first null in declaration order, starting with banner.
                banner == null -> R.id.banner
                ivCollect == null -> R.id.ivCollect
                ivLike == null -> R.id.ivLike
                llHeader == null -> R.id.llHeader
                llNoComments == null -> R.id.llNoComments
                llSchool == null -> R.id.llSchool
                loadingLayout == null -> R.id.loadingLayout
                refreshLayout == null -> R.id.refreshLayout
                rvComments == null -> R.id.rvComments
                tvCollectNum == null -> R.id.tvCollectNum
                tvComment == null -> R.id.tvComment
                tvCommentNum == null -> R.id.tvCommentNum
                tvContent == null -> R.id.tvContent
                tvDate == null -> R.id.tvDate
                tvLikeNum == null -> R.id.tvLikeNum
                tvSchool == null -> R.id.tvSchool
                else -> R.id.tvTitle
            }
            // The message carries the full resource name of the missing id, in the form
            // "<package>:id/tvTitle".
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
        // The root is cast to LinearLayout, so a layout whose root is another view type throws
        // ClassCastException here.
        return PostDetailBinding2(
            view as LinearLayout,
            banner,
            ivCollect,
            ivLike,
            llHeader,
            llNoComments,
            llSchool,
            loadingLayout,
            refreshLayout,
            rvComments,
            tvCollectNum,
            tvComment,
            tvCommentNum,
            tvContent,
            tvDate,
            tvLikeNum,
            tvSchool,
            tvTitle,
        )
    }

    /**
     * Pull-to-refresh is disabled, while load more is left on and served by the listener set in
     * initListener.
     */
    override fun initView() {
        // 设置上拉加载更多和下拉刷新
        binding?.refreshLayout?.apply {
            // 关闭下拉刷新
            setEnableRefresh(false)
        }

        // 初始化Banner适配器
        bannerAdapter = PostBannerAdapter(requireContext())
        binding?.banner?.setAdapter(bannerAdapter)

        // 初始化评论列表
        binding?.rvComments?.apply {
            // The layout manager is set before the adapter, since RecyclerView lays out nothing
            // without one.
            layoutManager = LinearLayoutManager(requireContext())
        }
        mCommentAdapter = CommentAdapter()
        binding?.rvComments?.apply {
            adapter = mCommentAdapter
        }
    }

    // 显示评论弹窗
    fun showCommentDialog(replyTo: Int, replyToUid: String?) {
        Logger.i("PostDetailFragment", "showCommentDialog: replyTo=$replyTo, replyToUid=$replyToUid")
        val dialog = CommentDialogFragment()
        // The reply target travels to the dialog inside this callback, stored in the dialog's
        // callback field.
        dialog.callback = CommentSubmitCallback(this, replyTo, replyToUid)
        // The dialog is shown on childFragmentManager under the tag "CommentDialog". Its submit
        // listener later calls submitComment on this fragment, reached through the stored
        // callback.
        dialog.show(childFragmentManager, "CommentDialog")
    }

    // 显示评论控制弹窗
    fun showPostCommentControlDialog() {
        val postId = postId
        // If the post has not loaded yet, or has no user, an empty userId is sent.
        val userId = postBean?.user?.user_id ?: ""
        val dialog = PostBottomDialogFragment()
        val args = Bundle()
        args.putInt("postId", postId)
        args.putString("userId", userId)
        dialog.setArguments(args)
        // Actions chosen in this dialog come back through the post_comment_control_* result
        // listeners registered in initListener.
        dialog.show(childFragmentManager, "PostCommentControlDialog")
    }
    // 销毁Fragment时停止Banner自动播放
    override fun onDestroy() {
        // super runs first. The banner teardown after it reads binding and does nothing if binding
        // is already null.
        super.onDestroy()
        Logger.i("PostDetailFragment", "onDestroy...")
        val binding = binding ?: return
        binding.banner.apply {
            // The destroyed flag makes the teardown run at most once per banner instance.
            if (destroyed) {
                // 已经销毁,直接返回
                return
            }
            // Any exception during teardown is logged and not rethrown. destroyed then stays
            // false, so a later call would try the teardown again.
            try {
                // 停止自动轮播
                cancelAutoPlay()
                // 清除所有待执行的消息
                handler?.removeCallbacksAndMessages(null)
                handler = null
                // 移除页面变化监听器
                val callback = pageCallback
                // The page callback is unregistered before viewPager is set to null, because after
                // that there is no pager left to unregister it from.
                if (callback != null) {
                    viewPager?.unregisterOnPageChangeCallback(callback)
                }
                pageCallback = null
                // 清除指示器及其监听器
                clearIndicator()
                // 清除适配器引用
                adapter?.items?.clear()
                viewPager?.adapter = null
                adapter = null
                // 清除viewPager和container
                viewPager = null
                indicatorContainer?.removeAllViews()
                indicatorContainer = null
                // 标记为已销毁
                destroyed = true
                Logger.i("IGGBanner", "Banner destroyed")
            } catch (e: Exception) {
                Logger.printException("IGGBanner", e)
            }
        }
    }

    /**
     * Paired with onResume, which restarts the auto play stopped here.
     */
    override fun onPause() {
        super.onPause()
        // 暂停时停止自动轮播
        binding?.let {
            Logger.i("IGGBanner", "pause auto play.")
            it.banner.cancelAutoPlay()
        }
    }

    override fun onResume() {
        super.onResume()
        // 恢复时重新开始自动轮播
        binding?.banner?.resumeAutoPlay()
    }
}
