/*
 * Declares the whole query-and-transform contract a type checker runs against, over opaque marker
 * types; implementations supply every operation, and the interface holds no state. Types come in
 * as TypeMarker or AuthService, and typeConstructor or typeConstructorOf map them to a
 * LocationManager2. Constructor queries then lead to StateProvider parameters with their bounds
 * and variance. Arguments are EventReceiveWarning values read by index from a type or from an
 * EventPermissionChanged holder. Flexible, captured and nullability cases each follow a
 * convert-then-query path, and type equality is inherited from SubtypingChecker.areEqualTypes.
 */
package typesystem

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

public interface TypeSystemContext : SubtypingChecker {
    public fun isSingleClassifier(typeConstructor: LocationManager2): Boolean
    /**
     * A null result means the type has no flexible view; a non-null TypeMarkerBase is what
     * lowerBound, upperBound and asRawType accept.
     */
    public fun asFlexibleType(type: TypeMarker): TypeMarkerBase?
    public fun getArgument(holder: EventPermissionChanged, index: Int): EventReceiveWarning
    public fun isCapturedTypeConstructor(typeConstructor: LocationManager2): Boolean
    public fun getParameterCount(typeConstructor: LocationManager2): Int
    public fun getUpperBounds(parameter: StateProvider): List<TypeMarker>
    public fun isCapturedStub(type: CapturedTypeMarker): Boolean
    public fun isStubType(type: TypeMarker): Boolean
    public fun asCapturedType(type: CapturedTypeMarker): TypeArgumentMarker
    public fun withCaptureStatus(type: AuthService, status: CaptureStatus): AuthService
    /**
     * Takes a TypeMarkerBase and returns a nullable ClassTypeMarker, so callers must handle the
     * null case.
     */
    public fun asDefinitelyNotNull(type: TypeMarkerBase): ClassTypeMarker?
    public fun isArrayOrNullableArray(type: TypeMarker): Boolean
    public fun getTypeParameterClassifier(typeConstructor: LocationManager2): StateProvider?
    public fun isDefinitelyNotNullable(type: AuthService): Boolean
    /**
     * Returns the kotlin-reflect TypeVariance; Variance values reach this form through
     * toTypeVariance in VarianceMapper.
     */
    public fun getVariance(argument: EventReceiveWarning): TypeVariance
    public fun isNothing(type: TypeMarker): Boolean
    public fun isClassTypeConstructor(type: AuthService): Boolean
    public fun asRawType(type: TypeMarkerBase): IntersectionTypeMarker
    public fun isStarProjectionType(type: TypeMarker): Boolean
    public fun isUnderKotlinPackage(type: TypeMarker): Boolean
    public fun isStarProjection(argument: EventReceiveWarning): Boolean
    public fun isClassType(type: AuthService): Boolean
    /**
     * Accepts any TypeMarker, unlike lowerBound, which needs a TypeMarkerBase such as the one
     * asFlexibleType returns.
     */
    public fun lowerBoundIfFlexible(type: TypeMarker): AuthService
    public fun isRawType(type: AuthService): Boolean
    public fun asTypeArgument(type: TypeMarker): EventReceiveWarning
    public fun getAllSupertypes(type: AuthService, constructor: LocationManager2): List<AuthService>
    public fun createTypeCheckerState(getSubType: AuthService): TypeCheckerState.b_2
    public fun typeConstructor(type: TypeMarker): LocationManager2
    public fun isError(type: AuthService): Boolean
    public fun isPrimitiveType(type: TypeMarker): Boolean
    public fun lowerBound(type: TypeMarkerBase): AuthService
    public fun withNullabilityFlag(type: AuthService, flag: Boolean): AuthService
    public fun getArguments(type: TypeMarker): List<EventReceiveWarning>
    public fun upperBoundIfFlexible(type: TypeMarker): AuthService
    public fun getTypeConstructor(variable: VariableMarker): StateProvider
    public fun upperBound(type: TypeMarkerBase): AuthService
    public fun makeDefinitelyNotNullOrNotNull(type: AuthService): AuthService
    /**
     * Gives the same LocationManager2 result type as typeConstructor, but takes an AuthService
     * instead of a TypeMarker.
     */
    public fun typeConstructorOf(type: AuthService): LocationManager2
    public fun hasParameterOf(parameter: StateProvider, constructor: LocationManager2): Boolean
    /**
     * Only a non-null CapturedTypeMarker can be passed on to getCaptureStatus, isFromCapturing,
     * getCapturedLowerBound or asCapturedType.
     */
    public fun asSimpleArgument(type: AuthService): CapturedTypeMarker?
    public fun isMarkedNullableConstructor(typeConstructor: LocationManager2): Boolean
    public fun isCapturedType(type: TypeMarker): Boolean
    public fun intersectTypes(types: List<TypeMarker>): TypeMarker
    public fun isInlineClassType(type: TypeMarker): Boolean
    /**
     * Works on a holder obtained from asArgumentHolder and pairs with getArgument on that same
     * holder for indexed reads.
     */
    public fun getArgumentsCount(holder: EventPermissionChanged): Int
    public fun isPrimitive(type: AuthService): Boolean
    /**
     * Indexed form of getParameters; getParameterCount on the same constructor gives the number of
     * parameters to index.
     */
    public fun getParameter(typeConstructor: LocationManager2, index: Int): StateProvider
    public fun makeNullable(type: TypeMarker): AuthService
    /**
     * Takes the SimpleTypeMarker that asFlexible produces and returns an AuthService.
     */
    public fun fromMarker(marker: SimpleTypeMarker): AuthService
    public fun isEmptyIntersection(type: TypeMarker): Boolean
    public fun isFromCapturing(type: CapturedTypeMarker): Boolean
    public fun getTypeOfArgument(variable: EventReceiveWarning): TypeMarker?
    public fun asFlexible(type: AuthService): SimpleTypeMarker
    public fun getCaptureStatus(type: CapturedTypeMarker): CaptureStatus
    public fun getParameters(typeConstructor: LocationManager2): List<StateProvider>
    public fun isDenotableConstructor(typeConstructor: LocationManager2): Boolean
    /**
     * Turns the TypeArgumentMarker from asCapturedType into an EventReceiveWarning argument like
     * the ones getArguments returns.
     */
    public fun createTypeArgument(type: TypeArgumentMarker): EventReceiveWarning
    public fun getSupertypes(typeConstructor: LocationManager2): Collection<TypeMarker>
    public fun getSupertypesOfType(type: AuthService): Collection<TypeMarker>
    public fun getArgumentAt(type: TypeMarker, index: Int): EventReceiveWarning
    public fun getCapturedLowerBound(type: CapturedTypeMarker): TypeMarker
    public fun areEqualConstructors(a: LocationManager2, b: LocationManager2): Boolean
    public fun getDepth(type: TypeMarker): Int
    public fun asArgumentHolder(type: AuthService): EventPermissionChanged?
    public fun getArgumentAtIndex(type: AuthService, index: Int): EventReceiveWarning
    public fun isIntegerLiteral(typeConstructor: LocationManager2): Boolean
    /**
     * This and withNullabilityFlagOf work on TypeMarker, while withNullabilityFlag takes and
     * returns AuthService.
     */
    public fun withoutNullabilityFlag(type: TypeMarker): TypeMarker
    public fun withNullabilityFlagOf(type: TypeMarker, flag: Boolean): TypeMarker
    public fun isAnyConstructor(typeConstructor: LocationManager2): Boolean
    public fun isMarkedNullable(type: AuthService): Boolean
    public fun isUnitConstructor(typeConstructor: LocationManager2): Boolean
    public fun isSingletonType(type: TypeMarker): Boolean
    public fun getParameterVariance(parameter: StateProvider): TypeVariance
}
