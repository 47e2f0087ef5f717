/*
 * Converts between latitude/longitude and square world coordinates from 0 to worldSize using
 * spherical Mercator, with y growing southward.
 */
package geo;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.geometry.Point;

public class WorldProjection {

	final double worldSize;

	public WorldProjection(double worldSize) {
		this.worldSize = worldSize;
	}

	// Inverse spherical Mercator: world coordinates to latitude/longitude
	public LatLng toLatLng(Point point) {
		double lng = 360 * (point.x / worldSize - 0.5);
		double lat = 90 - Math.toDegrees(2 * Math.atan(Math.exp(-2 * Math.PI * (0.5 - point.y / worldSize))));
		return new LatLng(lat, lng);
	}

	// Spherical Mercator: latitude/longitude to world coordinates
	public WorldPoint fromLatLng(LatLng latLng) {
		// Example with worldSize 256: latitude 0, longitude 0 gives radius 0 and log(1) 0, so the
		// point is (128, 128); toLatLng maps it back.
		double x = latLng.longitude / 360 + 0.5;
		double radius = Math.sin(Math.toRadians(latLng.latitude));
		double y = 0.5 * Math.log((1 + radius) / (1 - radius)) / (-2 * Math.PI) + 0.5;
		return new WorldPoint(worldSize * x, worldSize * y);
	}

}
