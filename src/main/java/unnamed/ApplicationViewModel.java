package unnamed;

import android.app.Application;

/**
 * A view model that holds the Application; ViewModelFactory builds these through their
 * one-argument (Application) constructor.
 */
public abstract class ApplicationViewModel extends CloseableViewModel {
    public final Application application;

    public ApplicationViewModel(Application application) {
        this.application = application;
    }

    public final Application getApplication() {
        return this.application;
    }
}
