/*
 * Suspension state for outer.showMedals (checks each medal's JSON animation asset): invokeSuspend records the resumed result and
 * re-enters that method with this object, which keeps iterator and label across suspensions.
 */
package unnamed;

import java.util.Iterator;

public final class ContinuationState extends InterceptedContinuation {
  public ContinuationState(TypedHolder outer, InterceptedContinuation completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of the label to flag a resumed call
    this.label |= Integer.MIN_VALUE;
    return this.outer.showMedals(null, this);
  }

  public final TypedHolder outer;
  public Iterator iterator;
  public Object result;
  public int label;
}
