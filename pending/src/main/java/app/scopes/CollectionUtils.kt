/*
 * Joins two collections, dropping duplicates once both are non-empty, and gathers the non-null
 * scopes except MemberScope.a_2.b into an e.
 */
package app.scopes

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.e

internal fun <T> mergeCollections(existing: Collection<T>?, collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) return existing

    if (existing == null) return collection

    // An existing LinkedHashSet is changed in place and returned; any other collection is copied
    // first, so that input stays untouched.
    if (existing is LinkedHashSet) {
        existing.addAll(collection)
        return existing
    }

    val result = LinkedHashSet<T>(existing)
    result.addAll(collection)
    return result
}

internal fun collectNonEmptyScopes(scopes: Iterable<MemberScope?>): e<MemberScope> {
    val result = e<MemberScope>()

    for (scope in scopes) {
        if (scope == null || scope === MemberScope.a_2.b) continue
        result.add(scope)
    }
    return result
}
