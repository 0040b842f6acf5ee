/*
 * A one-method callback handed a result Bundle and a string.
 */
package unnamed;

import android.os.Bundle;

public interface BundleResultListener {
    void onCustomSchoolResult(Bundle bundle, String str);
}
