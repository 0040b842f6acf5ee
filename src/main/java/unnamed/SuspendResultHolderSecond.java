/*
 * Continuation that resumes the repository's getMyChildren call. When invoked, it stores the value
 * it is resumed with in result and sets the sign bit of label. It then calls getMyChildren again
 * with a null first argument and itself as the continuation, and returns whatever that call
 * returns, which may be a suspension marker or a value.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public final class SuspendResultHolderSecond extends InterceptedContinuation {
    public Object result;
    public int label;

    public final StudyDataRepository repository;

    public SuspendResultHolderSecond(StudyDataRepository repository, InterceptedContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this.repository.getMyChildren(null, this);
    }
}
