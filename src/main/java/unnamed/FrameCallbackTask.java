/*
 * Serves as a Choreographer frame callback for two unrelated jobs, chosen by the constructor that
 * built it. Mode 0 resumes a waiting coroutine with the frame's timestamp, and mode 1 schedules a
 * profile write on the main looper a few seconds later. The single payload field holds the
 * continuation or the context, and doFrame casts it according to mode.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final Object payload;
    public final byte mode;

    public FrameCallbackTask(CancellableContinuation continuation) {
        this.mode = 0;
        this.payload = continuation;
    }

    public FrameCallbackTask(ProfileInstallerInitializer initializer, Context context) {
        this.mode = 1;
        this.payload = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        if (this.mode != 0) {
            Context ctx = (Context) this.payload;
            Handler handler = Handler.createAsync(Looper.getMainLooper());
            // Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the delay lands between
            // 5000 and 5999 milliseconds.
            int delay = new Random().nextInt(Math.max(1000, 1)) + 5000;
            // Writes the app profile once the app has settled
            handler.postDelayed(() -> ProfileInstaller.writeProfile(ctx), delay);
        } else {
            CancellableContinuation cont = (CancellableContinuation) this.payload;
            // Resumes the frame awaiter with the frame time on the main dispatcher
            cont.resumeUndispatched(Dispatchers.getMain(), frameTimeNanos);
        }
    }
}
