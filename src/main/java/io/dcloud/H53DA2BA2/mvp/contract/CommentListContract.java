/*
 * Declares two comment-list interfaces: Callback extends ResultCallback and takes a result with a
 * flag, while CommentListView shows comments or reports a failed load.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class CommentListContract {
    public interface  Callback extends ResultCallback{
        void onResult(CommentListResult result, int flag);
    }

    public interface CommentListView {
        void showComments(CommentListResult result, int model);
        void onLoadFailed(int model);
    }
}
