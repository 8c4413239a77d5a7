/*
 * Shows the first level of goods categories for a SelectCategoryActivity host, which it reads from
 * and writes back to by casting getActivity(). loadData builds the list and, when the host has a
 * shop category, asks the presenter for categories with request code 3. showCategories then
 * filters the reply and refills the list that the adapter was built on. Selection callbacks from
 * CategoryAdapter store the chosen parent id on the host, and a full selection also moves the host
 * to tab 1.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.OneLevelContract;
import io.dcloud.H53DA2BA2.mvp.presenter.OneLevelPresenter;
import io.dcloud.H53DA2BA2.adapter.CategoryAdapter;
import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;
import io.dcloud.H53DA2BA2.bean.OneLevelResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.SelectCategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class OneLevelFragment extends BaseMvpFragment<OneLevelContract.View, OneLevelPresenter> implements OneLevelContract.View, CategoryAdapter.CategoryListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private CategoryAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so showCategories changes it in place with
     * clear and addAll instead of replacing it.
     */
    private List<OneLevelResult> results = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one_level;
    }

    @Override
    protected void loadData() {
        initRecyclerView();

        // The fragment must be hosted by SelectCategoryActivity, or this cast fails. A null or
        // empty category skips the request, and the list stays empty.
        String firstLevelCategory = ((SelectCategoryActivity) getActivity()).getShopCategory();
        if (!TextUtils.isEmpty(firstLevelCategory)) {
            presenter.requestCategories(presenter.getParams(firstLevelCategory), 3);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(manager);

        // The adapter gets the host's parent id once, at construction. Later choices reach the
        // host through the listener methods below.
        adapter = new CategoryAdapter(results, ((SelectCategoryActivity) getActivity()).getParentId());
        adapter.setListener(this);
        //设置adapter
        swipe_target.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {

    }

    /**
     * The parent id is stored, not currentId, and the host switches to tab 1.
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
     * The host's parent id is reset to an empty string, whatever groupId is passed.
     */
    @Override
    public void onUnselected(String groupId) {
        ((SelectCategoryActivity) getActivity()).setParentId("");
    }

    @Override
    public void showCategories(OneLevelResult result, int requestCode) {
        // Only entries whose goods category status is "1", "4" or "6" are kept, and entries with a
        // null goodsCategory are dropped. For example, statuses 1, 2, 6 and null keep the first
        // and third entries.
        if (result.isSuccess()) {
            List<OneLevelResult> data = result.getData();

            // A null data list leaves the shown list unchanged.
            if (data != null) {
                List<OneLevelResult> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    BusinessCategoryListResult item = data.get(i).getGoodsCategory();
                    if (item != null) {
                        String status = item.getStatus();
                        if ("1".equals(status) || "4".equals(status) || "6".equals(status)) {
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
     * A failed request changes nothing, so the list keeps its last contents.
     */
    @Override
    public void onRequestFailed(int requestCode) {

    }
}
