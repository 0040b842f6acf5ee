/*
 * Shows a full-width dialog pinned to the bottom of the screen. It lists payable products, parsed
 * from a JSON argument, in a horizontal RecyclerView and keeps the user's current pick in
 * selectedProduct. onCreateView builds the binding by hand and throws if a required view is
 * missing. onViewCreated then fills the list, preselects a product and wires the dismiss areas and
 * the pay button, and it relies on binding being set. onDestroyView clears binding, and dismissing
 * the dialog finishes a hosting PayActivity unless its payment flow is active.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PayInstitutionInteractDialog : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in onViewCreated depend on it
     * being set between those two calls.
     */
    @JvmField
    var binding: PaymentLayout2? = null
    @JvmField
    var adapter: PayProductAdapter? = null
    /**
     * Updated by the adapter's selection callback; it becomes null if an index outside the product
     * list arrives.
     */
    @JvmField
    var selectedProduct: PayProductBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.PayDialogTheme)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dialog_pay_institution_interact, container, false)
        // Only checks that the view exists. The fox image, and the two pay containers further
        // down, are required but are not kept in the binding.
        ViewBindingUtils.findChildViewById<ImageView>(R.id.ivFox, root) ?: return missingView(root, R.id.ivFox)
        val interactList = ViewBindingUtils.findChildViewById<View>(R.id.layoutInteractList, root)
            ?: return missingView(root, R.id.layoutInteractList)
        val rvProducts = ViewBindingUtils.findChildViewById<RecyclerView>(R.id.rvProducts, interactList)
            ?: return missingView(interactList, R.id.rvProducts)
        val tvSubtitle = ViewBindingUtils.findChildViewById<TextView>(R.id.tvSubtitle, interactList)
            ?: return missingView(interactList, R.id.tvSubtitle)
        val tvTitle = ViewBindingUtils.findChildViewById<TextView>(R.id.tvTitle, interactList)
            ?: return missingView(interactList, R.id.tvTitle)
        val paymentCoreView = PaymentLayout2.InteractList(interactList as LinearLayout, rvProducts, tvSubtitle, tvTitle)
        val paymentLayout = ViewBindingUtils.findChildViewById<View>(R.id.layoutPaymentFooter, root)
            ?: return missingView(root, R.id.layoutPaymentFooter)
        val paymentView = PaymentFooterBinding.bind(paymentLayout)
        ViewBindingUtils.findChildViewById<LinearLayout>(R.id.llPayContainer, root)
            ?: return missingView(root, R.id.llPayContainer)
        ViewBindingUtils.findChildViewById<LinearLayout>(R.id.llPayTypeContainer, root)
            ?: return missingView(root, R.id.llPayTypeContainer)
        val vDismissArea = ViewBindingUtils.findChildViewById<View>(R.id.vDismissArea, root)
            ?: return missingView(root, R.id.vDismissArea)
        val vFoxDismissLeft = ViewBindingUtils.findChildViewById<View>(R.id.vFoxDismissLeft, root)
            ?: return missingView(root, R.id.vFoxDismissLeft)
        val vFoxDismissRight = ViewBindingUtils.findChildViewById<View>(R.id.vFoxDismissRight, root)
            ?: return missingView(root, R.id.vFoxDismissRight)
        val layout = root as LinearLayout
        binding = PaymentLayout2(
            layout,
            paymentCoreView,
            paymentView,
            vDismissArea,
            vFoxDismissLeft,
            vFoxDismissRight,
            1
        )
        return layout
    }

    /**
     * Raises the missing-view error with the full resource name; the null return only gives
     * callers a value to return from onCreateView.
     */
    private fun missingView(view: View, id: Int): View? {
        ThrowHelper.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Back presses and outside touches also end up here, since the dialog is cancelable. Only a
     * PayActivity host whose paymentFlowActive is false is finished; any other host is left alone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val payActivity = activity as? PayActivity
        if (payActivity != null) {
            if (!payActivity.paymentFlowActive) {
                if (!payActivity.paymentFlowActive) payActivity.finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // -1 is MATCH_PARENT for both width and height; the window exists only once the dialog
            // has started.
            setLayout(-1, -1)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as an empty string. Blank or unparsable JSON both fall back to an
        // empty list, and the dialog then closes itself.
        val json = requireArguments().getString("products_json").orEmpty()
        val products = if (json.isBlank()) emptyList() else runCatching<List<PayProductBean>> {
            Gson().fromJson<List<PayProductBean>>(
                json,
                (object : TypeToken<List<PayProductBean>>() {}).type
            )
        }.getOrDefault(emptyList())
        if (products.isEmpty()) {
            // The state-loss variant avoids an exception if state was already saved; the dismissal
            // runs onDismiss, which can finish the host.
            dismissAllowingStateLoss()
            return
        }
        ((binding!!.core as PaymentLayout2.InteractList).tvTitle as TextView).text =
            getString(R.string.pay_institution_interact_title)
        ((binding!!.core as PaymentLayout2.InteractList).tvSubtitle as TextView).text =
            getString(R.string.pay_institution_interact_desc)
        // Preselect the requested product, else the first "Pro" product, else the second one
        val defaultIndex = requireArguments().getInt("selected_product_id", -1).let { selectedId ->
            products.indexOfFirst { it.id == selectedId }.takeIf { it >= 0 }
        } ?: products.indices.firstOrNull { products[it].con_json.name.contains("Pro", true) }
        ?: if (products.size > 1) 1 else 0
        // Example of the choice above: with names Basic, Pro Year and Lite and no matching id, the
        // case-insensitive Pro match picks index 1. With no Pro name, three products give index 1
        // and a single product gives 0.
        selectedProduct = products.getOrNull(defaultIndex)
        // 10 dp converted to pixels, used both as the adapter's spacing and as the gap of the item
        // decoration.
        val spaceItemDecoration = DisplayUtils.dpToPx(requireContext(), 10.0f)
        adapter = PayProductAdapter(
            UserSession.getMinScreenSize(requireContext()),
            spaceItemDecoration,
            getString(R.string.pay_institution_interact_monthly_send),
            getString(R.string.pay_institution_interact_monthly_reply),
            getString(R.string.pay_institution_interact_monthly_post),
            { index: Int -> selectedProduct = products.getOrNull(index) }
        ).also { payProductAdapter ->
            payProductAdapter.items.clear()
            payProductAdapter.items.addAll(products)
            // Clamped to 0..lastIndex. products is never empty here, so for example index 1 of 3
            // stays 1.
            payProductAdapter.selectedPosition =
                defaultIndex.coerceIn(0, payProductAdapter.items.lastIndex.coerceAtLeast(0))
            payProductAdapter.notifyDataSetChanged()
            ((binding!!.core as PaymentLayout2.InteractList).rvList as RecyclerView).apply {
                // Orientation 0 is horizontal, and the list is not reversed.
                layoutManager = LinearLayoutManager(requireContext(), 0, false)
                // Adds the spacing decoration only once per RecyclerView.
                if (itemDecorationCount == 0) addItemDecoration(SpaceItemDecoration(0x01, spaceItemDecoration))
                adapter = payProductAdapter
                // Overscroll feedback shows only when there are more than two products.
                overScrollMode =
                    if (payProductAdapter.items.size > 2) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_NEVER
                // Posting waits for the list's layout before scrolling; index 0 is already in view
                // at the start.
                if (defaultIndex > 0) post { scrollToPosition(defaultIndex) }
            }
        }
        // All three dismiss areas share one click handler. After that, the pay type group is shown
        // with Alipay checked, and the pay button gets its own handler.
        listOf(
            binding!!.vDismissArea,
            binding!!.vFoxDismissLeft,
            binding!!.vFoxDismissRight
        ).forEach { target -> (target as View).setOnClickListener(ClickHandler(this, 0x06.toByte())) }
        ((binding!!.paymentView as PaymentFooterBinding).payTypeGroup as RadioGroup).visibility = View.VISIBLE
        ((binding!!.paymentView as PaymentFooterBinding).payTypeGroup as RadioGroup).check(R.id.rbAlipay)
        ((binding!!.paymentView as PaymentFooterBinding).payButton as TextView)
            .setOnClickListener(ClickHandler(this, 0x07.toByte()))
    }
}
