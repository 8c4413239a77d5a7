/*
 * Adapts the base activity to the screens. It seeds shared context and state fields before the
 * base lifecycle runs, and it splits each base stage (extras, status bar, views, post-init) into
 * several overridable hooks. It also offers aliases for titles, toasts, navigation, the empty view
 * and paging. The paging aliases call resetPaging or nextPage, which update the base counter first
 * and then copy it into the counters and flags the screens read.
 */
package io.dcloud.H53DA2BA2.libbasic.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Title and page name are empty unless a subclass overrides them.
 *
 * The screens override the hooks below under many names; each is run once: the extras hooks with
 * the intent extras before the layout is set, then the view hooks, initData, and the listener
 * hooks. The helpers after them are the base's navigation, toast, title and paging calls under the
 * names the screens use.
 */
public abstract class BaseActivity extends IBaseActivity {

    public String getPageTitle() {
        return "";
    }

    public String getPageName() {
        return "";
    }

    /**
     * The time range a screen shows, read by its fragments; empty unless the screen has one.
     */
    public String getStartTime() {
        return "";
    }

    public String getEndTime() {
        return "";
    }

    /**
     * Set in onCreate before the base lifecycle starts, so every hook can use it.
     */
    protected Context mContext;

    protected Activity activity;

    /**
     * Both point at the toolbar back button, or are null when the layout has none; they are filled
     * in initViews.
     */
    protected ImageView ivBack, backView;

    /**
     * Both hold the onCreate bundle, which is null on a fresh start.
     */
    protected Bundle savedInstanceState, mSavedInstanceState;

    /**
     * The screens read the page counter and the first-page flag under these names: resetPaging
     * and nextPage move each counter as they move pageIndex (a counter a screen steps back itself
     * moves on from there), and set each flag to firstPage.
     */
    protected int page = 1, pageNum = 1, pageNo = 1, pageNumber = 1, mPage = 1, pages = 1;
    protected boolean isRefresh = true, isLoadMore = true, loadType = true, loadMode = true, pageSize = true,
            mLoadState = true, refreshing = true, isRefreshing = true, refresh = true, showEmpty = true, rootView = true, listContainer = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate because it runs parseExtras and
        // setContentView, whose hooks may read them.
        mContext = this;
        activity = this;
        this.savedInstanceState = mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * Screens supply the layout through getLayoutResId; its default of 0 makes the base skip
     * inflation but still run every hook.
     */
    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * The base calls this only when the intent has extras, and before the layout is set, so these
     * hooks cannot touch views. Each hook gets the same bundle, in this fixed order.
     */
    @Override
    protected void parseExtras(Bundle extras) {
        initBundle(extras);
        initBundleData(extras);
        initData(extras);
        initExtras(extras);
        initParams(extras);
        getBundleExtras(extras);
        readArguments(extras);
        readBundle(extras);
        readBundleArgs(extras);
        readExtras(extras);
        readIntentData(extras);
        readIntentExtras(extras);
        readTypeName(extras);
        parseArguments(extras);
        restoreState(extras);
        readTabIndex(extras);
        initArguments(extras);
        parseBundle(extras);
    }

    protected void initBundle(Bundle bundle) {
    }

    protected void initBundleData(Bundle bundle) {
    }

    /**
     * Differs from the no-argument initData, which runs after the views.
     */
    protected void initData(Bundle bundle) {
    }

    protected void initExtras(Bundle bundle) {
    }

    protected void initParams(Bundle bundle) {
    }

    protected void getBundleExtras(Bundle bundle) {
    }

    protected void readArguments(Bundle bundle) {
    }

    protected void readBundle(Bundle bundle) {
    }

    protected void readBundleArgs(Bundle bundle) {
    }

    protected void readExtras(Bundle bundle) {
    }

    protected void readIntentData(Bundle bundle) {
    }

    protected void readIntentExtras(Bundle bundle) {
    }

    protected void readTypeName(Bundle bundle) {
    }

    protected void parseArguments(Bundle bundle) {
    }

    protected void restoreState(Bundle bundle) {
    }

    protected void readTabIndex(Bundle bundle) {
    }

    protected void initArguments(Bundle bundle) {
    }

    protected void parseBundle(Bundle bundle) {
    }

