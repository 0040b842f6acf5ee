/*
 * Handles input for the school chooser: a fragment result carrying a typed-in school name, and
 * item clicks from three lists selected by kind. Each click first plays a 50 ms haptic pulse. Kind
 * 1 then opens a province's school list. Kind 2 passes the clicked school's code and country code
 * to the fragment's setupSchool, and any other kind does the same from the search results. Every
 * path reads or writes state on the shared ChooseSchoolFragment, such as searchKeyword, the three
 * adapters and the view binding.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import androidx.recyclerview.widget.RecyclerView

import com.renvenia.tac.TacApplication
import com.renvenia.tac.model.bean.user.Province
import com.renvenia.tac.model.bean.user.School
import com.renvenia.tac.ui.login.RegisterActivity

/**
 * Callbacks of the school chooser: the custom school result and the province (kind 1) or school list clicks.
 */
class ChooseSchoolCallbacks(val schoolFragment: ChooseSchoolFragment, val kind: Byte) : androidx.fragment.app.FragmentResultListener, AdapterListener {
    /**
     * Forwards to the handler below with the arguments reordered so the bundle comes first.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) = onCustomSchoolResult(result, requestKey)

    fun onCustomSchoolResult(bundle: Bundle, str: String) {
        val schoolName: String? = bundle.getString("school_name")
        // A result without a school_name string is ignored without logging.
        if (schoolName != null) {
            // The keyword is cleared before the attach check, so it resets even when the selection
            // is then skipped.
            schoolFragment.searchKeyword = ""
            // Both conditions are checked because getActivity() returns null once the fragment is
            // detached. The skip is only logged.
            if (schoolFragment.isAdded() && schoolFragment.getActivity() != null) {
                val activity = schoolFragment.getActivity()
                val registerActivity = activity as? RegisterActivity
                // When hosted by any activity other than RegisterActivity, the typed name is
                // dropped without any message.
                if (registerActivity != null) {
                    // A typed-in school gets these fixed role and name values, then registration
                    // moves to the RegisterStep.SEX step.
                    registerActivity.role = "QITA_QITA_QITA"
                    registerActivity.studentName = "QITA"
                    registerActivity.schoolName = schoolName
                    registerActivity.showStep(RegisterStep.SEX)
                    return
                }
                return
            }
            LogUtils.warn("ChooseSchoolFragment", "Fragment not attached to activity, skipping custom school selection")
        }
    }

    /**
     * i must be a valid position in the adapter that matches the kind, since items.get throws for
     * an index outside the list.
     */
    override fun onItemClick(i: Int) {
        val fragment: ChooseSchoolFragment = schoolFragment
        if (kind == 1.toByte()) {
            val application: TacApplication = AppGlobals.getApplication()
            val sdkInt: Int = Build.VERSION.SDK_INT
            var vibrator: Vibrator?
            if (sdkInt < 31) {
                val systemService = application.getSystemService("vibrator")
                vibrator = systemService as? Vibrator
            } else {
                val manager: VibratorManager? = LanguageUtils.getVibratorManager(application)
                vibrator = if (manager != null) manager.getDefaultVibrator() else null
            }
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(50L, -1))
            }
            val projectAdapter: ProjectAdapter = fragment.mProvinceAdapter
            val province: Province = projectAdapter.items.get(i) as Province
            // The keyword always takes the Chinese name, while selectedProvince follows the app
            // language. Under English, for example, it receives en_name.
            fragment.searchKeyword = province.cn_name
            fragment.selectedProvince = if (LanguageUtils.isLanguage("zh")) province.cn_name else province.en_name
            val firstSchool: School? = province.schools.firstOrNull()
            if (firstSchool != null) {
                firstSchool.country_code
            }
            val chooseSchoolBinding: ChooseSchoolBinding? = fragment.binding as ChooseSchoolBinding?
            if (chooseSchoolBinding != null) {
                // 0 is View.VISIBLE, which reveals the province row.
                chooseSchoolBinding.llProvince.setVisibility(0)
            }
            // The province label uses the same language choice as selectedProvince.
            if (LanguageUtils.isLanguage("zh")) {
                val chooseSchoolBinding2: ChooseSchoolBinding? = fragment.binding as ChooseSchoolBinding?
                if (chooseSchoolBinding2 != null) {
                    chooseSchoolBinding2.tvProvince.setText(province.cn_name)
                }
            } else {
                val chooseSchoolBinding3: ChooseSchoolBinding? = fragment.binding as ChooseSchoolBinding?
                if (chooseSchoolBinding3 != null) {
                    chooseSchoolBinding3.tvProvince.setText(province.en_name)
                }
            }
            val chooseSchoolBinding4: ChooseSchoolBinding? = fragment.binding as ChooseSchoolBinding?
            if (chooseSchoolBinding4 != null) {
                val recyclerView: RecyclerView = chooseSchoolBinding4.recyclerView
                // Switches the RecyclerView from the province list to the school adapter, so the
                // next clicks come from the school list.
                recyclerView.setAdapter(fragment.mSchoolAdapter)
            }
            val schoolAdapter: SchoolAdapter = fragment.mSchoolAdapter
            // showDetails is set, and a full rebind done, only on the first switch; later switches
            // skip both. setItems below then loads this province's schools.
            if (!schoolAdapter.showDetails) {
                schoolAdapter.showDetails = true
                schoolAdapter.notifyDataSetChanged()
            }
            val schoolAdapter2: SchoolAdapter = fragment.mSchoolAdapter
            // toMutableList makes a new list, so changes made through the adapter leave
            // province.schools unchanged.
            schoolAdapter2.setItems(province.schools.toMutableList())
            return
        }
        if (kind == 2.toByte()) {
            val application2: TacApplication = AppGlobals.getApplication()
            val sdkInt2: Int = Build.VERSION.SDK_INT
            var vibrator2: Vibrator?
            if (sdkInt2 < 31) {
                val systemService2 = application2.getSystemService("vibrator")
                vibrator2 = systemService2 as? Vibrator
            } else {
                val manager2: VibratorManager? = LanguageUtils.getVibratorManager(application2)
                vibrator2 = if (manager2 != null) manager2.getDefaultVibrator() else null
            }
            if (vibrator2 != null) {
                vibrator2.vibrate(VibrationEffect.createOneShot(50L, -1))
            }
            val schoolAdapter3: SchoolAdapter = fragment.mSchoolAdapter
            // The code and country code come from the same row and are passed to setupSchool
            // together with the position.
            val schoolCode: String? = (schoolAdapter3.items.get(i) as School).code
            val schoolAdapter4: SchoolAdapter = fragment.mSchoolAdapter
            fragment.setupSchool(i, schoolCode, (schoolAdapter4.items.get(i) as School).country_code)
            return
        }
        val application3: TacApplication = AppGlobals.getApplication()
        val sdkInt3: Int = Build.VERSION.SDK_INT
        var vibrator3: Vibrator?
        if (sdkInt3 < 31) {
            val systemService3 = application3.getSystemService("vibrator")
            vibrator3 = systemService3 as? Vibrator
        } else {
            val manager3: VibratorManager? = LanguageUtils.getVibratorManager(application3)
            vibrator3 = if (manager3 != null) manager3.getDefaultVibrator() else null
        }
        if (vibrator3 != null) {
            vibrator3.vibrate(VibrationEffect.createOneShot(50L, -1))
        }
        // Kind 3 serves the search results, so the row is read from the searched list.
        val schoolAdapter5: SchoolAdapter = fragment.mSearchedAdapter
        val schoolCode2: String? = (schoolAdapter5.items.get(i) as School).code
        val schoolAdapter6: SchoolAdapter = fragment.mSearchedAdapter
        fragment.setupSchool(i, schoolCode2, (schoolAdapter6.items.get(i) as School).country_code)
    }
}
