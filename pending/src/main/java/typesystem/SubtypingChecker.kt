/*
 * Functional interface comparing two AuthService values for equality, so a lambda can implement
 * it.
 */
package typesystem

public fun interface SubtypingChecker {
    public fun areEqualTypes(a: AuthService, b: AuthService): Boolean
}
