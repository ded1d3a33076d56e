package standin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in for the app's backend: the request signature, OAuth 1.0 HMAC-SHA1 style, as
 * the app's RequestInfoProvider computes it (key: the oauth secret alone; value: Base64 of the MAC).
 * The base string is METHOD&amp;enc(path)&amp;enc(params), where params are every request parameter
 * but oauth_signature, each as enc(name)=enc(value), sorted and joined with &amp;. The server also
 * takes RFC 5849's form, with the absolute URI "http://host:port/path" in place of the path.
 */
final class Signature {
    private Signature() {
    }

    /** RFC 3986 percent-encoding: only A-Z a-z 0-9 - . _ ~ stay as they are. */
    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8)
                .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    static String baseString(String method, String path, Map<String, List<String>> params) {
        List<String> pairs = new ArrayList<>();
        params.forEach((name, values) -> {
            if (name.equals("oauth_signature")) return;
            for (String v : values) pairs.add(enc(name) + "=" + enc(v));
        });
        pairs.sort(null);
        return method.toUpperCase() + "&" + enc(path) + "&" + enc(String.join("&", pairs));
    }

    static String sign(String secret, String baseString) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(baseString.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
