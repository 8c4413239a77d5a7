/*
 * Wraps a list of XQFreshItem entries; getList returns null when the list was not filled.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

public class XQFreshListResult extends RSBase<XQFreshListResult> {

    private List<XQFreshItem> list;

    public List<XQFreshItem> getList() {
        return list;
    }
}
