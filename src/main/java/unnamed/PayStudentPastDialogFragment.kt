/*
 * Shows a full-screen, bottom-aligned payment dialog for one product picked from a JSON list in
 * the arguments. onCreateView builds the bindings by hand and throws if a required view is absent.
 * onViewCreated parses the products, fills the price block and wires the click handlers. Any
 * dismissal, including the one made when no product parses, finishes a hosting
 * PayPastPaperActivity unless its paymentFlowActive flag is set.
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

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.pay.PayProductBean
import com.renvenia.tac.model.bean.pay.displaySubtitle
import com.renvenia.tac.model.bean.pay.displayTitle
import com.renvenia.tac.ui.pay.PayPastPaperActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PayStudentPastDialogFragment : DialogFragment() {

    /**
     * Set in onViewCreated to the product matched by selected_product_id, or else to the first
     * product; stays null when the dialog dismisses itself over an empty list.
     */
    var selectedProduct: PayProductBean? = null
    /**
     * Non-null only between onCreateView and onDestroyView, and onViewCreated dereferences it with
     * !!.
     */
    var binding: PayStudentPastBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.PayDialogTheme)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_pay_student_past, container, false)
        // The result is discarded because the lookup only checks that the view exists, so a layout
        // without it fails here with a NullPointerException naming the resource.
        ViewFinder.findChildViewById(R.id.ivFox, view) as ImageView?
            ?: throw missingView(view, R.id.ivFox)
        val footerView = ViewFinder.findChildViewById(R.id.layoutPaymentFooter, view)
            ?: throw missingView(view, R.id.layoutPaymentFooter)
        val footerBinding = PaymentFooterBinding.bind(footerView)
        val singlePriceView = ViewFinder.findChildViewById(R.id.layoutSinglePrice, view)
            ?: throw missingView(view, R.id.layoutSinglePrice)
        val tvSinglePrice = ViewFinder.findChildViewById(R.id.tvSinglePrice, singlePriceView) as TextView?
            ?: throw missingView(singlePriceView, R.id.tvSinglePrice)
        val tvSingleUnit = ViewFinder.findChildViewById(R.id.tvSingleUnit, singlePriceView) as TextView?
            ?: throw missingView(singlePriceView, R.id.tvSingleUnit)
        val tvSubtitle = ViewFinder.findChildViewById(R.id.tvSubtitle, singlePriceView) as TextView?
            ?: throw missingView(singlePriceView, R.id.tvSubtitle)
        val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, singlePriceView) as TextView?
            ?: throw missingView(singlePriceView, R.id.tvTitle)
        val comboBinding = ComboTestBinding(
            singlePriceView as LinearLayout,
            tvSinglePrice,
            tvSingleUnit,
            tvSubtitle,
            tvTitle,
            3.toByte()
        )
        ViewFinder.findChildViewById(R.id.llPayContainer, view) as LinearLayout?
            ?: throw missingView(view, R.id.llPayContainer)
        ViewFinder.findChildViewById(R.id.llPayTypeContainer, view) as LinearLayout?
            ?: throw missingView(view, R.id.llPayTypeContainer)
        val payArea = ViewFinder.findChildViewById(R.id.vDismissArea, view)
            ?: throw missingView(view, R.id.vDismissArea)
        val foxDismissLeft = ViewFinder.findChildViewById(R.id.vFoxDismissLeft, view)
            ?: throw missingView(view, R.id.vFoxDismissLeft)
        val foxDismissRight = ViewFinder.findChildViewById(R.id.vFoxDismissRight, view)
            ?: throw missingView(view, R.id.vFoxDismissRight)
        val root = view as LinearLayout
        binding = PayStudentPastBinding(
            root,
            footerBinding,
            comboBinding,
            payArea,
            foxDismissLeft,
            foxDismissRight,
            2.toByte()
        )
        return root
    }

    /**
     * Puts the resource name of the id into the message; getResourceName itself throws if the id
     * is not a known resource.
     */
    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        (activity as? PayPastPaperActivity)?.let { holder ->
            if (!holder.paymentFlowActive) {
                holder.finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing is applied in onStart because the dialog's window exists by then; the window
        // fills the screen and anchors its content to the bottom.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as an empty string, which takes the blank branch below.
        val productsJson = requireArguments().getString("products_json", "")
        // Blank or unparsable JSON yields an empty product list
        val products: List<PayProductBean> = if (productsJson.isBlank()) {
            emptyList()
        } else {
            runCatching {
                Gson().fromJson<List<PayProductBean>>(
                    productsJson,
                    object : TypeToken<List<PayProductBean>>() {}.type
                )
            }.getOrDefault(emptyList())
        }
        // With nothing to show, the dialog closes at once. dismissAllowingStateLoss avoids an
        // exception if state is already saved, and onDismiss may then finish the host.
        if (products.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        val selectedId = requireArguments().getInt("selected_product_id", -1)
        // Falls back to the first product when the id is absent (-1) or unmatched: with ids 5 and
        // 7 and 9 requested, product 5 is shown.
        val selected = products.firstOrNull { it.id == selectedId } ?: products.first()
        selectedProduct = selected
        val innerBinding = binding!!
        val comboBinding = innerBinding.comboBinding as ComboTestBinding
        comboBinding.tvTitle.text = selected.con_json.displayTitle()
        comboBinding.tvSubtitle.text = selected.con_json.displaySubtitle()
        comboBinding.tvSubtitle.visibility =
            if (!comboBinding.tvSubtitle.text.isNullOrBlank()) View.VISIBLE else View.GONE
        comboBinding.tvSingleUnit.text = selected.cost.unit
        comboBinding.tvSinglePrice.text = selected.cost.price
        // The three dismiss areas share one handler kind bound to this fragment.
        listOf(innerBinding.payArea, innerBinding.foxDismissLeft, innerBinding.foxDismissRight).forEach {
            (it as View).setOnClickListener(ClickHandler(this, 6.toByte()))
        }
        // The pay-type group is forced visible with the Alipay option preselected, and then the
        // pay button gets its own handler.
        val paymentBinding = innerBinding.binding as PaymentFooterBinding
        (paymentBinding.payTypeGroup as RadioGroup).visibility = View.VISIBLE
        (paymentBinding.payTypeGroup as RadioGroup).check(R.id.rbAlipay)
        (paymentBinding.payButton as TextView).setOnClickListener(ClickHandler(this, 10.toByte()))
    }
}
