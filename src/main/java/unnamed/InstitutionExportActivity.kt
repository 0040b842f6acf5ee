/*
 * Builds its own small screen in code, a status line and a button, instead of inflating a layout.
 * A tap runs export in lifecycleScope, which walks every module page and, for each module, every
 * topic page, appending one CSV row per topic. The file is written on Dispatchers.IO and its path
 * is then shown. Any exception while fetching or writing abandons the whole export with a log line
 * and a toast, and the button is enabled again in either case.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.renvenia.tac.model.bean.study.InstitutionModuleList
import com.renvenia.tac.model.bean.study.InstitutionPointList
import com.renvenia.tac.model.repository.BaseRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exports the institution's learning record (opened for a result from the institution home): per
 * subject and topic, the answers and correct answers of the institution's members and of
 * everyone, as a CSV file in the app's files. RESULT_OK once the file is written.
 */
class InstitutionExportActivity : BaseActivity<ViewBinding>() {

    /**
     * Set in getViewBinding, which has to run before initListener touches exportButton.
     */
    private lateinit var statusView: TextView
    private lateinit var exportButton: Button

    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val padding = DisplayUtils.dpToPx(this, 16f)
        root.setPadding(padding, padding, padding, padding)
        statusView = TextView(this)
        exportButton = Button(this)
        exportButton.text = "CSV"
        root.addView(statusView)
        root.addView(exportButton)
        // A minimal ViewBinding that only hands back the root built above.
        return object : ViewBinding {
            override fun getRoot() = root
        }
    }

    override fun initListener() {
        exportButton.setOnClickListener { export() }
    }

    /**
     * Sends the request, passes the response through ApiException.check and parses it as T. It is
     * inline so that T can be reified and each call can name its result type.
     */
    private suspend inline fun <reified T> fetch(path: String, params: Map<String, Any?>, method: HttpMethod): T =
        BaseRepository.fromJson(ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, method)))

    private fun export() {
        // Disabled so a second tap cannot start another export while one is running.
        exportButton.isEnabled = false
        lifecycleScope.launch {
            try {
                // The header's column order matches the appends below.
                val csv = StringBuilder("subject,topic,answers_institution,correct_institution,answers_all,correct_all\n")
                var modulePage = 1
                while (true) {
                    val modules = fetch<InstitutionModuleList>("/api/v1/modules/list", mapOf("page" to modulePage, "per_page" to 100), HttpMethod.GET)
                    for (module in modules.list) {
                        var pointPage = 1
                        while (true) {
                            val points = fetch<InstitutionPointList>(
                                "/api/v1/institution/accuracy_by_topics",
                                mapOf("module_id" to module.module_id, "page" to pointPage, "per_page" to 100), HttpMethod.POST
                            )
                            for (p in points.list) {
                                csv.append(cell(module.module_name)).append(',').append(cell(p.topic_name)).append(',')
                                    .append(p.answer_count_institution).append(',').append(p.correct_count_institution).append(',')
                                    .append(p.answer_count_all).append(',').append(p.correct_count_all).append('\n')
                            }
                            // A page with fewer than 100 rows is the last one. For example, 250
                            // topics load as pages of 100, 100 and 50. If the total is an exact
                            // multiple of 100, one more request returns an empty page and ends the
                            // loop.
                            if (points.list.size < 100) break
                            pointPage++
                        }
                    }
                    if (modules.list.size < 100) break
                    modulePage++
                }
                // A fixed name in app-private storage, so each export overwrites the previous
                // file.
                val file = File(filesDir, FILE_NAME)
                withContext(Dispatchers.IO) { file.writeText(csv.toString()) }
                statusView.text = file.absolutePath
                // Only reached after the file is written; a failure leaves the result unset.
                setResult(Activity.RESULT_OK)
            } catch (e: Exception) {
                Logger3.warn("InstitutionExportActivity", "export: ${e.message}")
                ToastUtils.show(0, e.message)
            } finally {
                exportButton.isEnabled = true
            }
        }
    }

    /** A CSV cell: quoted, with inner quotes doubled. */
    private fun cell(text: String?): String = "\"" + (text ?: "").replace("\"", "\"\"") + "\""

    companion object {
        /**
         * The name is fixed, so there is only ever one export file.
         */
        const val FILE_NAME = "institution_export.csv"
    }
}
