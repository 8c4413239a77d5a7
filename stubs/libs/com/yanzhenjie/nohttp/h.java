// Stand-in for NoHttp's response headers (obfuscated name h; NoHttp is not served).
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;

public class h {
    private final Map<String, List<String>> fields;

    h(Map<String, List<String>> fields) {
        this.fields = fields;
    }

    /** First value of the named response header, or null. */
    public String a(String name) {
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            if (name.equalsIgnoreCase(field.getKey()) && !field.getValue().isEmpty()) {
                return field.getValue().get(0);
            }
        }
        return null;
    }
}
