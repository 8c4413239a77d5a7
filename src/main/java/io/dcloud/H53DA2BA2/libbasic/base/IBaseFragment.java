/*
 * Base fragment that inflates its layout once and keeps the root across view recreation, parsing
 * its arguments only on the first inflation. After each view creation it colours the status bar,
 * builds a state manager over the ll_state container, and runs initViews, initData and onPostInit.
 * It also holds the page counter and the toast and navigation helpers, and it passes its activity
 * to HttpExecutor.cancelRequests when the view is destroyed.
 */
package io.dcloud.H53DA2BA2.libbasic.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.libbasic.state.EmptyClickListener;
import io.dcloud.H53DA2BA2.libbasic.state.EmptyStateView;
import io.dcloud.H53DA2BA2.libbasic.state.LoadingStateView;
import io.dcloud.H53DA2BA2.libbasic.state.StateManager;

public abstract class IBaseFragment extends Fragment {

    protected Unbinder unbinder;

    /**
     * Kept across onDestroyView, so later onCreateView calls return the same tree.
     */
    protected View rootView;

    protected IBaseFragment fragment;

    protected StateManager stateManager;

    private View emptyView ;

    /**
     * Starts at 0 until resetPaging sets it to 1; a nextPage from 0 gives 1 with firstPage false.
     */
    protected int pageIndex = 0;
    protected boolean firstPage = true;

    protected void parseExtras(Bundle extras){

    }

    protected abstract int getLayoutId();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root is detached from its old parent before reuse, since a view can have only
        // one parent. Extras and the empty view are not redone on reuse; binding is.
        if(rootView!=null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this,rootView);
            return rootView;
        }

        // Inflated against container for its layout params but not attached, since the fragment
        // manager attaches the returned view.
        rootView = inflater.inflate(getLayoutId(), container, false);

        Bundle bundle = this.getArguments();
        if(bundle != null){
            parseExtras(bundle);
        }
        fragment = this;
        unbinder = ButterKnife.bind(this,rootView);

        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty,null,false);

        return rootView;
    }

    protected void onPostInit(){

    }

    /**
     * Runs on every view creation, including reuse of the cached root, so the state manager and
     * all init hooks are rebuilt each time.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setStatusBarColor();
        initStateView();
        initViews();
        initData();
        onPostInit();
    }

    private void initStateView() {
        // getView is the root returned from onCreateView, so it is non-null here.
        View container = getView().findViewById(R.id.ll_state);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        stateManager = new StateManager.Builder(getActivity(), container)
                .setLoadingState(new LoadingStateView())
                .setEmptyState(new EmptyStateView(new EmptyClickListener() {
                    @Override
                    public void onEmptyClick() {
                    }
                }))
                .build();
    }

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Null after onDestroyView, and it stays null when the cached root is reused.
     */
    public View getEmptyView(){
        return  emptyView;
    }

    protected void showToast(String msg){
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Uses getActivity, so the fragment must be attached.
     */
    protected void jumpTo(Class<?> c) {
        Intent intent = new Intent(getActivity(), c);
        startActivity(intent);
    }

    protected void jumpTo(Bundle bundle, Class<?> c) {
        Intent intent = new Intent(getActivity(), c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    protected void resetPaging() {
        pageIndex = 1;
        firstPage = true;
    }

    protected void nextPage() {
        pageIndex++;
        firstPage = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    public void onRefresh() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the platform teardown and leaves rootView cached for the next
        // onCreateView.
        unbinder.unbind();
        HttpExecutor.cancelRequests(getActivity());
        super.onDestroyView();
        emptyView = null;
    }

    protected void setStatusBarColor() {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorPrimary));
    }
}
