// Stand-in for NoHttp's BasicDao, its database manager (NoHttp is not served): rows kept in memory, unique on one column.
package com.yanzhenjie.nohttp.db;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BasicDao<T> {
    private final List<T> rows = new ArrayList<>();
    private final String uniqueColumn;

    protected BasicDao(String uniqueColumn) {
        this.uniqueColumn = uniqueColumn;
    }

    /** The value of the named column in a row. */
    protected abstract Object getColumnValue(T row, String column);

    /** Rows matching where, in the order stored. Callers pass null for orderBy, limit and offset, which are not read. */
    public synchronized List<T> getList(Where where, String orderBy, String limit, String offset) {
        List<T> found = new ArrayList<>();
        for (T row : rows) {
            if (where.matches(getColumnValue(row, where.column))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Stores the row, replacing a row with the same unique column value. */
    public synchronized void replace(T row) {
        Object key = getColumnValue(row, uniqueColumn);
        for (Iterator<T> it = rows.iterator(); it.hasNext(); ) {
            Object other = getColumnValue(it.next(), uniqueColumn);
            if (key == null ? other == null : key.equals(other)) {
                it.remove();
            }
        }
        rows.add(row);
    }
}
