// Stand-in for the iTunes Search/charts API and the podcast hosts (see the class comment).
package standin.itunes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the iTunes Search/charts API and the podcast hosts, which can't be reached from
 * here. It answers every route CastApiService calls (search, lookup, charts, top-podcast feeds,
 * customer reviews) and serves each podcast's RSS feed, artwork and episode media. Every answer is
 * computed from a data file (stubs/itunes/podcasts.json) and every URL in it is built from the Host
 * the request came in on.
 *
 * Start: java standin.itunes.ITunesStandIn PORT [DATA_FILE]; it listens on 127.0.0.1.
 */
public class ITunesStandIn extends NanoHTTPD {

    static final String ALL_GENRE = "26";

    static final Pattern CHARTS = Pattern.compile("/WebObjects/MZStoreServices.woa/ws/charts");
    static final Pattern SEARCH = Pattern.compile("/WebObjects/MZStoreServices.woa/ws/wsSearch");
    static final Pattern RANK = Pattern.compile("/([a-z]*)/rss/top(|audio|video)podcasts(?:/genre=(\\d+))?/limit=(\\d+)/json");
    static final Pattern REVIEWS = Pattern.compile("/([a-z]*)/rss/customerreviews/page=(\\d+)/id=(\\d+)/sortBy=\\w+/json");
    static final Pattern FEED = Pattern.compile("/feed/(\\d+)\\.xml");
    static final Pattern ART = Pattern.compile("/art/(\\d+)/(\\d+)\\.png");
    static final Pattern MEDIA = Pattern.compile("/media/(\\d+)/(\\d+)\\.\\w+");

    final File root;
    final JsonObject data;

    public ITunesStandIn(String hostname, int port, File dataFile) throws IOException {
        super(hostname, port);
        root = dataFile.getAbsoluteFile().getParentFile();
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/itunes/podcasts.json");
        ITunesStandIn server = new ITunesStandIn("127.0.0.1", port, dataFile);
        server.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("iTunes stand-in on http://127.0.0.1:" + server.getListeningPort() + "/");
    }

