/*
 * Base activity whose onCreate locks portrait, passes the intent extras to parseExtras, then sets
 * the layout. setContentView binds views, colours the status bar and finds the shared toolbar
 * title, back button and state container, then runs initViews, initData and onPostInit in that
 * order. It keeps a page counter for paged lists and forwards load state from a response to the
 * state container. It pushes itself onto the activity stack, and in onDestroy it removes itself
 * and hands itself to HttpExecutor.cancelRequests.
 */
package io.dcloud.H53DA2BA2.libbasic.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.dcloud.H53DA2BA2.libbasic.marager.AppStatusManager;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.libbasic.state.EmptyClickListener;
import io.dcloud.H53DA2BA2.libbasic.state.EmptyStateView;
import io.dcloud.H53DA2BA2.libbasic.state.LoadingStateView;
import io.dcloud.H53DA2BA2.libbasic.state.StateManager;
import io.dcloud.H53DA2BA2.libbasic.utils.ActivityStack;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

public abstract class IBaseActivity extends AppCompatActivity {

    protected Unbinder unbinder;
    protected Context context;

    /**
     * The bundle passed to onCreate, which is null on a fresh start.
     */
    protected Bundle savedState;
    protected StateManager stateManager;

    protected TextView titleView;
    protected ImageView backButton;
    private View emptyView;

    /**
     * Starts at 1; resetPaging returns it to 1, and nextPage adds 1 and clears firstPage.
     */
    protected int pageIndex = 1;
    protected boolean firstPage = true;


    protected void parseExtras(Bundle extras) {
    }

    protected abstract int getLayoutId();

    protected void onPostInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("AppStatusManager","onCreate");
        logAppStatus();
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Bundle bundle = getIntent().getExtras();
        // The extras hooks run only when the intent carries extras, and they run before any view
        // exists.
        if (bundle != null) {
            parseExtras(bundle);
        }
        // Sets context as a side effect, and the inflation below depends on it.
        setContentView(getLayoutId());
        ActivityStack.getInstance().push(this);
        // Inflated without a parent; getEmptyView hands out this single instance.
        emptyView = LayoutInflater.from(context).inflate(R.layout.basic_empty,null,false);

    }

    @Override
    public void setContentView(int layoutResID) {
        // A layout id of 0 skips inflation but still binds views and runs every init hook.
        if(layoutResID!=0){
            super.setContentView(layoutResID);
        }
        this.context = this;
        unbinder = ButterKnife.bind(this);
        setStatusBarColor();
        initCommonViews();
        initViews();
        initData();
        onPostInit();
    }

    /**
     * Follows the same steps as the id overload, for a view built in code.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.context = this;
        unbinder = ButterKnife.bind(this);
        setStatusBarColor();
        initCommonViews();
        initViews();
        initData();
        onPostInit();
    }

    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
    }

    public void setTitleText(String title){
        if(titleView!=null){
            titleView.setText(title);
            titleView.setTextColor(ContextCompat.getColor(this,R.color.basic_text_title));
        }
    }

    /**
     * A null title reaches setTitleText as the text "null" through String.valueOf.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(String.valueOf(title));
    }

    /**
     * Unlike setTitleText, this leaves the text colour unchanged.
     */
    public void setTitleRes(int resId){
        if(titleView!=null){
            titleView.setText(getResources().getString(resId));
        }
    }

    public void setToolbarBackground(int resId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar != null) toolbar.setBackgroundResource(resId);
    }

    /**
     * Every view here is optional. A missing title or back button stays null, and a missing state
     * container is passed to the builder as null, which hide and the state views both skip.
     */
    private void initCommonViews() {
        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        backButton = (ImageView) findViewById(R.id.iv_toolbar_back);
        if(backButton!=null){
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        View container = findViewById(R.id.ll_state);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        stateManager = new StateManager.Builder(this, container)
                .setLoadingState(new LoadingStateView())
                .setEmptyState(new EmptyStateView(new EmptyClickListener() {
                    @Override
                    public void onEmptyClick() {
                    }
                }))
                .build();
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected void showTipRes(int res){
        ToastUtils.showToast(this,this.getString(res));
    }

    protected void showToast(String msg){
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void jumpTo(Class<?> c) {
        Intent intent = new Intent(context, c);
        startActivity(intent);
    }

    /**
     * A null bundle starts the target with no extras.
     */
    protected void jumpTo(Bundle bundle, Class<?> c) {
        Intent intent = new Intent(context, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The result arrives in onActivityResult with reqCode.
     */
    protected void jumpForResult(int reqCode, Class<?> c) {
        Intent intent = new Intent(context, c);
        startActivityForResult(intent, reqCode);
    }

    protected void jumpForResult(Bundle bundle, int reqCode, Class<?> c) {
        Intent intent = new Intent(context, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, reqCode);
    }

    /**
     * 加载状态显示
     **/
    protected void handleState(ResponseModel result) {
        // Skipped once onDestroy has cleared the manager; result must not be null. 开始 shows the
        // loading layout; 成功 and 失败 hide the container.
        if (stateManager != null) {
            switch (result.getState()) {
                case 开始:
                    stateManager.showLoading();
                    break;
                case 失败:
                    result.getException();
                    stateManager.hide();
                    break;
                case 成功:
                    stateManager.hide();
                    break;
            }
        }
    }

    /**
     * Example: after two nextPage calls, pageIndex is 3 and firstPage is false; this returns them
     * to 1 and true.
     */
    protected void resetPaging() {
        pageIndex = 1;
        firstPage = true;
    }

    protected void nextPage() {
        pageIndex++;
        firstPage = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void logAppStatus() {
        // Logs the app status read from the shared manager.
        Log.i("AppStatusManager","AppStatus"+AppStatusManager.getInstance().getAppStatus());
        AppStatusManager.getInstance().getAppStatus();
    }

    public View getEmptyView(){
        return  emptyView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        onRefresh();
    }

    public void onRefresh() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the platform teardown; the fields cleared afterwards make later
        // handleState calls do nothing.
        unbinder.unbind();
        super.onDestroy();
        emptyView = null;
        stateManager = null;
        HttpExecutor.cancelRequests(this);
        // Pairs with the push in onCreate.
        ActivityStack.getInstance().remove(this);
    }

}
