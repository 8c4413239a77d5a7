package io.dcloud.H53DA2BA2.libbasic.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public abstract class BaseFragment extends IBaseFragment {


    private boolean viewCreated;
    private boolean visibleToUser;

    //遵循两个条件,view必需被创建,界面必需可见
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after the base init hooks have run, so lazyLoad always sees initialized views.
        viewCreated = true;
        tryLoadData();
    }

    /**
     * Loads only once both flags are set, then clears both. Another load needs a new view and a
     * fresh visible hint.
     */
    public void tryLoadData() {
        if (viewCreated && visibleToUser) {
            lazyLoad();
            //数据加载完毕,恢复标记,防止重复加载
            viewCreated = false;
            visibleToUser = false;
            Log.i("lazyLoad", "可见,加载数据");
        }
    }

    /**
     * 视图可见性变化时,会回调这个方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            tryLoadData();
        } else {
            visibleToUser = false;
        }
    }

    /**
     * 由子类实现这个方法,加载数据
     */
    protected void lazyLoad() {
    }
}
