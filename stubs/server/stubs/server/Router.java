// Stand-in for the merchant back end: maps request paths to handlers.
package stubs.server;

import java.util.HashMap;
import java.util.Map;

public class Router {

    /** Answers one request: a JsonElement goes out as JSON, a String as plain text. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final Handler handler;
        final boolean needsLogin;

        Route(Handler handler, boolean needsLogin) {
            this.handler = handler;
            this.needsLogin = needsLogin;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();

    /** A route open to anyone (login, SMS codes, version file). */
    public Router open(String path, Handler h) {
        routes.put(path, new Route(h, false));
        return this;
    }

    /** A route that needs the access token of a live session. */
    public Router secured(String path, Handler h) {
        routes.put(path, new Route(h, true));
        return this;
    }

    /**
     * The exact path's route, else the longest registered path that the request path extends
     * with "/" (the remainder goes to r.rest, as getPath requests send it).
     */
    Route match(Req r) {
        Route route = routes.get(r.path);
        String p = r.path;
        while (route == null && p.lastIndexOf('/') > 0) {
            p = p.substring(0, p.lastIndexOf('/'));
            route = routes.get(p);
        }
        if (route != null && p.length() < r.path.length()) {
            r.rest = r.path.substring(p.length() + 1);
        }
        return route;
    }
}