    @Override
    public Response serve(IHTTPSession session) {
        String host = session.getHeaders().get("host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + getListeningPort());
        String path = session.getUri();
        Matcher m;
        try {
            if (SEARCH.matcher(path).matches())
                return json(search(base, param(session, "term"), country(param(session, "country"))));
            if (path.equals("/lookup"))
                return json(lookup(base, param(session, "id")));
            if (CHARTS.matcher(path).matches())
                return json(charts(country(param(session, "cc")), param(session, "g"), param(session, "name"), param(session, "limit")));
            if ((m = RANK.matcher(path)).matches())
                return json(rank(country(m.group(1)), m.group(2), m.group(3), Integer.parseInt(m.group(4))));
            if ((m = REVIEWS.matcher(path)).matches())
                return json(reviews(base, m.group(1), Integer.parseInt(m.group(2)), m.group(3)));
            if ((m = FEED.matcher(path)).matches() && podcast(m.group(1)) != null)
                return text("application/rss+xml", feed(base, podcast(m.group(1))));
            if ((m = ART.matcher(path)).matches() && podcast(m.group(1)) != null)
                return bytes("image/png", artwork(podcast(m.group(1)), Integer.parseInt(m.group(2))));
            if ((m = MEDIA.matcher(path)).matches() && podcast(m.group(1)) != null
                    && Integer.parseInt(m.group(2)) <= podcast(m.group(1)).getAsJsonArray("episodes").size()) {
                // Every episode number up to the episode count serves the same file, the one set
                // for the podcast's kind, whereas real hosts give each episode its own media file.
                JsonObject media = media(podcast(m.group(1)));
                return bytes(media.get("type").getAsString(), Files.readAllBytes(mediaFile(media).toPath()));
            }
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: " + path);
    }

    // ---- API answers

    JsonObject search(String base, String term, String country) {
        String[] words = term == null ? new String[0] : term.toLowerCase(Locale.ROOT).trim().split("\\s+");
        JsonArray results = new JsonArray();
        for (JsonObject p : podcasts()) {
            if (!country.equals(str(p, "country"))) continue;
            String text = (str(p, "name") + " " + str(p, "artistName") + " " + genreNames(p)).toLowerCase(Locale.ROOT);
            boolean match = true;
            for (String word : words) match &= text.contains(word);
            // Every match is returned, since limit and entity parameters are ignored here; the
            // real Search API returns at most 50 results unless a limit is given.
            if (match) results.add(track(base, p));
        }
        return resultSet(results);
    }

    /**
     * Ids may mix podcast and artist ids: an artist id gives the artist row followed by the
     * artist's podcasts.
     */
    JsonObject lookup(String base, String ids) {
        JsonArray results = new JsonArray();
        Set<String> artists = new HashSet<>();
        Set<String> tracks = new HashSet<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            id = id.trim();
            for (JsonObject p : podcasts()) {
                String trackId = str(p, "trackId");
                if (id.equals(str(p, "artistId")) && artists.add(id)) {
                    JsonObject artist = new JsonObject();
                    artist.addProperty("wrapperType", "artist");
                    artist.addProperty("artistType", "Artist");
                    artist.addProperty("artistName", str(p, "artistName"));
                    artist.addProperty("artistId", p.get("artistId").getAsLong());
                    results.add(artist);
                }
                // The podcasts follow the artist row whether or not an entity is asked for; the
                // real lookup gives only the artist row for an artist id sent without an entity
                // parameter.
                if ((id.equals(trackId) || id.equals(str(p, "artistId"))) && tracks.add(trackId)) {
                    results.add(track(base, p));
                }
            }
        }
        return resultSet(results);
    }

    /**
     * One genre gives {"resultIds": [...]}, several comma-separated genres {"resultIdsMap": {...}}.
     */
    JsonObject charts(String country, String genres, String chartName, String limit) {
        String kind = "AudioPodcasts".equals(chartName) ? "audio" : "VideoPodcasts".equals(chartName) ? "video" : "";
        int max = limit == null ? 100 : Integer.parseInt(limit);
        String[] genreIds = (genres == null ? ALL_GENRE : genres).split(",");
        JsonObject answer = new JsonObject();
        if (genreIds.length == 1) {
            answer.add("resultIds", chart(country, kind, genreIds[0], max));
        } else {
            JsonObject map = new JsonObject();
            for (String genreId : genreIds) map.add(genreId, chart(country, kind, genreId, max));
            answer.add("resultIdsMap", map);
        }
        return answer;
    }

    JsonArray chart(String country, String kind, String genreId, int limit) {
        JsonArray ids = new JsonArray();
        for (JsonObject p : podcasts()) {
            if (ids.size() < limit && country.equals(str(p, "country"))
                    && (kind.isEmpty() || kind.equals(str(p, "kind"))) && genreIds(p).contains(genreId))
                ids.add(str(p, "trackId"));
        }
        return ids;
    }

    JsonObject rank(String country, String kind, String genreId, int limit) {
        JsonArray entries = new JsonArray();
        for (JsonElement id : chart(country, kind, genreId == null ? ALL_GENRE : genreId, limit)) {
            // Each entry holds only id.attributes["im:id"]; entries in Apple's top-podcast feed
            // also carry the name, artwork, summary and other fields.
            JsonObject attributes = new JsonObject();
            attributes.addProperty("im:id", id.getAsString());
            JsonObject idObject = new JsonObject();
            idObject.add("attributes", attributes);
            JsonObject entry = new JsonObject();
            entry.add("id", idObject);
            entries.add(entry);
        }
        JsonObject feed = new JsonObject();
        feed.add("entry", entries);
        JsonObject answer = new JsonObject();
        answer.add("feed", feed);
        return answer;
    }

    /**
     * One page of a podcast's reviews; a "next" link follows while more remain. Like the real
     * feed, the link asks for xml, and callers swap that for json.
     */
    JsonObject reviews(String base, String country, int page, String trackId) {
        JsonObject p = podcast(trackId);
        JsonArray all = p != null && p.has("reviews") ? p.getAsJsonArray("reviews") : new JsonArray();
        int perPage = data.get("reviewsPerPage").getAsInt();
        JsonArray entries = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            JsonObject review = all.get(i).getAsJsonObject();
            JsonObject entry = new JsonObject();
            JsonObject author = new JsonObject();
            author.add("name", label(str(review, "author")));
            entry.add("author", author);
            entry.add("title", label(str(review, "title")));
            entry.add("content", label(str(review, "text")));
            entry.add("im:rating", label(str(review, "rating")));
            entries.add(entry);
        }
        JsonArray links = new JsonArray();
        if (page * perPage < all.size()) {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("rel", "next");
            attributes.addProperty("type", "text/html");
            attributes.addProperty("href", base + "/" + country + "/rss/customerreviews/page=" + (page + 1)
                    + "/id=" + trackId + "/sortBy=mostRecent/xml");
            JsonObject link = new JsonObject();
            link.add("attributes", attributes);
            links.add(link);
        }
        JsonObject feed = new JsonObject();
        feed.add("entry", entries);
        feed.add("link", links);
        JsonObject answer = new JsonObject();
        answer.add("feed", feed);
        return answer;
    }

