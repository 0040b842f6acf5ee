/*
 * Acts as a flow collector whose behaviour is fixed by a case index, with the context object cast
 * to a different type in each case. In case 0 each value is a pair of a command string and an
 * argument, applied to a viewer dialog fragment. Dismiss refreshes the current image,
 * setCurrentItem moves the pager, and removeItems picks a neighbouring photo and passes it with
 * the removed list to the photo source. Other indices forward each value to a channel.
 * getFunctionDelegate builds a function reference to the target method, and equals and hashCode
 * compare those references.
 */
package unnamed;


import androidx.viewpager2.widget.ViewPager2;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.FunctionAdapter;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

/**
 * Holds two collectors. Case 0 routes (method name, argument) pairs to an ImViewerDialogFragment,
 * and any other index sends values into the channel of a DelegatingSendChannelScope.
 */
public final class HandlerCollector implements FlowCollector, FunctionAdapter {

    /**
     * Set once at construction; 0 selects fragment command handling and any other value selects
     * channel forwarding.
     */
    public final byte caseIndex;

    /**
     * Its required runtime type depends on caseIndex, and a mismatch fails with a
     * ClassCastException at the first cast.
     */
    public final Object creationContext;

    public HandlerCollector(Object creationContext, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.creationContext = creationContext;
    }

    /**
     * Builds a new reference on every call, so equality depends on the reference's own equals
     * rather than on identity.
     */
    @Override
    public final Function getFunctionDelegate() {
        final Object ctx = creationContext;
        switch (caseIndex) {
            case 0:
                return new AdaptedFunctionReference(2,
                        (ImViewerDialogFragment) ctx,
                        ImViewerDialogFragment.class,
                        "handle",
                        "handle(Lkotlin/Pair;)V",
                        4);
            default:
                return new FunctionReferenceBase(2,
                        (SendChannel) ctx,
                        SendChannel.class,
                        "send",
                        "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0);
        }
    }

    /**
     * Case 0 finishes without suspending and returns Unit, while the other case may suspend inside
     * send.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        final Object ctx = creationContext;
        switch (caseIndex) {
            case 0: {
                final Pair event = (Pair) value;

                final ImViewerDialogFragment fragment = (ImViewerDialogFragment) ctx;
                Object eventValue = event.getFirst();
                Object argument = event.getSecond();

                // A null first element throws a NullPointerException from the string switch, and
                // commands other than the three below are ignored and still return Unit.
                final String method = (String) eventValue;
                switch (method) {
                    case "dismiss":
                        fragment.refreshCurrentImage();
                        break;
                    case "setCurrentItem": {
                        MultiRoleHolder binding = fragment.binding;
                        ViewPager2 pager = (ViewPager2) binding.quaternary;

                        // Negative indexes are clamped, so -3 becomes 0; no upper bound is applied
                        // here, and a non-Integer argument fails the cast.
                        int i = Math.max(((Integer) argument).intValue(), 0);

                        pager.setCurrentItem(i);
                        break;
                    }
                    case "removeItems": {
                        ViewerState viewerState = fragment.getViewerState();
                        ViewerAdapter viewerAdapter = fragment.getViewerAdapter();
                        // These calls only force a NullPointerException early if either value is
                        // null; their results are not used.
                        viewerState.getClass();
                        viewerAdapter.getClass();
                        // An argument that is not a List is treated as null, so the command then
                        // does nothing but return Unit.
                        final List list = argument instanceof List ? (List) argument : null;
                        if (list != null) {
                            ViewerState.Repository photoList = viewerState.repository;

                            // The removed photos with the lowest and highest ids decide where the pager moves next.
                            Iterator iterator = list.iterator();
                            // An empty list goes to throwNoSuchElement; the return below is
                            // reached only if that call returns.
                            if (!iterator.hasNext()) {
                                InsetHeightListener.throwNoSuchElement();
                                return null;
                            }
                            // Both bounds start from the first id and widen from there; ids 9, 4,
                            // 7 give min 4 and max 9.
                            long maxPosition = ((ImageViewerPhoto) iterator.next()).photoId;
                            long minPosition = maxPosition;
                            while (iterator.hasNext()) {
                                long id = ((ImageViewerPhoto) iterator.next()).photoId;
                                if (maxPosition < id) {
                                    maxPosition = id;
                                }
                                if (minPosition > id) {
                                    minPosition = id;
                                }
                            }
                            // Candidates are searched in this snapshot, and its order decides
                            // which matching photo is found first.
                            List arrayList = photoList.snapshot();

                            // Prefer the last photo before the removed range, else the first one after it.
                            ImageViewerPhoto nextItem = null;
                            // Scans from the end, so it picks the last listed photo whose id is
                            // below the min. With ids 2, 5, 7, 9, 12 and removed ids 7 and 9, that is 5.
                            ListIterator listIterator = arrayList.listIterator(arrayList.size());
                            while (listIterator.hasPrevious()) {
                                ImageViewerPhoto currentItem = (ImageViewerPhoto) listIterator.previous();
                                if (currentItem.photoId < minPosition) {
                                    nextItem = currentItem;
                                    break;
                                }
                            }
                            // This is reached only when no id is below the min. It takes the first
                            // photo with a larger id, so ids 9 and 12 with max 9 give 12.
                            if (nextItem == null) {
                                for (Object item : arrayList) {
                                    if (((ImageViewerPhoto) item).photoId > maxPosition) {
                                        nextItem = (ImageViewerPhoto) item;
                                        break;
                                    }
                                }
                                // No photo lies outside the removed range, so only the current
                                // image is refreshed and the source is not told of the removal.
                                if (nextItem == null) {

                                    fragment.refreshCurrentImage();
                                    return Unit.INSTANCE;
                                }
                            }
                            // The new current item and the removed list are recorded in the photo
                            // source; the viewer's pages are loaded from it.
                            ItemQueue source = photoList.source;
                            // With no source, the chosen neighbour is dropped and nothing is
                            // removed.
                            if (source != null) {
                                source.removeItems(nextItem, list);
                            }
                        }
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Object processor = value;
                // If send suspends, the suspension marker is returned so the caller resumes later;
                // otherwise the result is replaced by Unit.
                Object obj = ((DelegatingSendChannelScope) ctx).channel.send(processor, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                } else {
                    return obj;
                }
            }
        }
    }

    /**
     * Both cases compare by getFunctionDelegate, which keeps equals consistent with hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (caseIndex) {
            case 0:
                if ((obj instanceof FlowCollector && obj instanceof FunctionAdapter)) {
                    return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            default:
                if ((obj instanceof FlowCollector && obj instanceof FunctionAdapter)) {
                    return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (caseIndex) {
            case 0:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
