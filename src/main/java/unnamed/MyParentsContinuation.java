/*
 * Saved frame for a getMyParent call on StudyDataRepository, keeping its label and the value it
 * resumes with; invokeSuspend stores that value before passing itself back into getMyParent.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public final class MyParentsContinuation extends InterceptedContinuation {
   public int label;
   public final StudyDataRepository owner;
   public Object result;

   public MyParentsContinuation(StudyDataRepository owner, InterceptedContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, then re-enters getMyParent with this object as its frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getMyParent(this);
   }
}
