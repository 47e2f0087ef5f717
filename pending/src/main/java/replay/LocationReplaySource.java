/*
 * Turns a route into a fake location feed: RouteReplay builds timed locations one step at a time,
 * a LocationReplayer plays them on a timer, and each played location is cached and passed to every
 * registered callback. run() keeps polling RouteReplay for more steps, paced by how many locations
 * are still waiting to play.
 */
package replay;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.storage.LocationCallback;
import app.storage.LocationProvider;
import app.storage.LocationRequest2;
import app.storage.LocationResult2;

public class LocationReplaySource implements LocationProvider, Runnable {
    private Location lastLocation = null;
    private List<Location> locations;
    private CopyOnWriteArrayList<LocationCallback<LocationResult2>> listeners = new CopyOnWriteArrayList<>();
    private LocationReplayer routeReplayer;
    /**
     * At these defaults each location lies 12.5 m and 1000 ms after the previous one.
     */
    private int interval = 1;
    private int speed = 45;
    private RouteReplay replayer;
    private Handler handler;

    /**
     * Removing the head on each delivery keeps locations.size() equal to the count still waiting
     * to play.
     */
    private final LocationListener listener = new LocationListener() {

        @Override
        public void onLocation(Location location) {
            lastLocation = location;

            for (LocationCallback<LocationResult2> callback : listeners) {
                callback.onSuccess(LocationResult2.create(location));
            }

            lastLocation = location;
            if (!locations.isEmpty()) {
                locations.remove(0);
            }
        }
    };

    public LocationReplaySource() {
        handler = new Handler();
    }

    /**
     * The old replayer is stopped and detached so it stops feeding the shared listener; the
     * LocationReplayer constructor throws on an empty list.
     */
    private LocationReplayer createReplayer() {
        if (routeReplayer != null) {
            routeReplayer.stop();
            routeReplayer.removeListener(listener);
        }

        routeReplayer = new LocationReplayer(locations);
        routeReplayer.addListener(listener);
        return routeReplayer;
    }

    // Polls for more route locations sooner as the pending queue runs low
    private void scheduleNext() {
        // With 8 pending the next poll waits 3000 ms, leaving about 5 at one-second spacing; 3
        // pending waits 1000 ms, and 0 polls at once.
        int locationCount = locations.size();
        if (locationCount == 0) {
            handler.postDelayed(this, 0);
        } else if (locationCount <= 5) {
            handler.postDelayed(this, 1000);
        } else {
            handler.postDelayed(this, (locationCount - 5) * 1000);
        }
    }

    private void startReplay(DirectionsRoute route) {
        // resetClock must precede buildLocations so timestamps start now; run() then plays the
        // first location immediately.
        handler.removeCallbacks(this);
        replayer = new RouteReplay(route, speed, interval);
        replayer.resetClock();
        locations = replayer.buildLocations();
        routeReplayer = createReplayer();
        routeReplayer.run();

        scheduleNext();
    }

    @Override
    public void getLastLocation(@NonNull LocationCallback<LocationResult2> callback) throws SecurityException {
        if (lastLocation != null) {
            callback.onSuccess(LocationResult2.create(lastLocation));
        } else {
            callback.onFailure(new Exception("No last location"));
        }
    }

    @Override
    public void requestLocationUpdates(@NonNull LocationRequest2 locationRequest, @NonNull LocationCallback<LocationResult2> callback, @Nullable Looper looper) throws SecurityException {
        listeners.add(callback);
    }

    @Override
    public void removeLocationUpdates(@NonNull LocationCallback<LocationResult2> callback) {
        listeners.remove(callback);
    }

    @SuppressLint("MissingPermission")
    public void setRoute(DirectionsRoute route) {
        startReplay(route);
    }


    @Override
    public void run() {
        // Each call consumes one route step; an empty batch stops polling on a single-leg route,
        // while a multi-leg route reads one more step. The batch feeds both playback and the
        // pending count.
        List<Location> moreLocations = replayer.buildLocations();

        if (moreLocations.isEmpty()) {
            if (replayer.hasMultipleLegs()) {
                moreLocations = replayer.buildLocations();
            } else {
                handler.removeCallbacks(this);
                return;
            }
        }
        routeReplayer.append(moreLocations);
        locations.addAll(moreLocations);
        scheduleNext();
    }
}
