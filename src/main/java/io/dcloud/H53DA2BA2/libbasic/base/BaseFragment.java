package io.dcloud.H53DA2BA2.libbasic.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads lazily once the page is shown. The fragments override the hooks below under many names;
 * the arguments hooks run with the arguments, then the view hooks, initData, init and the listener
 * hooks; the load hooks run from lazyLoad. The helpers after them are the base's navigation, toast
 * and paging calls under the names the fragments use.
 */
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
        onFirstVisible();
        onVisible();
        onLazyLoad();
        loadData();
        startLoading();
        resetRefreshState();
        showRefreshing();
    }

    /**
     * The screens read the page counter and the first-page flag under these names: resetPaging
     * and nextPage move each counter as they move pageIndex (a counter a screen steps back itself
     * moves on from there), and set each flag to firstPage.
     */
    protected int page = 0, pageNum = 0, pageNo = 0, pageNumber = 0, mPage = 0, pages = 0;
    protected boolean isRefresh = true, isLoadMore = true, loadType = true, loadMode = true, pageSize = true,
            mLoadState = true, refreshing = true, isRefreshing = true, refresh = true, showEmpty = true;

    protected Context context, mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        readArguments(extras);
        initArguments(extras);
        handleArguments(extras);
        parseBundle(extras);
        getBundleExtras(extras);
        initData(extras);
    }

    protected void readArguments(Bundle bundle) {
    }

    protected void initArguments(Bundle bundle) {
    }

    protected void handleArguments(Bundle bundle) {
    }

    protected void parseBundle(Bundle bundle) {
    }

    protected void getBundleExtras(Bundle bundle) {
    }

    protected void initData(Bundle bundle) {
    }

    @Override
    protected void initViews() {
        initView();
    }

    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPostInit() {
        init();
        initListener();
        initListeners();
        bindListeners();
        setListeners();
        initEvent();
    }

    protected void init() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void setListeners() {
    }

    protected void initEvent() {
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onLazyLoad() {
    }

    protected void loadData() {
    }

    protected void startLoading() {
    }

    protected void resetRefreshState() {
    }

    protected void showRefreshing() {
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected void showMessage(String msg) {
        showToast(msg);
    }

    protected void showMessage(int resId) {
        showToast(getString(resId));
    }

    protected void showLoading() {
        if (stateManager != null) {
            stateManager.showLoading();
        }
    }

    public void openActivity(Class<?> c) {
        jumpTo(c);
    }

    public void openActivity(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void openActivityWithExtras(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void openActivityWithBundle(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void launch(Class<?> c) {
        jumpTo(c);
    }

    public void launchActivity(Class<?> c) {
        jumpTo(c);
    }

    public void startActivity(Class<?> c) {
        jumpTo(c);
    }

    public void startActivity(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void launchWithExtras(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void launchActivityWithExtras(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void openPage(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public View createEmptyView() {
        return getEmptyView();
    }

    public View emptyView() {
        return getEmptyView();
    }

    public View getFooterView() {
        return getEmptyView();
    }

    protected <T> List<T> getEmptyList() {
        return new ArrayList<T>();
    }

    protected void resetPage() {
        resetPaging();
    }

    protected void prepareRefresh() {
        resetPaging();
    }

    protected void beginRefresh() {
        resetPaging();
    }

    protected void refreshPage() {
        resetPaging();
    }

    protected void prepareLoadMore() {
        nextPage();
    }

    protected void beginLoadMore() {
        nextPage();
    }

    protected void loadMorePage() {
        nextPage();
    }

    protected void loadNextPage() {
        nextPage();
    }

    protected void initLoadMore() {
        nextPage();
    }

    protected void initRefresh() {
        resetPaging();
    }

    @Override
    protected void resetPaging() {
        super.resetPaging();
        page = pageNum = pageNo = pageNumber = mPage = pages = pageIndex;
        setFirstPageFlags();
    }

    @Override
    protected void nextPage() {
        super.nextPage();
        page++;
        pageNum++;
        pageNo++;
        pageNumber++;
        mPage++;
        pages++;
        setFirstPageFlags();
    }

    private void setFirstPageFlags() {
        isRefresh = isLoadMore = loadType = loadMode = pageSize = mLoadState = refreshing = isRefreshing
                = refresh = showEmpty = firstPage;
    }
}
