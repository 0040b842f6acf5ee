/*
 * Kotlin Function0 that, when invoked, returns the result of one of five static ChatUIKitRowVideo
 * methods applied to the stored row, selected by kind.
 */
package unnamed;

import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowVideo;

import kotlin.jvm.functions.Function0;

public final class VideoRowCallable implements Function0 {
	public final byte kind;
	public final ChatUIKitRowVideo row;

	public VideoRowCallable(ChatUIKitRowVideo video, byte type) {
		kind = type;
		this.row = video;
	}

	@Override
	public final Object invoke() {
		byte kind = this.kind;
		switch (kind) {
		case 0:
			return ChatUIKitRowVideo.G(row);
		case 1:
			return ChatUIKitRowVideo.F(row);
		case 2:
			return ChatUIKitRowVideo.C(row);
		case 3:
			return ChatUIKitRowVideo.B(row);
		// Values 0 to 3 select G, F, C and B in that order; any other value selects D.
		default:
			return ChatUIKitRowVideo.D(row);
		}
	}
}
