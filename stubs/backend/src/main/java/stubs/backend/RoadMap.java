/*
 * Stands in for the backends' map data: the place search of the suggestion host, the routes of
 * the routing host and the way details of the api host, all over the small place list and road
 * network shipped beside it (places.json, roads.json).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;

final class RoadMap {

    record Place(String name, double latitude, double longitude) {
    }

    record Way(int id, int from, int to, int speedLimit, int level) {
    }

    /** A route: the points of its line (start, the places passed, end), the ways driven and the place names passed. */
    record Route(List<double[]> points, double distance, double duration, List<Integer> ways, List<String> names) {
    }

    final List<Place> places = new ArrayList<>();
    final List<Way> ways = new ArrayList<>();

    RoadMap() {
        for (JsonElement e : read("places.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            places.add(new Place(o.get("name").getAsString(), o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble()));
        }
        JsonArray list = read("roads.json").getAsJsonObject().getAsJsonArray("ways");
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            ways.add(new Way(i, o.get("from").getAsInt(), o.get("to").getAsInt(), o.get("speedLimit").getAsInt(), o.get("level").getAsInt()));
        }
    }

    static JsonElement read(String name) {
        try (InputStream in = RoadMap.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing data file " + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    Place nearestPlace(double latitude, double longitude) {
        return places.get(nearestPlaceIndex(latitude, longitude));
    }

    int nearestPlaceIndex(double latitude, double longitude) {
        int best = 0;
        for (int i = 1; i < places.size(); i++) {
            if (distanceTo(i, latitude, longitude) < distanceTo(best, latitude, longitude)) best = i;
        }
        return best;
    }

    private double distanceTo(int place, double latitude, double longitude) {
        Place p = places.get(place);
        return distance(p.latitude, p.longitude, latitude, longitude);
    }

    /** Places whose name contains the query (names starting with it first), nearest first. */
    List<Place> search(String query, double latitude, double longitude, int limit) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<Place> found = new ArrayList<>();
        for (Place p : places) {
            if (!q.isEmpty() && p.name.toLowerCase(Locale.ROOT).contains(q)) found.add(p);
        }
        found.sort(Comparator.<Place>comparingInt(p -> p.name.toLowerCase(Locale.ROOT).startsWith(q) ? 0 : 1)
                .thenComparingDouble(p -> distance(p.latitude, p.longitude, latitude, longitude)));
        return found.subList(0, Math.min(Math.max(limit, 0), found.size()));
    }

    double length(Way way) {
        Place a = places.get(way.from), b = places.get(way.to);
        return distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    /** Fastest route over the ways from the place nearest the start to the one nearest the end. */
    Route route(double fromLat, double fromLon, double toLat, double toLon) {
        return route(fromLat, fromLon, toLat, toLon, Collections.emptySet());
    }

    /** The same, driving none of the avoided ways (by id). */
    Route route(double fromLat, double fromLon, double toLat, double toLon, java.util.Set<Integer> avoid) {
        int start = nearestPlaceIndex(fromLat, fromLon);
        int end = nearestPlaceIndex(toLat, toLon);
        double[] time = new double[places.size()];
        int[] previous = new int[places.size()];
        int[] via = new int[places.size()];
        Arrays.fill(time, Double.POSITIVE_INFINITY);
        Arrays.fill(previous, -1);
        time[start] = 0;
        PriorityQueue<double[]> queue = new PriorityQueue<>(Comparator.comparingDouble(e -> e[1]));
        queue.add(new double[]{start, 0});
        while (!queue.isEmpty()) {
            double[] head = queue.poll();
            int node = (int) head[0];
            if (head[1] > time[node]) continue;
            for (Way way : ways) {
                int next = way.from == node ? way.to : way.to == node ? way.from : -1;
                if (next < 0 || avoid.contains(way.id)) continue;
                double t = time[node] + length(way) / (way.speedLimit / 3.6);
                if (t < time[next]) {
                    time[next] = t;
                    previous[next] = node;
                    via[next] = way.id;
                    queue.add(new double[]{next, t});
                }
            }
        }
        if (Double.isInfinite(time[end])) return null;
        List<Integer> nodes = new ArrayList<>();
        List<Integer> driven = new ArrayList<>();
        for (int n = end; n != -1; n = previous[n]) {
            nodes.add(n);
            if (previous[n] != -1) driven.add(via[n]);
        }
        Collections.reverse(nodes);
        Collections.reverse(driven);
        List<double[]> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        points.add(new double[]{fromLat, fromLon});
        for (int n : nodes) {
            points.add(new double[]{places.get(n).latitude, places.get(n).longitude});
            names.add(places.get(n).name);
        }
        points.add(new double[]{toLat, toLon});
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += distance(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        }
        // The legs off the network (to and from the nearest places) are driven at 50 km/h.
        double offNetwork = distance(fromLat, fromLon, places.get(start).latitude, places.get(start).longitude)
                + distance(toLat, toLon, places.get(end).latitude, places.get(end).longitude);
        return new Route(points, distance, time[end] + offNetwork / (50 / 3.6), driven, names);
    }

    /** Encoded polyline at the given precision (5 or 6 decimals), latitude first. */
    static String encodePolyline(List<double[]> points, int precision) {
        double factor = Math.pow(10, precision);
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * factor), lon = Math.round(p[1] * factor);
            encode(lat - lastLat, out);
            encode(lon - lastLon, out);
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    Way way(String id) {
        try {
            int index = Integer.parseInt(id.startsWith("w") ? id.substring(1) : id);
            return index >= 0 && index < ways.size() ? ways.get(index) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The way whose line passes nearest the point. */
    Way nearestWay(double latitude, double longitude) {
        Way best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (Way way : ways) {
            Place a = places.get(way.from), b = places.get(way.to);
            double d = distanceToSegment(latitude, longitude, a, b);
            if (d < bestDistance) {
                bestDistance = d;
                best = way;
            }
        }
        return best;
    }

    private static double distanceToSegment(double lat, double lon, Place a, Place b) {
        // Flat projection around the point: good enough at the scale of one way.
        double k = Math.cos(Math.toRadians(lat));
        double ax = (a.longitude - lon) * k, ay = a.latitude - lat, bx = (b.longitude - lon) * k, by = b.latitude - lat;
        double dx = bx - ax, dy = by - ay;
        double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
        double px = ax + t * dx, py = ay + t * dy;
        return Math.sqrt(px * px + py * py);
    }

    /** WayDetails as the app reads them: polyline as [longitude, latitude] pairs. */
    Map<String, Object> details(Way way) {
        Place a = places.get(way.from), b = places.get(way.to);
        List<String> adjacent = new ArrayList<>();
        for (Way other : ways) {
            if (other.id != way.id && (other.from == way.from || other.to == way.from || other.from == way.to || other.to == way.to)) {
                adjacent.add("w" + other.id);
            }
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("polyline", List.of(List.of(a.longitude, a.latitude), List.of(b.longitude, b.latitude)));
        details.put("lengths", List.of(length(way)));
        details.put("speedLimit", way.speedLimit);
        details.put("adjacentWays", adjacent);
        details.put("level", way.level);
        details.put("bearing", bearing(a.latitude, a.longitude, b.latitude, b.longitude));
        return details;
    }
}
