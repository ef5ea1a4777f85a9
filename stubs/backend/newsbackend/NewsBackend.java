// Stand-in for the news backend, which can't be had here: answers the paths that ApiInterface's
// callers use, computed from the papers, menus and items in stubs/backend/news.json, on a loopback
// port. An unknown id or path answers 404. Item images are plain squares, one colour per item.
package newsbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class NewsBackend extends Dispatcher {

    /** DetailActivity cuts 13 characters off the front of an HTML answer and 3 off its end. */
    public static final String HTML_PREFIX = "{\"content\": \"";
    public static final String HTML_SUFFIX = "\"}\n";

    private final JsonObject data;
    private final MockWebServer server = new MockWebServer();

    public NewsBackend(String dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server.setDispatcher(this);
    }

    /** Starts on a free loopback port and returns the end point, ending in a slash. */
    public String start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return server.url("/").toString();
    }

    public MockWebServer server() {
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String[] path = request.getPath().substring(1).split("/");
        String route = path.length > 2 ? path[1] + "/" + path[2] : request.getPath();
        String id = path.length > 3 ? path[3] : null;
        switch (route) {
            case "NewsApi/TopMenu":
                return paperMenu(id, "top");
            case "NewsApi/LeftMenu":
                return paperMenu(id, "left");
            case "NewsApi/AllNewsByMenu":
            case "video/GetVideoByMenu":
            case "ExpressApi/VideosByMenu":
                return data.getAsJsonObject("menus").has(id) ? json(itemsOfMenu(id, null)) : notFound();
            case "news/GetRelative": {
                JsonObject item = item(id);
                return item == null ? notFound() : json(itemsOfMenu(item.get("menu").getAsString(), id));
            }
            case "ExpressApi/Videos":
                return json(menus(data.getAsJsonArray("videoMenus")));
            case "NewsApi/GetNews":
            case "video/VideoByID":
            case "ExpressApi/VideoByID": {
                JsonObject item = item(id);
                return item == null ? notFound()
                        : new MockResponse().setBody(HTML_PREFIX + item.get("html").getAsString() + HTML_SUFFIX);
            }
            default:
                return path[0].equals("images") ? image(path[1]) : notFound();
        }
    }

    private MockResponse paperMenu(String paperId, String which) {
        JsonObject paper = data.getAsJsonObject("papers").getAsJsonObject(paperId);
        return paper == null ? notFound() : json(menus(paper.getAsJsonArray(which)));
    }

    private JsonArray menus(JsonArray ids) {
        JsonArray menus = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject menu = new JsonObject();
            menu.add("id", id);
            menu.add("title", data.getAsJsonObject("menus").get(id.getAsString()));
            menus.add(menu);
        }
        return menus;
    }

    /** The items of a menu, without the one whose id is left out. */
    private JsonArray itemsOfMenu(String menuId, String leftOut) {
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            String newsId = item.get("newsId").getAsString();
            if (item.get("menu").getAsString().equals(menuId) && !newsId.equals(leftOut)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"newsId", "title", "description", "datePost"}) {
                    row.add(field, item.get(field));
                }
                row.addProperty("icon", server.url("/images/" + newsId + ".png").toString());
                items.add(row);
            }
        }
        return items;
    }

    private JsonObject item(String newsId) {
        for (JsonElement element : data.getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("newsId").getAsString().equals(newsId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private MockResponse image(String name) {
        if (item(name.replace(".png", "")) == null) {
            return notFound();
        }
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }

    private static MockResponse json(JsonArray body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse notFound() {
        return new MockResponse().setResponseCode(404);
    }
}
