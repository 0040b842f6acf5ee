/*
 * Zero-argument function that forwards to a static method of ChatUIKitRowCombine on the stored
 * target and returns its result: u when type is nonzero, v when type is zero.
 */
package unnamed;

import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowCombine;

import kotlin.jvm.functions.Function0;

public final class RowCombineThunk implements Function0 {
   public final byte type;
   public final ChatUIKitRowCombine target;


   public RowCombineThunk(ChatUIKitRowCombine target, byte type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      byte type = this.type;
      ChatUIKitRowCombine target = this.target;
      Object result;
      if(type != 0) {
         result = ChatUIKitRowCombine.u(target);
      } else {
         result = ChatUIKitRowCombine.v(target);
      }

      return result;
   }
}
