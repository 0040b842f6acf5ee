package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

/**
 * Resumption state for fetchMyResources: result holds the value the call resumes with, and label
 * holds the point it resumes at.
 */
public final class SuspendContinuation4 extends InterceptedContinuation {
    public final FlowApi owner;
    public Object result;
    public int label;

    public SuspendContinuation4(FlowApi flowApi, InterceptedContinuation interceptedcontinuation) {
        super(interceptedcontinuation);
        this.owner = flowApi;
    }

    @Override
    public final Object invokeSuspend(Object object) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        this.result = object;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Handing this continuation back re-enters fetchMyResources at the stored label instead of
        // starting it fresh.
        return this.owner.fetchMyResources(this);
    }
}
