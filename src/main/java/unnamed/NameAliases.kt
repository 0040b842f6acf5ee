package unnamed

/**
 * The JSON key of a bean field, under the name the beans use; it is Gson's SerializedName.
 */
typealias NameAliases = com.google.gson.annotations.SerializedName
