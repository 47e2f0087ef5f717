/*
 * Marker interface that extends TypeSystemContext without adding any members.
 */
package typesystem

public interface ExtendedTypeSystemContext : TypeSystemContext
