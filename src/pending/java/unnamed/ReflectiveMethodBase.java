package unnamed;

/**
 * Adds no behaviour; all four arguments go straight to ReflectiveAccessor.
 */
abstract public class ReflectiveMethodBase extends ReflectiveAccessor {

    public ReflectiveMethodBase(Object instance, Class clazz, String methodName, String methodSig) {
        super(instance, clazz, methodName, methodSig);
    }

}
