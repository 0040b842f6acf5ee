/*
 * One-argument Kotlin property reference with no bound receiver; the constructor forwards the
 * class and the two strings, with flags zero.
 */
package unnamed;

public final class ReceiverlessMethodAdapter extends kotlin.jvm.internal.PropertyReference1 {
    public ReceiverlessMethodAdapter(Class<?> roomClass, String structType, String methodSignature) {
        super(kotlin.jvm.internal.CallableReference.NO_RECEIVER, roomClass, structType, methodSignature, 0);
    }

    @Override
    public final Object get(Object receiver) {
        getReflected();
        throw null;
    }
}
