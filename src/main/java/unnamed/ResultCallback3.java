/*
 * Receives launcher results for a host object, which it stores but does not use: kind 0 expects a
 * Boolean, any other kind an ActivityResult.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

public final class ResultCallback3 implements ResultCallback2 {
    public final byte kind;
    /** The fragment or activity that registered the launcher. */
    public final Object host;

    public ResultCallback3(Object host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Results are received without further handling.
        switch (this.kind) {
            case 0: {
                // A result of another type makes this cast throw ClassCastException.
                Boolean granted = (Boolean) result;
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                return;
            }
        }
    }
}
