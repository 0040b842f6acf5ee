package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renvenia.tac.R

/**
 * Mastery page of one knowledge point, opened from SubjectDetailFragment with the extras
 * module_id (the subject module), moo (the knowledge point id) and isSuccess (1 when the point is
 * completed). It shows the point and whether it is completed; the back button closes it.
 */
class MoPointMasteryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mo_point_mastery)
        val moduleId = intent.getIntExtra("module_id", 0)
        val pointId = intent.getIntExtra("moo", 0)
        val isSuccess = intent.getIntExtra("isSuccess", 0)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.study_knowledge_point, "$moduleId-$pointId")
        findViewById<TextView>(R.id.tvStatus).visibility = if (isSuccess == 1) View.VISIBLE else View.GONE
    }
}
