// Stand-in for NoHttp's Headers (NoHttp is not served): the response headers.
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;

public class Headers {
    private final Map<String, List<String>> fields;

    public Headers(Map<String, List<String>> fields) {
        this.fields = fields;
    }

    /** First value of the named response header, or null. */
    public String getFirstValue(String name) {
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            if (name.equalsIgnoreCase(field.getKey()) && !field.getValue().isEmpty()) {
                return field.getValue().get(0);
            }
        }
        return null;
    }
}
