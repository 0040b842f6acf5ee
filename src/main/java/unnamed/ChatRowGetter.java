/*
 * Kotlin Function0 adapter: on invoke it passes the stored row to one of several static
 * ChatUIKitRow helpers and returns whatever that helper returns, with the helper picked by the
 * kind byte.
 */
package unnamed;

import com.hyphenate.easeui.widget.chatrow.ChatUIKitRow;

import kotlin.jvm.functions.Function0;

public final class ChatRowGetter implements Function0 {

	public final byte kind;
	public final ChatUIKitRow row;

	public ChatRowGetter(ChatUIKitRow row, byte kind) {
		this.kind = kind;
		this.row = row;
    }

	@Override
	public final Object invoke() {
		byte kind = this.kind;
		ChatUIKitRow row = this.row;
		// Each kind from 0 to 12 has its own case, listed out of numeric order; a kind outside
		// that range takes the default call.
		switch (kind) {
			case 0:
				return ChatUIKitRow.c(row);
			case 1:
				return ChatUIKitRow.a(row);
			case 10:
				return ChatUIKitRow.h(row);
			case 3:
				return ChatUIKitRow.b(row);
			case 9:
				return ChatUIKitRow.n(row);
			case 8:
				return ChatUIKitRow.d(row);
			case 12:
				return ChatUIKitRow.e(row);
			case 11:
				return ChatUIKitRow.f(row);
			case 4:
				return ChatUIKitRow.j(row);
			case 6:
				return ChatUIKitRow.p(row);
			case 5:
				return ChatUIKitRow.k(row);
			case 7:
				return ChatUIKitRow.t(row);
			case 2:
				return ChatUIKitRow.r(row);
			default:
				return ChatUIKitRow.s(row);
		}
	}

}