    JsonObject track(String base, JsonObject p) {
        String trackId = str(p, "trackId");
        JsonArray episodes = p.getAsJsonArray("episodes");
        String latest = "";
        for (JsonElement e : episodes) latest = max(latest, str(e.getAsJsonObject(), "date"));
        JsonArray genreIds = new JsonArray();
        JsonArray genres = new JsonArray();
        for (String genreId : genreIds(p)) {
            genreIds.add(genreId);
            genres.add(genreName(genreId));
        }
        String explicitness = p.has("explicit") && p.get("explicit").getAsBoolean() ? "explicit" : "notExplicit";
        JsonObject t = new JsonObject();
        t.addProperty("wrapperType", "track");
        t.addProperty("kind", "podcast");
        t.addProperty("artistId", p.get("artistId").getAsLong());
        t.addProperty("collectionId", p.get("trackId").getAsLong());
        t.addProperty("trackId", p.get("trackId").getAsLong());
        t.addProperty("artistName", str(p, "artistName"));
        t.addProperty("collectionName", str(p, "name"));
        t.addProperty("trackName", str(p, "name"));
        t.addProperty("feedUrl", base + "/feed/" + trackId + ".xml");
        t.addProperty("artworkUrl100", base + "/art/" + trackId + "/100.png");
        t.addProperty("artworkUrl600", base + "/art/" + trackId + "/600.png");
        t.addProperty("collectionExplicitness", explicitness);
        t.addProperty("trackExplicitness", explicitness);
        t.addProperty("releaseDate", latest);
        t.addProperty("trackCount", episodes.size());
        t.addProperty("country", str(p, "country").toUpperCase(Locale.ROOT));
        t.addProperty("primaryGenreName", genreName(genreIds(p).get(0)));
        t.add("genreIds", genreIds);
        t.add("genres", genres);
        return t;
    }

    // ---- feeds and files

