/*
 * Shows a user's medals in a three-column grid with pull-to-refresh and a count of groups earned.
 * The binding is built by hand from the inflated layout. initData reads the user id and creates
 * the view model, then starts the first load. loadMedals runs in the fragment's lifecycleScope: it
 * replaces the adapter's items, updates the count and ends the refresh. A successful claim in
 * onOwnMedalClick changes one item in place and recomputes the count.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.model.bean.medal.MedalItem
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class MedalsFragment :
    BaseViewBindingFragment<MedalsBinding>() {
    lateinit var viewModel: MedalViewModel
    val medalAdapter = MedalAdapter()
    // Read by StudyDataRepository's medal click to tell the viewer's own medals apart.
    var userId: String = ""

    @SuppressLint("InflateParams")
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MedalsBinding {
        // Inflated with no parent, so the layout's root params are not applied against a
        // container.
        val view = inflater.inflate(R.layout.fragment_medals, null, false)
        // id always holds the view being looked up, so the exception names the first one missing;
        // for example, if only recyclerView is absent, id is R.id.recyclerView when the throw
        // runs.
        var id = R.id.loadingLayout
        val loadingLayout = ViewBindings.findChildViewById<LoadingLayout>(view, R.id.loadingLayout)
        if (loadingLayout != null) {
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                id = R.id.refreshLayout
                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.refreshLayout)
                if (refreshLayout != null) {
                    id = R.id.tvMedalsCount
                    val tvMedalsCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvMedalsCount)
                    if (tvMedalsCount != null) {
                        // The layout root must be a LinearLayout, or this cast throws.
                        return MedalsBinding(view as LinearLayout, loadingLayout, recyclerView, refreshLayout, tvMedalsCount)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        // A missing argument gives an empty user id rather than null.
        userId = arguments?.getString("userId").orEmpty()
        // viewModel is lateinit and loadMedals reads it, so it must be set before the load starts.
        viewModel = ViewModelProvider(this)[MedalViewModel::class.java]
        loadMedals(false)
    }

    override fun initListener() {
        binding?.loadingLayout?.setOnRetryClickListener(
            ClickHandler(
                this,
                22
            )
        )
        binding?.refreshLayout?.setOnRefreshListener(
            MultiDispatchCallback(
                this,
                28
            )
        )
        // The adapter asks this object for its row holders; it gets this fragment.
        medalAdapter.medalHolderFactory =
            StudyDataRepository(
                this,
                17
            )
    }

    override fun initView() {
        binding?.refreshLayout?.setRefreshHeader(
            TacRefreshHeader(
                requireContext()
            )
        )
        val footerView: LoadMoreFooterView =
            LoadMoreFooterView(requireContext())
        footerView.setIncreaseViewHeight(CommonUtils.applyDimensionOffset(24.0f, 0.5f, 1).toInt())
        binding?.refreshLayout?.setRefreshFooter(footerView)
        // The footer is installed but load-more is off, so new data comes only from the first load
        // and pull-to-refresh.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                CommonUtils.applyDimensionOffset(6.0f, 0.5f, 1).toInt(),
                CommonUtils.applyDimensionOffset(70.0f, 0.5f, 1).toInt(),
                1
            )
        )
        binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        binding?.recyclerView?.adapter = medalAdapter
    }

    /**
     * Each call replaces the adapter's whole list; nothing is appended, even when isLoadMore is
     * true.
     */
    fun loadMedals(isLoadMore: Boolean) {
        // Every access to binding is null-safe because the view can be gone by the time the
        // request returns.
        lifecycleScope.launch {
            val medals =
                viewModel.getMedals(userId, isLoadMore)
            // On an empty result, a call with true just finishes the refresh, while the first load shows the
            // error state, whose retry is wired in initListener.
            if (medals.size == 0) {
                if (isLoadMore) {
                    binding?.refreshLayout?.finishRefresh()
                } else {
                    binding?.loadingLayout?.let { LoadingLayout.showError(it) }
                }
            } else {
                binding?.loadingLayout?.let { LoadingLayout.showContent(it) }
                medalAdapter.setItems(medals.toMutableList())
                updateMedalsCount()
                // Load-more is off, so a call with true comes from pull-to-refresh.
                binding?.refreshLayout?.finishRefresh()
            }
        }
    }

    /**
     * For example, groups [[status 0, status 1], [status 0], [status 2]] give ": 2/3": two groups
     * have a medal with status 1 or 2, out of three groups.
     */
    fun updateMedalsCount() {
        // Number of groups that contain at least one medal with status 1 or 2
        val text = ": ${medalAdapter.items.count { itemList ->
            (itemList as List<*>).any { (it as MedalItem).status == 2 || it.status == 1 }
        }}/${medalAdapter.items.size}"
        binding?.tvMedalsCount?.text = text
    }

    /**
     * Tap on an earned (status 1) medal of the viewer's own: claims it, and the row then shows it
     * as obtained.
     */
    suspend fun onOwnMedalClick(item: MedalItem, position: Int) {
        // Only a successful claim changes the item. status 2 is set on the adapter's own object,
        // so redrawing that row shows it, and the count is recomputed because its group may now
        // qualify.
        if (viewModel.claimMedal(item.medal_id)) {
            item.status = 2
            medalAdapter.notifyItemChanged(position)
            updateMedalsCount()
        }
    }
}
