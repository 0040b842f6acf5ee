package unnamed

/**
 * User calls that StudyDataRepository implements; newRequest gives the API client for a call
 * whose envelope field is read directly (postForJsonField).
 */
interface UserRepository {

    fun newRequest(): RequestHelper = RequestHelper()
}
