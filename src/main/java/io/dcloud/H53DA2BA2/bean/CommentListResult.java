package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

/**
 * Wraps a list of CommentItem entries; getList returns null when no list was assigned.
 */
public class CommentListResult extends RSBase<CommentListResult> {

    private List<CommentItem> list;

    public List<CommentItem> getList() {
        return list;
    }
}
