/*
 * Marker interface extending TypeMarkerBase; TypeSystemContext.asRawType returns this type.
 */
package typesystem

public interface IntersectionTypeMarker : TypeMarkerBase