    /**
     * The base colour is applied first, so any of these hooks can override it.
     */
    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        setStatusBar();
        initStatusBar();
        setHeadBackground();
        setHeaderBackground();
    }

    protected void setStatusBar() {
    }

    protected void initStatusBar() {
    }

    protected void setHeadBackground() {
    }

    protected void setHeaderBackground() {
    }

    @Override
    protected void initViews() {
        // The base found backButton before calling initViews, so these aliases are ready for
        // initView.
        ivBack = backView = backButton;
        initView();
        initTitle();
        // Runs after initTitle and before initTabMenu, within the views stage.
        loadShopData();
        initTabMenu();
    }

    protected void initView() {
    }

    protected void initTitle() {
    }

    protected void loadShopData() {
    }

    protected void initTabMenu() {
    }

    /**
     * Empty so screens need not implement it; the base calls it after initViews.
     */
    @Override
    protected void initData() {
    }

    /**
     * The base runs this after initData, once views and data are in place.
     */
    @Override
    protected void onPostInit() {
        initListener();
        initListeners();
        bindListeners();
        setListeners();
        initEvent();
        bindEvents();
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

    protected void bindEvents() {
    }

    /**
     * The title aliases below go either to setTitleText, which also sets the title colour, or to
     * setTitleRes, which does not; each does nothing when the layout has no toolbar title.
     */
    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    public void setToolbarTitle(int resId) {
        setTitleRes(resId);
    }

    public void setToolbarTitleRes(int resId) {
        setTitleRes(resId);
    }

    public void setHeadTitle(String title) {
        setTitleText(title);
    }

    public void setTopBarTitle(String title) {
        setTitleText(title);
    }

    public void setToolbarTitleText(String title) {
        setTitleText(title);
    }

    /**
     * The background aliases need a view with the toolbar id; without one they do nothing.
     */
    public void setHeaderBackground(int resId) {
        setToolbarBackground(resId);
    }

    public void setTitleBarColor(int resId) {
        setToolbarBackground(resId);
    }

    public void setToolbarColor(int resId) {
        setToolbarBackground(resId);
    }

    /**
     * The toast helpers below resolve resource ids to strings and show a short toast centred on
     * the screen.
     */
    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected void showMessage(String msg) {
        showToast(msg);
    }

    protected void showMessage(int resId) {
        showToast(getString(resId));
    }

    /**
     * Calls the base directly, skipping any override of showToast(String) in a screen.
     */
    protected void showShortToast(String msg) {
        super.showToast(msg);
    }

    protected void showMessageRes(int resId) {
        showToast(resId);
    }

    protected void showToastById(int resId) {
        showToast(resId);
    }

    /**
     * stateManager is null before setContentView and after onDestroy; then this does nothing.
     */
    protected void showLoading() {
        if (stateManager != null) {
            stateManager.showLoading();
        }
    }

    /**
     * Every opener below starts c from this activity. A non-null bundle is copied into the
     * intent's extras, and the reqCode variants deliver the result to onActivityResult.
     */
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

    public void startActivityWithBundle(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void jumpWithBundle(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void launch(Class<?> c) {
        jumpTo(c);
    }

    public void launchActivity(Class<?> c) {
        jumpTo(c);
    }

    public void startPage(Class<?> c) {
        jumpTo(c);
    }

    /**
     * Overloads Activity.startActivity by parameter type; the Intent overloads stay as the
     * platform defines them.
     */
    public void startActivity(Class<?> c) {
        jumpTo(c);
    }

    public void startActivity(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void startPageWithBundle(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void jumpActivity(Bundle bundle, Class<?> c) {
        jumpTo(bundle, c);
    }

    public void openActivity(int reqCode, Class<?> c) {
        jumpForResult(reqCode, c);
    }

    public void openActivity(Bundle bundle, int reqCode, Class<?> c) {
        jumpForResult(bundle, reqCode, c);
    }

    /**
     * Has the same name as the platform method but takes a Bundle first, so it does not override
     * it.
     */
    public void startActivityForResult(Bundle bundle, int reqCode, Class<?> c) {
        jumpForResult(bundle, reqCode, c);
    }

    public void jumpActivity(Class<?> c) {
        jumpTo(c);
    }

    public void navigateTo(Class<?> c) {
        jumpTo(c);
    }

    public void navigateTo(Bundle bundle, Class<?> c) {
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

    public void openActivityForResult(Bundle bundle, int reqCode, Class<?> c) {
        jumpForResult(bundle, reqCode, c);
    }

    public void startActivityForResultWithBundle(Bundle bundle, int reqCode, Class<?> c) {
        jumpForResult(bundle, reqCode, c);
    }

    public void startForResult(Bundle bundle, int reqCode, Class<?> c) {
        jumpForResult(bundle, reqCode, c);
    }

    public void startPageForResult(Bundle bundle, int reqCode, Class<?> c) {
        jumpForResult(bundle, reqCode, c);
    }

    public void jumpWithBundleForResult(Bundle bundle, int reqCode, Class<?> c) {
        jumpForResult(bundle, reqCode, c);
    }

    /**
     * All four return the single empty view inflated in onCreate, or null after onDestroy; the
     * same instance is handed to every caller.
     */
    public View createEmptyView() {
        return getEmptyView();
    }

    public View emptyView() {
        return getEmptyView();
    }

    public View getFooterView() {
        return getEmptyView();
    }

    public View getEmptyFooterView() {
        return getEmptyView();
    }

    /**
     * Returns a new list on every call.
     */
    protected <T> List<T> getEmptyList() {
        return new ArrayList<T>();
    }

    /**
     * The refresh aliases below restart at the first page; the load-more aliases after them
     * advance one page.
     */
    protected void resetPage() {
        resetPaging();
    }

    protected void startRefresh() {
        resetPaging();
    }

    protected void prepareRefresh() {
        resetPaging();
    }

    protected void onRefreshStart() {
        resetPaging();
    }

    protected void onStartRefresh() {
        resetPaging();
    }

    protected void beginRefresh() {
        resetPaging();
    }

    protected void startLoadMore() {
        nextPage();
    }

    protected void showLoadMore() {
        nextPage();
    }

    protected void prepareLoadMore() {
        nextPage();
    }

    protected void onLoadMoreStart() {
        nextPage();
    }

    protected void onStartLoadMore() {
        nextPage();
    }

    protected void beginLoadMore() {
        nextPage();
    }

    /**
     * Example: after pageIndex has reached 3, this sets it and every counter to 1, and every flag
     * to true.
     */
    @Override
    protected void resetPaging() {
        super.resetPaging();
        page = pageNum = pageNo = pageNumber = mPage = pages = pageIndex;
        setFirstPageFlags();
    }

    /**
     * Example: from a reset, pageIndex goes to 2, each counter adds 1 to its own value, and every
     * flag becomes false.
     */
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

    /**
     * Copies the base firstPage, so it must run after the base call has updated it.
     */
    private void setFirstPageFlags() {
        isRefresh = isLoadMore = loadType = loadMode = pageSize = mLoadState = refreshing = isRefreshing
                = refresh = showEmpty = rootView = listContainer = firstPage;
    }
}
