/*
 * Creates view models by reflection and passes an Application to ApplicationViewModel subclasses.
 * The Application comes from the constructor or, if that is absent, from the creation extras under
 * applicationKey. Classes that need no Application go to Checks2.createFallback.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class ViewModelFactory extends ViewModelFactoryBase {
    public static ViewModelFactory instance;
    /**
     * The key under which create2 looks up the Application in the extras map.
     */
    public static final ApiClient applicationKey = new ApiClient((byte) 5);
    public final Application application;

    public ViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public final CloseableViewModel create3(Class modelClass) {
        Application application = this.application;
        if (application != null) {
            return this.createWithApplication(modelClass, application);
        } else {
            Logger2.warn("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
            // Without an application, this path only logs a warning and returns null.
            return null;
        }
    }

    @Override
    public final CloseableViewModel create2(Class modelClass, LinkedCopyMap extras) {
        if (this.application != null) {
            // An application given to the constructor takes precedence, and the extras are then
            // ignored.
            return this.create3(modelClass);
        }
        Application application = (Application) extras.getMap$lifecycle_viewmodel_release().get(applicationKey);
        if (application != null) {
            return this.createWithApplication(modelClass, application);
        }
        // Reached when the extras carry no application: classes that are not ApplicationViewModel
        // are still created, while ApplicationViewModel subclasses log an error and get null.
        if (!ApplicationViewModel.class.isAssignableFrom(modelClass)) {
            return Checks2.createFallback(modelClass);
        }
        Logger2.error("CreationExtras must have an application by `APPLICATION_KEY`");
        return null;
    }

    public final CloseableViewModel createWithApplication(Class modelClass, Application application) {
        CloseableViewModel viewmodel;
        if (ApplicationViewModel.class.isAssignableFrom(modelClass)) {
            try {
                // Needs a public constructor taking exactly one Application; a class without one
                // raises NoSuchMethodException.
                viewmodel = (CloseableViewModel) modelClass.getConstructor(Application.class).newInstance(application);
            } catch (NoSuchMethodException e) {
                // Each reflection failure is handed, with the class, to throwRuntimeWithCause;
                // null is returned only if that call returns.
                InsetHeightListener.throwRuntimeWithCause("Cannot create an instance of ", modelClass, e);
                return null;
            } catch (IllegalAccessException e) {
                InsetHeightListener.throwRuntimeWithCause("Cannot create an instance of ", modelClass, e);
                return null;
            } catch (InstantiationException e) {
                InsetHeightListener.throwRuntimeWithCause("Cannot create an instance of ", modelClass, e);
                return null;
            } catch (InvocationTargetException e) {
                InsetHeightListener.throwRuntimeWithCause("Cannot create an instance of ", modelClass, e);
                return null;
            }
            viewmodel.getClass();
            return viewmodel;
        } else {
            return Checks2.createFallback(modelClass);
        }
    }
}
