package unnamed

/** The app's JSON parser under the name some repositories use. */
typealias JsonConverter = GsonParser
