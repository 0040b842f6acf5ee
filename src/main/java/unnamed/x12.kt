package unnamed

/**
 * Minimal stand-in for an entry of Glide's ResourceDecoderRegistry (private there): the data
 * class a decoder reads (a) and the resource class it makes (b).
 */
class x12(@JvmField val a: Class<*>, @JvmField val b: Class<*>)
