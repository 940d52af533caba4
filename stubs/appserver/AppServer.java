// Stand-in for the app's server (api.appservice.example) and CN1's device registration servlet.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's requests from its own state: the tenants,
 * users, settings and appointments of data.json, the tokens it issued and what the app sent since.
 * Keys it keeps for itself (Scope, Interpreter, DayOffset, Hour, Minute, Tenant) are not sent.
 */
public class AppServer {
    private static final List<String> INTERNAL = Arrays.asList("Scope", "Interpreter", "DayOffset", "Hour", "Minute", "Tenant");
    private static final Pattern LIST = Pattern.compile("Appointments/(public|private|schedule)/interpreter/([0-9-]+)/([0-9-]+)");
    private static final Pattern ID = Pattern.compile("(?:Appointments|Verification/activity|Verification/appointment|Appointments/accept|Activities)/(\\d+).*");

    private final HttpServer server;
    private final Map<String, Object> tenants;
    private final Map<String, String[]> tokens = new HashMap<>();
    private final List<Map<String, Object>> activities = new ArrayList<>();
    private final List<Map<String, Object>> coordinates = new ArrayList<>();
    private final Map<String, Map<String, Object>> finishedAppointments = new LinkedHashMap<>();
    private final List<String> accepted = new ArrayList<>();
    private final List<String> rejected = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private long nextId = 1001;
    private long nextDeviceId = 1;
    private int status;

