/*
 * Marker interface extending TypeMarker that ClassTypeMarker and IntersectionTypeMarker build on.
 */
package typesystem

public interface TypeMarkerBase : TypeMarker
