/*
 * Part of the stand-in for the app's REST server (see StubServer): the OBD-II knowledge the server
 * needs to read what the app uploads from the adapter. Frames arrive as hex text of 8-byte CAN
 * frames in ISO-TP layout (single frame "0L ..", or first frame "1L LL .." followed by consecutive
 * frames "2N .."), joined without separators; padding bytes between frames are skipped.
 * Mode 01 answers (0x41) carry one or more PID/data pairs, decoded with the standard formulas;
 * mode 03/07/0A answers carry trouble codes. Own code, from the OBD-II (SAE J1979) definitions.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Obd {

    /** A mode 01 PID the server knows: its data length, chart type and, if numeric, its unit. */
    static final class Pid {
        final int id;
        final int pid;
        final String key;
        final String name;
        final String type;
        final int length;
        final String unit;
        final boolean isDefault;

        Pid(int id, int pid, String key, String name, String type, int length, String unit, boolean isDefault) {
            this.id = id;
            this.pid = pid;
            this.key = key;
            this.name = name;
            this.type = type;
            this.length = length;
            this.unit = unit;
            this.isDefault = isDefault;
        }
    }

    /** One PID for each chart type of the app (ui/chart/Chart.kt); the three defaults are recorded until the user chooses. */
    static final List<Pid> CATALOGUE = List.of(
            new Pid(1, 0x01, "monitor_status", "Monitor status since DTCs cleared", "table", 4, null, false),
            new Pid(2, 0x03, "fuel_system_status", "Fuel system status", "table1", 2, null, false),
            new Pid(3, 0x05, "coolant_temperature", "Engine coolant temperature", "bar", 1, "°C", true),
            new Pid(4, 0x0C, "engine_rpm", "Engine speed", "line", 2, "rpm", true),
            new Pid(5, 0x0D, "vehicle_speed", "Vehicle speed", "spline", 1, "km/h", true),
            new Pid(6, 0x10, "maf_air_flow", "Mass air flow rate", "step", 2, "g/s", false),
            new Pid(7, 0x12, "secondary_air_status", "Commanded secondary air status", "table5", 1, null, false),
            new Pid(8, 0x13, "oxygen_sensors_present", "Oxygen sensors present", "table2", 1, null, false),
            new Pid(9, 0x1C, "obd_standard", "OBD standards this vehicle conforms to", "table3", 1, null, false),
            new Pid(10, 0x51, "fuel_type", "Fuel type", "table4", 1, null, false));

    static Pid pid(int pid) {
        for (Pid p : CATALOGUE) {
            if (p.pid == pid) {
                return p;
            }
        }
        return null;
    }

    /** Data bytes after the PID byte: 4 for the supported-PID bitmaps (00, 20, 40 ...). */
    private static int length(int pid) {
        Pid p = pid(pid);
        return p != null ? p.length : pid % 0x20 == 0 ? 4 : -1;
    }

    /** The numeric values of a PID's data, or null for a PID that is not a measurement. */
    static double[] values(int pid, int[] d) {
        switch (pid) {
            case 0x05: return new double[] {d[0] - 40};
            case 0x0C: return new double[] {(256 * d[0] + d[1]) / 4.0};
            case 0x0D: return new double[] {d[0]};
            case 0x10: return new double[] {(256 * d[0] + d[1]) / 100.0};
            default: return null;
        }
    }

    /** The payloads (service byte first) of the ISO-TP frames in a hex string. */
    static List<int[]> payloads(String hex) {
        int[] b = bytes(hex);
        List<int[]> out = new ArrayList<>();
        int i = 0;
        while (i < b.length) {
            int pci = b[i] >> 4;
            int low = b[i] & 0x0F;
            if (pci == 0 && low >= 1 && low <= 7) {
                int n = Math.min(low, b.length - i - 1);
                out.add(Arrays.copyOfRange(b, i + 1, i + 1 + n));
                i += 1 + n;
            } else if (pci == 1 && i + 1 < b.length) {
                int total = (low << 8) | b[i + 1];
                int[] p = new int[total];
                int got = Math.min(Math.min(6, total), b.length - i - 2);
                System.arraycopy(b, i + 2, p, 0, got);
                i += 2 + got;
                while (got < total && i < b.length && b[i] >> 4 == 2) {
                    int n = Math.min(Math.min(7, total - got), b.length - i - 1);
                    System.arraycopy(b, i + 1, p, got, n);
                    got += n;
                    i += 1 + n;
                }
                out.add(Arrays.copyOf(p, got));
            } else {
                i++; // padding (00, 55, AA, CC ...) or a stray byte
            }
        }
        return out;
    }

    /** PID -> data bytes of every mode 01 answer in the frames. */
    static Map<Integer, int[]> mode01(String hex) {
        Map<Integer, int[]> out = new LinkedHashMap<>();
        for (int[] p : payloads(hex)) {
            if (p.length == 0 || p[0] != 0x41) {
                continue;
            }
            int i = 1;
            while (i < p.length) {
                int len = length(p[i]);
                if (len < 0 || i + 1 + len > p.length) {
                    break;
                }
                out.put(p[i], Arrays.copyOfRange(p, i + 1, i + 1 + len));
                i += 1 + len;
            }
        }
        return out;
    }

    /** The PIDs the answers to 01 00, 01 20, 01 40 ... mark as supported. */
    static TreeSet<Integer> supported(String hex) {
        TreeSet<Integer> out = new TreeSet<>();
        mode01(hex).forEach((base, d) -> {
            if (base % 0x20 == 0) {
                for (int bit = 0; bit < 32; bit++) {
                    if ((d[bit / 8] & (0x80 >> (bit % 8))) != 0) {
                        out.add(base + bit + 1);
                    }
                }
            }
        });
        return out;
    }

    /**
     * The request frames the adapter sends on the bus for the PIDs: one mode 01 single frame per
     * six PIDs, e.g. "frame:0401050C0D000000" asks for 05, 0C and 0D at once.
     */
    static List<String> requests(Collection<Integer> pids) {
        List<Integer> list = new ArrayList<>(new TreeSet<>(pids));
        List<String> out = new ArrayList<>();
        for (int from = 0; from < list.size(); from += 6) {
            List<Integer> group = list.subList(from, Math.min(from + 6, list.size()));
            StringBuilder sb = new StringBuilder(String.format("%02X01", group.size() + 1));
            group.forEach(p -> sb.append(String.format("%02X", p)));
            while (sb.length() < 16) {
                sb.append("00");
            }
            out.add("frame:" + sb);
        }
        return out;
    }

    /** Trouble codes as {code, service} from mode 03 (stored), 07 (pending) and 0A (permanent) answers. */
    static List<String[]> troubleCodes(String hex) {
        List<String[]> out = new ArrayList<>();
        for (int[] p : payloads(hex)) {
            if (p.length == 0 || (p[0] != 0x43 && p[0] != 0x47 && p[0] != 0x4A)) {
                continue;
            }
            String service = String.format("%02X", p[0] - 0x40);
            // On CAN the service byte is followed by the number of codes, then two bytes a code.
            int start = (p.length - 1) % 2 == 1 ? 2 : 1;
            for (int j = start; j + 1 < p.length; j += 2) {
                if (p[j] != 0 || p[j + 1] != 0) {
                    out.add(new String[] {dtc(p[j], p[j + 1]), service});
                }
            }
        }
        return out;
    }

    /** Two DTC bytes as text: the top two bits pick P, C, B or U, e.g. 01 33 is P0133. */
    static String dtc(int a, int b) {
        return "PCBU".charAt(a >> 6) + String.format("%d%X%02X", (a >> 4) & 3, a & 0x0F, b);
    }

    /** The standard meaning of a state code of PIDs 03, 12, 1C and 51. */
    static String describe(int pid, int code) {
        String[] names;
        switch (pid) {
            case 0x03:
                switch (code) {
                    case 0: return "No fuel system";
                    case 1: return "Open loop due to insufficient engine temperature";
                    case 2: return "Closed loop, using oxygen sensor feedback";
                    case 4: return "Open loop due to engine load or fuel cut due to deceleration";
                    case 8: return "Open loop due to system failure";
                    case 16: return "Closed loop, using at least one oxygen sensor but there is a fault";
                    default: return "Invalid";
                }
            case 0x12:
                switch (code) {
                    case 1: return "Upstream";
                    case 2: return "Downstream of catalytic converter";
                    case 4: return "From the outside atmosphere or off";
                    case 8: return "Pump commanded on for diagnostics";
                    default: return "Invalid";
                }
            case 0x1C:
                names = new String[] {"Reserved", "OBD-II as defined by the CARB", "OBD as defined by the EPA",
                    "OBD and OBD-II", "OBD-I", "Not OBD compliant", "EOBD (Europe)", "EOBD and OBD-II",
                    "EOBD and OBD", "EOBD, OBD and OBD II", "JOBD (Japan)", "JOBD and OBD II", "JOBD and EOBD",
                    "JOBD, EOBD, and OBD II"};
                break;
            case 0x51:
                names = new String[] {"Not available", "Gasoline", "Methanol", "Ethanol", "Diesel", "LPG", "CNG",
                    "Propane", "Electric", "Bifuel running Gasoline", "Bifuel running Methanol",
                    "Bifuel running Ethanol", "Bifuel running LPG", "Bifuel running CNG", "Bifuel running Propane",
                    "Bifuel running Electricity", "Bifuel running electric and combustion engine",
                    "Hybrid gasoline", "Hybrid Ethanol", "Hybrid Diesel", "Hybrid Electric",
                    "Hybrid running electric and combustion engine", "Hybrid Regenerative", "Bifuel running diesel"};
                break;
            default:
                return String.format("%02X", code);
        }
        return code < names.length ? names[code] : "Reserved";
    }

    /** PID 01 byte B: the tests common to all engines (bits 0-2 available, bits 4-6 incomplete). */
    static final String[] COMMON_TESTS = {"Misfire", "Fuel system", "Components"};
    /** PID 01 bytes C (available) and D (incomplete), spark ignition engines. */
    static final String[] SPARK_TESTS = {"Catalyst", "Heated catalyst", "Evaporative system",
        "Secondary air system", "A/C refrigerant", "Oxygen sensor", "Oxygen sensor heater", "EGR system"};
    /** The same bytes for compression ignition engines. */
    static final String[] COMPRESSION_TESTS = {"NMHC catalyst", "NOx/SCR monitor", "Reserved",
        "Boost pressure", "Reserved", "Exhaust gas sensor", "PM filter monitoring", "EGR and/or VVT system"};

    private static int[] bytes(String hex) {
        String h = hex == null ? "" : hex.replaceAll("[^0-9A-Fa-f]", "");
        int[] out = new int[h.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private Obd() {
    }
}
