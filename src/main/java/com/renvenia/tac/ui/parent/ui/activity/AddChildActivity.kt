package com.renvenia.tac.ui.parent.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.R
import kotlinx.coroutines.launch
import unnamed.AppResultContract
import unnamed.TacAccountManager
import unnamed.ToastUtils

/**
 * Adds a child from My children: runs the bind-child screen and, when a link request was sent,
 * keeps the relation on the account (a child still to confirm shows as waiting).
 */
class AddChildActivity : AppCompatActivity() {

    private val bindLauncher = registerForActivityResult(AppResultContract(2)) { relation ->
        if (relation == null) {
            finish()
            return@registerForActivityResult
        }
        lifecycleScope.launch {
            TacAccountManager.instance.selectRelation(relation)
            ToastUtils.showToast(
                0,
                getString(if (relation.status == 1) R.string.bind_child_success else R.string.wait_student_cofim)
            )
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) bindLauncher.launch(Unit)
    }
}
