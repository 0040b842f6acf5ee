package unnamed

import androidx.viewbinding.ViewBinding
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the pay dialogs (dialog_pay_institution_interact, dialog_pay_product): the product list
 * part (core), the payment footer (paymentView), the three areas that close the dialog and the fox
 * image. kind is the caller's tag.
 */
class PaymentLayout2(
    private val root: LinearLayout,
    @JvmField val core: Any,
    @JvmField val paymentView: Any,
    @JvmField val vDismissArea: View,
    @JvmField val vFoxDismissLeft: View,
    @JvmField val vFoxDismissRight: View,
    @JvmField val kind: Int,
    @JvmField val image: View? = null,
) : ViewBinding {
    override fun getRoot(): View = root

    /** layoutInteractList: title, subtitle and the product cards. */
    class InteractList(
        private val root: LinearLayout,
        @JvmField val rvList: RecyclerView,
        @JvmField val tvSubtitle: TextView,
        @JvmField val tvTitle: TextView,
    ) : ViewBinding {
        override fun getRoot(): View = root
    }
}
