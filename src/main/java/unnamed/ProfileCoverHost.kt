package unnamed

/**
 * A screen that shows a profile cover image and uploads a new one (ProfileFlowCollector kind 2):
 * after an upload it hides the loading view, keeps the new URL and clears uploading.
 */
interface ProfileCoverHost {
    fun hideLoading()

    var backgroundUrl: String

    var uploading: Boolean
}
