package standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendServerTest {
    private final HttpClient http = HttpClient.newHttpClient();
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    /** GET path signed as the app signs: HMAC-SHA1(secret, "GET&enc(path)&enc(sorted params)"), Base64. */
    private HttpResponse<String> signedGet(String path, String extra, String token, String secret, boolean spoil)
            throws Exception {
        String[] pairs = (extra + "oauth_timestamp=" + System.currentTimeMillis() / 1000 + "&oauth_token=" + enc(token)).split("&");
        Arrays.sort(pairs);
        String params = String.join("&", pairs);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String base = "GET&" + enc(path) + "&" + enc(params);
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
        if (spoil) signature = (signature.charAt(0) == 'A' ? "B" : "A") + signature.substring(1);
        URI uri = URI.create(server.getBaseUrl() + path + "?" + params + "&oauth_signature=" + enc(signature));
        return http.send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void guestLoginThenSignedRequestsAndRangedAudio() throws Exception {
        HttpResponse<String> login = http.send(HttpRequest.newBuilder(URI.create(server.getBaseUrl() + "/passport/anonymous"))
                .header("Content-Type", "application/json")
                .header("User-Agent", "kakafm/1.0/Android/13/google play/device-1/us/en-US/1")
                .POST(HttpRequest.BodyPublishers.ofString("{}")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, login.statusCode());
        JsonObject credentials = JsonParser.parseString(login.body()).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("credentials");
        String token = credentials.get("oauth_token").getAsString();
        String secret = credentials.get("oauth_token_secret").getAsString();

        HttpResponse<String> balance = signedGet("/wallet/balance", "", token, secret, false);
        assertEquals(200, balance.statusCode());
        JsonObject rsp = JsonParser.parseString(balance.body()).getAsJsonObject();
        assertEquals(0, rsp.get("code").getAsInt());
        assertEquals(30, rsp.getAsJsonObject("data").get("silver").getAsLong());

        assertEquals(401, signedGet("/wallet/balance", "", token, secret, true).statusCode());

        JsonObject chapter = JsonParser.parseString(signedGet("/collection/detail", "collection_id=2001&", token, secret, false)
                .body()).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("chapters").get(0).getAsJsonObject();
        URI audio = URI.create(chapter.get("audio_url").getAsString());
        byte[] full = http.send(HttpRequest.newBuilder(audio).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
        HttpResponse<byte[]> part = http.send(HttpRequest.newBuilder(audio).header("Range", "bytes=8-15").build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(206, part.statusCode());
        assertEquals("bytes 8-15/" + full.length, part.headers().firstValue("Content-Range").orElse(""));
        assertArrayEquals(Arrays.copyOfRange(full, 8, 16), part.body());

        // XorDataSource's key stream turns the served bytes back into a WAV file.
        JsonArray key = chapter.getAsJsonArray("d_key");
        byte[] head = new byte[12];
        for (int i = 0; i < head.length; i++) {
            head[i] = (byte) (full[i] ^ (byte) key.get((i * i + 80923) & (key.size() - 1)).getAsInt());
        }
        String text = new String(head, StandardCharsets.US_ASCII);
        assertTrue(text, text.startsWith("RIFF") && text.endsWith("WAVE"));
    }
}
