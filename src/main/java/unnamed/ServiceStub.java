package unnamed;

/**
 * Names the remote service a client binds to (ApiClient kind 8 gives the "IntegrityService" one).
 */
public final class ServiceStub {
    public final String serviceName;

    public ServiceStub(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        return this.serviceName;
    }
}
