package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public final class SuspendContinuation extends InterceptedContinuation {
    public Object result;
    public final StudyDataRepository repository;

    public int label;

    public SuspendContinuation(StudyDataRepository studyDataRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.repository = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption of parentBindChild rather than a fresh call.
        // The two null arguments are passed only with that bit set.
        this.label |= Integer.MIN_VALUE;
        try {
            return this.repository.parentBindChild(null, null, this);
        } catch (Exception e) {
            // parentBindChild declares crypto and JSON exceptions; they pass on unchanged, as the
            // suspend function itself would throw them.
            throw SuspendContinuation.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
