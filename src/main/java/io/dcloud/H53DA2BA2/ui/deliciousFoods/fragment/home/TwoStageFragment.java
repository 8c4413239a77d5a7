/*
 * Second-level category list inside SelectCategoryActivity. loadCategories asks the presenter for
 * the children of the host's parent id, and showCategories keeps only the wanted statuses and
 * shows them. Selections are written back to the host. A selection either keeps the host open for
 * a deeper pick or returns the ids and finishes the host.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.TwoStageContract;
import io.dcloud.H53DA2BA2.mvp.presenter.TwoStagePresenter;
import io.dcloud.H53DA2BA2.adapter.TwoStageAdapter;
import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.SelectCategoryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类
 */
public class TwoStageFragment extends BaseMvpFragment<TwoStageContract.View2, TwoStagePresenter> implements TwoStageContract.View2, TwoStageAdapter.StageSelectListener {
    private List<BusinessCategoryListResult> categoryList = new ArrayList<>();
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;  //列表容器
    private TwoStageAdapter adapter;
    /**
     * Not called within this fragment. The host's parent id must be set first, because an empty or
     * null id skips the request.
     */
    public void  loadCategories(){
        String parentId = ((SelectCategoryActivity)getActivity()).getParentId();
        if (TextUtils.isEmpty(parentId)) {
            return;
        }
        mPresenter.loadCategoryList(mPresenter.buildCategoryParams(parentId),3);
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setupRecycler();
    }
    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(linearLayoutManager);
        adapter = new TwoStageAdapter(categoryList);
        // Shows the host's stored id as selected from the start.
        adapter.setSelectedId(((SelectCategoryActivity) getActivity()).getTwoStageId());
        adapter.setListener(this);
        swipe_target.setAdapter(adapter);//设置适配器
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two_stage;
    }
    @Override
    public void onSelected(String stageId, String cateId, boolean isLast) {
        SelectCategoryActivity activity = (SelectCategoryActivity) getActivity();
        //二级Id
        activity.setTwoStageId(stageId);
        adapter.setSelectedId(activity.getTwoStageId());
        // With isLast the host stays open holding the new id. Otherwise twostage, cateId and
        // parentId are returned, and the host finishes.
        if (isLast) {
            //选择子列表
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("twostage", activity.getTwoStageId());//二级ID
        intent.putExtra("cateId", cateId);//三级ID
        intent.putExtra("parentId", activity.getParentId());//一级ID
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
    @Override
    public void onUnselected(String threeStageId) {
        SelectCategoryActivity activity = (SelectCategoryActivity) getActivity();
        // Clears only the host's id; the adapter's highlight is left as it is.
        activity.setTwoStageId("");
    }
    @Override
    public void showCategories(BusinessCategoryListResult result, int code) {
        if (result.isSuccess()) {
            List<BusinessCategoryListResult> list = result.getData();
            if (list == null) {
                return;
            }
            List<BusinessCategoryListResult> temp = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String status = list.get(i).getStatus();
                //只保留状态为1、4、6的分类
                if ("1".equals(status) || "4".equals(status) || "6".equals(status)) {
                    temp.add(list.get(i));
                }
            }
            // Refilled in place, so the instance handed to the adapter in setupRecycler is the one
            // that changes.
            categoryList.clear();
            categoryList.addAll(temp);
            // The selection is resynced with the host's stored id after every reload, so the
            // highlight matches the host state.
            adapter.setSelectedId(((SelectCategoryActivity) getActivity()).getTwoStageId());
            adapter.notifyDataSetChanged();
        }else {
            showToast(result.getMessage());
        }
    }
    @Override
    public void onRequestFailed(int code) {

    }
}
