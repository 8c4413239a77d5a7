/*
 * Declares the callbacks an article-list screen receives: loaded lists, delete results and a bare
 * request-type signal.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class DiscoveryContract {
    public interface ArticleListView {
        /**
         * Defaults to a no-op, so only onDeleteResult and onResult must be implemented.
         */
        default void onArticleListLoaded(ViewArticlesListResult result, int requestType) {}
        void onDeleteResult(Base base, int requestType);
        void onResult(int requestType);
        default void onArticleListResult(ViewArticlesListResult result, int code) {}
    }
}
