package unnamed

import android.app.Activity
import android.content.Intent
import com.renvenia.tac.model.bean.user.Country

/**
 * A tapped country ends the picker with RESULT_OK and its phone code (without "+") under "code".
 */
class CountryPickListener(private val activity: Activity) : CountryAdapter.OnItemClickListener {

    override fun onItemClick(country: Country, position: Int) {
        Logger3.info("SelectCountryActivity", "selected: ${country.phone_code}")
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("code", country.phone_code))
        activity.finish()
    }
}
