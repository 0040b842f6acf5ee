package unnamed;

import com.renvenia.tac.model.datastore.UserAccountSerializer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The read block CloseableFileScope.readData runs inside ImageViewerUtils.writeFileSuspend (kind 1):
 * it reads the scope's file through the account serializer. A missing file gives the serializer's
 * default value; a file that exists but cannot be opened rethrows.
 */
public final class ScopeSuspendBlock implements Function1<Continuation<? super Object>, Object> {
    public final CloseableFileScope scope;
    public final Continuation<Object> completion;
    public final byte kind;

    public ScopeSuspendBlock(CloseableFileScope scope, Continuation<Object> completion, byte kind) {
        this.scope = scope;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Continuation<? super Object> continuation) {
        FileInputStream input;
        try {
            input = new FileInputStream(this.scope.file);
        } catch (FileNotFoundException e) {
            if (this.scope.file.exists()) {
                throw new RuntimeException(e);
            }
            return UserAccountSerializer.INSTANCE.getDefaultValue();
        }
        try {
            return UserAccountSerializer.INSTANCE.readFrom(input, continuation);
        } finally {
            try {
                input.close();
            } catch (java.io.IOException ignored) {
                // Closing a read-only stream has nothing to lose.
            }
        }
    }
}
