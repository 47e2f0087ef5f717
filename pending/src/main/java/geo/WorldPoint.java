package geo;

import geometry.Point2D;

/**
 * Adds nothing to Point2D; WorldProjection.fromLatLng returns this type.
 */
@Deprecated
public class WorldPoint extends Point2D {
	public WorldPoint(double x, double y) {
		super(x, y);
	}

}
