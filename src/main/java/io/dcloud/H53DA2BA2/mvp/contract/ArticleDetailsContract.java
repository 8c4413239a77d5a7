/*
 * Declares the view callback that receives a comment list result together with an int flag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class ArticleDetailsContract {
    public interface CommentListView extends ResultCallback{
        void onResult(CommentListResult result, int flag);
    }
}
