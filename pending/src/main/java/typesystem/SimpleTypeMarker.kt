/*
 * Marker interface over AuthService; asFlexible returns it, and fromMarker takes it back to an
 * AuthService.
 */
package typesystem

public interface SimpleTypeMarker : AuthService
