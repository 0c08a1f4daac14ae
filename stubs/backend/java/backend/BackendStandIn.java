/*
 * Stand-in for the app's server, which can't be had here: a small working replacement on the JDK's
 * own HTTP server, bound to 127.0.0.1 on a port that the run chooses. It answers only what the app
 * calls, in the shapes that the app's parsers read, from its data file (data.json beside it) and
 * from what the app sends: users and their passwords are checked, locations and FingPay records are
 * kept, and the placeholder images in img/ are served. It runs beside the app, started by the tests
 * and the start command; the app reaches it through the system property zenvovo.server.url.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendStandIn {
    private static final String REFUSAL = "{\"StatusCode\":401,\"Message\":\"Invalid UserID or Password\"}";

    private final Path dir;
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, String[]> locations = new HashMap<>();
    private final List<Map<String, String>> fingPayRecords = Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts the stand-in with the data file and images of the folder given, on a free port.
     */
    public BackendStandIn(Path dir) throws IOException {
        this.dir = dir;
        try (Reader reader = Files.newBufferedReader(dir.resolve("data.json"))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The address the app is pointed at, ending in '/'.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * A user of the data file: UserID, Password, CompID, DistCompID, AEPS, Latitude, Longitude.
     */
    public JsonObject user(String userId) {
        return find("users", "UserID", userId);
    }

    /**
     * The entry of the data file's list whose field has the value given, or null.
     */
    private JsonObject find(String list, String field, String value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The FingPay transactions recorded so far, each as the fields that were posted.
     */
    public List<Map<String, String>> fingPayRecords() {
        return fingPayRecords;
    }

    /**
     * The location last saved for a CompID, or null.
     */
    public synchronized String[] savedLocation(String compId) {
        return locations.get(compId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Read as written: the app's "//Services/..." would parse as a host name.
            String[] target = exchange.getRequestURI().toString().split("\\?", 2);
            String path = target[0].replaceAll("^/+", "").toLowerCase();
            Map<String, String> query = form(target.length > 1 ? target[1] : null);
            Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.startsWith("img/")) {
                Path image = dir.resolve(path).normalize();
                if (image.startsWith(dir.resolve("img")) && Files.isRegularFile(image)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String answer = answer(path, query, body);
            if (answer == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
                send(exchange, 200, type, answer.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String path, Map<String, String> query, Map<String, String> body) {
        switch (path) {
            case "default.aspx":
                if (query.containsKey("Slider")) {
                    return slider();
                }
                if (query.containsKey("Location")) {
                    return saveLocation(body);
                }
                return null;
            case "giftcard.aspx":
                if (query.containsKey("Offers")) {
                    return offers();
                }
                if (query.containsKey("OfferDetails")) {
                    return checkUser(query.get("UserID"), query.get("Password")) == null ? REFUSAL : offerDetails(query.get("CouponID"));
                }
                if (query.containsKey("OfferDenominations")) {
                    return checkUser(query.get("UserID"), query.get("Password")) == null ? REFUSAL
                            : denominations(query.get("CouponID"), query.get("VendorID"));
                }
                return null;
            case "services/agencydetails.aspx":
                return agencyDetails(body);
            case "aeps.aspx":
                if (query.containsKey("GetlatLang")) {
                    return latLng(body.get("CompID"));
                }
                if (query.containsKey("FingPay")) {
                    return fingPay(body);
                }
                return null;
            case "dthbuy.aspx":
                if (query.containsKey("GetOperators")) {
                    return dthOperators();
                }
                if (query.containsKey("GetPacks")) {
                    return dthPacks(query.get("OperatorID"));
                }
                return null;
            case "moneytransfer.aspx":
                return query.containsKey("LoginURL") ? moneyTransferLogin(body) : null;
            case "moneytransferlogin":
                JsonObject user = user(query.get("UserID"));
                return user == null ? null
                        : data.get("moneyTransferLoginPage").getAsString().replace("{user}", user.get("UserID").getAsString());
            default:
                return null;
        }
    }

    private String slider() {
        JsonArray out = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("slider")) {
            JsonObject slide = element.getAsJsonObject().deepCopy();
            slide.addProperty("SliderImageURL", url() + slide.get("SliderImageURL").getAsString());
            out.add(slide);
        }
        return out.toString();
    }

    private String offers() {
        JsonArray out = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"CouponID", "VendorID", "Validity", "DiscountText"}) {
                row.add(key, offer.get(key));
            }
            row.addProperty("OfferImage", url() + offer.get("OfferImage").getAsString());
            row.addProperty("OfferLogo", url() + offer.get("OfferLogo").getAsString());
            out.add(row);
        }
        return out.toString();
    }

    /**
     * One row a term of the offer, each with the offer's discount.
     */
    private String offerDetails(String couponId) {
        JsonArray out = new JsonArray();
        JsonObject offer = find("offers", "CouponID", couponId);
        if (offer != null) {
            for (JsonElement terms : offer.getAsJsonArray("Terms")) {
                JsonObject row = new JsonObject();
                row.addProperty("CouponID", couponId);
                row.add("Terms", terms);
                row.add("DiscountText", offer.get("DiscountText"));
                row.add("DiscountValue", offer.get("DiscountValue"));
                out.add(row);
            }
        }
        return out.toString();
    }

    private String denominations(String couponId, String vendorId) {
        JsonArray out = new JsonArray();
        JsonObject offer = find("offers", "CouponID", couponId);
        if (offer != null && offer.get("VendorID").getAsString().equals(vendorId)) {
            int id = 1;
            for (JsonElement value : offer.getAsJsonArray("Denominations")) {
                JsonObject row = new JsonObject();
                row.addProperty("DenominationID", String.valueOf(id++));
                row.add("Denomination", value);
                out.add(row);
            }
        }
        return out.toString();
    }

    private JsonObject checkUser(String userId, String password) {
        JsonObject user = user(userId);
        return user != null && user.get("Password").getAsString().equals(password) ? user : null;
    }

    private synchronized String saveLocation(Map<String, String> body) {
        JsonObject user = checkUser(body.get("UserID"), body.get("Password"));
        if (user == null || !user.get("CompID").getAsString().equals(body.get("CompID"))) {
            return REFUSAL;
        }
        locations.put(body.get("CompID"), new String[]{body.get("Lattitude"), body.get("Longitude")});
        return "{\"StatusCode\":200,\"Message\":\"Location saved\"}";
    }

    private String agencyDetails(Map<String, String> body) {
        JsonObject user = checkUser(body.get("userid"), body.get("pwd"));
        JsonObject status = new JsonObject();
        if (user == null) {
            status.addProperty("Status", "Failed");
            status.addProperty("Message", "Invalid UserID or Password");
        } else {
            status.addProperty("Status", "Success");
            JsonObject service = new JsonObject();
            service.add("AEPS", user.get("AEPS"));
            JsonArray services = new JsonArray();
            services.add(service);
            status.add("Services", services);
        }
        JsonArray out = new JsonArray();
        out.add(status);
        return out.toString();
    }

    private synchronized String latLng(String compId) {
        JsonObject user = find("users", "CompID", compId);
        JsonArray out = new JsonArray();
        if (user != null) {
            String[] saved = locations.get(compId);
            JsonObject row = new JsonObject();
            row.addProperty("Latitude", saved != null ? saved[0] : user.get("Latitude").getAsString());
            row.addProperty("Longitude", saved != null ? saved[1] : user.get("Longitude").getAsString());
            out.add(row);
        }
        return out.toString();
    }

    private String fingPay(Map<String, String> body) {
        JsonObject user = find("users", "CompID", body.get("CompID"));
        if (user == null || !user.get("UserID").getAsString().equals(body.get("UserName"))) {
            return REFUSAL;
        }
        fingPayRecords.add(body);
        return "{\"StatusCode\":200,\"Message\":\"Transaction " + body.get("TranID") + " recorded\"}";
    }

    private String dthOperators() {
        JsonArray out = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("dthOperators")) {
            JsonObject operator = element.getAsJsonObject().deepCopy();
            operator.remove("Packs");
            operator.addProperty("OperatorLogoUrl", url() + operator.get("OperatorLogoUrl").getAsString());
            out.add(operator);
        }
        return out.toString();
    }

    private String dthPacks(String operatorId) {
        JsonObject operator = find("dthOperators", "OperatorID", operatorId);
        return operator == null ? "[]" : operator.getAsJsonArray("Packs").toString();
    }

    private String moneyTransferLogin(Map<String, String> body) {
        JsonObject user = checkUser(body.get("UserID"), body.get("Password"));
        if (user == null) {
            return REFUSAL;
        }
        JsonObject out = new JsonObject();
        out.addProperty("StatusCode", 200);
        out.addProperty("URL", url() + "MoneyTransferLogin?UserID=" + URLEncoder.encode(body.get("UserID"), StandardCharsets.UTF_8));
        return out.toString();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
