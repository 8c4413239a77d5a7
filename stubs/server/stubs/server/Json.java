// Stand-in for the merchant back end: JSON helpers, the common result envelope and paging.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public final class Json {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    public static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        return new JsonParser().parse(text);
    }

    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String key, String fallback) {
        String v = str(o, key);
        return v == null ? fallback : v;
    }

    /** A copy of o without the named members (e.g. a password before an answer goes out). */
    public static JsonObject without(JsonObject o, String... keys) {
        if (o == null) {
            return null;
        }
        JsonObject copy = o.deepCopy();
        for (String k : keys) {
            copy.remove(k);
        }
        return copy;
    }

    /** Builds an object from key/value pairs: obj("a", 1, "b", "x"). */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add(String.valueOf(pairs[i]), GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    /** The key of each object in o's array member, joined by separator (an order's goods names). */
    public static String joined(JsonObject o, String array, String key, String separator) {
        List<String> values = new java.util.ArrayList<>();
        for (JsonElement e : o.has(array) ? o.getAsJsonArray(array) : new JsonArray()) {
            values.add(str(e.getAsJsonObject(), key, ""));
        }
        return String.join(separator, values);
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** The common envelope the app's BaseResult/Base read: code "200" means success. */
    public static JsonObject ok(Object data) {
        JsonObject o = obj("code", "200", "message", "成功");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String code, String message) {
        JsonObject o = obj("code", code, "message", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /**
     * One page of list as the app's list beans read it: list, total, pageNum, pageSize, pages.
     * Page numbers start at 1; the request names them pageNum/pageSize (or page/rows).
     */
    public static JsonObject page(List<JsonObject> list, Req r) {
        int pageNum = Math.max(1, r.intParam(1, "pageNum", "page"));
        int pageSize = Math.max(1, r.intParam(10, "pageSize", "rows"));
        int from = Math.min(list.size(), (pageNum - 1) * pageSize);
        int to = Math.min(list.size(), from + pageSize);
        JsonObject p = new JsonObject();
        p.add("list", array(list.subList(from, to)));
        p.addProperty("total", list.size());
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("pages", (list.size() + pageSize - 1) / pageSize);
        return p;
    }
}
