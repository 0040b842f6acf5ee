/*
 * Shows a full-screen, bottom-anchored payment dialog where the user picks one product from a
 * horizontal card list and a payment method. onCreate reads the pay type, onCreateView checks the
 * layout and builds binding, and onViewCreated parses the products from the arguments, picks the
 * header texts by pay type and calls bindProducts to fill the cards. The chosen product lives in
 * selectedProduct, which the card adapter's callback rewrites on each tap. Closing the dialog can
 * finish the hosting PayActivity unless dismissHandled was set first.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.pay.PayProductBean
import com.renvenia.tac.ui.pay.PayActivity
import com.renvenia.tac.ui.pay.dialog.PayProductProductsTypeToken

class PayProductDialog : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * currently exists.
     */
    var binding: PaymentLayout2? = null

    /** 当前选中的产品 */
    @JvmField
    var selectedProduct: PayProductBean? = null

    /** 底部产品卡片Adapter（每次 bindProducts 时重建） */
    var productAdapter: PayProductDurationAdapter? = null

    /** 为 false 时，对话框关闭会同时 finish 当前 PayActivity。 */
    var dismissHandled: Boolean = false
    /**
     * Read from the pay_type argument in onCreate, before onViewCreated picks its texts from it;
     * -1 when the argument is absent, which makes onViewCreated dismiss.
     */
    var payType: Int = -1

    /** 绑定右侧内容（标题/描述/高亮）并加载底部产品卡片。 */
    fun bindProducts(title: String, desc: String, highlight: String, products: List<PayProductBean>) {
        // The first card chosen is the product whose id matches selected_product_id, else the
        // first with con_json.translate or con_json.paper equal to year, else index 1 when there
        // are two or more products, else 0. For example, with three products, no match and no id
        // argument, index 1 is chosen.
        val selectedId = requireArguments().getInt("selected_product_id", -1)
        val initialIndex = products.indexOfFirst { it.id == selectedId }.takeIf { it >= 0 }
            ?: products.indexOfFirst { it.con_json.translate == "year" || it.con_json.paper == "year" }.takeIf { it >= 0 }
            ?: if (products.size > 1) 1 else 0
        // getOrNull leaves selectedProduct null for an empty list instead of throwing.
        selectedProduct = products.getOrNull(initialIndex)
        ((binding!!.core as DurationListBinding).container as LinearLayout).visibility = View.VISIBLE
        ((binding!!.core as DurationListBinding).titleView as TextView).text = title
        ((binding!!.core as DurationListBinding).descView as TextView).text = desc
        ((binding!!.core as DurationListBinding).descView as TextView).visibility = if (desc.isBlank()) View.GONE else View.VISIBLE
        ((binding!!.core as DurationListBinding).highlightView as TextView).text = highlight
        ((binding!!.core as DurationListBinding).highlightView as TextView).visibility = if (highlight.isBlank()) View.GONE else View.VISIBLE

        val spacingPx = DisplayUtils.dpToPx(requireContext(), 12.0f)
        val minSize = DisplayUtils.getMinScreenSize(requireContext())
        // The adapter reports taps by index, and the lambda maps that index back into this same
        // products list, so adapter positions must follow the list's order.
        productAdapter = PayProductDurationAdapter(minSize, spacingPx, { index: Int -> selectedProduct = products.getOrNull(index) })
        // The initial index is passed so the preselected card matches selectedProduct; further
        // down, overscroll is enabled only when there are more than three cards.
        productAdapter!!.updateItems(initialIndex, products)
        ((binding!!.core as DurationListBinding).recyclerView as RecyclerView).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        ((binding!!.core as DurationListBinding).recyclerView as RecyclerView).addItemDecoration(SpaceItemDecoration(1, spacingPx))
        ((binding!!.core as DurationListBinding).recyclerView as RecyclerView).adapter = productAdapter
        ((binding!!.core as DurationListBinding).recyclerView as RecyclerView).overScrollMode =
            if ((productAdapter?.items?.size ?: 0) > 3) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_NEVER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.PayDialogTheme)
        isCancelable = true
        payType = requireArguments().getInt("pay_type", -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_pay_product, container, false)
        // missingId always holds the ID being looked up next, so when a lookup returns null the
        // message names exactly that view.
        var missingId = R.id.ivFox
        val id_ivFox = ViewFinder.findChildViewById(R.id.ivFox, view) as ImageView?
        if (id_ivFox != null) {
            missingId = R.id.layoutDurationList
            val id_layoutDurationList = ViewFinder.findChildViewById(R.id.layoutDurationList, view)
            if (id_layoutDurationList != null) {
                val durationList = DurationListBinding.bind(id_layoutDurationList)
                missingId = R.id.layoutPaymentFooter
                val id_layoutPaymentFooter = ViewFinder.findChildViewById(R.id.layoutPaymentFooter, view)
                if (id_layoutPaymentFooter != null) {
                    val paymentFooter = PaymentFooterBinding.bind(id_layoutPaymentFooter)
                    missingId = R.id.llPayContainer
                    // llPayContainer and llPayTypeContainer are only checked for presence; neither
                    // is kept in the binding.
                    if ((ViewFinder.findChildViewById(R.id.llPayContainer, view) as LinearLayout?) != null) {
                        missingId = R.id.llPayTypeContainer
                        if ((ViewFinder.findChildViewById(R.id.llPayTypeContainer, view) as LinearLayout?) != null) {
                            missingId = R.id.vDismissArea
                            val id_vDismissArea = ViewFinder.findChildViewById(R.id.vDismissArea, view)
                            if (id_vDismissArea != null) {
                                missingId = R.id.vFoxDismissLeft
                                val id_vFoxDismissLeft = ViewFinder.findChildViewById(R.id.vFoxDismissLeft, view)
                                if (id_vFoxDismissLeft != null) {
                                    missingId = R.id.vFoxDismissRight
                                    val id_vFoxDismissRight = ViewFinder.findChildViewById(R.id.vFoxDismissRight, view)
                                    if (id_vFoxDismissRight != null) {
                                        val root = view as LinearLayout
                                        binding = PaymentLayout2(
                                            root, durationList, paymentFooter,
                                            id_vDismissArea, id_vFoxDismissLeft, id_vFoxDismissRight, 2, id_ivFox
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above failed; getResourceName turns the ID into a readable
        // name for the message.
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views once they are destroyed,
        // since the fragment can outlive its view.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unless a caller set dismissHandled, closing the dialog also finishes a PayActivity host,
        // but not while its paymentFlowActive is true; any other host is left open.
        if (!dismissHandled) {
            (activity as? PayActivity)?.let {
                if (!it.paymentFlowActive) it.finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to full screen with its content at the bottom; this is done in
        // onStart because the dialog's window exists by then.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val productsJson = requireArguments().getString("products_json") ?: ""
        // A missing, blank or unparsable products_json all give an empty list, because runCatching
        // swallows parse errors.
        val products: List<PayProductBean> = if (productsJson.isBlank()) {
            emptyList()
        } else {
            runCatching {
                @Suppress("UNCHECKED_CAST")
                JsonConverter().fromJson(
                    productsJson,
                    PayProductProductsTypeToken().type
                ) as List<PayProductBean>
            }.getOrElse { emptyList() }
        }

        if (products.isEmpty()) {
            // dismissAllowingStateLoss avoids an exception if state is already saved; with
            // dismissHandled still false, onDismiss may then finish the host activity.
            dismissAllowingStateLoss()
            return
        }

        val role = TacAccountManager.currentAccount?.user?.role
        // The match is exact and case-sensitive; a null role or no current account counts as
        // non-student.
        val isStudent = role.equals("student", ignoreCase = false)
        if (isStudent) {
            (binding!!.image as ImageView).setImageResource(R.mipmap.icon_pay_fox_student)
        } else {
            (binding!!.image as ImageView).setImageResource(R.mipmap.icon_pay_fox_institution)
        }

        when (payType) {
            3 -> {
                // 机构端：卷子产品
                val title = getString(R.string.pay_institution_paper_title)
                val desc = getString(R.string.pay_institution_paper_desc)
                bindProducts(title, desc, "", products)
            }
            4 -> {
                // 家长端：翻译产品
                val title = getString(R.string.pay_parent_translate_title)
                val desc = getString(R.string.pay_parent_translate_desc)
                val highlight = getString(R.string.pay_parent_translate_highlight)
                bindProducts(title, desc, highlight, products)
            }
            else -> {
                // Any other pay type, including the -1 default, sets no texts and closes the
                // dialog.
                dismissAllowingStateLoss()
                return
            }
        }

        val foxViews = arrayOf(
            binding!!.vDismissArea,
            binding!!.vFoxDismissLeft,
            binding!!.vFoxDismissRight
        )
        // The backdrop and both side areas share one click handler kind; after the loop, the
        // footer's payment group is shown with Alipay checked and the pay button gets its own
        // handler.
        for (v in foxViews) {
            v.setOnClickListener(ClickHandler(this, 6.toByte()))
        }

        ((binding!!.paymentView as PaymentFooterBinding).payTypeGroup as RadioGroup).visibility = View.VISIBLE
        ((binding!!.paymentView as PaymentFooterBinding).payTypeGroup as RadioGroup).check(R.id.rbAlipay)
        ((binding!!.paymentView as PaymentFooterBinding).payButton as TextView).setOnClickListener(ClickHandler(this, 9.toByte()))
    }

}
