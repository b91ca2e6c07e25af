/*
 * Replacement for the app's remote API, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1) that answers the endpoints the app reaches through
 * ApiLink/ApiService (Volley, form parameters) and AppApi (Retrofit), with the same JSON shapes:
 * a "status" field and paged lists {current_page, last_page, total, data}. Its data is held in
 * memory, seeded from a data file (default stubs/server/data.json, or the system property
 * apiserver.data) in which "@BASE@" stands for this server's base URL; every list, filter, search
 * and page is answered from that data, and POSTs change it or are recorded (supportMessages()).
 * It also serves plain PNG images (images/NAME.png) and small HTML pages (pages/NAME) so that the
 * image and web URLs of the data point at no outside host. A resume's section lists answer from
 * arrays named after their tables (resume_skills, ...), empty when the data file has none.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class ApiServer {

    /** The path under which the app's roots (preference "MainApi", project api_url) point. */
    static final String PREFIX = "/api/app/v1/";
    static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Job fields the data file may leave out. */
    private static final String JOB_DEFAULTS = "{\"img_url\":\"\",\"web_url\":\"\",\"company\":\"\",\"category\":\"\","
            + "\"type\":\"\",\"language\":\"en\",\"is_ad\":0,\"ad_expire_at\":null,\"views\":0}";
    /** Stricter than the app's own check: no empty domain label, a letters-only top-level domain. */
    private static final Pattern EMAIL = Pattern.compile(
            "[A-Za-z0-9_%+-]+(\\.[A-Za-z0-9_%+-]+)*@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}");

    /** A resume's section lists: the endpoint, and the key of its page in the reply and (after "resume_") its table. */
    private static final Map<String, String> SECTIONS = Map.of("ResumeQualification", "qualifications", "ResumeTraining", "trainings",
            "ResumeExperience", "experiences", "ResumeLanguage", "languages", "ResumeSkill", "skills", "ResumeHobby", "hobbies", "ResumeOther", "others");

    private final HttpServer http;
    private final JsonObject data;
    private final List<Map<String, String>> supports = new ArrayList<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String text = Files.readString(Path.of(System.getProperty("apiserver.data", "stubs/server/data.json")));
        data = JsonParser.parseString(text.replace("@BASE@", baseUrl())).getAsJsonObject();
        http.createContext(PREFIX, this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    /** The support messages accepted so far, oldest first: the form fields sent plus "lang". */
    public synchronized List<Map<String, String>> supportMessages() {
        return new ArrayList<>(supports);
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String[] seg = ex.getRequestURI().getPath().substring(PREFIX.length()).split("/");
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String method = q.getOrDefault("_method", ex.getRequestMethod()).toUpperCase();
            boolean ar = "ar".equals(ex.getRequestHeaders().getFirst("lang"));
            String name = seg[0], arg = seg.length > 1 ? seg[1] : "";
            if (name.equals("images") && arg.endsWith(".png")) {
                send(ex, 200, "image/png", png(arg));
                return;
            }
            if (name.equals("pages") && !arg.isEmpty()) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + arg + "</title></head><body><h1>"
                        + arg + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = route(method, name, arg.isEmpty() ? 0 : Integer.parseInt(arg), q, ar);
            if (reply == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"status\":404,\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", ("{\"status\":500,\"message\":" + GSON.toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String method, String name, int id, Map<String, String> q, boolean ar) {
        String search = q.getOrDefault("search", "");
        if (method.equals("GET") && SECTIONS.containsKey(name))
            return paged(SECTIONS.get(name), list("resume_" + SECTIONS.get(name), o -> same(q, "resume_id", o)), q, o -> o);
        if (method.equals("GET")) switch (name) {
            case "Project":
                return one("project", find("projects", id), ar);
            case "Contact":
                return one("contact", find("contacts", id), ar);
            case "Job":
                JsonObject found = find("jobs", id);
                if (id != 0) return one("job", found == null ? null : job(found), ar);
                return paged("jobs", list("jobs", o -> same(q, "user_id", o) && same(q, "country_id", o) && same(q, "is_active", o)
                        && matches(o, search, "title", "company", "city", "category", "details")), q, this::job);
            case "Country":
                return ok("countries", countries("true".equals(q.get("has_jobs"))));
            case "JobWebsite":
                return paged("jobWebsites", list("job_websites", o -> same(q, "is_active", o)
                        && matches(o, search, "en_name", "ar_name", "en_details", "ar_details")), q, o -> o);
            case "ResumeReportLanguage":
                return paged("languages", list("report_languages", o -> matches(o, search, "name", "icon")), q, this::language);
            case "Application":
                return paged("applications", list("applications", o -> matches(o, search, "en_name", "ar_name", "en_details", "ar_details")), q, o -> o);
        }
        if (method.equals("DELETE") && name.equals("ResumeReportLanguage")) {
            JsonObject language = find("report_languages", id);
            if (language == null) return status(404, ar ? "اللغة غير موجودة" : "The language was not found.");
            data.getAsJsonArray("report_languages").remove(language);
            return status(200, ar ? "تم الحذف" : "Deleted.");
        }
        if (method.equals("POST") && name.equals("UserSupport")) return support(q, ar);
        return null;
    }

    /** Checks what a support form sends (type, source, message with its "Email: " line) and keeps it. */
    private JsonObject support(Map<String, String> q, boolean ar) {
        String message = q.getOrDefault("message", "").trim();
        Matcher m = Pattern.compile("Email: (.*)").matcher(message);
        String error = null;
        if (!List.of("1", "2", "3").contains(q.getOrDefault("type", ""))) error = ar ? "نوع الرسالة غير صحيح" : "The message type is not valid.";
        else if (message.length() < 10) error = ar ? "الرسالة قصيرة جداً" : "The message is too short.";
        else if (!m.find() || !EMAIL.matcher(m.group(1).trim()).matches()) error = ar ? "البريد الإلكتروني غير صحيح" : "The email address is not valid.";
        if (error != null) {
            JsonObject reply = new JsonObject(), detail = new JsonObject();
            detail.addProperty("message", error);
            reply.addProperty("status", 402);
            reply.add("message", detail);
            return reply;
        }
        Map<String, String> record = new LinkedHashMap<>();
        for (String key : List.of("type", "source", "message", "fcm_token")) record.put(key, q.getOrDefault(key, ""));
        record.put("lang", ar ? "ar" : "en");
        record.put("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        supports.add(record);
        JsonObject reply = status(200, ar ? "تم استلام رسالتك" : "Your message has been received.");
        reply.add("support", GSON.toJsonTree(record));
        return reply;
    }

    /** A job as the app reads it: the defaults, its own fields, posted_at, its poster and its country. */
    private JsonObject job(JsonObject j) {
        JsonObject o = JsonParser.parseString(JOB_DEFAULTS).getAsJsonObject();
        j.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("posted_at", j.get("created_at").getAsString().substring(0, 10));
        JsonObject user = find("users", j.get("user_id").getAsInt()), country = find("countries", j.get("country_id").getAsInt());
        o.addProperty("user_type", user.get("type").getAsString());
        o.addProperty("user_name", user.get("name").getAsString());
        o.addProperty("user_phone", user.get("phone").getAsString());
        o.addProperty("user_img", user.get("img_url").getAsString());
        o.addProperty("ar_country", country.get("ar_name").getAsString());
        o.addProperty("en_country", country.get("en_name").getAsString());
        o.add("code", country.get("code"));
        return o;
    }

    /** Report languages keep their labels ("fields") as JSON text, as the app sends and stores them. */
    private JsonObject language(JsonObject l) {
        JsonObject o = l.deepCopy();
        o.addProperty("fields", l.get("fields").toString());
        return o;
    }

    /** Each country with "jobs", its count of active jobs; with hasJobs only those that have some. */
    private JsonArray countries(boolean hasJobs) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            long jobs = list("jobs", j -> j.get("is_active").getAsInt() == 1 && j.get("country_id").equals(c.get("id"))).size();
            c.addProperty("jobs", jobs);
            if (!hasJobs || jobs > 0) out.add(c);
        }
        return out;
    }

    private List<JsonObject> list(String kind, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        if (data.has(kind)) for (JsonElement e : data.getAsJsonArray(kind)) if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String kind, int id) {
        List<JsonObject> found = list(kind, o -> o.get("id").getAsInt() == id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** An empty or absent parameter, or an id of 0 ("all"), does not filter. */
    private static boolean same(Map<String, String> q, String key, JsonObject o) {
        String v = q.getOrDefault(key, "");
        return v.isEmpty() || v.equals("0") && key.endsWith("_id") || o.get(key).getAsString().equals(v);
    }

    private static boolean matches(JsonObject o, String search, String... keys) {
        for (String k : keys) if (o.has(k) && o.get(k).getAsString().toLowerCase().contains(search.trim().toLowerCase())) return true;
        return false;
    }

    private static JsonObject paged(String key, List<JsonObject> all, Map<String, String> q, java.util.function.Function<JsonObject, JsonObject> view) {
        String p = q.getOrDefault("page", "");
        int page = Math.max(1, p.isEmpty() ? 1 : Integer.parseInt(p));
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.addProperty("total", all.size());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) rows.add(view.apply(all.get(i)));
        o.add("data", rows);
        return ok(key, o);
    }

    private static JsonObject one(String key, JsonObject item, boolean ar) {
        return item == null ? status(404, ar ? "غير موجود" : "Not found.") : ok(key, item);
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add(key, value);
        return o;
    }

    private static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A plain 256x256 image whose colour follows its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 256, 256);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
