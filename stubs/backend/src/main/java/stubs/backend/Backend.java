/*
 * Stands in for the app's REST backends: the endpoints of every Retrofit interface the app
 * calls, doing the work in memory. Accounts are keyed by e-mail; a log-in code per sign-up is
 * printed to the server's output; the session token from a log-in is checked on each call that
 * needs one. Content the backend itself serves (news, terms, feature manifest, app versions) is
 * read from content.json beside it.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.PrintStream;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.HttpError;

/**
 * Routes each call by its method and path: a first switch serves the calls that need no session,
 * then an "Authorization: Bearer" token must name a live session, otherwise the call fails with
 * 401, and a second switch serves the rest; an unmatched call fails with 404. A session comes from
 * two steps in order: POST auth/login stores a fresh six-digit code under the e-mail, and PATCH
 * auth/login consumes that code and maps a random UUID to the account. Pins, parkings and the ids
 * that number them are shared by all accounts and live only in memory; each pin is rendered in one
 * of three JSON shapes, depending on the endpoint. Most replies are message/data/error maps from
 * ok or envelope, some are bare data, and null stands for a reply with no data. dispatch,
 * appVersions and review lock the instance, and all other methods that change state are reached
 * only through dispatch.
 */
final class Backend {

    static final class Account {
        final long userId;
        String email;
        String firstName;
        String lastName;
        Integer pronouns;
        String locale;
        String language;
        String country;
        boolean emailVerified;
        JsonObject settings = new JsonObject();
        final List<long[]> statistics = new ArrayList<>(); // {time, alerts, reports}
        final Map<Long, boolean[]> news = new HashMap<>(); // newsId -> {isRead, isSeen}
        final Map<String, JsonObject> devices = new LinkedHashMap<>(); // by macAddress
        final Map<Long, String> reviews = new HashMap<>(); // pinId -> status
        final Map<Long, JsonObject> reviewed = new HashMap<>(); // pinId -> the review as last sent
        Integer acceptedTos;
        String pushToken;
        JsonObject onboarding;
        int trackingEvents;
        String pendingEmail;
        String pendingEmailCode;

        Account(long userId, String email) {
            this.userId = userId;
            this.email = email;
        }
    }

    static final class Pin {
        final long id;
        final double latitude;
        final double longitude;
        final int type;
        final int subtype;
        final Double speed;
        final Integer direction;
        final long reportedBy;
        final Date createdAt = new Date();
        int confirmations;
        int dismissals;
        Date confirmedAt;

        Pin(long id, double latitude, double longitude, int type, int subtype, Double speed, Integer direction, long reportedBy) {
            this.id = id;
            this.latitude = latitude;
            this.longitude = longitude;
            this.type = type;
            this.subtype = subtype;
            this.speed = speed;
            this.direction = direction;
            this.reportedBy = reportedBy;
        }
    }

    /** Radius of the area a pins query by position covers. */
    static final double AREA_RADIUS_METRES = 25_000;

    final PrintStream log;
    private final RoadMap map = new RoadMap();
    private final JsonObject content = RoadMap.read("content.json").getAsJsonObject();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>(); // by lower-case e-mail
    private final Map<String, String> loginCodes = new HashMap<>(); // e-mail -> code
    private final Map<String, Account> sessions = new HashMap<>(); // token -> account
    private final Map<Long, Pin> pins = new LinkedHashMap<>();
    private final Map<String, Integer> alpacaEvents = new HashMap<>();
    private final Map<Long, JsonObject> parkings = new LinkedHashMap<>();
    private long nextUserId = 1;
    private long nextPinId = 1;
    private long nextParkingId = 1;

    Backend(PrintStream log) {
        this.log = log;
    }

