package io.dcloud.H53DA2BA2.contract;

import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class DiscoveryContract {
    public interface ArticleListView extends ResultCallback{
        /**
         * The list and delete results differ only by bean type, so a null result needs a cast.
         */
        void onResult(ViewArticlesListResult result, int flag);
        void onResult(Base result, int flag);/*删除文章bean*/
    }
}
