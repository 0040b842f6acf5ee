package unnamed

/**
 * The JSON key of a bean field, under the name some beans use; it is Gson's SerializedName.
 */
typealias SerializedKey = com.google.gson.annotations.SerializedName
