/*
 * Saved frame for a cacheExamData call, keeping its paper, position, label and resume value.
 * invokeSuspend stores the value, sets label's sign bit and re-enters cacheExamData with 0, null
 * and itself.
 */
package unnamed;

import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2;

public final class CacheExamDataContinuation extends InterceptedContinuation {
   public ComboTestPaperDetailBeanV2 paper;
   public int label;
   public final ComboExamDownloadManager owner;
   public int position;
   public Object result;

   public CacheExamDataContinuation(ComboExamDownloadManager owner, InterceptedContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.cacheExamData(0, null, this);
   }
}
