// Stand-in for the merchant back end: the in-memory store, named collections of JSON objects.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private long lastId = 1000;

    /** Loads every array member of the seed object as a collection of that name. */
    public synchronized void seed(JsonObject seed) {
        collections.clear();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    insert(e.getKey(), item.getAsJsonObject().deepCopy());
                }
            }
        }
    }

    /** Numeric ids as strings, above every id seen so far. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    public synchronized JsonObject insert(String collection, JsonObject o) {
        String id = Json.str(o, "id");
        if (id == null || id.isEmpty()) {
            o.addProperty("id", newId());
        } else if (id.matches("\\d{1,15}")) {
            lastId = Math.max(lastId, Long.parseLong(id));
        }
        list(collection).add(o);
        return o;
    }

    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(list(collection));
    }

    public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (test.test(o)) {
                found.add(o);
            }
        }
        return found;
    }

    /** Objects whose field equals value (compared as text). */
    public List<JsonObject> where(String collection, String field, String value) {
        return where(collection, o -> value != null && value.equals(Json.str(o, field)));
    }

    public JsonObject find(String collection, String field, String value) {
        List<JsonObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String collection, String id) {
        return find(collection, "id", id);
    }

    /** Copies the members of changes onto the stored object with that id; null if none. */
    public synchronized JsonObject update(String collection, String id, JsonObject changes) {
        JsonObject o = byId(collection, id);
        if (o != null) {
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                if (!"id".equals(e.getKey())) {
                    o.add(e.getKey(), e.getValue());
                }
            }
        }
        return o;
    }

    public synchronized boolean delete(String collection, String id) {
        return list(collection).remove(byId(collection, id));
    }

    private List<JsonObject> list(String collection) {
        List<JsonObject> l = collections.get(collection);
        if (l == null) {
            l = new ArrayList<>();
            collections.put(collection, l);
        }
        return l;
    }
}
