package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

/**
 * Holds the state of a suspended getPaperSets call: result receives the resumed value and label
 * records where to continue.
 */
public final class SecureDataContinuation extends InterceptedContinuation {
    public final ExamFansRepository owner;
    public Object result;
    public int label;

    public SecureDataContinuation(ExamFansRepository examFansRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = examFansRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed, so getPaperSets continues with
        // it rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPaperSets(this);
    }
}
