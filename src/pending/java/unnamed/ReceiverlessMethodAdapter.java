package unnamed;

public final class ReceiverlessMethodAdapter extends BaseReceiverlessMethod {
    public ReceiverlessMethodAdapter(Class<?> roomClass, String structType, String methodSignature) {
        super(CallableRef.NO_RECEIVER, roomClass, structType, methodSignature);
    }

    @Override
    public final Object get(Object receiver) {
        getReflected();
        // get never returns normally: after getReflected, throw null raises a
        // NullPointerException.
        throw null;
    }
}
