/*
 * Country picker for the login screen's dial code. initView sets up the list and its adapter.
 * initData marks the code passed in the code extra and feeds every countryList emission from
 * UserModel into the adapter. initListener attaches the header, the search watcher and the item
 * click handler. All three use mAdapter, so initView must run before the other two.
 */
package com.renvenia.tac.ui.login

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.Country
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.ColorItemDecoration
import unnamed.CommentWatcherAdapter
import unnamed.CommonUtils
import unnamed.CountryAdapter
import unnamed.CountryPickListener
import unnamed.HeaderBinder
import unnamed.Logger3
import unnamed.SelectCountryBinding
import unnamed.UserModel
import unnamed.ViewBindingUtils

class SelectCountryActivity : BaseActivity<ViewBinding>() {
    // 自定义adapter
    lateinit var mAdapter: CountryAdapter
    /**
     * Holds the latest countryList emission, replaced each time. It is null until the first
     * emission arrives.
     */
    var countries: List<Country>? = null

    var viewModel: UserModel? = null

    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        val root = inflater.inflate(R.layout.activity_login_select_country, null, false)
        val edtSearch = ViewBindingUtils.findChildViewById(R.id.edtSearch, root) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.edtSearch))
        val recyclerView = ViewBindingUtils.findChildViewById(R.id.recyclerView, root) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerView))
        val tacHeader = ViewBindingUtils.findChildViewById(R.id.tacHeader, root) as TacHeader?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tacHeader))

        return SelectCountryBinding(root as LinearLayout, edtSearch, recyclerView, tacHeader)
    }

    override fun initListener() {
        HeaderBinder.bind((binding() as SelectCountryBinding).tacHeader, this)

        // 监听输入框的变化
        (binding() as SelectCountryBinding).edtSearch.addTextChangedListener(CommentWatcherAdapter(this, 10))
        // Uses mAdapter, so calling this before initView throws
        // UninitializedPropertyAccessException.
        mAdapter.onItemClickListener = CountryPickListener(this)
    }

    override fun initView() {
        (binding() as SelectCountryBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        // Row divider in color_f1f4f7, with a height taken from CommonUtils.applyDimensionOffset
        // and truncated to an Int.
        val itemDecoration = ColorItemDecoration(
            CommonUtils.applyDimensionOffset(0.8f, 0.5f, 1).toInt(),
            getColor(R.color.color_f1f4f7)
        )
        (binding() as SelectCountryBinding).recyclerView.addItemDecoration(itemDecoration)
        mAdapter = CountryAdapter().apply {
            // Starts with no selection. initData overwrites it when a code is passed.
            selectedCode = ""
        }
        (binding() as SelectCountryBinding).recyclerView.adapter = mAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        val codeSelected = intent.getStringExtra("code")
        if (!TextUtils.isEmpty(codeSelected)) {
            Logger3.info("CountriesAdapter", "setCode: " + codeSelected!!)
            // Setting selectedCode does not change the submitted list, so all rows are redrawn to
            // show the mark.
            mAdapter.selectedCode = codeSelected
            mAdapter.notifyDataSetChanged()
        }

        viewModel = ViewModelProvider(this)[UserModel::class.java]
        lifecycleScope.launch {
            // Collects until lifecycleScope is cancelled along with the activity.
            viewModel!!.countryList.collect { list ->
                countries = list
                mAdapter.submitList(list)
            }
        }
    }
}