    static Map<String, Object> envelope(String message, Object data, String error) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("message", message);
        map.put("data", data);
        map.put("error", error);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return envelope("ok", data, "");
    }

    synchronized Object dispatch(Call c) {
        String p = c.path;
        String m = c.method;
        // Calls that need no session.
        switch (m + " " + p) {
            case "POST auth/login": return signUp(c);
            case "PATCH auth/login": return logIn(c);
            case "GET user/email/exists": return ok(Map.of("emailExists", accounts.containsKey(key(c.param("email")))));
            case "GET app/featureManifest": c.param("appVersion"); c.param("osVersion");
                return ok(content.get("featureManifest"));
            case "GET app/updates": return ok(Map.of("state", updateState(c.param("version"))));
            case "GET suggestions": return suggestions(c);
            case "POST map/forwarder": return routeForwarder(c);
            case "GET plan": return plan(c);
            case "POST events": return alpaca(c);
            case "GET parking-areas": return parkingAreas(c.number("latitude"), c.number("longitude"));
            case "POST parkings": return startParking(c);
            default: break;
        }
        if (m.equals("GET") && p.startsWith("preventive/wayDetails")) return wayDetails(c);
        if (m.equals("GET") && p.matches("parkings/\\d+")) {
            JsonObject parking = parkings.get(Long.parseLong(p.substring("parkings/".length())));
            if (parking == null) throw new HttpError(404, "no parking " + p);
            return parking;
        }
        Account a = session(c);
        switch (m + " " + p) {
            case "GET user/info": return ok(userInfo(a));
            case "PATCH user/info": return patchUserInfo(a, c.object());
            case "GET user/settings": return ok(a.settings);
            case "PATCH user/settings": merge(a.settings, c.object()); return a.settings;
            case "POST user/statistics": return postStatistics(a, c.object());
            case "GET user/statistics": return getStatistics(a, c);
            case "DELETE user/delete": return deleteUser(a);
            case "PATCH user/onboarding": a.onboarding = c.object(); return null;
            case "POST user/registerPushToken": a.pushToken = string(c.object(), "pushToken", true); return null;
            case "POST user/registerDevice": return registerDevice(a, c.object());
            case "PATCH devices/firmwareUpdate": return firmwareUpdate(a, c.object());
            case "POST user/email/change": return requestEmailChange(a, c.object());
            case "PATCH user/email/change": return confirmEmailChange(a, c.object());
            case "GET news": return c.query.containsKey("id") ? newsById(a, c) : newsList(a, c);
            case "POST news/read": return newsRead(a, c.object());
            case "GET review/pins": return reviewPins(a);
            case "POST review/pins": return postReviews(a, c.object());
            case "GET tos": return tos(a, c);
            case "PATCH tos": return acceptTos(a, c.object());
            case "POST pins": return toLegacyPin(createPin(a, c.object()));
            case "GET pins": return ok(pinsAround(c.number("latitude"), c.number("longitude")));
            case "POST report/pin": return reportPin(a, c.object());
            case "GET combined-pins": return combinedPins(c);
            case "POST log/userMetrics": return tracking(a, c.object());
            default: break;
        }
        if (m.equals("POST") && p.matches("pins/\\d+/rating/up")) {
            Pin pin = pin(Long.parseLong(p.split("/")[1]));
            pin.confirmations++;
            pin.confirmedAt = new Date();
            return null;
        }
        throw new HttpError(404, "no endpoint " + m + " " + p);
    }

    // ---- accounts and sessions

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private String newCode() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    private Object signUp(Call c) {
        JsonObject body = c.object();
        JsonObject credentials = body.has("credentials") && body.get("credentials").isJsonObject()
                ? body.getAsJsonObject("credentials") : null;
        String email = credentials == null ? null : string(credentials, "email", true);
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(400, "invalid email");
        Account account = accounts.get(key(email));
        boolean newUser = account == null;
        if (newUser) {
            account = new Account(nextUserId++, email.trim());
            account.firstName = string(body, "firstName", false);
            account.lastName = string(body, "lastName", false);
            account.pronouns = body.has("pronouns") && !body.get("pronouns").isJsonNull() ? body.get("pronouns").getAsInt() : null;
            account.locale = string(body, "locale", false);
            accounts.put(key(email), account);
        }
        String code = newCode();
        loginCodes.put(key(email), code);
        log.println("login code for " + account.email + ": " + code);
        return ok(Map.of("userId", account.userId, "newUser", newUser));
    }

    private Object logIn(Call c) {
        JsonObject body = c.object();
        String email = string(body, "email", true);
        String token = string(body, "token", true);
        String expected = loginCodes.get(key(email));
        Account account = accounts.get(key(email));
        if (account == null || expected == null || !expected.equals(token.trim())) throw new HttpError(401, "invalid token");
        loginCodes.remove(key(email));
        account.emailVerified = true;
        String session = UUID.randomUUID().toString();
        sessions.put(session, account);
        return ok(Map.of("userId", account.userId, "token", session));
    }

    private Account session(Call c) {
        String header = c.header("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        Account account = token == null ? null : sessions.get(token);
        if (account == null) throw new HttpError(401, "not logged in");
        return account;
    }

    private Map<String, Object> userInfo(Account a) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("firstName", a.firstName == null ? "" : a.firstName);
        info.put("lastName", a.lastName == null ? "" : a.lastName);
        info.put("UserName", a.email.substring(0, a.email.indexOf('@')));
        // The score is the number of pins the user has reported.
        info.put("score", String.valueOf(pins.values().stream().filter(p -> p.reportedBy == a.userId).count()));
        info.put("email", a.email);
        info.put("emailVerified", a.emailVerified);
        info.put("pronouns", a.pronouns == null ? 0 : a.pronouns);
        return info;
    }

    private Object patchUserInfo(Account a, JsonObject body) {
        if (body.has("firstName")) a.firstName = string(body, "firstName", false);
        if (body.has("lastName")) a.lastName = string(body, "lastName", false);
        if (body.has("pronouns")) a.pronouns = body.get("pronouns").isJsonNull() ? null : body.get("pronouns").getAsInt();
        if (body.has("language")) a.language = string(body, "language", false);
        if (body.has("country")) a.country = string(body, "country", false);
        return null;
    }

    private Object deleteUser(Account a) {
        accounts.remove(key(a.email));
        sessions.values().removeIf(s -> s == a);
        loginCodes.remove(key(a.email));
        return null;
    }

    private Object requestEmailChange(Account a, JsonObject body) {
        String email = string(body, "email", true);
        if (accounts.containsKey(key(email))) throw new HttpError(409, "email already exists");
        a.pendingEmail = email.trim();
        a.pendingEmailCode = newCode();
        log.println("email change code for " + a.pendingEmail + ": " + a.pendingEmailCode);
        return ok(a.pendingEmail);
    }

    private Object confirmEmailChange(Account a, JsonObject body) {
        String token = string(body, "token", true);
        if (a.pendingEmailCode == null || !a.pendingEmailCode.equals(token.trim())) throw new HttpError(401, "invalid token");
        accounts.remove(key(a.email));
        a.email = a.pendingEmail;
        a.emailVerified = true;
        a.pendingEmail = null;
        a.pendingEmailCode = null;
        accounts.put(key(a.email), a);
        return ok(a.email);
    }

    // ---- settings, statistics, devices, tracking

    /** Objects merge key by key; anything else (values, arrays, null) replaces what was stored. */
    static void merge(JsonObject target, JsonObject patch) {
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            JsonElement old = target.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else if (e.getValue().isJsonObject()) {
                JsonObject copy = new JsonObject();
                merge(copy, e.getValue().getAsJsonObject());
                target.add(e.getKey(), copy);
            } else {
                target.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private Object postStatistics(Account a, JsonObject body) {
        a.statistics.add(new long[]{System.currentTimeMillis(), integer(body, "alerts"), integer(body, "reports")});
        return null;
    }

    private Object getStatistics(Account a, Call c) {
        long from = time(c.param("from"), false);
        long to = time(c.param("to"), true);
        long alerts = 0, reports = 0;
        for (long[] s : a.statistics) {
            if (s[0] >= from && s[0] <= to) {
                alerts += s[1];
                reports += s[2];
            }
        }
        return Map.of("data", Map.of("alerts", alerts, "reports", reports));
    }

    private Object registerDevice(Account a, JsonObject body) {
        String mac = string(body, "macAddress", true);
        string(body, "deviceType", true);
        a.devices.put(mac.toUpperCase(Locale.ROOT), body.deepCopy());
        return null;
    }

    private Object firmwareUpdate(Account a, JsonObject body) {
        JsonObject device = a.devices.get(string(body, "macAddress", true).toUpperCase(Locale.ROOT));
        if (device == null) throw new HttpError(404, "device not registered");
        device.addProperty("firmwareVersion", string(body, "firmwareVersion", true));
        log.println("firmware of " + device.get("macAddress").getAsString() + ": " + device.get("firmwareVersion").getAsString());
        return null;
    }

    private Object tracking(Account a, JsonObject body) {
        if (!body.has("events") || !body.get("events").isJsonArray()) throw new HttpError(400, "events expected");
        a.trackingEvents += body.getAsJsonArray("events").size();
        return null;
    }

    // ---- news and terms

    private List<Map<String, Object>> newsFor(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("news")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> item = BackendServer.GSON.fromJson(e, LinkedHashMap.class);
            long id = e.getAsJsonObject().get("id").getAsLong();
            item.put("id", id);
            boolean[] state = a.news.getOrDefault(id, new boolean[2]);
            item.put("isRead", state[0]);
            item.put("isSeen", state[1]);
            list.add(item);
        }
        return list;
    }

    private static boolean matches(Object field, String value) {
        return field == null || value == null || String.valueOf(field).equalsIgnoreCase(value);
    }

    private Object newsList(Account a, Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : newsFor(a)) {
            if (matches(item.get("platform"), c.query.get("platform")) && matches(item.get("lang"), c.query.get("lang"))
                    && matches(item.get("country"), c.query.get("country"))) {
                list.add(item);
            }
        }
        return envelope("ok", list, null);
    }

    private Object newsById(Account a, Call c) {
        long id = (long) c.number("id");
        for (Map<String, Object> item : newsFor(a)) {
            if (((Number) item.get("id")).longValue() == id) return envelope("ok", item, null);
        }
        throw new HttpError(404, "no news " + id);
    }

    private Object newsRead(Account a, JsonObject body) {
        long id = integer(body, "newsId");
        boolean known = false;
        for (JsonElement e : content.getAsJsonArray("news")) known |= e.getAsJsonObject().get("id").getAsLong() == id;
        if (!known) throw new HttpError(404, "no news " + id);
        boolean[] state = a.news.computeIfAbsent(id, k -> new boolean[2]);
        // Once read or seen, an item stays so.
        state[0] |= body.has("isRead") && body.get("isRead").getAsBoolean();
        state[1] |= body.has("isSeen") && body.get("isSeen").getAsBoolean();
        return null;
    }

    private Object tos(Account a, Call c) {
        JsonObject tos = content.getAsJsonObject("tos");
        int version = tos.get("versionId").getAsInt();
        String language = c.param("language");
        JsonObject bodies = tos.getAsJsonObject("bodies");
        String lang = bodies.has(language) ? language : "en";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("versionId", version);
        data.put("accepted", a.acceptedTos != null && a.acceptedTos == version);
        data.put("language", lang);
        data.put("tosBody", bodies.get(lang).getAsString());
        return envelope("ok", data, null);
    }

    private Object acceptTos(Account a, JsonObject body) {
        int version = (int) integer(body, "versionId");
        if (version != content.getAsJsonObject("tos").get("versionId").getAsInt()) throw new HttpError(409, "not the current terms");
        boolean accepted = body.has("accepted") && body.get("accepted").getAsBoolean();
        a.acceptedTos = accepted ? version : null;
        return null;
    }

    synchronized void appVersions(String latest, String minimum) {
        content.getAsJsonObject("appVersions").addProperty("latest", latest);
        content.getAsJsonObject("appVersions").addProperty("minimum", minimum);
    }

    private int updateState(String version) {
        JsonObject versions = content.getAsJsonObject("appVersions");
        if (compareVersions(version, versions.get("minimum").getAsString()) < 0) return 2;
        if (compareVersions(version, versions.get("latest").getAsString()) < 0) return 1;
        return 0;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long v = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (u != v) return Long.compare(u, v);
        }
        return 0;
    }

    // ---- pins

    private Pin pin(long id) {
        Pin pin = pins.get(id);
        if (pin == null) throw new HttpError(404, "no pin " + id);
        return pin;
    }

    private Pin createPin(Account a, JsonObject body) {
        double latitude = decimal(body, "latitude");
        double longitude = decimal(body, "longitude");
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) throw new HttpError(400, "position out of range");
        int type = (int) decimal(body, "type");
        String subType = string(body, "subType", false);
        Double speed = body.has("speed") && !body.get("speed").isJsonNull() ? decimal(body, "speed") : null;
        Integer direction = body.has("direction") && !body.get("direction").isJsonNull() ? (int) decimal(body, "direction") : null;
        Pin pin = new Pin(nextPinId++, latitude, longitude, type, subType == null ? -1 : (int) Double.parseDouble(subType), speed, direction, a.userId);
        pins.put(pin.id, pin);
        return pin;
    }

    private Object reportPin(Account a, JsonObject body) {
        String pinId = string(body, "pinId", false);
        Pin pin;
        if (pinId == null) {
            pin = createPin(a, body);
        } else {
            pin = pin(parseId(pinId));
            if (body.has("dismissPin") && !body.get("dismissPin").isJsonNull() && body.get("dismissPin").getAsBoolean()) {
                pin.dismissals++;
            } else {
                pin.confirmations++;
                pin.confirmedAt = new Date();
            }
        }
        return ok(toPinV3(pin));
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id.contains(":") ? id.substring(id.indexOf(':') + 1) : id);
        } catch (NumberFormatException e) {
            throw new HttpError(404, "no pin " + id);
        }
    }

    private List<Map<String, Object>> pinsAround(double latitude, double longitude) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pin pin : pins.values()) {
            if (RoadMap.distance(latitude, longitude, pin.latitude, pin.longitude) <= AREA_RADIUS_METRES) list.add(toPinV3(pin));
        }
        return list;
    }

    private Object combinedPins(Call c) {
        double north = c.number("north-latitude"), south = c.number("south-latitude");
        double west = c.number("west-longitude"), east = c.number("east-longitude");
        List<Map<String, Object>> markers = new ArrayList<>();
        for (Pin pin : pins.values()) {
            boolean inLongitude = west <= east ? pin.longitude >= west && pin.longitude <= east : pin.longitude >= west || pin.longitude <= east;
            if (pin.latitude <= north && pin.latitude >= south && inLongitude) markers.add(toMarker(pin));
        }
        Map<String, Object> delta = new LinkedHashMap<>();
        delta.put("nextPageToken", null);
        delta.put("timestamp", iso(new Date()));
        delta.put("updatedData", markers);
        delta.put("deletedData", List.of());
        return delta;
    }

    private Object reviewPins(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pin pin : pins.values()) {
            String status = a.reviews.get(pin.id);
            if (pin.reportedBy != a.userId && (status == null || status.equals("skipped"))) {
                Map<String, Object> review = new LinkedHashMap<>();
                review.put("pinId", String.valueOf(pin.id));
                review.put("srcId", String.valueOf(pin.id));
                review.put("src", "user");
                review.put("reportedAt", iso(pin.createdAt));
                review.put("reportedType", pin.type);
                review.put("reportedSubtype", pin.subtype);
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("type", pin.type);
                details.put("subType", pin.subtype);
                details.put("location", location(pin));
                details.put("street", "");
                details.put("city", map.nearestPlace(pin.latitude, pin.longitude).name());
                details.put("zipCode", "");
                review.put("pinDetails", details);
                list.add(review);
            }
        }
        return envelope("ok", list, "");
    }

    private Object postReviews(Account a, JsonObject body) {
        if (!body.has("pins") || !body.get("pins").isJsonArray()) throw new HttpError(400, "pins expected");
        JsonArray reviewed = body.getAsJsonArray("pins");
        for (JsonElement e : reviewed) {
            JsonObject r = e.getAsJsonObject();
            Pin pin = pin(parseId(string(r, "pinId", true)));
            String status = string(r, "status", true);
            if ("reviewed".equals(status) && !"reviewed".equals(a.reviews.get(pin.id))) {
                pin.confirmations++;
                pin.confirmedAt = new Date();
            }
            a.reviews.put(pin.id, status);
            a.reviewed.put(pin.id, r);
        }
        return ok(String.valueOf(reviewed.size()));
    }

    synchronized JsonObject review(String email, long pinId) {
        Account a = accounts.get(key(email));
        return a == null ? null : a.reviewed.get(pinId);
    }

    private static Map<String, Object> location(Pin pin) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("type", "Point");
        location.put("coordinates", List.of(pin.longitude, pin.latitude));
        return location;
    }

    private Map<String, Object> toPinV3(Pin pin) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("pinId", String.valueOf(pin.id));
        p.put("srcId", String.valueOf(pin.id));
        p.put("src", "user");
        p.put("location", location(pin));
        p.put("type", pin.type);
        p.put("subType", pin.subtype);
        p.put("street", "");
        p.put("city", map.nearestPlace(pin.latitude, pin.longitude).name());
        p.put("zipCode", "");
        p.put("countryCode", "");
        p.put("confirmedAt", pin.confirmedAt == null ? null : iso(pin.confirmedAt));
        p.put("reportedBy", String.valueOf(pin.reportedBy));
        p.put("createdAt", iso(pin.createdAt));
        p.put("expiresAt", null);
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("speed", pin.speed);
        attributes.put("directionType", null);
        attributes.put("direction", pin.direction);
        p.put("typeAttributes", attributes);
        return p;
    }

    private Map<String, Object> toLegacyPin(Pin pin) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", pin.id);
        p.put("globalId", "p:" + pin.id);
        p.put("latitude", pin.latitude);
        p.put("longitude", pin.longitude);
        p.put("type", pin.type);
        p.put("subtype", pin.subtype);
        p.put("address", map.nearestPlace(pin.latitude, pin.longitude).name());
        p.put("createdTimestamp", iso(pin.createdAt));
        p.put("denyCount", pin.dismissals);
        p.put("confirmCount", pin.confirmations);
        p.put("lastConfirmTimestamp", pin.confirmedAt == null ? null : iso(pin.confirmedAt));
        p.put("showed", true);
        return p;
    }

    private Map<String, Object> toMarker(Pin pin) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", "p:" + pin.id);
        m.put("latitude", pin.latitude);
        m.put("longitude", pin.longitude);
        m.put("type", pin.type);
        m.put("subtype", pin.subtype);
        m.put("confirmationState", pin.confirmations);
        m.put("address", map.nearestPlace(pin.latitude, pin.longitude).name());
        m.put("warningGroup", pin.type);
        m.put("countryCode", null);
        m.put("speed", pin.speed);
        m.put("multiDirectional", pin.direction == null);
        m.put("direction", pin.direction);
        m.put("allowComments", false);
        m.put("allowRating", true);
        m.put("createdAt", iso(pin.createdAt));
        m.put("expectedExpirationDate", null);
        m.put("parentId", null);
        return m;
    }

    // ---- map: place search, routes, way details

    private Object suggestions(Call c) {
        int limit = c.query.containsKey("limit") ? (int) c.number("limit") : 10;
        List<Map<String, Object>> results = new ArrayList<>();
        for (RoadMap.Place p : map.search(c.param("query"), c.number("latitude"), c.number("longitude"), limit)) {
            results.add(Map.of("latitude", p.latitude(), "longitude", p.longitude(), "description", p.name()));
        }
        return results;
    }

    private Map<String, Object> directions(double fromLat, double fromLon, double toLat, double toLon, boolean alternatives) {
        List<Map<String, Object>> routes = new ArrayList<>();
        RoadMap.Route best = map.route(fromLat, fromLon, toLat, toLon);
        if (best != null) {
            routes.add(route(best, toLat, toLon));
            // Alternatives: the fastest route that leaves out one way of the best, each different one, fastest first.
            List<RoadMap.Route> others = new ArrayList<>();
            for (int way : alternatives ? best.ways() : List.<Integer>of()) {
                RoadMap.Route other = map.route(fromLat, fromLon, toLat, toLon, java.util.Set.of(way));
                if (other != null && !other.ways().equals(best.ways())
                        && others.stream().noneMatch(o -> o.ways().equals(other.ways()))) others.add(other);
            }
            others.sort(java.util.Comparator.comparingDouble(RoadMap.Route::duration));
            for (RoadMap.Route other : others.subList(0, Math.min(2, others.size()))) routes.add(route(other, toLat, toLon));
        }
        return Map.of("routes", routes);
    }

    /** One route as the directions API gives it: one leg, a step per stretch between places and the arrival. */
    private Map<String, Object> route(RoadMap.Route route, double toLat, double toLon) {
        // Stretches shorter than a metre (a start or end at a place) make no step of their own;
        // each point keeps the name of the place it is (the destination's nearest for the end).
        String destination = map.nearestPlace(toLat, toLon).name();
        List<double[]> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < route.points().size(); i++) {
            double[] p = route.points().get(i);
            String name = i == route.points().size() - 1 ? destination : i == 0 ? null : route.names().get(i - 1);
            double[] last = points.isEmpty() ? null : points.get(points.size() - 1);
            if (last != null && RoadMap.distance(last[0], last[1], p[0], p[1]) < 1) {
                names.set(names.size() - 1, name);
                continue;
            }
            points.add(p);
            names.add(name);
        }
        List<Map<String, Object>> steps = new ArrayList<>();
        double speed = route.distance() / Math.max(route.duration(), 1);
        double bearingBefore = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i), b = points.get(i + 1);
            double length = RoadMap.distance(a[0], a[1], b[0], b[1]);
            double bearing = RoadMap.bearing(a[0], a[1], b[0], b[1]);
            String towards = names.get(i + 1);
            String modifier = i == 0 ? "straight" : modifier(bearing - bearingBefore);
            String type = i == 0 ? "depart" : modifier.equals("straight") ? "continue" : "turn";
            String instruction = (i == 0 ? "Head" : modifier.equals("straight") ? "Continue" : "Turn " + modifier) + " towards " + towards;
            steps.add(step(a, b, length, length / speed, towards, type, modifier, instruction, bearingBefore, bearing));
            bearingBefore = bearing;
        }
        double[] end = points.get(points.size() - 1);
        steps.add(step(end, end, 0, 0, destination, "arrive", "straight", "You have arrived at " + destination, bearingBefore, bearingBefore));
        // Each step speaks its own instruction as it starts and the next one 200 m before its end.
        for (int i = 0; i + 1 < steps.size(); i++) {
            double length = (double) steps.get(i).get("distance");
            String next = (String) ((Map<?, ?>) steps.get(i + 1).get("maneuver")).get("instruction");
            String own = (String) ((Map<?, ?>) steps.get(i).get("maneuver")).get("instruction");
            steps.get(i).put("voiceInstructions", List.of(voice(length, own), voice(Math.min(length, 200), next)));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("weight_name", "duration");
        r.put("weight", route.duration());
        r.put("duration", route.duration());
        r.put("distance", route.distance());
        r.put("geometry", RoadMap.encodePolyline(points, 6));
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("distance", route.distance());
        leg.put("duration", route.duration());
        leg.put("summary", String.join(", ", route.names()));
        leg.put("steps", steps);
        r.put("legs", List.of(leg));
        return r;
    }

    private static String modifier(double turn) {
        double t = ((turn % 360) + 540) % 360 - 180;
        double a = Math.abs(t);
        if (a < 20) return "straight";
        if (a > 160) return "uturn";
        return (a < 60 ? "slight " : a > 120 ? "sharp " : "") + (t > 0 ? "right" : "left");
    }

    private static Map<String, Object> step(double[] a, double[] b, double length, double duration, String name, String type,
                                            String modifier, String instruction, double bearingBefore, double bearingAfter) {
        Map<String, Object> maneuver = new LinkedHashMap<>();
        maneuver.put("location", List.of(a[1], a[0]));
        maneuver.put("bearing_before", bearingBefore);
        maneuver.put("bearing_after", bearingAfter);
        maneuver.put("type", type);
        maneuver.put("modifier", modifier);
        maneuver.put("instruction", instruction);
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("distance", length);
        step.put("duration", duration);
        step.put("weight", duration);
        step.put("name", name);
        step.put("mode", "driving");
        step.put("geometry", RoadMap.encodePolyline(List.of(a, b), 6));
        step.put("maneuver", maneuver);
        step.put("voiceInstructions", List.of());
        return step;
    }

    private static Map<String, Object> voice(double distanceAlongGeometry, String text) {
        return Map.of("distanceAlongGeometry", distanceAlongGeometry, "announcement", text,
                "ssmlAnnouncement", "<speak>" + text + "</speak>");
    }

    private Object routeForwarder(Call c) {
        JsonObject body = c.object();
        JsonObject start = body.getAsJsonObject("startPoint"), end = body.getAsJsonObject("endPoint");
        if (start == null || end == null) throw new HttpError(400, "startPoint and endPoint expected");
        return ok(Map.of("mapboxResult", directions(decimal(start, "latitude"), decimal(start, "longitude"),
                decimal(end, "latitude"), decimal(end, "longitude"), false)));
    }

    private Object plan(Call c) {
        double[] from = latLon(c.param("fromPlace")), to = latLon(c.param("toPlace"));
        return directions(from[0], from[1], to[0], to[1], !"false".equals(c.query.get("alternatives")));
    }

    private static double[] latLon(String place) {
        String[] parts = place.split(",");
        if (parts.length != 2) throw new HttpError(400, "latitude,longitude expected");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private Object wayDetails(Call c) {
        RoadMap.Way way;
        if (c.path.startsWith("preventive/wayDetails/")) {
            way = map.way(c.path.substring("preventive/wayDetails/".length()));
            if (way == null) throw new HttpError(404, "no way " + c.path);
        } else {
            way = map.nearestWay(c.number("latitude"), c.number("longitude"));
        }
        return ok(Map.of("w" + way.id(), map.details(way)));
    }

    private Object alpaca(Call c) {
        String authorization = c.header("Authorization");
        if (authorization == null || authorization.isBlank()) throw new HttpError(401, "no authorization");
        JsonObject body = c.object();
        String event = string(body, "eventName", true);
        string(body, "userId", true);
        alpacaEvents.merge(event, 1, Integer::sum);
        return null;
    }

    // ---- JSON helpers

    // ---- EasyPark: parking areas and parkings started in them

    /** The parking areas whose circle holds the position, nearest first. */
    private List<Map<String, Object>> parkingAreas(double latitude, double longitude) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("parkingAreas")) {
            JsonObject area = e.getAsJsonObject();
            if (distanceTo(area, latitude, longitude) <= area.get("radius").getAsDouble()) found.add(area);
        }
        found.sort((x, y) -> Double.compare(distanceTo(x, latitude, longitude), distanceTo(y, latitude, longitude)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject area : found) {
            list.add(Map.of("areaNumber", area.get("areaNumber").getAsString(), "countryCode", area.get("countryCode").getAsString()));
        }
        return list;
    }

    private static double distanceTo(JsonObject area, double latitude, double longitude) {
        return RoadMap.distance(area.get("latitude").getAsDouble(), area.get("longitude").getAsDouble(), latitude, longitude);
    }

    /** Starts a parking for the plates in the named area; the url leads to the started parking. */
    private Object startParking(Call c) {
        JsonObject body = c.object();
        String plates = string(body, "numberPlates", true);
        String country = string(body, "paCountry", true);
        String number = string(body, "paNumber", true);
        if (plates.isBlank()) throw new HttpError(400, "missing numberPlates");
        boolean known = false;
        for (JsonElement e : content.getAsJsonArray("parkingAreas")) {
            JsonObject area = e.getAsJsonObject();
            known |= area.get("areaNumber").getAsString().equals(number) && area.get("countryCode").getAsString().equals(country);
        }
        if (!known) throw new HttpError(404, "no parking area " + country + " " + number);
        long id = nextParkingId++;
        JsonObject parking = body.deepCopy();
        parking.addProperty("id", id);
        parking.addProperty("startedAt", new Date().getTime());
        parkings.put(id, parking);
        return Map.of("url", "http://" + c.header("Host") + "/parkings/" + id);
    }

    private static String string(JsonObject o, String name, boolean required) {
        JsonElement e = o.get(name);
        if (e == null || e instanceof JsonNull) {
            if (required) throw new HttpError(400, "missing " + name);
            return null;
        }
        return e.getAsString();
    }

    private static double decimal(JsonObject o, String name) {
        String s = string(o, name, true);
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "not a number: " + name);
        }
    }

    private static long integer(JsonObject o, String name) {
        return Math.round(decimal(o, name));
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String iso(Date date) {
        return isoFormat().format(date);
    }

    /** An ISO 8601 date or date-time; a date alone stands for its first or (end) last moment, UTC. */
    static long time(String text, boolean end) {
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                long time = format.parse(text).getTime();
                return end && pattern.equals("yyyy-MM-dd") ? time + 86_399_999 : time;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        throw new HttpError(400, "not a date: " + text);
    }
}
