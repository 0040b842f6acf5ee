/*
 * The dialog parses the product group from its arguments and closes at once when the group is
 * empty. Otherwise it wires the dismiss areas and the footer to ClickHandler and adds one
 * TabLayout tab per title. Each tab selection runs showTab, which picks a default selectedProduct
 * and puts a new PayProductDurationAdapter for that tab's products into the list. selectedProduct
 * is the state the dialog keeps for the pay click: a tap on a product overwrites it, and each tab
 * switch resets it.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.pay.PayProductBean
import com.renvenia.tac.model.bean.pay.PayStudentProductGroup
import com.renvenia.tac.ui.pay.PayActivity

/**
 * The student product dialog of PayActivity types 5 and 6 ("PayStudentProductDialogFragment"):
 * tabs learn, practice and master (TabTitlesProvider) over the products of each
 * (PayStudentProductGroup from "student_group_json"), the pay channel and the pay button. The pay
 * button hands the chosen product to PayActivity as "pay_purchase_request" (ClickHandler kind 11).
 */
class IndicatorTabHelper : DialogFragment() {

    /**
     * Null until showTab runs, and null again whenever the shown tab has no products.
     */
    @JvmField
    var selectedProduct: PayProductBean? = null

    /** Set once the tab titles are on screen. */
    @JvmField
    var titlesReady: Boolean = false

    /**
     * Bound in onViewCreated and cleared in onDestroyView, so the binding does not outlive the
     * dialog's views; it stays null when an empty group closes the dialog early.
     */
    @JvmField
    var footer: PaymentFooterBinding? = null

    /** From "pay_type": 5 opens on the learn tab, 6 on the practice tab. */
    @JvmField
    var payType: Int = -1

    /**
     * Starts as an empty group so it is never null, and onViewCreated replaces it with the parsed
     * arguments.
     */
    private var group = PayStudentProductGroup()
    /**
     * Replaced on every tab switch and dropped in onDestroyView together with footer.
     */
    private var adapter: PayProductDurationAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment applies it when it builds the
        // dialog, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.PayDialogTheme)
        isCancelable = true
        // Read before onViewCreated, which uses it to choose the first tab; the default -1 falls
        // through to the learn tab.
        payType = requireArguments().getInt("pay_type", -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_pay_student_product, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        footer = null
        adapter = null
    }

    /** Closing the dialog also closes PayActivity unless a payment is under way. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? PayActivity)?.let { if (!it.paymentFlowActive) it.finish() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full-screen window anchored to the bottom; this is done in onStart because the
            // dialog's window exists only by then.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key, a blank string, malformed JSON and a null result from Gson (as for the
        // literal null) all end up as an empty group.
        val json = requireArguments().getString("student_group_json").orEmpty()
        group = if (json.isBlank()) PayStudentProductGroup() else
            runCatching { Gson().fromJson(json, PayStudentProductGroup::class.java) }.getOrNull() ?: PayStudentProductGroup()
        if (group.isEmpty) {
            // Nothing to offer, so the dialog closes before any view is wired, and onDismiss then
            // finishes PayActivity unless a payment is under way.
            dismissAllowingStateLoss()
            return
        }
        view.findViewById<ImageView>(R.id.ivFox)!!.setImageResource(R.mipmap.icon_pay_fox_student)
        for (id in intArrayOf(R.id.vDismissArea, R.id.vFoxDismissLeft, R.id.vFoxDismissRight)) {
            view.findViewById<View>(id)!!.setOnClickListener(ClickHandler(this, 6.toByte()))
        }
        val paymentFooter = PaymentFooterBinding.bind(view.findViewById<View>(R.id.layoutPaymentFooter)!!)
        footer = paymentFooter
        (paymentFooter.payTypeGroup as RadioGroup).check(R.id.rbAlipay)
        paymentFooter.payButton.setOnClickListener(ClickHandler(this, 11.toByte()))

        val spacingPx = DisplayUtils.dpToPx(requireContext(), 12.0f)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(SpaceItemDecoration(0, spacingPx))
        view.findViewById<TextView>(R.id.highlightView)!!.visibility = View.GONE

        // The tab holding "selected_product_id" opens first, else the tab of the pay type.
        val selectedId = requireArguments().getInt("selected_product_id", -1)
        // For example, if selectedId is found among the practice tab's products, firstTab is that
        // tab's index whatever payType is. With no match, payType 6 gives TAB_PRACTICE and any
        // other value gives TAB_LEARN.
        val firstTab = (0 until PayStudentProductGroup.TAB_COUNT)
            .firstOrNull { tab -> group.tabProducts(tab).any { it.id == selectedId } }
            ?: if (payType == 6) PayStudentProductGroup.TAB_PRACTICE else PayStudentProductGroup.TAB_LEARN
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)!!
        @Suppress("UNCHECKED_CAST")
        val titles = TabTitlesProvider(this, 0).invoke() as List<String>
        // Tabs are added unselected, so nothing is selected before the listener below is attached.
        for (title in titles) tabLayout.addTab(tabLayout.newTab().setText(title), false)
        // Called only for its effect; the result is dropped.
        TabTitlesProvider(this, 1).invoke()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(view, tab.position, selectedId)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Selecting after the listener is attached routes the first tab through onTabSelected as
        // well.
        tabLayout.getTabAt(firstTab)?.select()
        showTab(view, firstTab, selectedId)
    }

    /** Shows the products of one tab; the product of selectedId, else the first, is chosen. */
    private fun showTab(view: View, tab: Int, selectedId: Int) {
        val products = group.tabProducts(tab)
        // indexOfFirst gives -1 when selectedId is not in this tab, and coerceAtLeast(0) turns
        // that into the first product. For example, with product ids [7, 9], selectedId 9 gives 1
        // and selectedId 5 gives 0.
        val index = products.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)
        // getOrNull leaves selectedProduct null for an empty tab instead of throwing.
        selectedProduct = products.getOrNull(index)
        view.findViewById<TextView>(R.id.titleView)!!.text = TabTitlesProvider(this, 0).invoke().let {
            (it as List<*>).getOrNull(tab)?.toString().orEmpty()
        }
        view.findViewById<TextView>(R.id.descView)!!.text =
            if (products.isEmpty()) getString(R.string.pay_products_empty) else ""
        // The tap callback captures this tab's own list, so a position always maps into the tab
        // being shown; an out-of-range position sets null.
        val productAdapter = PayProductDurationAdapter(
            DisplayUtils.getMinScreenSize(requireContext()),
            DisplayUtils.dpToPx(requireContext(), 12.0f)
        ) { position: Int -> selectedProduct = products.getOrNull(position) }
        productAdapter.updateItems(index, products)
        adapter = productAdapter
        // A new adapter replaces the previous one on every tab switch.
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = productAdapter
    }
}
