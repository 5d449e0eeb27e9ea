// Stand-in for the news API server the app talks to: a small HTTP server on 127.0.0.1 (JDK
// com.sun.net.httpserver) that answers the app's requests from the sample data files in data/
// beside this file: menus, category listings, articles by id, search over titles, countries, the
// magazine, newsletters, taxonomy terms, images (data/images), articles' spoken versions (made WAV files), sign-in, the articles gifted to the user, and per user favourites (each with the time it was added), reading history, newsletter and
// category choices kept in memory. Unknown ids and paths answer 404.
// Run: java com.obvizo.newsapi.NewsApiServer [port] (data folder: -Dnews.api.data=DIR).
package com.obvizo.newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NewsApiServer {

    private static final String LAST_MODIFIED = "Wed, 16 Dec 2026 08:00:00 GMT";
    private static final int SEARCH_PAGE = 10;

    private final File dataDir;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<Long, JsonObject> articles = new LinkedHashMap<>();
    private final JsonObject user;

    public NewsApiServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        for (JsonElement article : read("articles.json").getAsJsonArray()) {
            articles.put(article.getAsJsonObject().get("id").getAsLong(), article.getAsJsonObject());
        }
        user = read("user.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        // An audio file takes as long to send as to play, so other requests are answered meanwhile.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        // An article's spoken version is named in the data by its path here (audio/ID.wav).
        for (JsonObject article : articles.values()) {
            JsonObject tts = article.getAsJsonObject("audio_tts");
            if (tts != null && !tts.get("url").getAsString().startsWith("http")) {
                tts.addProperty("url", url() + tts.get("url").getAsString());
            }
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Publishes an article: it heads the listings from the next request on, as the newest does. */
    public synchronized void publish(JsonObject article) {
        Map<Long, JsonObject> older = new LinkedHashMap<>(articles);
        articles.clear();
        articles.put(article.get("id").getAsLong(), article);
        articles.putAll(older);
    }

    /** The base URL, with its trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The data folder: -Dnews.api.data, else this file's data/ seen from the project or app/ folder. */
    public static File defaultDataDir() {
        String dir = System.getProperty("news.api.data");
        if (dir != null) {
            return new File(dir);
        }
        File here = new File("stubs/com/obvizo/newsapi/data");
        return here.isDirectory() ? here : new File("../stubs/com/obvizo/newsapi/data");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        NewsApiServer server = new NewsApiServer(defaultDataDir(), port);
        server.start();
        System.out.println("News API stand-in at " + server.url());
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange.getRequestBody());
            if (path.startsWith("images/")) {
                sendImage(exchange, new File(new File(dataDir, "images"), path.substring("images/".length())));
                return;
            }
            if (path.startsWith("audio/")) {
                sendAudio(exchange, path.substring("audio/".length()));
                return;
            }
            JsonElement answer = route(method, path, query, body);
            if (answer == null) {
                send(exchange, 404, "{\"error\":\"not found\"}");
            } else {
                exchange.getResponseHeaders().set("Last-Modified", LAST_MODIFIED);
                send(exchange, 200, gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":\"bad request\"}");
        }
    }

    private synchronized JsonElement route(String method, String path, Map<String, String> query, String body)
            throws IOException {
        if (path.startsWith("menu/")) {
            String menu = path.substring("menu/".length());
            return menu.equals("root") ? read("menu-root.json") : read("menus.json").getAsJsonObject().get(menu);
        }
        if (path.equals("magazine")) {
            return read("magazine.json");
        }
        if (path.equals("countries")) {
            return read("countries.json");
        }
        if (path.equals("newsletters")) {
            return read("newsletters.json");
        }
        if (path.equals("articles/list")) {
            JsonElement listing = listing("list", query);
            listing.getAsJsonObject().add("items", listing.getAsJsonObject().get("articles"));
            return listing;
        }
        if (path.startsWith("articles/")) {
            return listing(path.substring("articles/".length()), query);
        }
        if (path.startsWith("featured/")) {
            return itemsResponse(listing("featured", query));
        }
        if (path.startsWith("ui-blocks/") || path.startsWith("category/")) {
            String category = named(path.startsWith("category/") ? "ids" : "ui_blocks", path.substring(path.indexOf('/') + 1));
            if (category == null) {
                return null;
            }
            JsonElement listing = listing(category, query);
            if (query.containsKey("page") && Integer.parseInt(query.get("page")) > 1) {
                // A category's articles all stand on its first page.
                listing.getAsJsonObject().add("articles", new JsonArray());
            }
            return blocksResponse(listing);
        }
        if (path.startsWith("article/")) {
            JsonObject article = articles.get(Long.parseLong(path.substring("article/".length())));
            if (article == null) {
                return null;
            }
            JsonArray items = new JsonArray();
            items.add(article);
            JsonObject response = new JsonObject();
            response.add("items", items);
            return response;
        }
        if (path.equals("search")) {
            return search(query);
        }
        if (path.equals("search/articles")) {
            return searchArticles(query);
        }
        if (path.startsWith("terms/")) {
            return term(path.substring("terms/".length()), query);
        }
        if (path.equals("api/auth") && method.equals("POST")) {
            Map<String, String> form = params(body);
            boolean known = user.get("email").getAsString().equals(form.get("user_email"))
                    && user.get("password").getAsString().equals(form.get("user_password"));
            return known ? user.get("information") : null;
        }
        if (path.equals("api/user/information")) {
            return user.get("information");
        }
        if (path.equals("api/purchase")) {
            JsonObject unpaid = new JsonObject();
            unpaid.addProperty("status", 0);
            unpaid.addProperty("desc", "no purchase");
            return unpaid;
        }
        if (path.startsWith("api/user/")) {
            return userRoute(method, path.substring("api/user/".length()), body);
        }
        return null;
    }

    /** The category (its download path) that lists the given id among its "ids" or "ui_blocks", or null. */
    private String named(String field, String id) throws IOException {
        for (Map.Entry<String, JsonElement> category : read("categories.json").getAsJsonObject().entrySet()) {
            JsonElement names = category.getValue().getAsJsonObject().get(field);
            for (JsonElement name : names == null ? new JsonArray() : names.getAsJsonArray()) {
                if (name.getAsString().equals(id)) {
                    return category.getKey();
                }
            }
        }
        return null;
    }

    /** Articles of a category download path (a category without "articles": every article), limit after the "last" id. */
    private JsonElement listing(String categoryPath, Map<String, String> query) throws IOException {
        List<Long> ids = new ArrayList<>();
        JsonElement category = read("categories.json").getAsJsonObject().get(categoryPath);
        if (category == null) {
            return null;
        }
        String title = category.getAsJsonObject().get("title").getAsString();
        JsonElement listed = category.getAsJsonObject().get("articles");
        if (listed == null) {
            ids.addAll(articles.keySet());
        } else {
            for (JsonElement id : listed.getAsJsonArray()) {
                ids.add(id.getAsLong());
            }
        }
        String last = query.get("last");
        if (last != null) {
            int at = ids.indexOf(Long.parseLong(last));
            ids = at < 0 ? new ArrayList<>() : ids.subList(at + 1, ids.size());
        }
        JsonArray list = new JsonArray();
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : ids.size();
        for (Long id : ids) {
            if (list.size() < limit && articles.containsKey(id)) {
                list.add(articles.get(id));
            }
        }
        return listResponse(title, list);
    }

    /** A list answer as the Java workers read it: the articles under "items". */
    private JsonObject itemsResponse(JsonElement listing) {
        JsonObject response = new JsonObject();
        response.add("items", listing.getAsJsonObject().get("articles"));
        return response;
    }

    /** A home section as the Java workers read it: one "list" block holding the articles. */
    private JsonObject blocksResponse(JsonElement listing) {
        JsonObject block = new JsonObject();
        block.addProperty("block_type", "list");
        block.addProperty("block_title", listing.getAsJsonObject().get("title").getAsString());
        block.add("block_data_source", listing.getAsJsonObject().get("articles"));
        JsonArray blocks = new JsonArray();
        blocks.add(block);
        JsonObject response = new JsonObject();
        response.add("blocks", blocks);
        return response;
    }

    private JsonObject listResponse(String title, JsonArray list) {
        JsonObject response = new JsonObject();
        response.addProperty("title", title);
        response.add("articles", list);
        return response;
    }

    private List<JsonObject> matching(String words) {
        List<JsonObject> found = new ArrayList<>();
        String wanted = words == null ? "" : words.trim().toLowerCase(Locale.FRENCH);
        if (wanted.isEmpty()) {
            return found;
        }
        for (JsonObject article : articles.values()) {
            if (article.get("title").getAsString().toLowerCase(Locale.FRENCH).contains(wanted)) {
                found.add(article);
            }
        }
        return found;
    }

    /** Site search in the custom search engine's shape: items of title, link and pagemap (the article's image as cse_image), from the 1-based "start". */
    private JsonElement search(Map<String, String> query) {
        List<JsonObject> found = matching(query.get("q"));
        int start = query.containsKey("start") ? Math.max(1, Integer.parseInt(query.get("start"))) : 1;
        JsonArray items = new JsonArray();
        for (int i = start - 1; i < found.size() && items.size() < SEARCH_PAGE; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("title", found.get(i).get("title").getAsString());
            item.addProperty("link", found.get(i).get("url").getAsString());
            JsonElement image = found.get(i).get("image");
            if (image != null && image.isJsonObject()) {
                JsonObject src = new JsonObject();
                src.add("src", image.getAsJsonObject().get("slug"));
                JsonArray images = new JsonArray();
                images.add(src);
                JsonObject pagemap = new JsonObject();
                pagemap.add("cse_image", images);
                item.add("pagemap", pagemap);
            }
            items.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("items", items);
        return response;
    }

    /** The paged article search: "contents" of {"content": article}, the "total" found and the matched "taxonomies" (none here). */
    private JsonElement searchArticles(Map<String, String> query) {
        List<JsonObject> found = matching(query.get("q"));
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : found.size();
        int page = query.containsKey("page") ? Math.max(1, Integer.parseInt(query.get("page"))) : 1;
        JsonArray contents = new JsonArray();
        for (int i = (page - 1) * limit; i < found.size() && contents.size() < limit; i++) {
            JsonObject entry = new JsonObject();
            entry.add("content", found.get(i));
            contents.add(entry);
        }
        JsonObject response = new JsonObject();
        response.add("contents", contents);
        response.addProperty("total", found.size());
        response.add("taxonomies", new JsonArray());
        return response;
    }

    /** A taxonomy's terms ("thematique", "zone-geographique", "tag"), a page of "limit" from "offset". */
    private JsonElement term(String taxonomy, Map<String, String> query) throws IOException {
        JsonElement terms = read("terms.json").getAsJsonObject().get(taxonomy);
        if (terms == null) {
            return null;
        }
        JsonArray all = terms.getAsJsonArray();
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : all.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < all.size() && page.size() < limit; i++) {
            page.add(all.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("terms", page);
        return response;
    }

    /** The user's own data: "{userId}/ja/favorites[/{id}]", ".../content/history", ".../newsletters" (the subscribed newsletters' ids; an unknown id answers 404), ".../taxonomy/choices". */
    private JsonElement userRoute(String method, String rest, String body) throws IOException {
        String[] parts = rest.split("/");
        if (!parts[0].equals(user.get("id").getAsString()) || parts.length < 2) {
            return null;
        }
        String what = rest.substring(parts[0].length() + 1).replaceFirst("^ja/", "");
        if (what.equals("favorites")) {
            JsonArray favourites = user.getAsJsonArray("favourites");
            if (method.equals("POST")) {
                long id = Long.parseLong(params(body).get("articleId"));
                if (!articles.containsKey(id)) {
                    return null;
                }
                if (favourite(id) == null) {
                    JsonObject favourite = new JsonObject();
                    favourite.addProperty("id", id);
                    favourite.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.FRANCE).format(new java.util.Date()));
                    favourites.add(favourite);
                }
                return new JsonPrimitive(true);
            }
            return favourites.deepCopy();
        }
        if (what.startsWith("favorites/") && method.equals("DELETE")) {
            return new JsonPrimitive(user.getAsJsonArray("favourites")
                    .remove(favourite(Long.parseLong(what.substring("favorites/".length())))));
        }
        if (what.equals("content/history")) {
            if (method.equals("PUT") || method.equals("POST")) {
                JsonElement sent = JsonParser.parseString(body);
                JsonArray entries = sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray();
                if (sent.isJsonObject()) {
                    entries.add(sent);
                }
                boolean known = true;
                for (JsonElement entry : entries) {
                    known &= addHistory(entry.getAsJsonObject());
                }
                return known ? JsonNull.INSTANCE : null;
            }
            return user.getAsJsonArray("history");
        }
        if (what.equals("newsletters")) {
            if (method.equals("PUT")) {
                JsonArray ids = JsonParser.parseString(body).getAsJsonArray();
                List<String> known = newsletterIds();
                for (JsonElement id : ids) {
                    if (!known.contains(id.getAsString())) {
                        return null;
                    }
                }
                user.add("newsletters", ids);
                return JsonNull.INSTANCE;
            }
            return user.get("newsletters");
        }
        if (what.equals("share")) {
            return user.get("share");
        }
        if (what.equals("taxonomy/choices")) {
            if (method.equals("PUT")) {
                user.add("choices", JsonParser.parseString(body));
                return JsonNull.INSTANCE;
            }
            return user.get("choices");
        }
        return null;
    }

    /** The reader's favourite of that article: its id and the date it was added; null if none. */
    private JsonObject favourite(long id) {
        for (JsonElement favourite : user.getAsJsonArray("favourites")) {
            if (favourite.getAsJsonObject().get("id").getAsLong() == id) {
                return favourite.getAsJsonObject();
            }
        }
        return null;
    }

    /** The ids of the catalog's newsletters (data/newsletters.json), as the app sends them: strings. */
    private List<String> newsletterIds() throws IOException {
        List<String> ids = new ArrayList<>();
        for (JsonElement group : read("newsletters.json").getAsJsonObject().getAsJsonArray("data")) {
            for (JsonElement newsletter : group.getAsJsonObject().getAsJsonArray("list")) {
                ids.add(newsletter.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    /** One read: the article's id and progress replace any earlier entry of the same article; false for an unknown article. */
    private boolean addHistory(JsonObject entry) {
        long id = entry.get("id").getAsLong();
        if (!articles.containsKey(id)) {
            return false;
        }
        JsonArray history = user.getAsJsonArray("history");
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                history.remove(i);
                break;
            }
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("id", id);
        stored.add("lastReadDate", entry.has("lastReadDate") ? entry.get("lastReadDate") : new JsonPrimitive(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.FRANCE).format(new java.util.Date())));
        JsonElement progress = entry.get("progress");
        if (progress != null && progress.isJsonPrimitive()) {
            JsonObject both = new JsonObject();
            both.add("full", progress);
            both.add("public", progress);
            progress = both;
        }
        stored.add("progress", progress);
        history.add(stored);
        return true;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** An image of data/images by file name; an unknown one answers 404. */
    private static void sendImage(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile() || !file.getParentFile().getName().equals("images")) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    /**
     * An article's spoken version (audio/ID.wav): a made WAV file of silence (8 kHz, 16-bit mono)
     * as long as its audio_tts duration in seconds, sent at the rate it plays (16 KB a second), as
     * a stream comes in; an article without one answers 404.
     */
    private void sendAudio(HttpExchange exchange, String name) throws IOException {
        JsonObject article = name.endsWith(".wav") ? articles.get(Long.parseLong(name.substring(0, name.length() - 4))) : null;
        JsonObject tts = article != null ? article.getAsJsonObject("audio_tts") : null;
        if (tts == null) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        int rate = 8000;
        int dataSize = tts.get("duration").getAsInt() * rate * 2;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + dataSize).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        byte[] bytes = wav.array();
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(200, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                for (int at = 0; at < bytes.length; at += rate / 5) {
                    out.write(bytes, at, Math.min(rate / 5, bytes.length - at));
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (InterruptedException | IOException stopped) {
                // the player closed the stream
            }
        }
        exchange.close();
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
