// Stands in for the config server that keylib's AdConfigManager.fetchAdConfig asks through ConfigApi.getConfig.
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

/**
 * An HTTP server on 127.0.0.1 that answers GET /getConfig?apiKey=KEY with the settings stored for
 * KEY in a JSON file ({"KEY": {"is_open_ad": "1", ...}}) as {"code": 0, "data": {"setting": {...}}}.
 * A key the file does not hold gets code 1. The file is read on every request.
 */
public class ConfigServer extends NanoHTTPD {
    private static final int DEFAULT_PORT = 8899;

    private final File settings;

    /**
     * Port 0 picks a free port; getListeningPort() tells it once started.
     */
    public ConfigServer(int port, File settings) {
        super("127.0.0.1", port);
        this.settings = settings;
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!"/getConfig".equals(session.getUri())) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        List<String> keys = session.getParameters().get("apiKey");
        JsonObject stored;
        try (Reader reader = new FileReader(settings, StandardCharsets.UTF_8)) {
            stored = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
        JsonElement setting = keys == null ? null : stored.get(keys.get(0));
        JsonObject answer = new JsonObject();
        if (setting == null) {
            answer.addProperty("code", 1);
        } else {
            JsonObject data = new JsonObject();
            data.add("setting", setting);
            answer.addProperty("code", 0);
            answer.add("data", data);
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", answer.toString());
    }

    /**
     * Serves until the process ends. Arguments: [port [settings file]], by default 8899 (the app's
     * RetrofitClient.baseUrl) and stubs/configserver/settings.json.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File file = new File(args.length > 1 ? args[1] : "stubs/configserver/settings.json");
        new ConfigServer(port, file).start(SOCKET_READ_TIMEOUT, false);
        System.out.println("Config server on http://127.0.0.1:" + port + "/ serving " + file);
    }
}
