package unnamed

import androidx.startup.Initializer

/**
 * A start-up component of the app: androidx.startup runs create() once per process, after every
 * initializer named in dependencies(). The app's initializers are listed as meta-data of the
 * InitializationProvider in the manifest.
 */
interface AppInitializer<T> : Initializer<T>
