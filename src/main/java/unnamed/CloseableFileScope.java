package unnamed;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

public class CloseableFileScope implements Closeable2 {
    public final File file;
    public final AtomicBoolean closed;

    public CloseableFileScope(File file) {
        this.file = file;
        this.closed = new AtomicBoolean(false);
    }

    @Override
    public final void close() {
        // Closing only sets the flag. It is checked when readData starts, not while a write is
        // already running.
        this.closed.set(true);
    }

    @Override // unnamed.Closeable2
    public final Object readData(Continuation<Object> continuation) {
        // Any call after close fails with an illegal-state error instead of touching the file.
        if (this.closed.get()) {
            InsetHeightListener.throwIllegalState("This scope has already been closed.");
            return null;
        }
        ScopeSuspendBlock block = new ScopeSuspendBlock(this, null, (byte) 1);
        return ImageViewerUtils.writeFileSuspend(this.file, block, continuation);
    }
}
