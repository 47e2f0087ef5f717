package geo;

import com.google.maps.android.geometry.Point;

/**
 * Adds nothing to Point; WorldProjection.fromLatLng returns this type.
 */
@Deprecated
public class WorldPoint extends Point {
	public WorldPoint(double x, double y) {
		super(x, y);
	}

}
