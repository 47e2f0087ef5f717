/*
 * Plays back a queue of locations in real time: each run delivers the current location to all
 * listeners, then takes the next from the queue and posts itself again after the gap between the
 * two timestamps. append extends the queue and restarts playback when it has run dry; stop empties
 * the queue and cancels any pending post.
 */
package replay;

import android.location.Location;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

class LocationReplayer implements Runnable {

    private List<Location> locations;
    private CopyOnWriteArraySet<LocationListener> listeners;
    private Handler handler;
    private Location currentLocation;
    /**
     * True only while a post of this runnable is pending; append reads it to tell a finished chain
     * from a running one.
     */
    private boolean posted;

    LocationReplayer(@NonNull List<Location> locations) {
        validateLocations(locations);
        this.locations = new CopyOnWriteArrayList<>(locations);

        // The first location is taken now, so the first run() call delivers it.
        advance();
        listeners = new CopyOnWriteArraySet<>();
        handler = new Handler();
    }

    private void addLocations(List<Location> locations) {
        this.locations.addAll(locations);
    }

    private void validateLocations(List<Location> locations) {
        boolean dataIsInvalid = locations == null || locations.isEmpty();
        if (dataIsInvalid) {
            throw new IllegalArgumentException("Non-null and non-empty location list required.");
        }
    }

    private void clearLocations() {
        locations.clear();
    }

    private void notifyListeners(Location location) {
        for (LocationListener listener : listeners) {
            listener.onLocation(location);
        }
    }

    private void advance() {
        currentLocation = locations.remove(0);
    }

    private void scheduleNext() {
        if (locations.isEmpty()) {
            cancelScheduled();
            return;
        }

        long lastTime = currentLocation.getTime();
        currentLocation = locations.remove(0);
        // Timestamps 1000 ms apart give a 1000 ms delay; the location taken here is the one the
        // next run delivers.
        long millis = currentLocation.getTime() - lastTime;
        handler.postDelayed(this, millis);
        posted = true;
    }

    private void cancelScheduled() {
        handler.removeCallbacks(this);
        posted = false;
    }

    void append(@NonNull List<Location> locations) {
        // An empty queue with no pending post means the chain of posts has ended, so appending
        // must restart it. Otherwise the running chain picks up the new items.
        boolean replayFinished = this.locations.isEmpty() && !posted;
        addLocations(locations);
        if (replayFinished) {
            cancelScheduled();
            scheduleNext();
        }
    }

    void addListener(LocationListener locationListener) {
        listeners.add(locationListener);
    }

    void removeListener(LocationListener locationListener) {
        listeners.remove(locationListener);
    }

    void stop() {
        clearLocations();
        cancelScheduled();
    }

    @Override
    public void run() {
        // Cleared first because this post has now fired; scheduleNext sets it again only if
        // another location remains.
        posted = false;
        notifyListeners(currentLocation);
        scheduleNext();
    }
}
