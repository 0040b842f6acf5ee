/*
 * One-argument function whose kind picks its job: kind 0 handles a channel failure, and every
 * other kind rewrites one matched SVG text element by passing its attributes through three regex
 * replacements.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import kotlinx.coroutines.channels.ChannelResult;

public final class SvgTextLambda implements Function1 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SvgTextLambda(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                DispatchFunction1 dispatchFunction1 = (DispatchFunction1) first;
                ChannelHolder channelHolder = (ChannelHolder) second;
                UndeliveredElementHandler handler = (UndeliveredElementHandler) third;
                // The cause goes to dispatchFunction1 first, and the same cause then closes the
                // channel before it is drained.
                dispatchFunction1.invoke((Throwable) obj); channelHolder.getChannel().close((Throwable) obj);
                // Hands every element still buffered in the closed channel to the handler.
                while (true) {
                    Object orNull_impl = channelHolder.tryReceiveOrNull();
                    // Draining stops at the first null result.
                    if (orNull_impl == null) {
                        break;
                    }
                    handler.invoke(orNull_impl, (Throwable) obj);
                }
                return Unit.INSTANCE;
            default:
                Regex regex = (Regex) first;
                Regex regex2 = (Regex) second;
                Regex regex3 = (Regex) third;
                MatchResult matchResult = (MatchResult) obj;
                matchResult.getClass();
                // Group 1 holds the attributes and group 2 the element's content, so the match
                // must come from a pattern with at least two groups or get throws.
                String attrs = (String) matchResult.getGroupValues().get(1);
                String content = (String) matchResult.getGroupValues().get(2);
                ArrayList tags = LogTags.tags;
                Logger3.i("SvgHelper", "Original text attrs: " + attrs + ", content: " + content);
                // The replacements run in the order first, second, third, with SvgValueScaler
                // kinds 12, 13 and 14; attributes none of them match stay as they were, so "
                // x=\"1\"" with content "Hi" becomes <text x="1">Hi</text>.
                return StringConcat.concat("<text", regex3.replace(regex2.replace(regex.replace(attrs, new SvgValueScaler((byte) 12)), new SvgValueScaler((byte) 13)), new SvgValueScaler((byte) 14)), ">", content, "</text>");
        }
    }
}
