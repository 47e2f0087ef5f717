/*
 * Callback through which LocationReplayer hands each replayed location to subscribers.
 */
package replay;

import android.location.Location;

interface LocationListener {
     void onLocation(Location location);
}
