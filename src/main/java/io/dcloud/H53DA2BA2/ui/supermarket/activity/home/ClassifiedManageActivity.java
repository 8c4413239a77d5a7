/*
 * Lists a shop's first-level categories, each with its second-level names shown as tags, and lets
 * the user reorder, edit or add them. onResume asks the presenter for the list each time the
 * screen becomes visible, so returning from AddClassifyActivity or EditClassifyActivity shows
 * fresh data, and onCategoriesLoaded feeds the result into the adapter. The row buttons send sort
 * requests carrying the shop id read in initTitle, and a successful sort reloads the list. A
 * successful load and a successful sort both post MarketUpdateList on RxBus.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ClassifiedManageContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ClassifiedManagePresenter;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.CategoryTheSeconds;
import io.dcloud.H53DA2BA2.bean.MarketUpdateList;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import app.binding.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ClassifiedManageActivity extends BaseMvpActivity<ClassifiedManageContract.ClassifiedManageView, ClassifiedManagePresenter>
        implements ClassifiedManageContract.ClassifiedManageView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.add_classified_tv)
    TextView add_classified_tv;//创建新分类

    private CommonAdapter adapter;
    /**
     * Rows handed to the adapter; the top and move-up handlers look up the tapped category here by
     * position, and onCategoriesLoaded replaces it with whatever adapter.getData returns.
     */
    private List<CSGoodsCategoryRs> categories = new ArrayList<>();
    /**
     * Read once from MarketUserInfoManger during title setup and sent with every sort request.
     */
    private String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classified_manage;
    }

    @Override
    protected void initTitle() {
        setTitleText("分类管理");
        // The adapter must exist before onCategoriesLoaded calls it.
        initRecyclerView();
        shopId = MarketUserInfoManger.getInstance().getShopId();
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.bindClick(add_classified_tv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                jumpActivity(AddClassifyActivity.class);//添加
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取分类列表
        presenter.loadCategories(presenter.buildCategoryParams(), 3);
    }

    private void initRecyclerView() {
        //设置RecyclerView的布局
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        adapter = new CommonAdapter<CSGoodsCategoryRs>(R.layout.item_supermark_classified, categories) {
            @Override
            protected void convert(BaseViewHolder helper, CSGoodsCategoryRs item) {
                bindCategory(helper, item);
            }

            protected void bindCategory(BaseViewHolder helper, CSGoodsCategoryRs category) {
                if (category == null) return;
                // The position is captured when the row is bound and used later by the click
                // handlers below, so it is only correct while the list keeps the order it had at
                // bind time.
                final int position = helper.getLayoutPosition();
                helper.setText(R.id.classified_name, category.getTheFirstName());
                // The "其他" category is fixed: its edit button reads "默认" and is disabled, and the
                // move handlers ignore it. Both branches set the text and enabled state because
                // recycled rows keep their previous values.
                if ("其他".equals(category.getTheFirstName())) {
                    helper.setText(R.id.edit_tv, "默认");
                    helper.getView(R.id.edit_tv).setEnabled(false);
                } else {
                    helper.setText(R.id.edit_tv, "编辑");
                    helper.getView(R.id.edit_tv).setEnabled(true);
                }
                final List<CategoryTheSeconds> theSeconds = category.getTheSeconds();
                // line_view is switched according to whether the category has any second-level
                // entries; a null list counts as none.
                if (theSeconds != null && theSeconds.size() > 0) {
                    helper.setGone(R.id.line_view, true);
                } else {
                    helper.setGone(R.id.line_view, false);
                }
                TagFlowLayout tagFlowLayout = helper.getView(R.id.classify_flow);
                ImageView placement_iv = helper.getView(R.id.placement_iv);
                ImageView move_upward_iv = helper.getView(R.id.move_upward_iv);
                TextView edit_tv = helper.getView(R.id.edit_tv);

                // One tag per second-level entry, each a TextView inflated from
                // layout_classified_tag that shows the entry's name.
                tagFlowLayout.setAdapter(new TagAdapter<CategoryTheSeconds>(theSeconds) {
                    @Override
                    public View getView(FlowLayout parent, int position, CategoryTheSeconds seconds) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_classified_tag, parent, false);
                        tv.setText(seconds.getTheSecondName());
                        return tv;
                    }
                });
                placement_iv.setOnClickListener(new View.OnClickListener() {
                    /**
                     置顶
                     */
                    @Override
                    public void onClick(View view) {
                        // The first row is already at the top, so no sort request is sent for
                        // position 0.
                        if (position == 0) {
                            return;
                        }
                        if ("其他".equals(category.getTheFirstName())) {
                            return;
                        }
                        CSGoodsCategoryRs categorys = categories.get(position);
                        // Sends the category's first-level id with the value "3" and the shop id;
                        // the reply arrives in onSortSaved.
                        presenter.saveSort(presenter.buildSortParams(categorys.getTheFirstId(), "3",shopId), 3);
                    }
                });
                move_upward_iv.setOnClickListener(new View.OnClickListener() {
                    /**
                     上移
                     */
                    @Override
                    public void onClick(View view) {
                        if (position == 0) {
                            return;
                        }
                        if ("其他".equals(category.getTheFirstName())) {
                            return;
                        }
                        CSGoodsCategoryRs categorys = categories.get(position);
                        // Same as the top button, but passes "1" to move the category up.
                        presenter.saveSort(presenter.buildSortParams(categorys.getTheFirstId(), "1",shopId), 3);

                    }
                });
                edit_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole category goes under the key "item" so EditClassifyActivity can
                        // read it back; putSerializable needs CSGoodsCategoryRs to be
                        // Serializable.
                        bundle.putSerializable("item", category);
                        ClassifiedManageActivity.this.jumpActivity(bundle, EditClassifyActivity.class);//编辑一级分类
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
    }

    @Override
    public void onRequestError(int requestCode) {

    }

    @Override
    public void onCategoriesLoaded(CSGoodsCategoryRs bean, int requestCode) {
        if (bean.isSuccess()) {
            List<CSGoodsCategoryRs> data = bean.getData();
            // A null data list shows the empty view instead of rows; either way the load
            // succeeded, so MarketUpdateList is still posted.
            if (data != null) {
                categories = adapter.getData(data, listContainer);
            } else {
                adapter.setAdapterEmptyView(emptyView(), listContainer);
            }
            RxBus.getInstance().post(new MarketUpdateList());
        } else {
            // On failure only the message is shown and the rows already displayed stay as they
            // were.
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onSortSaved(Base base, int requestCode) {
        if (base.isSuccess()) {
            showToast("修改排序成功！");
            // After a reorder the list is fetched again, so the rows and the positions captured in
            // them match the new order.
            presenter.loadCategories(presenter.buildCategoryParams(), 3);
            RxBus.getInstance().post(new MarketUpdateList());//刷新一下列表
        } else {
            showToast(base.getMessage());
        }
    }
}
