/*
 * Part of the stand-in for the app's REST server (see StubServer): the reports over a vehicle's
 * stored measurement frames. admin/imdi/periods; the period charts (line, spline, bar, step as
 * LineChartModel under data["0"], one more key per further value of the PID) and tables (table:
 * ChartTableDataModel, table1..table5: ChartTable1Response..ChartTable4Response); and the
 * MeasurementResponse of measurements/active and measurements/fuel-consumption for a date range.
 * Values are decoded from the frames by Obd with the standard OBD-II formulas. Own code.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stubserver.Api.Frame;
import stubserver.Api.User;
import stubserver.Api.Vehicle;
import stubserver.StubServer.Halt;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class Reports {

    /** Hours and label; ChartActivity hides the last one, the month LineChartActivity asks for. */
    private static final String[][] PERIODS = {{"1", "1 h"}, {"6", "6 h"}, {"12", "12 h"}, {"24", "24 h"},
        {"72", "3 days"}, {"168", "7 days"}, {"730", "30 days"}};

    /** One uploaded frame's time with the mode 01 data it holds, by PID. */
    private static final class Sample {
        final LocalDateTime time;
        final Map<Integer, int[]> pids;

        Sample(LocalDateTime time, Map<Integer, int[]> pids) {
            this.time = time;
            this.pids = pids;
        }

        String time() {
            return time.format(Api.TIME);
        }
    }

    private final Api api;

    Reports(Api api) {
        this.api = api;
    }

    Reply periods(Request r) {
        JsonArray out = new JsonArray();
        for (String[] p : PERIODS) {
            JsonObject o = new JsonObject();
            o.addProperty("key", p[1]);
            o.addProperty("value", p[0]);
            o.addProperty("is_selected", false);
            out.add(o);
        }
        return Catalogue.page(r, out, "Periods.");
    }

    /** POST measurements/period/{type}/{pid} with {vehicle_id, period}: the last `period` hours. */
    Reply period(Request r, User u) {
        String type = r.args[0];
        Obd.Pid def = Obd.pid(Integer.parseInt(r.args[1]));
        if (def == null) {
            throw new Halt(404, "PID " + r.args[1] + " is not known.");
        }
        Vehicle v = api.vehicle(u, number(r, "vehicle_id"));
        int hours = number(r, "period");
        boolean chart = type.matches("line|spline|bar|step");
        if (chart ? def.unit == null : !type.equals(def.type)) {
            throw Halt.invalid("pid", def.name + " cannot be shown as " + type + ".");
        }
        LocalDateTime to = LocalDateTime.now();
        LocalDateTime from = to.minusHours(hours);
        List<Sample> samples = samples(v, from, to, def.pid);
        JsonObject data = chart ? series(v, def, samples) : new JsonObject();
        if (!chart) {
            data.addProperty("startDate", from.format(Api.TIME));
            data.addProperty("endDate", to.format(Api.TIME));
            Sample last = samples.isEmpty() ? null : samples.get(samples.size() - 1);
            switch (type) {
                case "table":
                    monitorTests(data, last);
                    break;
                case "table1":
                    data.add("fuel_system_first", changes(samples, def.pid, 0, "description"));
                    data.add("fuel_system_second", changes(samples, def.pid, 1, "description"));
                    break;
                case "table2":
                    JsonArray sensors = new JsonArray();
                    for (int bit = 0; last != null && bit < 8; bit++) {
                        sensors.add(info("Bank " + (bit / 4 + 1) + " - Sensor " + (bit % 4 + 1), null, last,
                                (last.pids.get(def.pid)[0] & (1 << bit)) != 0, null));
                    }
                    data.add("oxygen_sensor_present", sensors);
                    break;
                default:
                    data.add("table", changes(samples, def.pid, 0, type.equals("table3") ? "description" : "name"));
            }
        }
        return Reply.genie(200, data, def.name + ", last " + hours + " h.");
    }

    /** data["0"], data["1"] ...: one LineChartModel per value of the PID. */
    private static JsonObject series(Vehicle v, Obd.Pid def, List<Sample> samples) {
        JsonObject data = new JsonObject();
        int count = samples.isEmpty() ? 1 : Obd.values(def.pid, samples.get(0).pids.get(def.pid)).length;
        for (int k = 0; k < count; k++) {
            double max = Double.NEGATIVE_INFINITY;
            for (Sample s : samples) {
                max = Math.max(max, Obd.values(def.pid, s.pids.get(def.pid))[k]);
            }
            JsonArray points = new JsonArray();
            for (Sample s : samples) {
                JsonObject m = new JsonObject();
                m.addProperty("param_id", String.valueOf(def.pid));
                m.addProperty("vehicle_id", String.valueOf(v.id));
                m.addProperty("value", text(Obd.values(def.pid, s.pids.get(def.pid))[k]));
                m.addProperty("max", text(max));
                m.addProperty("last_value", text(Obd.values(def.pid, samples.get(samples.size() - 1).pids.get(def.pid))[k]));
                m.addProperty("measure_time", s.time());
                points.add(m);
            }
            JsonObject line = new JsonObject();
            line.addProperty("param_id", String.valueOf(def.pid));
            line.addProperty("vehicle", String.valueOf(v.id));
            line.addProperty("key", def.name + (k > 0 ? " " + (k + 1) : ""));
            line.addProperty("unit", def.unit);
            line.add("measurements", points);
            data.add(String.valueOf(k), line);
        }
        return data;
    }

    /** PID 01 of the latest answer: MIL and code count, the common tests, the engine's own tests. */
    private static void monitorTests(JsonObject data, Sample last) {
        JsonArray start = new JsonArray();
        JsonArray base = new JsonArray();
        JsonArray ignition = new JsonArray();
        if (last != null) {
            int[] d = last.pids.get(0x01);
            start.add(info("MIL", (d[0] & 0x80) != 0 ? "On" : "Off", last, null, null));
            start.add(info("Trouble codes", String.valueOf(d[0] & 0x7F), last, null, null));
            for (int bit = 0; bit < 3; bit++) {
                base.add(info(Obd.COMMON_TESTS[bit], null, last, (d[1] & (1 << bit)) != 0, (d[1] & (0x10 << bit)) != 0));
            }
            boolean compression = (d[1] & 0x08) != 0;
            for (int bit = 0; bit < 8; bit++) {
                ignition.add(info((compression ? Obd.COMPRESSION_TESTS : Obd.SPARK_TESTS)[bit],
                        compression ? "Compression ignition" : "Spark ignition", last,
                        (d[2] & (1 << bit)) != 0, (d[3] & (1 << bit)) != 0));
            }
        }
        data.add("start_tests", start);
        data.add("base_tests", base);
        data.add("ignition_tests", ignition);
    }

    /** A TableInfo row. */
    private static JsonObject info(String name, String description, Sample s, Boolean available, Boolean incomplete) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("description", description);
        o.addProperty("measure_time", s.time());
        o.addProperty("is_available", available == null ? null : available ? "Yes" : "No");
        o.addProperty("is_incomplete", incomplete == null ? null : incomplete ? "Yes" : "No");
        return o;
    }

    /** Rows {value, description or name, measure_time} for each change of the state byte. */
    private static JsonArray changes(List<Sample> samples, int pid, int index, String textKey) {
        JsonArray out = new JsonArray();
        Integer previous = null;
        for (Sample s : samples) {
            int code = s.pids.get(pid)[index];
            if (previous == null || previous != code) {
                JsonObject o = new JsonObject();
                o.addProperty("value", String.valueOf(code));
                o.addProperty(textKey, Obd.describe(pid, code));
                o.addProperty("measure_time", s.time());
                out.add(o);
            }
            previous = code;
        }
        return out;
    }

    /**
     * MeasurementResponse for startDate..endDate (yyyy-MM-dd, both days included): a type for each
     * active measurement PID, or, for fuel, the fuel rate and consumption worked out from the mass
     * air flow (and speed) with the stoichiometric ratio and density of the vehicle's fuel.
     */
    Reply measurements(Request r, Vehicle v, boolean fuel) {
        LocalDate start;
        LocalDate end;
        try {
            end = r.queryParam("endDate") == null ? LocalDate.now() : LocalDate.parse(r.queryParam("endDate"));
            start = r.queryParam("startDate") == null ? end.minusDays(7) : LocalDate.parse(r.queryParam("startDate"));
        } catch (DateTimeParseException e) {
            throw Halt.invalid("startDate", "Dates must be given as yyyy-MM-dd.");
        }
        List<Sample> samples = samples(v, start.atStartOfDay(), end.plusDays(1).atStartOfDay().minusSeconds(1), null);
        JsonArray types = new JsonArray();
        if (fuel) {
            String kind = (v.data.get("fuel").getAsString() + v.data.get("fuel_type_primary").getAsString())
                    .toLowerCase(Locale.ROOT);
            double gramsPerLitreOfAir = kind.contains("diesel") ? 14.5 * 832 : 14.7 * 745;
            JsonArray rate = new JsonArray();
            JsonArray consumption = new JsonArray();
            for (Sample s : samples) {
                int[] maf = s.pids.get(0x10);
                if (maf != null) {
                    double litresPerHour = Obd.values(0x10, maf)[0] * 3600 / gramsPerLitreOfAir;
                    rate.add(item(v, s, 0x10, litresPerHour));
                    int[] speed = s.pids.get(0x0D);
                    if (speed != null && speed[0] > 0) {
                        consumption.add(item(v, s, 0x10, litresPerHour / speed[0] * 100));
                    }
                }
            }
            types.add(type(v, "Fuel consumption (l/100 km)", 0x10, start, end, consumption));
            types.add(type(v, "Fuel rate (l/h)", 0x10, start, end, rate));
        } else {
            for (int pid : v.active()) {
                Obd.Pid def = Obd.pid(pid);
                if (def.unit == null) {
                    continue;
                }
                JsonArray items = new JsonArray();
                for (Sample s : samples) {
                    if (s.pids.containsKey(pid)) {
                        items.add(item(v, s, pid, Obd.values(pid, s.pids.get(pid))[0]));
                    }
                }
                types.add(type(v, def.name + " (" + def.unit + ")", pid, start, end, items));
            }
        }
        JsonObject o = Api.single("data", types);
        o.addProperty("message", "Measurements from " + start + " to " + end + ".");
        return Reply.json(200, o);
    }

    private static JsonObject type(Vehicle v, String key, int pid, LocalDate start, LocalDate end, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("param_id", pid);
        o.addProperty("vehicle", v.id);
        o.addProperty("startDate", start.toString());
        o.addProperty("endDate", end.toString());
        o.add("measurements", items);
        return o;
    }

    private static JsonObject item(Vehicle v, Sample s, int pid, double value) {
        JsonObject o = new JsonObject();
        o.addProperty("measure_time", s.time());
        o.addProperty("vehicle_id", v.id);
        o.addProperty("value", Math.round(value * 100) / 100.0);
        o.addProperty("param_id", pid);
        return o;
    }

    /** The vehicle's frames from..to, in time order, that hold the PID (any, when pid is null). */
    private static List<Sample> samples(Vehicle v, LocalDateTime from, LocalDateTime to, Integer pid) {
        List<Sample> out = new ArrayList<>();
        for (Frame f : v.frames) {
            if (!f.time.isBefore(from) && !f.time.isAfter(to)) {
                Map<Integer, int[]> pids = Obd.mode01(f.hex);
                if (pid == null ? !pids.isEmpty() : pids.containsKey(pid)) {
                    out.add(new Sample(f.time, pids));
                }
            }
        }
        return out;
    }

    private static int number(Request r, String field) {
        try {
            return Integer.parseInt(r.field(field).trim());
        } catch (RuntimeException e) {
            throw Halt.invalid(field, "The " + field.replace('_', ' ') + " must be a number.");
        }
    }

    /** 2820.0 as "2820", 12.345 as "12.35". */
    private static String text(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }
}
