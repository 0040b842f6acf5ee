package unnamed

/** Extra request headers, name to value. */
typealias HeaderMap = Map<String, Any?>
