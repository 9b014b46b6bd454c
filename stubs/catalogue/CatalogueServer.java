// Stand-in for the sleep-sound catalogue server that MusicFetcher names
// (https://content.example/api/dynamic-api-new/clock-app-music), which can't be reached here.
// It serves the catalogue JSON in the format MusicLoader parses, plus each sound (a short WAV tone)
// and image (a tiny PNG), all generated in code. Point the app at it with the system property
// clock.catalogue.url=http://127.0.0.1:PORT/api/dynamic-api-new/clock-app-music.
// Run: java -cp CLASSES catalogue.CatalogueServer [PORT]   (default port 8089)
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class CatalogueServer {
    /** name, tone frequency (Hz), image colour (RGB). */
    static final Object[][] SOUNDS = {
            {"Rain", 440, 0x4A90E2},
            {"Waves", 330, 0x50C878},
            {"Forest", 523, 0xE2A04A},
    };
    static final int SECONDS = 2;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port);
        System.out.println("Catalogue server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port); getAddress().getPort() tells which. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CatalogueServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body = null;
        String type = null;
        if (path.endsWith("/clock-app-music")) {
            StringBuilder json = new StringBuilder("{\"response\":{");
            for (int i = 0; i < SOUNDS.length; i++) {
                String name = (String) SOUNDS[i][0];
                String key = name.toLowerCase();
                if (i > 0) json.append(',');
                json.append("\"clock-app-music").append(i).append("\":{")
                        .append("\"music\":\"").append(base).append("/sounds/").append(key).append(".wav\",")
                        .append("\"name\":\"").append(name).append("\",")
                        .append("\"duration\":\"00:0").append(SECONDS).append("\",")
                        .append("\"image\":\"").append(base).append("/images/").append(key).append(".png\"}");
            }
            body = json.append("}}").toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else {
            for (Object[] sound : SOUNDS) {
                String key = ((String) sound[0]).toLowerCase();
                if (path.equals("/sounds/" + key + ".wav")) {
                    body = wav((Integer) sound[1]);
                    type = "audio/wav";
                } else if (path.equals("/images/" + key + ".png")) {
                    body = png((Integer) sound[2]);
                    type = "image/png";
                }
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A mono 16-bit 8 kHz PCM WAV with a sine tone of the given frequency. */
    static byte[] wav(int frequency) {
        int rate = 8000;
        int samples = rate * SECONDS;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writeAscii(bytes, "RIFF");
        le32(bytes, 36 + samples * 2);
        writeAscii(bytes, "WAVEfmt ");
        le32(bytes, 16);
        le16(bytes, 1);
        le16(bytes, 1);
        le32(bytes, rate);
        le32(bytes, rate * 2);
        le16(bytes, 2);
        le16(bytes, 16);
        writeAscii(bytes, "data");
        le32(bytes, samples * 2);
        for (int i = 0; i < samples; i++) {
            le16(bytes, (int) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        }
        return bytes.toByteArray();
    }

    /** A 16x16 PNG of one RGB colour. */
    static byte[] png(int rgb) throws IOException {
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                deflate.write(0);
                for (int x = 0; x < size; x++) {
                    deflate.write(rgb >> 16);
                    deflate.write(rgb >> 8);
                    deflate.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(size);
        ihdr.writeInt(size);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        stream.writeInt(data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        stream.write(typeBytes);
        stream.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        stream.writeInt((int) crc.getValue());
    }

    static void writeAscii(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }

    static void le16(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
    }

    static void le32(ByteArrayOutputStream out, int value) {
        le16(out, value);
        le16(out, value >> 16);
    }
}
