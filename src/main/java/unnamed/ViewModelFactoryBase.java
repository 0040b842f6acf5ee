package unnamed;

/**
 * Base of the view model factories: create from a class alone (create3), or from a class and the
 * creation extras (create2).
 */
public abstract class ViewModelFactoryBase {
    public abstract CloseableViewModel create3(Class modelClass);

    public abstract CloseableViewModel create2(Class modelClass, LinkedCopyMap extras);
}
