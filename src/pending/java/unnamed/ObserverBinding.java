package unnamed;

public final class ObserverBinding {
    public ResultListener observer;
    public final ObservableSubject observable;

    public ObserverBinding(ObservableSubject observable, ResultListener observer) {
        this.observable = observable;
        this.observer = observer;
        // The observer is subscribed immediately, so constructing a binding registers it.
        observable.addObserver(observer);
    }
}