    /**
     * RSS 2.0 with the itunes tags the app reads. A podcast marked looseXml gets its text written
     * unescaped, as some hosts do, so a strict XML reader fails on a bare "&".
     */
    String feed(String base, JsonObject p) throws IOException {
        boolean loose = p.has("looseXml") && p.get("looseXml").getAsBoolean();
        String trackId = str(p, "trackId");
        JsonObject media = media(p);
        String extension = str(media, "file").substring(str(media, "file").lastIndexOf('.'));
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        rfc822.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));

        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<rss version=\"2.0\" xmlns:itunes=\"http://www.itunes.com/dtds/podcast-1.0.dtd\">\n<channel>\n")
                .append("<title>").append(text(str(p, "name"), loose)).append("</title>\n")
                .append("<language>").append(str(p, "language")).append("</language>\n")
                .append("<itunes:author>").append(text(str(p, "artistName"), loose)).append("</itunes:author>\n")
                .append("<itunes:subtitle>").append(text(str(p, "summary"), loose)).append("</itunes:subtitle>\n")
                .append("<itunes:summary>").append(text(str(p, "summary"), loose)).append("</itunes:summary>\n")
                .append("<itunes:category text=\"").append(text(genreName(genreIds(p).get(0)), loose)).append("\"/>\n")
                .append("<itunes:image href=\"").append(base).append("/art/").append(trackId).append("/600.png\"/>\n")
                .append("<itunes:explicit>").append(p.has("explicit") && p.get("explicit").getAsBoolean() ? "yes" : "no")
                .append("</itunes:explicit>\n");
        JsonArray episodes = p.getAsJsonArray("episodes");
        for (int i = 0; i < episodes.size(); i++) {
            JsonObject e = episodes.get(i).getAsJsonObject();
            String pubDate;
            try {
                pubDate = rfc822.format(iso.parse(str(e, "date")));
            } catch (java.text.ParseException ex) {
                throw new IOException(ex);
            }
            xml.append("<item>\n")
                    .append("<title>").append(text(str(e, "title"), loose)).append("</title>\n")
                    .append("<itunes:subtitle>").append(text(str(e, "summary"), loose)).append("</itunes:subtitle>\n")
                    .append("<description>").append(text(str(e, "summary"), loose)).append("</description>\n")
                    .append("<guid isPermaLink=\"false\">").append(trackId).append('-').append(i + 1).append("</guid>\n")
                    .append("<enclosure url=\"").append(base).append("/media/").append(trackId).append('/').append(i + 1)
                    .append(extension).append("\" length=\"").append(mediaFile(media).length())
                    .append("\" type=\"").append(str(media, "type")).append("\"/>\n")
                    .append("<itunes:duration>").append(str(media, "duration")).append("</itunes:duration>\n")
                    .append("<pubDate>").append(pubDate).append("</pubDate>\n")
                    .append("</item>\n");
        }
        return xml.append("</channel>\n</rss>\n").toString();
    }

    /**
     * A square in the podcast's colour, size pixels wide (at most 600).
     */
    byte[] artwork(JsonObject p, int size) throws IOException {
        size = Math.max(1, Math.min(size, 600));
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(str(p, "color")).getRGB();
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++)
                image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    JsonObject media(JsonObject p) {
        return data.getAsJsonObject("media").getAsJsonObject(str(p, "kind"));
    }

    File mediaFile(JsonObject media) {
        return new File(root, str(media, "file"));
    }

    // ---- data helpers

    List<JsonObject> podcasts() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("podcasts")) list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject podcast(String trackId) {
        for (JsonObject p : podcasts()) if (str(p, "trackId").equals(trackId)) return p;
        return null;
    }

    /**
     * The podcast's own genres, then 26 (Podcasts), which every podcast is in.
     */
    List<String> genreIds(JsonObject p) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("genreIds")) ids.add(e.getAsString());
        ids.add(ALL_GENRE);
        return ids;
    }

    String genreName(String genreId) {
        JsonElement name = data.getAsJsonObject("genres").get(genreId);
        return name != null ? name.getAsString() : genreId;
    }

    String genreNames(JsonObject p) {
        StringBuilder names = new StringBuilder();
        for (String genreId : genreIds(p)) names.append(genreName(genreId)).append(' ');
        return names.toString();
    }

    static String country(String code) {
        return code == null || code.isEmpty() ? "us" : code.toLowerCase(Locale.ROOT);
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static String max(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    static String param(IHTTPSession session, String name) {
        List<String> values = session.getParameters().get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    static JsonObject resultSet(JsonArray results) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCount", results.size());
        answer.add("results", results);
        return answer;
    }

    static JsonObject label(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", value);
        return o;
    }

    static String text(String value, boolean loose) {
        if (loose) return value;
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Response json(JsonObject answer) {
        return text("application/json; charset=utf-8", answer.toString());
    }

    static Response text(String mimeType, String body) {
        return bytes(mimeType, body.getBytes(StandardCharsets.UTF_8));
    }

    static Response bytes(String mimeType, byte[] body) {
        return newFixedLengthResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(body), body.length);
    }
}
