package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import kotlin.coroutines.Continuation;

/**
 * Continuation for fetchSystemSubjects, keeping the last result and the state label between
 * suspensions.
 */
public final class ProcessContinuation2 extends InterceptedContinuation {
    public Object result;
    public int label;
    public final StudyDataRepository owner;

    public ProcessContinuation2(StudyDataRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * The crypto and JSON exceptions thrown by resuming fetchSystemSubjects reach the caller
     * unchanged.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended state machine.
        label |= Integer.MIN_VALUE;
        // Passing this frame makes the call continue from the stored label instead of starting
        // over.
        return owner.fetchSystemSubjects(null, this);
    }
}
