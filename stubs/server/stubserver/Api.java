/*
 * Part of the stand-in for the app's REST server (see StubServer): the endpoints of the app's
 * ApiCallInterface and the in-memory store behind them (accounts and sessions, profile, vehicles
 * with a small make/model catalogue, adapters, alarms, notifications, and the OBD data the app
 * uploads by VIN). Answers have the shapes of the app's models; reports over the stored frames
 * are in Reports. Own code, worked out from the app's callers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubserver.StubServer.Halt;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class Api {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** LoginActivity cuts the cookie's first 10 characters: "authToken=" is exactly that. */
    private static final String COOKIE = "authToken";

    static final class User {
        final int id;
        String password;
        String locale = "pl";
        final JsonObject data = new JsonObject();
        final List<JsonObject> notifications = new ArrayList<>();

        User(int id) {
            this.id = id;
        }
    }

    /** A measurement or error frame as uploaded: the adapter's time and the joined hex frames. */
    static final class Frame {
        final LocalDateTime time;
        final String hex;

        Frame(LocalDateTime time, String hex) {
            this.time = time;
            this.hex = hex;
        }
    }

    static final class Vehicle {
        final int id;
        final int userId;
        JsonObject data;
        Set<Integer> supported = new TreeSet<>();
        /** The PIDs the user chose; null until chosen, when the supported defaults are recorded. */
        Set<Integer> chosen;
        final List<Frame> frames = new ArrayList<>();
        final List<Frame> errorFrames = new ArrayList<>();

        Vehicle(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }

        Set<Integer> active() {
            Set<Integer> out = new TreeSet<>();
            for (Obd.Pid p : Obd.CATALOGUE) {
                if (chosen != null ? chosen.contains(p.pid) : p.isDefault && supported.contains(p.pid)) {
                    out.add(p.pid);
                }
            }
            return out;
        }

        String vin() {
            return data.get("vin").getAsString();
        }
    }

    private interface Handler {
        Reply handle(Request r, User u);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Vehicle> vehicles = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> devices = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> alarms = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Reports reports = new Reports(this);
    private int nextId = 1;

    Api() {
        on("POST", "login", this::login);
        on("POST", "register", this::register);
        on("POST", "refresh", this::refresh);
        on("POST", "password/email", this::forgotPassword);
        on("GET", "admin/profile", (r, u) -> Reply.json(200, single("userData", u.data)));
        on("PUT", "admin/profile", this::updateProfile);
        on("PUT", "admin/localization", this::localization);
        on("GET", "admin/imdi/vehicles", (r, u) -> Reply.genie(200, list(vehiclesOf(u)), "Vehicles."));
        on("POST", "admin/imdi/vehicles", (r, u) -> saveVehicle(r, u, null));
        on("GET", "admin/imdi/vehicles/(\\d+)", (r, u) -> Reply.genie(200, vehicle(r, u, 0).data, "Vehicle."));
        on("PUT", "admin/imdi/vehicles/(\\d+)", (r, u) -> saveVehicle(r, u, vehicle(r, u, 0)));
        on("DELETE", "admin/imdi/vehicles/(\\d+)", this::deleteVehicle);
        on("GET", "admin/vehicles/makes", (r, u) -> Catalogue.makes(r));
        on("GET", "admin/vehicles/models", (r, u) -> Catalogue.models(r));
        on("GET", "admin/vehicles/parameters", (r, u) -> Catalogue.parameters(u.locale));
        on("POST", "admin/devices/bluetooth", this::saveDevice);
        on("GET", "admin/imdi/devices", (r, u) -> Reply.genie(200, list(devicesOf(u)), "Adapters."));
        on("PUT", "admin/imdi/devices/(\\d+)", this::renameDevice);
        on("DELETE", "admin/imdi/devices/(\\d+)", this::deleteDevice);
        on("GET", "admin/imdi/alarms", (r, u) -> Reply.genie(200, list(alarmsOf(u)), "Alarms."));
        on("POST", "admin/imdi/alarms", (r, u) -> saveAlarm(r, u, null));
        on("PUT", "admin/imdi/alarms/(\\d+)", (r, u) -> saveAlarm(r, u, alarm(r, u)));
        on("DELETE", "admin/imdi/alarms/(\\d+)", this::deleteAlarm);
        on("GET", "admin/notification", this::notifications);
        on("DELETE", "admin/notification/([^/]+)", this::deleteNotification);
        on("POST", "admin/imdi/pids/supported", this::saveSupported);
        on("GET", "admin/imdi/pids/(\\d+)", this::vehiclePids);
        on("PUT", "admin/imdi/pids/(\\d+)", this::chooseActive);
        on("POST", "admin/imdi/pids", this::activeFrames);
        on("POST", "admin/imdi/measurements", (r, u) -> saveFrames(r, u, false));
        on("POST", "admin/imdi/errors", (r, u) -> saveFrames(r, u, true));
        on("GET", "admin/imdi/errors/show/(\\d+)", this::troubleCodes);
        on("DELETE", "admin/imdi/errors/delete/(\\d+)", this::deleteTroubleCodes);
        on("GET", "admin/imdi/periods", (r, u) -> reports.periods(r));
        on("POST", "admin/imdi/measurements/period/(line|spline|bar|step|table[1-5]?)/(\\d+)", reports::period);
        on("GET", "admin/imdi/measurements/active/(\\d+)", (r, u) -> reports.measurements(r, vehicle(r, u, 0), false));
        on("POST", "admin/imdi/measurements/fuel-consumption/(\\d+)", (r, u) -> reports.measurements(r, vehicle(r, u, 0), true));
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    Reply handle(Request r) {
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (!m.matches() || !route.method.equals(r.method)) {
                continue;
            }
            r.args = new String[m.groupCount()];
            for (int i = 0; i < r.args.length; i++) {
                r.args[i] = java.net.URLDecoder.decode(m.group(i + 1), java.nio.charset.StandardCharsets.UTF_8);
            }
            try {
                User u = null;
                if (r.path.startsWith("admin/")) {
                    String auth = r.header("Authorization");
                    Integer id = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
                    if (id == null) {
                        return Reply.error(401, "Unauthenticated.");
                    }
                    u = users.get(id);
                }
                return route.handler.handle(r, u);
            } catch (Halt h) {
                return h.reply();
            }
        }
        return Reply.error(404, "No route for " + r.method + " " + r.path + ".");
    }

    // ---- Accounts -------------------------------------------------------------------------------

    private Reply register(Request r, User none) {
        String name = required(r, "name");
        String email = email(r, null);
        String password = required(r, "password");
        if (!password.equals(r.field("password_confirmation"))) {
            throw Halt.invalid("password", "The password confirmation does not match.");
        }
        User u = new User(nextId++);
        u.password = password;
        u.data.addProperty("id", u.id);
        u.data.addProperty("name", name);
        u.data.addProperty("email", email);
        u.data.addProperty("terms_of_use", Boolean.parseBoolean(r.field("terms_of_use")));
        u.data.addProperty("personal_information", Boolean.parseBoolean(r.field("personal_information")));
        u.data.addProperty("created_at", now());
        u.data.addProperty("updated_at", now());
        users.put(u.id, u);
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id);
        data.addProperty("name", name);
        data.addProperty("email", email);
        return Reply.genie(201, data, "Your account has been created. You can log in now.");
    }

    private Reply login(Request r, User none) {
        String email = required(r, "email");
        String password = required(r, "password");
        User u = userByEmail(email);
        if (u == null || !u.password.equals(password)) {
            return Reply.error(401, "These credentials do not match our records.");
        }
        String session = token();
        sessions.put(session, u.id);
        Reply reply = Reply.message("Logged in.");
        reply.headers.put("Set-Cookie", COOKIE + "=" + session + "; Path=/; HttpOnly");
        return reply;
    }

    /** Exchanges the login cookie, sent back as the Cookie header, for an access token. */
    private Reply refresh(Request r, User none) {
        String cookie = r.header("Cookie");
        Integer id = null;
        for (String pair : cookie == null ? new String[0] : cookie.split(";")) {
            String p = pair.trim();
            if (p.startsWith(COOKIE + "=")) {
                id = sessions.get(p.substring(COOKIE.length() + 1));
            }
        }
        if (id == null) {
            return Reply.error(401, "Your session is not valid, please log in again.");
        }
        String access = token();
        tokens.put(access, id);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", access);
        o.addProperty("message", "Token issued.");
        return Reply.json(200, o);
    }

    private Reply forgotPassword(Request r, User none) {
        String email = required(r, "email");
        if (userByEmail(email) == null) {
            throw Halt.invalid("email", "We can't find a user with that e-mail address.");
        }
        return Reply.message("We have e-mailed your password reset link to " + email + ".");
    }

    /** JSON (name, e-mail, password change) or multipart (profile with address parts and image). */
    private Reply updateProfile(Request r, User u) {
        String password = r.field("password");
        if (password != null && !password.equals(r.field("password_confirmation"))) {
            throw Halt.invalid("password", "The password confirmation does not match.");
        }
        String name = r.field("name");
        if (name != null && name.isBlank()) {
            throw Halt.invalid("name", "The name field is required.");
        }
        String email = r.field("email") != null ? email(r, u) : null;
        if (name != null) {
            u.data.addProperty("name", name);
        }
        if (email != null) {
            u.data.addProperty("email", email);
        }
        String[][] fields = {{"phone_number", "phone_number"},
            {"contact_address[street]", "street"}, {"contact_address[city]", "city"},
            {"contact_address[post_code]", "post_code"}, {"contact_address[country]", "country"},
            {"shipping_address[street]", "shipping_street"}, {"shipping_address[city]", "shipping_city"},
            {"shipping_address[post_code]", "shipping_post_code"}, {"shipping_address[country]", "shipping_country"},
            {"invoice_address[street]", "invoice_street"}, {"invoice_address[city]", "invoice_city"},
            {"invoice_address[post_code]", "invoice_post_code"}, {"invoice_address[country]", "invoice_country"}};
        for (String[] f : fields) {
            if (r.field(f[0]) != null) {
                u.data.addProperty(f[1], r.field(f[0]));
            }
        }
        for (String flag : new String[] {"newsletter", "personal_information", "terms_of_use"}) {
            if (r.field(flag) != null) {
                u.data.addProperty(flag, Boolean.parseBoolean(r.field(flag)));
            }
        }
        StubServer.Part image = r.parts.get("image");
        if (image != null && image.filename != null && image.bytes.length > 0) {
            u.data.addProperty("image", Base64.getEncoder().encodeToString(image.bytes));
        }
        if (password != null) {
            u.password = password;
        }
        u.data.addProperty("updated_at", now());
        return Reply.message(password != null ? "Your password has been changed." : "Your profile has been updated.");
    }

    private Reply localization(Request r, User u) {
        u.locale = required(r, "locale");
        return Reply.message("Language set to " + u.locale + ".");
    }

    // ---- Vehicles -------------------------------------------------------------------------------

    private static final String[] VEHICLE_TEXT = {"manufacturer", "model", "vin", "type", "fuel", "engine_capacity",
        "horsepower", "plate", "serie", "fuel_type_primary", "fuel_type_secondary", "engine_code", "engine_rpm",
        "transmission", "drive", "wheel_size", "co2_emission", "body", "name"};

    private Reply saveVehicle(Request r, User u, Vehicle v) {
        JsonObject in = r.jsonObject();
        String plate = r.field("plate");
        if (plate == null || plate.isBlank()) {
            throw Halt.invalid("plate", "The plate field is required.");
        }
        String vin = r.field("vin") == null ? "" : r.field("vin").trim().toUpperCase(Locale.ROOT);
        if (!vin.isEmpty() && vin.length() != 17) {
            throw Halt.invalid("vin", "The vin must be 17 characters.");
        }
        for (Vehicle other : vehiclesOf(u)) {
            if (!vin.isEmpty() && other != v && other.vin().equals(vin)) {
                throw Halt.invalid("vin", "The vin has already been taken.");
            }
        }
        boolean added = v == null;
        if (added) {
            v = new Vehicle(nextId++, u.id);
            vehicles.put(v.id, v);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", v.id);
        data.addProperty("user_id", u.id);
        for (String key : VEHICLE_TEXT) {
            data.addProperty(key, in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "");
        }
        data.addProperty("vin", vin);
        for (String key : new String[] {"year_prod", "mileage", "device_id"}) {
            data.addProperty(key, in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsInt() : 0);
        }
        data.add("mechanic_name", in.get("mechanic_name"));
        data.add("workshop_id", in.get("workshop_id"));
        v.data = data;
        return Reply.genie(added ? 201 : 200, data, added ? "Vehicle added." : "Vehicle updated.");
    }

    private Reply deleteVehicle(Request r, User u) {
        // The app reads data as an object: the deleted vehicle is sent back.
        Vehicle v = vehicles.remove(vehicle(r, u, 0).id);
        return Reply.genie(200, v.data, "Vehicle deleted.");
    }

    /** The user's vehicle whose id is the route's argument number i. */
    Vehicle vehicle(Request r, User u, int i) {
        return vehicle(u, Integer.parseInt(r.args[i]));
    }

    Vehicle vehicle(User u, int id) {
        Vehicle v = vehicles.get(id);
        if (v == null || v.userId != u.id) {
            throw new Halt(404, "Vehicle " + id + " not found.");
        }
        return v;
    }

    private Vehicle vehicleByVin(Request r, User u) {
        String vin = r.field("vin");
        if (vin == null || vin.isBlank()) {
            throw Halt.invalid("vin", "The vin field is required.");
        }
        for (Vehicle v : vehiclesOf(u)) {
            if (v.vin().equalsIgnoreCase(vin.trim())) {
                return v;
            }
        }
        throw Halt.invalid("vin", "No vehicle with VIN " + vin + " is registered. Add the vehicle first.");
    }

    private List<Vehicle> vehiclesOf(User u) {
        List<Vehicle> out = new ArrayList<>();
        vehicles.values().forEach(v -> {
            if (v.userId == u.id) {
                out.add(v);
            }
        });
        return out;
    }

    // ---- Adapters -------------------------------------------------------------------------------

    private Reply saveDevice(Request r, User u) {
        String mac = required(r, "mac_address");
        for (JsonObject d : devicesOf(u)) {
            if (d.get("mac_address").getAsString().equalsIgnoreCase(mac)) {
                d.addProperty("type", r.field("type"));
                d.addProperty("updated_at", now());
                return Reply.message("Adapter " + d.get("device_name").getAsString() + " is already registered.");
            }
        }
        String name = r.field("device_name") != null ? r.field("device_name") : r.field("name");
        int id = nextId++;
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("device_id", id);
        // The app sends the adapter's code as "name"; without one the MAC address serves as its code.
        d.addProperty("code", r.field("name") != null ? r.field("name") : mac);
        d.addProperty("mac_address", mac);
        d.addProperty("name", r.field("name"));
        d.addProperty("device_name", name == null ? mac : name);
        d.addProperty("type", r.field("type"));
        d.addProperty("ip_static", "");
        d.addProperty("ip_dhcp", "");
        d.addProperty("software_version", "");
        d.addProperty("user_id", u.id);
        d.addProperty("user_name", u.data.get("name").getAsString());
        d.addProperty("user_email", u.data.get("email").getAsString());
        d.add("vehicles_devices", new JsonArray());
        d.addProperty("attached", 0);
        d.add("workshop_id", null);
        d.addProperty("created_at", now());
        d.addProperty("updated_at", now());
        devices.put(id, d);
        notify(u, "event", "Adapter " + d.get("device_name").getAsString() + " (" + mac + ") registered.", "");
        return Reply.message("Adapter " + d.get("device_name").getAsString() + " registered.");
    }

    private Reply renameDevice(Request r, User u) {
        JsonObject d = device(r, u);
        d.addProperty("device_name", required(r, "device_name"));
        d.addProperty("updated_at", now());
        JsonObject o = single("data", d);
        o.addProperty("message", "Adapter renamed.");
        return Reply.json(200, o);
    }

    private Reply deleteDevice(Request r, User u) {
        devices.remove(device(r, u).get("id").getAsInt());
        return Reply.message("Adapter deleted.");
    }

    private JsonObject device(Request r, User u) {
        JsonObject d = devices.get(Integer.parseInt(r.args[0]));
        if (d == null || d.get("user_id").getAsInt() != u.id) {
            throw new Halt(404, "Adapter " + r.args[0] + " not found.");
        }
        return d;
    }

    private List<JsonObject> devicesOf(User u) {
        return owned(devices, u);
    }

    // ---- Alarms and notifications ---------------------------------------------------------------

    private Reply saveAlarm(Request r, User u, JsonObject alarm) {
        String body = required(r, "body");
        String date = r.field("alarm_date");
        if (date == null || date.isBlank()) {
            throw Halt.invalid("alarm_date", "The alarm date field is required.");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(date.trim().substring(0, Math.min(10, date.trim().length())));
        } catch (DateTimeParseException e) {
            throw Halt.invalid("alarm_date", "The alarm date is not a valid date.");
        }
        if (day.isBefore(LocalDate.now())) {
            throw Halt.invalid("alarm_date", "The alarm date must be a date after or equal to today.");
        }
        boolean added = alarm == null;
        if (added) {
            alarm = new JsonObject();
            alarm.addProperty("id", nextId++);
            alarm.addProperty("user_id", u.id);
            alarm.addProperty("created_at", now());
            alarms.put(alarm.get("id").getAsInt(), alarm);
        }
        alarm.addProperty("body", body);
        alarm.addProperty("type", r.field("type") == null ? "" : r.field("type"));
        alarm.addProperty("alarm_date", date.trim());
        alarm.addProperty("is_active", r.field("is_active") == null || Boolean.parseBoolean(r.field("is_active")));
        alarm.addProperty("updated_at", now());
        notify(u, "alert", body, date.trim());
        JsonObject o = single("data", alarm);
        o.addProperty("message", added ? "Alarm created." : "Alarm updated.");
        return Reply.json(added ? 201 : 200, o);
    }

    private Reply deleteAlarm(Request r, User u) {
        alarms.remove(alarm(r, u).get("id").getAsInt());
        return Reply.message("Alarm deleted.");
    }

    private JsonObject alarm(Request r, User u) {
        JsonObject a = alarms.get(Integer.parseInt(r.args[0]));
        if (a == null || a.get("user_id").getAsInt() != u.id) {
            throw new Halt(404, "Alarm " + r.args[0] + " not found.");
        }
        return a;
    }

    private List<JsonObject> alarmsOf(User u) {
        return owned(alarms, u);
    }

    /** Raised by the server itself: an "alert" when an alarm is set, an "event" when an adapter registers. */
    private void notify(User u, String type, String message, String alarmDate) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        data.addProperty("status", "unread");
        data.addProperty("type", type);
        data.addProperty("alarm_date", alarmDate);
        JsonObject n = single("data", data);
        n.addProperty("id", UUID.randomUUID().toString());
        n.addProperty("read_at", "");
        n.addProperty("created_at", now());
        u.notifications.add(0, n);
    }

    private Reply notifications(Request r, User u) {
        return Reply.json(200, single("data", list(u.notifications)));
    }

    private Reply deleteNotification(Request r, User u) {
        if (!u.notifications.removeIf(n -> n.get("id").getAsString().equals(r.args[0]))) {
            throw new Halt(404, "Notification " + r.args[0] + " not found.");
        }
        return Reply.message("Notification deleted.");
    }

    // ---- OBD data from the adapter ----------------------------------------------------------------

    private Reply saveSupported(Request r, User u) {
        Vehicle v = vehicleByVin(r, u);
        Set<Integer> supported = Obd.supported(required(r, "frame"));
        if (supported.isEmpty()) {
            throw Halt.invalid("frame", "The frame holds no answer to a supported-PID request.");
        }
        v.supported = supported;
        return Reply.message(supported.size() + " supported PIDs recorded for " + v.vin() + ".");
    }

    private Reply vehiclePids(Request r, User u) {
        Vehicle v = vehicle(r, u, 0);
        Set<Integer> active = v.active();
        JsonArray out = new JsonArray();
        for (Obd.Pid p : Obd.CATALOGUE) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("pid", p.pid);
            o.addProperty("service", "01");
            o.addProperty("key", p.key);
            o.addProperty("name", p.name);
            o.addProperty("type", p.type);
            o.addProperty("is_default", p.isDefault);
            o.addProperty("is_supported", v.supported.contains(p.pid));
            o.addProperty("is_active", active.contains(p.pid));
            out.add(o);
        }
        return Reply.genie(200, out, "PIDs of vehicle " + v.id + ".");
    }

    /** Form body pids[]=5&pids[]=12: the PIDs to record from now on. */
    private Reply chooseActive(Request r, User u) {
        Vehicle v = vehicle(r, u, 0);
        Set<Integer> chosen = new TreeSet<>();
        for (String pid : r.form.getOrDefault("pids[]", List.of())) {
            int p = Integer.parseInt(pid.trim());
            if (Obd.pid(p) == null || !v.supported.contains(p)) {
                throw Halt.invalid("pids", "PID " + p + " is not supported by this vehicle.");
            }
            chosen.add(p);
        }
        v.chosen = chosen;
        return Reply.message(chosen.size() + " parameters will be recorded.");
    }

    /** The request frames the app writes to the adapter: a bare JSON array of strings. */
    private Reply activeFrames(Request r, User u) {
        JsonArray out = new JsonArray();
        Obd.requests(vehicleByVin(r, u).active()).forEach(out::add);
        return Reply.json(200, out);
    }

    private Reply saveFrames(Request r, User u, boolean errors) {
        Vehicle v = vehicleByVin(r, u);
        JsonElement frames = r.jsonObject().get("frames");
        if (frames == null || !frames.isJsonArray()) {
            throw Halt.invalid("frames", "The frames field is required.");
        }
        int stored = 0;
        for (JsonElement e : frames.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            try {
                Frame frame = new Frame(LocalDateTime.parse(f.get("measure_time").getAsString(), TIME),
                        f.get("frame").getAsString());
                (errors ? v.errorFrames : v.frames).add(frame);
                stored++;
            } catch (RuntimeException ex) {
                throw Halt.invalid("frames", "Each frame needs a measure_time (yyyy-MM-dd HH:mm:ss) and a frame.");
            }
        }
        v.frames.sort((a, b) -> a.time.compareTo(b.time));
        return Reply.message(stored + (errors ? " error" : " measurement") + " frames stored for " + v.vin() + ".");
    }

    /** The codes of the stored error frames; a code read again keeps only its latest time. */
    private Reply troubleCodes(Request r, User u) {
        Map<String, JsonObject> codes = new LinkedHashMap<>();
        for (Frame f : vehicle(r, u, 0).errorFrames) {
            for (String[] code : Obd.troubleCodes(f.hex)) {
                JsonObject o = new JsonObject();
                o.addProperty("error_code", code[0]);
                o.addProperty("service_number", code[1]);
                o.addProperty("measure_time", f.time.format(TIME));
                codes.remove(code[0] + code[1]);
                codes.put(code[0] + code[1], o);
            }
        }
        return Reply.genie(200, list(new ArrayList<>(codes.values())), "Trouble codes.");
    }

    private Reply deleteTroubleCodes(Request r, User u) {
        vehicle(r, u, 0).errorFrames.clear();
        return Reply.message("Trouble codes cleared.");
    }

    // ---- Helpers --------------------------------------------------------------------------------

    private static String required(Request r, String field) {
        String v = r.field(field);
        if (v == null || v.isBlank()) {
            throw Halt.invalid(field, "The " + field.replace('_', ' ') + " field is required.");
        }
        return v;
    }

    /** A well-formed e-mail that no other user holds. */
    private String email(Request r, User self) {
        String email = required(r, "email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Halt.invalid("email", "The email must be a valid email address.");
        }
        User other = userByEmail(email);
        if (other != null && other != self) {
            throw Halt.invalid("email", "The email has already been taken.");
        }
        return email;
    }

    private User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.data.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private static List<JsonObject> owned(Map<Integer, JsonObject> all, User u) {
        List<JsonObject> out = new ArrayList<>();
        all.values().forEach(o -> {
            if (o.get("user_id").getAsInt() == u.id) {
                out.add(o);
            }
        });
        return out;
    }

    private static JsonArray list(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(o instanceof Vehicle ? ((Vehicle) o).data : (JsonElement) o);
        }
        return a;
    }

    static JsonObject single(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
