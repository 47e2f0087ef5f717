/*
 * Builds a string resolver from a JVM metadata string table, passing the strings, the local name
 * indices as a set and the records converted by cb.h_2.a.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

class StringTableResolver(
    private val types: JvmProtoBuf.StringTableTypes,
    strings: Array<String>
) : cb.g_2(
    strings,
    if (types.localNameList.isEmpty()) {
        emptySet()
    } else {
        types.localNameList.toSet()
    },
    cb.h_2.a(types.recordList)
)
