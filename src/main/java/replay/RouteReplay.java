/*
 * Turns a Mapbox directions route into timed Android locations one step at a time: each
 * buildLocations call decodes the current step's polyline, samples points every stepMeters along
 * it, advances the leg/step cursor, and stamps each point with a running clock. resetClock must be
 * called before the first build, since the clock otherwise starts at zero.
 */
package replay;

import android.location.Location;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mapbox.turf.TurfMeasurement;

class RouteReplay {

    private DirectionsRoute route;
    private double stepMeters;
    private int speedKmh;
    private int intervalSeconds;
    private int legIndex;
    private int stepIndex;
    private long timeMillis;

    RouteReplay(DirectionsRoute route, int speedKmh, int intervalSeconds) {
        resetPosition();
        setRoute(route);
        this.speedKmh = speedKmh;
        this.intervalSeconds = intervalSeconds;
        this.stepMeters = computeStepMeters();
    }

    private double computeStepMeters() {
        // Distance covered per interval: 45 km/h at 1 s gives 45 * 1000 * 1 / 3600 = 12.5 m.
        return speedKmh * 1000.0 * intervalSeconds / 3600;
    }

    private List<Point> collectStepPoints() {
        List<Point> points = new ArrayList<>();
        RouteLeg leg = route.legs().get(legIndex);
        LegStep step = leg.steps().get(stepIndex);
        // Step geometry is a polyline encoded at precision 6.
        LineString line = LineString.fromPolyline(step.geometry(), 6);
        points.addAll(sampleLine(line));
        advanceStep();
        return points;
    }

    private Location toLocation(Point point) {
        Location location = new Location("ReplayRouteLocation");
        location.setLatitude(point.latitude());
        location.setLongitude(point.longitude());
        // Speed is reported in metres per second, 45 km/h giving 12.5.
        location.setSpeed((float) (speedKmh * 1000.0 / 3600));
        location.setAccuracy(3.0f);
        location.setTime(timeMillis);
        return location;
    }

    private void advanceStep() {
        // Moves to the next step, then to the next leg's first step; at the final step of the
        // final leg the cursor stays put, so later calls reread that step.
        if (stepIndex < route.legs().get(legIndex).steps().size() - 1) {
            stepIndex++;
        } else if (legIndex < route.legs().size() - 1) {
            legIndex++;
            stepIndex = 0;
        }
    }

    private void resetPosition() {
        legIndex = 0;
        stepIndex = 0;
    }

    private void setRoute(DirectionsRoute route) {
        this.route = route;
    }

    List<Location> toLocations(List<Point> stepPoints) {
        List<Location> locations = new ArrayList<>();
        for (int i = 0; i < stepPoints.size(); i++) {
            Location location = toLocation(stepPoints.get(i));

            int prevIndex = i - 1;
            if (prevIndex >= 0) {
                // Bearing points from the previous sample; the first point of each batch gets 0
                // since no earlier point is at hand.
                float bearing = (float) TurfMeasurement.bearing(stepPoints.get(prevIndex), stepPoints.get(i));
                location.setBearing(bearing);
            } else {
                location.setBearing(0f);
            }

            // The clock moves on after each location is stamped, so a batch is spaced
            // intervalSeconds apart and the next batch continues from there.
            timeMillis += (long) (intervalSeconds * 1000);
            locations.add(location);
        }
        return locations;
    }

    void resetClock() {
        timeMillis = System.currentTimeMillis();
    }

    boolean hasMultipleLegs() {
        return route.legs().size() > 1;
    }

    List<Point> sampleLine(LineString line) {
        if (line == null || line.coordinates().isEmpty()) {
            return Collections.emptyList();
        }

        double totalMeters = TurfMeasurement.length(line, "meters");
        if (totalMeters <= 0.0) {
            return Collections.emptyList();
        }

        List<Point> points = new ArrayList<>();
        // Samples at 0, stepMeters, 2*stepMeters and so on while strictly below the length: a 30 m
        // line at 12.5 m yields points at 0, 12.5 and 25 m.
        for (double point = 0.0; point < totalMeters; point += stepMeters) {
            points.add(TurfMeasurement.along(line, point, "meters"));
        }
        return points;
    }

    List<Location> buildLocations() {
        return toLocations(collectStepPoints());
    }
}
