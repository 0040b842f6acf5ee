/*
 * Shows a past-paper PDF in the base PdfActivity viewer and, when the paper still has to be
 * bought, locks it behind a purchase overlay. initView reads the pay id, the paper id and a JSON
 * product from the intent, registers the result launcher, and then lets the base build the viewer
 * before deciding on the overlay. needsPurchase rebuilds its answer from those fields on every
 * call, so it only holds once initView has set them. The overlay button and the back action both
 * lead to the payment screen, and a successful payment closes this screen with RESULT_OK.
 */
package com.renvenia.tac.ui.exam.activity

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.renvenia.base_library.widget.pdf.activity.PdfActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ExamPastPaperBean
import com.renvenia.tac.model.bean.exam.JingSaiPastProductModel
import com.renvenia.tac.model.bean.exam.needsPurchase
import com.renvenia.tac.ui.pay.PayPastPaperActivity
import unnamed.GsonParser
import unnamed.LogUtils
import unnamed.setScaleClickListener

/**
 * 真题 PDF 预览页 [ExamPdfActivity]。
 *
 * - Intent 入参：`EXTRA_PAY_ID`、`EXTRA_PAPER_ID`、`EXTRA_PRODUCT`（Gson JSON）
 * - [needsPurchase] 为 true 时禁止滑动、隐藏底部栏并覆盖购买浮层
 * - 点击「立即购买」→ 启动 PayPastPaperActivity
 */
class ExamPdfActivity : PdfActivity() {

    companion object {
        /** 透传到 PayPastPaperActivity 的 pay_id，没有则 0 */
        const val EXTRA_PAY_ID = "pay_id"

        /** 透传到 PayPastPaperActivity 的 paper_id，没有则 0 */
        const val EXTRA_PAPER_ID = "paper_id"

        /** 产品信息 JSON */
        const val EXTRA_PRODUCT = "product"
    }

    private var payId: Int = 0
    private var paperId: Int = 0
    /**
     * Null when the product extra is absent; otherwise it is the Gson result of that JSON.
     */
    private var product: JingSaiPastProductModel? = null

    private var purchaseOverlay: View? = null

    private lateinit var mLauncher: ActivityResultLauncher<Intent>

    override fun initView() {
        payId = intent.getIntExtra(EXTRA_PAY_ID, 0)
        paperId = intent.getIntExtra(EXTRA_PAPER_ID, 0)
        product = intent.getStringExtra(EXTRA_PRODUCT)?.let {
            GsonParser.fromJson<JingSaiPastProductModel>(it)
        }
        LogUtils.i(
            "ExamPdfActivity",
            "payId: $payId, paperId: $paperId, product: $product"
        )

        // Payment success is passed on: this screen reports RESULT_OK to its own caller and
        // closes. Any other result leaves the locked viewer open.
        mLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

        super.initView()

        if (needsPurchase()) {
            binding.pdfView.setSwipeEnabled(false)
            // The cast assumes the viewer's parent is a FrameLayout. There a child added last
            // draws above the earlier ones, so the overlay covers the PDF.
            val container: ViewGroup = binding.pdfView.parent as FrameLayout
            val overlay = layoutInflater.inflate(
                R.layout.layout_exam_pdf_purchase_overlay,
                container,
                false
            )
            val btnPurchase = overlay.findViewById<TextView>(R.id.btnPurchase)!!
            val text = getString(R.string.pay_buy_now)
            // For example, with a one-character unit and a price of 50, the text becomes the unit,
            // then "50 ", then the buy label. The unit is sized at 14dp and everything after it at
            // 20dp. With no product or no cost, the plain label is shown.
            btnPurchase.text = product?.cost?.let { cost ->
                val unit = cost.unit
                val content = "$unit${cost.price} $text"
                SpannableString(content).apply {
                    if (unit.isNotEmpty()) {
                        setSpan(AbsoluteSizeSpan(14, true), 0, unit.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    setSpan(AbsoluteSizeSpan(20, true), unit.length, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } ?: text
            btnPurchase.setOnClickListener { launchPurchase() }
            container.addView(overlay)
            purchaseOverlay = overlay
            binding.bottomBar.visibility = View.GONE
        }
    }

    override fun handleBack() {
        // While the paper is locked, back opens the payment screen instead of leaving.
        if (needsPurchase()) {
            launchPurchase()
            return
        }
        super.handleBack()
    }

    override fun setupHeader() {
        // The download action appears only when the caller passes share = true.
        if (!intent.getBooleanExtra("share", false)) {
            return
        }
        binding.tacHeader.setRightText(getString(R.string.pdf_download))
        binding.tacHeader.setRightTextVisible(true)
        binding.tacHeader.setRightTextColor(getColor(R.color.white))
        binding.tacHeader.setRightTextSizeSp(12f)
        binding.tacHeader.setRightTextHeightDp(32f)
        binding.tacHeader.setRightTextBackground(R.drawable.shape_rectangle_00376b_bg_16dp)
        (binding.tacHeader.views.rightText as TextView).setScaleClickListener(0.94f) { downloadPdf() }
    }

    /** 启动 PayPastPaperActivity，连续 Intent 字段名集中在此一处 */
    fun launchPurchase() {
        val intent = Intent(this, PayPastPaperActivity::class.java).apply {
            putExtra(EXTRA_PAY_ID, payId)
            putExtra(EXTRA_PAPER_ID, paperId)
            // The product id is sent only when a product was parsed from the intent.
            product?.let { putExtra("selected_product_id", it.id) }
        }
        mLauncher.launch(intent)
    }

    /** 本页计算"此pdf是否需购买"的统一入口 */
    private fun needsPurchase(): Boolean {
        val title = intent.getStringExtra("title").orEmpty()
        // Only the title, paper id, pay id and product feed the check; the PDF fields are passed
        // empty.
        return ExamPastPaperBean(
            title = title,
            pdf1 = "",
            pdf2 = "",
            paper_id = paperId,
            pay_id = payId,
            product = product,
        ).needsPurchase()
    }
}
