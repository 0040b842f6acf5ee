package unnamed

/**
 * Entry of the media picker; SelectionCreator builds the request and opens the picker screen.
 */
class MatisseEntry {
    companion object
}
