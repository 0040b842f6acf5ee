/*
 * A class with no members that cannot be instantiated from outside.
 */
package unnamed

class PrivateConstructorHolder private constructor()
