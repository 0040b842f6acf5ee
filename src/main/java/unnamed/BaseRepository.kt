package unnamed

/**
 * Base of the app's repositories and service facades (ServiceRepository and the providers the
 * request code casts to). Every accessor returns the API client; the names are the ones the
 * callers use. kind is the subclass's tag and does not change the client.
 */
open class BaseRepository(@JvmField val kind: Int) : com.renvenia.tac.model.repository.BaseRepository() {

    override fun client(): RequestHelper = RequestHelper(this)

    fun getClient(): RequestHelper = client()

    fun apiClient(): RequestHelper = client()

    fun httpClient(): RequestHelper = client()

    fun requestHelper(): RequestHelper = client()

    fun requestClient(): RequestHelper = client()
}
