/*
 * Declares an empty internal class with no members, constructor parameters or behaviour.
 */
package unnamed

internal class ConstructorStubA
