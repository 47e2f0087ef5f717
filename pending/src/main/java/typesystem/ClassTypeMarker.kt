/*
 * Marker interface that extends TypeMarkerBase and declares no members of its own.
 */
package typesystem

public interface ClassTypeMarker : TypeMarkerBase
