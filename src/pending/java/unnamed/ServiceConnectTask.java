/*
 * Connects a listener to a service owned by a ServiceManager. Under the owner's lock, it records
 * the request as pending, queues a main-thread ConnectTask on the request's channel, opens that
 * channel, counts the connection and then notifies the listener.
 */
package unnamed;

public final class ServiceConnectTask extends BaseServiceTask {

    public final ServiceManager owner;

    public final ConnectionRequest request;

    public final ServiceListener listener;

    public ServiceConnectTask(ServiceManager owner, ConnectionRequest baseRequest, ConnectionRequest request, ServiceListener listener) {
        // The base request goes to the superclass, while connect works only with the separate
        // request field.
        super(baseRequest);
        this.owner = owner;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void connect() {
        // Other code that synchronizes on the same lock sees the pending add, queueing, count and
        // notification as one step.
        synchronized (this.owner.lock) {
            ServiceManager manager = this.owner;
            ConnectionRequest pendingRequest = this.request;
            manager.pending.add(pendingRequest);

            ConnectionChannel channel = pendingRequest.channel;
            TypedHolder holder = new TypedHolder(manager, pendingRequest, (byte) 24);
            ExecutorRef executor = Threads.MAIN;
            channel.queue.enqueue(new ConnectTask(executor, holder));
            channel.open();
            // getAndIncrement returns the old count. The first call sees 0 and logs nothing, and
            // every later call logs the message while still notifying the listener.
            if (this.owner.connectCount.getAndIncrement() > 0) {
                this.owner.logger.log("Already connected to the service.");
            }
            ServiceManager.notifyConnected(this.owner, this.listener);
        }
    }
}
