/*
 * Lets the user edit one first-level goods category and its second-level list, received as a
 * serialized CSGoodsCategoryRs. The second-level rows appear in a RecyclerView, and their names
 * are edited in place. Adding, deleting and moving a row up each go to the presenter at once, and
 * the matching on... callback changes secondCategories and the list only on success. Row clicks
 * record selectedPosition before the request, and the delete and move callbacks read it back, so
 * each click must pair with its own response. Confirming sends the whole edited category back; a
 * successful update or top-category delete posts MarketUpdateList and closes the page.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.RxBus;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.EditClassifyContract;
import io.dcloud.H53DA2BA2.mvp.presenter.EditClassifyPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.CategoryTheSeconds;
import io.dcloud.H53DA2BA2.bean.DeteleGoodsCategory;
import io.dcloud.H53DA2BA2.bean.MarketUpdateList;
import io.dcloud.H53DA2BA2.bean.UpDateGoodsCategory;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.InputBoxDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.PasswordPromptDialog;
import io.dcloud.H53DA2BA2.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑商品分类页面
 */
public class EditClassifyActivity extends BaseMvpActivity<EditClassifyContract.View2, EditClassifyPresenter> implements EditClassifyContract.View2, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.creating_categories_tv)
    TextView creating_categories_tv;
    @BindView(R.id.top_category_et)
    TextView top_category_et;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.delete_top_category)
    TextView delete_top_category;
    @BindView(R.id.define_tv)
    TextView define_tv;
    /**
     * Second-level rows, filled from categoryRs in initView and handed to the adapter. Add, delete
     * and move each change this list and then call notifyDataSetChanged.
     */
    private List<CategoryTheSeconds> secondCategories = new ArrayList<>();
    private CommonAdapter adapter;
    private String firstCategoryId;
    /**
     * The category read from the bundle key "item"; it stays null if the bundle had none, which
     * the confirm and delete-top paths check. buildCategory writes the edited names into this
     * object and returns it for the update request.
     */
    private CSGoodsCategoryRs categoryRs;
    private String shopId;
    private String firstCategoryName;
    /**
     * Name typed into the add dialog, kept until onSecondCategoryAdded builds the new row from it
     * and the returned id.
     */
    private String newSecondName;
    /**
     * Set by a row's move or delete click and read by onSecondCategoryMoved and
     * onSecondCategoryDeleted; it is -1 until a row is clicked.
     */
    private int selectedPosition = -1; //被编辑的二级分类位置


    @Override
    protected void initParams(Bundle bundle) {
        super.initParams(bundle);
        categoryRs = (CSGoodsCategoryRs) bundle.getSerializable("item");
    }

    @Override
    protected void initView() {
        setTitleText("分类编辑");
        shopId = MarketUserInfoManger.getInstance().getShopId();
        // With no category or no second-level list, only a toast is shown. The list is still set
        // up, empty, and firstCategoryName and firstCategoryId stay null.
        if (null != categoryRs && null != categoryRs.getTheSeconds()) {
            firstCategoryName = categoryRs.getTheFirstName();
            firstCategoryId = categoryRs.getTheFirstId();
            top_category_et.setText(firstCategoryName);
            List<CategoryTheSeconds> theSeconds = categoryRs.getTheSeconds();
            secondCategories.addAll(theSeconds);
        } else {
            showToast("请求错误，请重试！");
        }

        initList();
    }

    @Override
    protected void initListener() {
        ViewClickHelper.setClickListener(creating_categories_tv, this);
        ViewClickHelper.setClickListener(cancel_tv, this);
        ViewClickHelper.setClickListener(delete_top_category, this);
        ViewClickHelper.setClickListener(define_tv, this);
    }

    private void initList() {
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds one CategoryTheSeconds from secondCategories into the
        // item_edit_two_stage_classify layout.
        adapter = new CommonAdapter<CategoryTheSeconds>(R.layout.item_edit_two_stage_classify, secondCategories) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryTheSeconds item) {
                //绑定二级视图
                bindSecondCategory(helper, item);
            }

            /**
             * 绑定二级分类数据
             */
            protected void bindSecondCategory(BaseViewHolder helper, final CategoryTheSeconds item) {
                if (item == null)
                    return;
                // Captured when the row is bound and used by both click listeners below; for
                // example, the row at index 2 sends its move or delete with position 2.
                final int position = helper.getLayoutPosition();
                EditText secondNameEt = (EditText) helper.getView(R.id.theSeconds_et);
                // Row views are reused, so the watcher from the previous binding is kept in the
                // view's tag and removed first. Otherwise setting this item's name below would
                // fire the old watcher and write the name into the previously bound item.
                Object oldWatcher = secondNameEt.getTag(R.id.theSeconds_et);
                if (oldWatcher instanceof TextWatcher) {
                    secondNameEt.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                helper.setText(R.id.theSeconds_et, item.getTheSecondName());
                // From here on, each edit is written straight into item, trimmed, so the list
                // holds typed names even for rows that later scroll out of view.
                TextWatcher nameWatcher = new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setTheSecondName(s.toString().trim());
                    }
                };
                secondNameEt.addTextChangedListener(nameWatcher);
                // Stored so the next binding of this same view can find and remove it.
                secondNameEt.setTag(R.id.theSeconds_et, nameWatcher);
                ImageView moveUpwardIv = (ImageView) helper.getView(R.id.move_upward_iv);
                TextView deleteTv = (TextView) helper.getView(R.id.del_tv);
                moveUpwardIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击的是第一个条目，不处理
                        if (position == 0) {
                            return;
                        }
                        // The move callback swaps this index with the one above it, so it must be
                        // recorded before the request goes out.
                        selectedPosition = position;
                        presenter.moveSecondCategory(presenter.buildMoveCategoryParams(item.getTheSecondId(), "1", shopId), 3);
                    }
                });


                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded before the dialog opens; onSecondCategoryDeleted removes the
                        // row at this index once the server reports success.
                        selectedPosition = position;
                        //删除
                        new AppProxy(mContext).setHintDialog(StringUtils.concat(new String[]{"是否删除 \"", item.getTheSecondName(), "\" 二级分类"}), false, new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object object) {
                                // The request body is a DeteleGoodsCategory holding a one-element
                                // id list, serialized to JSON.
                                DeteleGoodsCategory bean = new DeteleGoodsCategory();
                                List<String> ids = new ArrayList<>();
                                ids.add(item.getTheSecondId());
                                bean.setGoodsID(ids);
                                String requestDeteleGoods = JsonUtils.toJson(bean);
                                presenter.deleteSecondCategory(presenter.buildDeleteSecondCategoryParams(requestDeteleGoods), 3);
                            }

                            @Override
                            public void cancel(Object object) {

                            }
                        });
                    }
                });
            }
        };

        swipe_target.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSecondCategoryAdded(BaseResult data, int tag) {
        // On success the returned data is used as the new row's id, and the row is appended both
        // to secondCategories and to categoryRs' own second-level list.
        if (data.isSuccess()) {
            String id = data.getData();
            CategoryTheSeconds categoryTheSeconds = new CategoryTheSeconds();
            categoryTheSeconds.setTheSecondName(newSecondName);
            categoryTheSeconds.setTheSecondId(id);
            secondCategories.add(categoryTheSeconds);
            adapter.notifyDataSetChanged();
            categoryRs.getTheSeconds().add(categoryTheSeconds);
        } else {
            showToast(data.getMessage());
        }
    }

    @Override
    public void onError(int tag) {

    }

    @Override
    public void onSecondCategoryDeleted(Base base, int tag) {
        if (base.isSuccess()) {
            // Removes by index rather than by id, then rebuilds categoryRs' second-level list from
            // secondCategories so both hold the same rows.
            secondCategories.remove(selectedPosition);
            adapter.notifyDataSetChanged();
            categoryRs.getTheSeconds().clear();
            categoryRs.getTheSeconds().addAll(secondCategories);
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onTopCategoryDeleted(Base base, int tag) {
        if (base.isSuccess()) {
            // The page closes and a MarketUpdateList event is posted on RxBus.
            finish();
            RxBus.getInstance().post(new MarketUpdateList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onCategoryUpdated(Base base, int tag) {
        if (base.isSuccess()) {
            showToast("更新分类信息成功！");
            RxBus.getInstance().post(new MarketUpdateList());
            finish();
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onSecondCategoryMoved(Base base, int tag) {
        if (base.isSuccess()) {
            // Swaps the moved row with the one above it: with selectedPosition 2, the rows at
            // indexes 1 and 2 trade places. Index 0 never reaches here because the click ignores
            // it.
            CategoryTheSeconds oldCategory = secondCategories.get(selectedPosition);
            CategoryTheSeconds nextCategory = secondCategories.get(selectedPosition - 1);
            secondCategories.set(selectedPosition - 1, oldCategory);
            secondCategories.set(selectedPosition, nextCategory);
            adapter.notifyDataSetChanged();
            RxBus.getInstance().post(new MarketUpdateList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv: {
                finish();
                break;
            }
            case R.id.define_tv: {
                // Nothing is sent when no category was passed in, since buildCategory writes into
                // categoryRs.
                if (categoryRs == null)
                    break;
                // The update body wraps the single edited category in a one-element list before
                // JSON serialization.
                UpDateGoodsCategory goodsCategory = new UpDateGoodsCategory();
                List<CSGoodsCategoryRs> list = new ArrayList<>();
                list.add(buildCategory());
                goodsCategory.setList(list);
                String requestUpDateCategory = JsonUtils.toJson(goodsCategory);
                presenter.updateCategory(presenter.buildUpdateCategoryParams(requestUpDateCategory), 3);
                break;
            }
            case R.id.delete_top_category: {
                delete_firstCategory();
                break;
            }
            case R.id.creating_categories_tv: {
                creatAddDialog(view);
                break;
            }
        }
    }

    /**
     * 创建添加分类dialog
     */
    private void creatAddDialog(View view) {
        // Back and outside touches cannot dismiss the dialog, and the name is limited to 10
        // characters. ok receives the typed text as its argument.
        new InputBoxDialog.Builder(view.getContext())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("添加二级分类名称")
                .setHint("请输入二级分类名称")
                .setMaxLength(10)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object object) {
                        // Kept in a field because the add callback builds the row from it. The
                        // request also carries the first-level name and id.
                        newSecondName = (String) object;
                        presenter.addSecondCategory(presenter.buildAddSecondCategoryParams(firstCategoryName, firstCategoryId, newSecondName), 3);
                    }

                    @Override
                    public void cancel(Object object) {

                    }
                }).show();
    }

    /**
     * 构建分类数据
     */
    public CSGoodsCategoryRs buildCategory() {
        // The names are read from the screen: each shown second-level row's into its entry of
        // secondCategories, which is the second-level list sent.
        String firstName = top_category_et.getText().toString().trim();
        // getChildCount covers only the rows currently laid out, and getChildAdapterPosition maps
        // each one to its index in secondCategories; with the list scrolled, the first child may
        // be index 5. Rows that are not laid out keep the names their watchers wrote.
        for (int i = 0; i < swipe_target.getChildCount(); i++) {
            View childAt = swipe_target.getChildAt(i);
            EditText secondNameEt = (EditText) childAt.findViewById(R.id.theSeconds_et);
            String secondName = secondNameEt.getText().toString().trim();
            secondCategories.get(swipe_target.getChildAdapterPosition(childAt)).setTheSecondName(secondName);
            // When at least one row is laid out, categoryRs' list is refilled from
            // secondCategories, which also carries over moves made on this page.
            categoryRs.getTheSeconds().clear();
            categoryRs.getTheSeconds().addAll(secondCategories);
        }
        // The first-level name comes from the top field, trimmed, and the same categoryRs object
        // is changed and returned.
        categoryRs.setTheFirstName(firstName);
        return categoryRs;
    }

    /**
     * 删除一级分类
     */
    private void delete_firstCategory() {
        if (categoryRs == null)
            return;
        // The button set through setConfirmText reads cancel and the one set through setCancelText
        // reads delete. The delete request is therefore sent from onCancel, and onConfirm does
        // nothing.
        new PasswordPromptDialog.Builder(activity)
                .setTitle("")
                .setShowConfirm(true)
                .setShowCancel(true)
                .setConfirmText("取消")
                .setCancelText("删除")
                .setCancelable(false)
                .setContent("删除一级分类会连同所属二级分类一并删除，所属商品将会移至“其他”类目中，确定删除吗")
                .setActionListener(new PasswordPromptDialog.ActionListener() {

                    @Override
                    public void onCancel() {
                        // Deletes by the first-level id; the result is handled in
                        // onTopCategoryDeleted.
                        DeteleGoodsCategory bean = new DeteleGoodsCategory();
                        List<String> deteleList = new ArrayList<>();
                        deteleList.add(categoryRs.getTheFirstId());
                        bean.setGoodsID(deteleList);
                        String requestDeteleCategory = JsonUtils.toJson(bean);
                        presenter.deleteTopCategory(presenter.buildDeleteTopCategoryParams(requestDeteleCategory), 3);
                    }

                    @Override
                    public void onConfirm() {

                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_classify;
    }
}
