package unnamed

/**
 * Why an item cannot be selected in the media picker (the Matisse picker's IncapableCause): the
 * message to show the user.
 */
class IncapableCause(@JvmField val message: String?)
