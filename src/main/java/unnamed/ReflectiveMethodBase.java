package unnamed;

/**
 * Adds no behaviour; all four arguments go straight to kotlin's PropertyReference (flags 0).
 */
abstract public class ReflectiveMethodBase extends kotlin.jvm.internal.PropertyReference {

    public ReflectiveMethodBase(Object instance, Class clazz, String methodName, String methodSig) {
        super(instance, clazz, methodName, methodSig, 0);
    }

}
