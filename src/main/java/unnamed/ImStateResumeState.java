package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public final class ImStateResumeState extends InterceptedContinuation {

    public ImStateResumeState(StudyDataRepository owner, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final StudyDataRepository owner;

    public Object result;

    public int label;

    /**
     * getImState's crypto and JSON exceptions propagate unchanged out of invokeSuspend (a suspend
     * function declares no checked exceptions, so none are declared here).
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label to flag a resumption, then re-enters getImState with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getImState(null, null, this);
    }
}