    private AppServer(Map<String, Object> tenants) throws IOException {
        this.tenants = tenants;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Loads data.json, dates its appointments from today and starts serving. */
    public static AppServer start() {
        try (InputStream in = AppServer.class.getResourceAsStream("data.json")) {
            Map<String, Object> data = map(new Json(new String(in.readAllBytes(), StandardCharsets.UTF_8)).value());
            Map<String, Object> tenants = map(data.get("Tenants"));
            for (Object t : tenants.values()) {
                for (Object o : list(map(t).get("Appointments"))) {
                    Map<String, Object> a = map(o);
                    a.put("StartTimeEpoch", LocalDate.now().plusDays(num(a.get("DayOffset"))).atStartOfDay()
                            .plusHours(num(a.get("Hour"))).plusMinutes(num(a.getOrDefault("Minute", 0L)))
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                }
            }
            AppServer s = new AppServer(tenants);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends the app's requests for both outside hosts here (read by the network stand-in). */
    public void pointAppAtThis() {
        System.setProperty("api.appservice.example", "127.0.0.1:" + port());
        System.setProperty("codename-one.appspot.com", "127.0.0.1:" + port());
    }

    /** Takes the server down: the app then gets no answer (response code 0). */
    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        AppServer s = start();
        s.pointAppAtThis();
        System.out.println("App server stand-in listening on 127.0.0.1:" + s.port());
    }

    /** Changes a user's password, so the app's next token request with the old one fails (400). */
    public synchronized void setPassword(String tenant, String user, String password) {
        map(map(map(tenants.get(tenant)).get("Users")).get(user)).put("Password", password);
    }

    /** Changes one of a tenant's mobile settings (Settings/mobile) for the next log on. */
    public synchronized void setSetting(String tenant, String name, String value) {
        map(map(tenants.get(tenant)).get("Settings")).put(name, value);
    }

    /** Gives one of a tenant's menu items (MenuItems/mobile, by MenuName) a text and place for the next log on. */
    public synchronized void setMenuItem(String tenant, String name, String text, long sortOrder) {
        for (Object o : list(map(tenants.get(tenant)).get("MenuItems"))) {
            if (name.equals(map(o).get("MenuName"))) {
                map(o).put("MenuText", text);
                map(o).put("SortOrder", sortOrder);
            }
        }
    }

    /** The activities started through the API, with what the finish added (EndTimeEpoch, BillingCode, ...). */
    public synchronized List<Map<String, Object>> activities() {
        return new ArrayList<>(activities);
    }

    /** The bodies of POST Coordinates. */
    public synchronized List<Map<String, Object>> coordinates() {
        return new ArrayList<>(coordinates);
    }

    /** Appointment id to the body of its PUT Verification/appointment/{id}/timefinish/interpreter. */
    public synchronized Map<String, Map<String, Object>> finishedAppointments() {
        return new LinkedHashMap<>(finishedAppointments);
    }

    public synchronized List<String> accepted() {
        return new ArrayList<>(accepted);
    }

    public synchronized List<String> rejected() {
        return new ArrayList<>(rejected);
    }

    /** Every request seen, as "METHOD /path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(ex.getRequestMethod() + " " + path);
        status = 200;
        byte[] out;
        try {
            Object reply = answer(ex.getRequestMethod(), path, body, ex.getRequestHeaders().getFirst("Authorization"));
            out = reply instanceof byte[] ? (byte[]) reply : Json.write(reply).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = Json.write(message(e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String method, String path, String body, String auth) {
        String[] p = path.substring(1).split("/", 3);
        if (p[0].equals("registerDeviceServlet")) {
            return ByteBuffer.allocate(8).putLong(nextDeviceId++).array();
        }
        String tenant = p[0].substring(0, Math.max(0, p[0].lastIndexOf('_')));
        Map<String, Object> t = map(tenants.get(tenant));
        if (t == null) {
            status = 404;
            return Json.obj("error", "invalid_client", "error_description", "Login Failed: Not a valid Application Name");
        }
        if (p[0].endsWith("_idsrv") && path.endsWith("/core/connect/token")) {
            return token(tenant, t, body);
        }
        String rest = p.length > 2 && p[0].endsWith("_api") && p[1].equals("api") ? p[2] : "";
        if (rest.equals("Settings/logo")) {
            return Json.obj("FileContent", t.get("Logo"));
        }
        String[] who = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (who == null || !who[0].equals(tenant)) {
            status = 401;
            return message("Authorization has been denied for this request.");
        }
        String user = who[1];
        Matcher m = ID.matcher(rest);
        String id = m.matches() ? m.group(1) : null;
        Map<String, Object> appt = id == null ? null : find(list(t.get("Appointments")), id);
        String route = method + " " + rest.replaceAll("/\\d+", "/{id}").replaceAll("running/(true|false)", "running");
        switch (route) {
            case "GET Settings/mobile": {
                List<Object> r = new ArrayList<>();
                map(t.get("Settings")).forEach((k, v) -> r.add(Json.obj("Name", k, "Value", v)));
                return r;
            }
            case "GET Employees/details":
                return details(t, user);
            case "GET Employees/name":
                return Arrays.asList(details(t, user).get("FirstName"), details(t, user).get("LastName"));
            case "GET MenuItems/mobile":
            case "GET ActivityTypes":
            case "GET BillingCodes":
                return t.get(rest.replace("/mobile", ""));
            case "GET Appointments/{id}/activities": {
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> a : mine(tenant, user)) {
                    if (id.equals(String.valueOf(a.get("AppointmentId")))) {
                        r.add(strip(a));
                    }
                }
                return r;
            }
            case "GET Activities/interpreter/running": {
                // running/true: started and not finished. running/false: all of them, since the app
                // looks up a started no-appointment activity's Id there (ServerImpl startActivity,
                // finishActivity) as well as the finished ones (replay).
                boolean running = rest.endsWith("true");
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> a : mine(tenant, user)) {
                    if (!running || "Started".equals(a.get("ActivityStatus"))) {
                        r.add(strip(a));
                    }
                }
                return r;
            }
            case "POST Activities": {
                Map<String, Object> a = map(new Json(body).value());
                Object apptId = a.get("AppointmentId");
                long start = num(a.get("StartTimeEpoch"));
                a.put("Id", nextId++);
                a.put("HasAppointment", apptId != null);
                a.put("StartTimeEpoch", start);
                a.put("CreateDateEpoch", start);
                a.put("ActivityStatus", "Started");
                Map<String, Object> of = apptId == null ? null : find(list(t.get("Appointments")), apptId.toString());
                if (apptId != null) {
                    a.put("AppointmentId", num(apptId));
                }
                if (of != null) {
                    a.put("AppointmentNumber", of.get("AppointmentNumber"));
                    a.put("AppointmentLocationAddressSingleLine", of.get("AppointmentLocationAddressSingleLine"));
                }
                a.put("Tenant", tenant);
                a.put("Interpreter", user);
                activities.add(a);
                return strip(a);
            }
            case "DELETE Activities/{id}":
                return activities.removeIf(a -> a.get("Id").toString().equals(id) && user.equals(a.get("Interpreter")));
            case "PUT Verification/activity/{id}/timefinish/interpreter": {
                Map<String, Object> a = find(mine(tenant, user), id);
                if (a == null) {
                    status = 404;
                    return message("Activity not found");
                }
                Map<String, Object> f = map(new Json(body).value());
                Object coords = f.remove("Coordinates");
                a.putAll(f);
                a.put("FinishCoordinates", coords);
                a.put("EndTimeEpoch", num(f.get("EndTimeEpoch")));
                a.put("ActivityStatus", "Finished");
                return strip(a);
            }
            case "PUT Verification/appointment/{id}/timefinish/interpreter":
                if (appt == null || !"schedule".equals(appt.get("Scope")) || !user.equals(appt.get("Interpreter"))) {
                    status = 404;
                    return message("Appointment not found in your schedule");
                }
                appt.put("Scope", "finished");
                finishedAppointments.put(id, map(new Json(body).value()));
                return true;
            case "PUT Appointments/accept/{id}": {
                boolean accept = body.trim().equals("true");
                Object scope = appt == null ? null : appt.get("Scope");
                boolean held = appt != null && user.equals(appt.get("Interpreter"));
                if (accept && ("public".equals(scope) || "private".equals(scope) && held)) {
                    appt.put("Scope", "schedule");
                    appt.put("Interpreter", user);
                    accepted.add(id);
                    return true;
                }
                if (!accept && ("private".equals(scope) || "schedule".equals(scope)) && held) {
                    appt.put("Scope", "rejected");
                    rejected.add(id);
                    return true;
                }
                status = 400;
                return message(accept ? "This appointment is no longer available" : "This appointment is not assigned to you");
            }
            case "POST Coordinates": {
                Map<String, Object> c = map(new Json(body).value());
                coordinates.add(c);
                return c;
            }
            default:
        }
        m = LIST.matcher(rest);
        if (method.equals("GET") && m.matches()) {
            LocalDate from = LocalDate.parse(m.group(2));
            LocalDate to = LocalDate.parse(m.group(3));
            List<Map<String, Object>> r = new ArrayList<>();
            for (Object o : list(t.get("Appointments"))) {
                Map<String, Object> a = map(o);
                LocalDate day = Instant.ofEpochMilli(num(a.get("StartTimeEpoch"))).atZone(ZoneId.systemDefault()).toLocalDate();
                if (m.group(1).equals(a.get("Scope")) && (a.get("Interpreter") == null || user.equals(a.get("Interpreter")))
                        && !day.isBefore(from) && !day.isAfter(to)) {
                    r.add(strip(a));
                }
            }
            r.sort((x, y) -> Long.compare(num(x.get("StartTimeEpoch")), num(y.get("StartTimeEpoch"))));
            return r;
        }
        status = 404;
        return message("No HTTP resource was found that matches the request URI");
    }

    private Object token(String tenant, Map<String, Object> t, String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        Map<String, Object> u = map(map(t.get("Users")).get(form.get("username")));
        if (u == null || !u.get("Password").equals(form.get("password"))) {
            status = 400;
            return Json.obj("error", "invalid_grant", "error_description", "Login Failed: The user name or password is incorrect");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, new String[] {tenant, form.get("username")});
        return Json.obj("access_token", token, "token_type", "Bearer", "expires_in", 3600L);
    }

    private List<Map<String, Object>> mine(String tenant, String user) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> a : activities) {
            if (tenant.equals(a.get("Tenant")) && user.equals(a.get("Interpreter"))) {
                r.add(a);
            }
        }
        return r;
    }

    private static Map<String, Object> details(Map<String, Object> t, String user) {
        return map(map(map(t.get("Users")).get(user)).get("Details"));
    }

    private static Map<String, Object> find(List<?> items, String id) {
        for (Object o : items) {
            if (map(o).get("Id").toString().equals(id)) {
                return map(o);
            }
        }
        return null;
    }

    private static Map<String, Object> strip(Map<String, Object> m) {
        Map<String, Object> r = new LinkedHashMap<>(m);
        r.keySet().removeAll(INTERNAL);
        return r;
    }

    private static Map<String, Object> message(String text) {
        return Json.obj("Message", text);
    }

    /** A whole number, also when the app sent it as a string. */
    private static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString().trim());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    /** A lenient JSON reader (trailing commas, raw newlines in strings) and a compact writer. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        static Map<String, Object> obj(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int k = 0; k < kv.length; k += 2) {
                m.put((String) kv[k], kv[k + 1]);
            }
            return m;
        }

        Object value() {
            char c = next();
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                while (next() != '}') {
                    i--;
                    String key = (String) value();
                    next();
                    m.put(key, value());
                    if (next() != ',') {
                        i--;
                    }
                }
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                while (next() != ']') {
                    i--;
                    l.add(value());
                    if (next() != ',') {
                        i--;
                    }
                }
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        int at = "bfnrt".indexOf(c);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(s.substring(i, i += 4), 16);
                        } else if (at >= 0) {
                            c = "\b\f\n\r\t".charAt(at);
                        }
                    }
                    b.append(c);
                }
                return b.toString();
            }
            int start = --i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String w = s.substring(start, i);
            if (w.equals("true") || w.equals("false")) {
                return Boolean.valueOf(w);
            }
            if (w.equals("null")) {
                return null;
            }
            return w.matches("-?\\d+") ? (Object) Long.valueOf(w) : (Object) Double.valueOf(w);
        }

        private char next() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return s.charAt(i++);
        }

        static String write(Object o) {
            if (o instanceof Map) {
                StringBuilder b = new StringBuilder("{");
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    b.append(b.length() > 1 ? "," : "").append(write(e.getKey())).append(':').append(write(e.getValue()));
                }
                return b.append('}').toString();
            }
            if (o instanceof List) {
                StringBuilder b = new StringBuilder("[");
                for (Object v : (List<?>) o) {
                    b.append(b.length() > 1 ? "," : "").append(write(v));
                }
                return b.append(']').toString();
            }
            if (o instanceof String) {
                StringBuilder b = new StringBuilder("\"");
                for (char c : ((String) o).toCharArray()) {
                    b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
                return b.append('"').toString();
            }
            return String.valueOf(o);
        }
    }
}
