// Stand-in for NoHttp's Headers (NoHttp is not served): the name listeners use for h.
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;

public class Headers extends h {
    public Headers(Map<String, List<String>> fields) {
        super(fields);
    }
}
