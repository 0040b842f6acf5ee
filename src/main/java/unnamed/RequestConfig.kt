package unnamed

/**
 * What one request is made of: the joined URL, its params and its headers, both kept in
 * insertion order. It is also what the OkHttpManager log lines print.
 */
class RequestConfig() {
    @JvmField
    var url: String? = null

    @JvmField
    var params: LinkedHashMap<String, Any>? = LinkedHashMap()

    @JvmField
    var headers: LinkedHashMap<String, Any>? = LinkedHashMap()

    /**
     * The kind is the request builder's tag (29 for the GET and DELETE builders); it does not
     * change what the record holds.
     */
    constructor(kind: Int) : this()
}
