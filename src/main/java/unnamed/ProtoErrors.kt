package unnamed

/**
 * Messages of protobuf-lite parse errors.
 */
object ProtoErrors {

    @JvmStatic
    fun invalidWireType(): String = "Protocol message tag had invalid wire type."
}
