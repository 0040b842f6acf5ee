package unnamed

/**
 * A repository that gives the API client (client(), getClient(), apiClient()) and the app API
 * calls (service, also reached as client). kind is the owner's tag (5: the payment poll).
 */
open class ApiClientProvider(kind: Int) : BaseRepository(kind) {

    @JvmField
    val service: AppApiRepository = AppApiRepository(this, kind.toByte())

    /** The same calls as service, under the name the payment poll reads. */
    @get:JvmName("apiService")
    val client: AppApiRepository
        get() = service
}
