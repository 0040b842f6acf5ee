package unnamed

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTopicBean

/**
 * The topic picker of the paper creation screen (ExamCreatePaperActivity, tag
 * "ExamComboAddTopicDialog"). Arguments: "combo_topic_list", the subject's topics with the ones
 * already on the paper selected, and "show_localized". A tap on a topic's check flips it
 * (ClickActionListener action 1); the localized switch shows the topics' Chinese or Japanese names.
 * Confirm hands the selected topics back as the fragment result "select_topic_list" (key
 * "select_topic_list"); a switch of the names goes back as "combo_show_localized" (key
 * "show_localized"). Layout dialog_exam_combo_add_topic: rvTopics, tvShowLocalized, btnConfirm,
 * tvCancel.
 */
class ComboAddTopicDialog : DialogFragment() {

    private var topics: ArrayList<ComboTopicBean> = ArrayList()
    private var showLocalized = false
    private val adapter = ExamComboTopicAdapter()
    private var confirmView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
        arguments?.let { args ->
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val list = if (Build.VERSION.SDK_INT >= 33) {
                IntentExtras.getComboTopicList(args) as ArrayList<ComboTopicBean>?
            } else {
                args.getParcelableArrayList<ComboTopicBean>("combo_topic_list")
            }
            topics = list ?: ArrayList()
            showLocalized = args.getBoolean("show_localized")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_exam_combo_add_topic, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = DisplayUtils.getMinScreenSize(requireContext())
            window.attributes = params
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvTopics = view.findViewById<RecyclerView>(R.id.rvTopics)
        val tvShowLocalized = view.findViewById<TextView>(R.id.tvShowLocalized)
        confirmView = view.findViewById(R.id.btnConfirm)

        adapter.multiSelect = showLocalized
        adapter.listener = AdManagerListener(this, 11)
        adapter.onSelectionChanged = { handleAction() }
        rvTopics.layoutManager = LinearLayoutManager(requireContext())
        rvTopics.adapter = adapter
        adapter.setItems(ArrayList<Any?>(topics))

        tvShowLocalized.isSelected = showLocalized
        tvShowLocalized.setOnClickListener {
            showLocalized = !showLocalized
            it.isSelected = showLocalized
            adapter.multiSelect = showLocalized
            adapter.notifyDataSetChanged()
            parentFragmentManager.setFragmentResult(
                "combo_show_localized",
                Bundle().apply { putBoolean("show_localized", showLocalized) }
            )
        }
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        confirmView?.setOnClickListener {
            val selected = ArrayList(topics.filter { it.selected })
            parentFragmentManager.setFragmentResult(
                "select_topic_list",
                Bundle().apply { putParcelableArrayList("select_topic_list", selected) }
            )
            dismiss()
        }
        handleAction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        confirmView = null
    }

    /** After a topic's selection changed: confirm is enabled while at least one topic is selected. */
    fun handleAction() {
        confirmView?.isEnabled = topics.any { it.selected }
    }
}
