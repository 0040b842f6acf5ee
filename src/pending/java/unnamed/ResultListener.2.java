package unnamed;

import android.os.Bundle;

/**
 * Receives a result Bundle together with a string.
 */
public interface ResultListener {
    void onResult(Bundle bundle, String str);
}
