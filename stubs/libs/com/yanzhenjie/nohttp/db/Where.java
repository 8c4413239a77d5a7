// Stand-in for NoHttp's Where (NoHttp is not served): a condition on one column of stored rows.
package com.yanzhenjie.nohttp.db;

public class Where {

    public enum Options {
        EQUAL
    }

    final String column;
    private final Options options;
    private final Object value;

    public Where(String column, Options options, Object value) {
        this.column = column;
        this.options = options;
        this.value = value;
    }

    /** The finished condition, as the row managers take it. */
    public Where get() {
        return this;
    }

    boolean matches(Object columnValue) {
        return options == Options.EQUAL && (value == null ? columnValue == null : value.equals(columnValue));
    }
}
