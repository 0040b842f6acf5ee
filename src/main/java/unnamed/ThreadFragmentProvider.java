/*
 * A Function0 holding a ChatUIKitCreateThreadFragment. invoke returns the result of one of its two
 * static methods on that fragment: q when kind is 0, and l for any other kind.
 */
package unnamed;

import com.hyphenate.easeui.feature.thread.fragment.ChatUIKitCreateThreadFragment;

import kotlin.jvm.functions.Function0;

public final class ThreadFragmentProvider implements Function0 {
  public final byte kind;

  public final ChatUIKitCreateThreadFragment fragment;

  public ThreadFragmentProvider(ChatUIKitCreateThreadFragment fragment, byte kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      default:
        return ChatUIKitCreateThreadFragment.l(this.fragment);
      case 0:
        break;
    } 
    return ChatUIKitCreateThreadFragment.q(this.fragment);
  }
}
