package unnamed

/** Whether the networking library copy logs ("AndroidNetworking"); off unless enabled. */
object NetworkingLog {
    @JvmField
    var enabled: Boolean = false
}
