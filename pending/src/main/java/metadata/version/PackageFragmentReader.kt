/*
 * Reads the version header, parses the rest as a package fragment only if that version is
 * compatible, and returns both; the stream is closed on exit.
 */
package metadata.version

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, BinaryVersion> {
    use { stream ->
        val version = BinaryVersion.read(stream)

        val packageFragment = if (version.isCompatible()) {
            val extensionRegistry = ExtensionRegistryLite.d().apply {
                MetadataExtensions.registerAll(this)
            }

            // Parsing starts right after the version numbers read above.
            ProtoBuf.PackageFragment.parseFrom(stream, extensionRegistry)
        } else {
            null
        }

        return packageFragment to version
    }

}
