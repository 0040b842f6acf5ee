/*
 * Continuation for a suspending StudyDataRepository.getSchools call. When resumed, it saves the
 * result, flags the label as resumed and calls getSchools again with itself, so the call picks up
 * from its saved state.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public final class ResumeContinuation4 extends InterceptedContinuation {

    public Object result;

    public int label;

    public final StudyDataRepository owner;

    public ResumeContinuation4(StudyDataRepository studyDataRepository, InterceptedContinuation completion) {
        super(completion);
        this.owner = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit without losing the step number. For example, label 1 becomes 1 |
        // Integer.MIN_VALUE, which is -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object asyncCall = owner.getSchools(this);
        return asyncCall;
    }
}
