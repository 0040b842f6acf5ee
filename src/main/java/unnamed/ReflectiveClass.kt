package unnamed

/**
 * Names a class to be reached by reflection (see ReflectiveMethod).
 */
class ReflectiveClass {
    var className: String? = null
}
