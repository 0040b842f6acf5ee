package unnamed;

/**
 * The client ServiceFactory hands out: one per get, over the component its provider yields.
 */
public final class ServiceClient {
    public final ServiceComponent component;

    public ServiceClient(ServiceComponent component) {
        this.component = component;
    }
}
