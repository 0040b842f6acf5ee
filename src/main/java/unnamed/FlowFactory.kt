package unnamed

/**
 * Creates the lazily initialised holder in which the image viewer's repository (PaymentBinding's
 * default kind) keeps its data source; the initializer runs on first read of value.
 */
object FlowFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
