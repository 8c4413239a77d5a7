/*
 * Shows the same first-level category list as OneLevelFragment, for the same
 * SelectCategoryActivity host and with the same layout. Here the request is keyed by the shop's
 * city from ShopInfoManage plus the base class's pageIndex, and it is sent every time loadData
 * runs. Replies keep a narrower set of statuses. Selection callbacks write parent ids to the host
 * in the same way.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.OneLevelShopZoomContract;
import io.dcloud.H53DA2BA2.mvp.presenter.OneLevelShopZoomPresenter;
import io.dcloud.H53DA2BA2.adapter.CategoryAdapter;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;
import io.dcloud.H53DA2BA2.bean.OneLevelResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.SelectCategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class OneLevelShopZoomFragment extends BaseMvpFragment<OneLevelShopZoomContract.View, OneLevelShopZoomPresenter> implements OneLevelShopZoomContract.View, CategoryAdapter.CategoryListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private CategoryAdapter adapter;
    private List<OneLevelResult> results = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one_level;
    }

    @Override
    protected void loadData() {

        initRecyclerView();

        // getShopInfo() is used without a null check, so shop info must be loaded before this
        // fragment loads data.
        String cityId = ShopInfoManage.getInstance().getShopInfo().getCity();

        // The request uses code 3, as in OneLevelFragment, and sends pageIndex as a string.
        presenter.requestCategories(presenter.getParams(cityId, String.valueOf(pageIndex)), 3);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(manager);

        adapter = new CategoryAdapter(results, ((SelectCategoryActivity) getActivity()).getParentId());
        adapter.setListener(this);
        //设置adapter
        swipe_target.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Choosing a category stores its parent id on the host and switches the host to tab 1.
     */
    @Override
    public void onSelected(String currentId, String parentId) {
        ((SelectCategoryActivity) getActivity()).setParentId(parentId);
        ((SelectCategoryActivity) getActivity()).selectTab(1);
    }

    @Override
    public void onPreselected(String groupId) {
        ((SelectCategoryActivity) getActivity()).setParentId(groupId);
    }

    /**
     * onUnselected resets the host's parent id to "", whatever groupId is.
     */
    @Override
    public void onUnselected(String groupId) {
        ((SelectCategoryActivity) getActivity()).setParentId("");
    }

    @Override
    public void showCategories(OneLevelResult result, int requestCode) {
        if (result.isSuccess()) {
            List<OneLevelResult> data = result.getData();

            // A null data list leaves the shown list unchanged.
            if (data != null) {
                List<OneLevelResult> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    BusinessCategoryListResult item = data.get(i).getGoodsCategory();
                    if (item != null) {
                        String status = item.getStatus();
                        // Only status "1" or "4" passes here, so "6" is dropped, unlike in
                        // OneLevelFragment. For example, statuses 1, 6 and 4 keep the first and
                        // third entries.
                        if ("1".equals(status) || "4".equals(status)) {
                            list.add(data.get(i));
                        }
                    }
                }

                results.clear();
                results.addAll(list);

                adapter.notifyDataSetChanged();
            }
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * A failed request is ignored, and the list keeps its last contents.
     */
    @Override
    public void onRequestFailed(int requestCode) {

    }
}
