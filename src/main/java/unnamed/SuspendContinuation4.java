package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

/**
 * Resumption state for fetchPayStats (the viewer's entitlements): result holds the value the call resumes with, and label
 * holds the point it resumes at.
 */
public final class SuspendContinuation4 extends InterceptedContinuation {
    public final AppApiRepository owner;
    public Object result;
    public int label;

    public SuspendContinuation4(AppApiRepository flowApi, InterceptedContinuation interceptedcontinuation) {
        super(interceptedcontinuation);
        this.owner = flowApi;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Handing this continuation back re-enters fetchPayStats at the stored label instead of
        // starting it fresh.
        return this.owner.fetchPayStats(this);
    }
}
