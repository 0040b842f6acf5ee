package unnamed

/** The options of an encode call; the writers here do not read them. */
open class EncodeOptions
