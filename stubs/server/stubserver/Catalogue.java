/*
 * Part of the stand-in for the app's REST server (see StubServer): the built-in vehicle catalogue
 * behind admin/vehicles/makes, admin/vehicles/models (per_page and the filtered[0][id] /
 * filtered[0][value] search) and admin/vehicles/parameters (each value with its text in the
 * user's language). A small catalogue of our own, not a copy of any data set.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Locale;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class Catalogue {

    private static final String[] MAKES = {
        "Audi:A3,A4,A6,Q5", "BMW:1 Series,3 Series,5 Series,X3", "Citroen:C3,C4,Berlingo", "Fiat:500,Panda,Tipo",
        "Ford:Fiesta,Focus,Mondeo,Kuga", "Honda:Civic,Jazz,CR-V", "Hyundai:i20,i30,Tucson", "Kia:Ceed,Sportage,Rio",
        "Mazda:2,3,6,CX-5", "Mercedes-Benz:A-Class,C-Class,E-Class", "Nissan:Micra,Qashqai,Juke",
        "Opel:Corsa,Astra,Insignia", "Peugeot:208,308,3008", "Renault:Clio,Megane,Captur",
        "Skoda:Fabia,Octavia,Superb", "Toyota:Yaris,Corolla,RAV4", "Volkswagen:Polo,Golf,Passat,Tiguan",
        "Volvo:V40,V60,XC60"};

    /** value|Polish text, by parameter. */
    private static final String[][] PARAMETERS = {
        {"body", "Sedan|Sedan", "Hatchback|Hatchback", "Estate|Kombi", "SUV|SUV", "Coupe|Coupé",
            "Convertible|Kabriolet", "Van|Van"},
        {"fuel_type_primary", "Petrol|Benzyna", "Diesel|Diesel", "LPG|LPG", "CNG|CNG", "Electric|Elektryczny",
            "Hybrid|Hybryda"},
        {"fuel_type_secondary", "None|Brak", "LPG|LPG", "CNG|CNG", "Electric|Elektryczny"},
        {"drive", "Front-wheel drive|Napęd na przednie koła", "Rear-wheel drive|Napęd na tylne koła",
            "All-wheel drive|Napęd na cztery koła"}};

    static Reply makes(Request r) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < MAKES.length; i++) {
            String make = MAKES[i].split(":")[0];
            if (matches(r, "make", make)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i + 1);
                o.addProperty("make", make);
                out.add(o);
            }
        }
        return page(r, out, "Vehicle makes.");
    }

    static Reply models(Request r) {
        JsonArray out = new JsonArray();
        int id = 1;
        for (int i = 0; i < MAKES.length; i++) {
            for (String model : MAKES[i].split(":")[1].split(",")) {
                if (matches(r, "model", model)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.addProperty("vehicle_make_id", i + 1);
                    o.addProperty("model", model);
                    out.add(o);
                }
                id++;
            }
        }
        return page(r, out, "Vehicle models.");
    }

    static Reply parameters(String locale) {
        JsonObject data = new JsonObject();
        for (String[] parameter : PARAMETERS) {
            JsonArray values = new JsonArray();
            for (int i = 1; i < parameter.length; i++) {
                String[] texts = parameter[i].split("\\|");
                JsonObject o = new JsonObject();
                o.addProperty("parameter_value", texts[0]);
                o.addProperty("parameter_value_trans", locale.startsWith("pl") ? texts[1] : texts[0]);
                values.add(o);
            }
            data.add(parameter[0], values);
        }
        return Reply.genie(200, data, "Vehicle parameters.");
    }

    /** The filtered[0] search: the named field contains the value, ignoring case. */
    private static boolean matches(Request r, String field, String text) {
        String value = r.queryParam("filtered[0][value]");
        return value == null || !field.equals(r.queryParam("filtered[0][id]"))
                || text.toLowerCase(Locale.ROOT).contains(value.trim().toLowerCase(Locale.ROOT));
    }

    /** The first page of per_page items (30 when the app sends no per_page). */
    static Reply page(Request r, JsonArray items, String message) {
        String perPage = r.queryParam("per_page");
        int n = perPage == null ? 30 : Integer.parseInt(perPage);
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(n, items.size()); i++) {
            out.add(items.get(i));
        }
        return Reply.genie(200, out, message);
    }

    private Catalogue() {
    }
}
