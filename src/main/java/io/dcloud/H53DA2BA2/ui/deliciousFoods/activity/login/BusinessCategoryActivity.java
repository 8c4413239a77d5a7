/*
 * Two-pane picker for business categories. The left list holds top-level categories loaded by the
 * presenter, and the right list shows the children of the category picked on the left. The chosen
 * ids and names live in two lists handed by reference to both adapters, so the result reflects
 * whatever those lists hold when it is built. Saving, or confirming the exit dialog, returns both
 * lists plus the last shown parent id and name through setResult.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.BusinessCategoryContract;
import io.dcloud.H53DA2BA2.mvp.presenter.BusinessCategoryPresenter;
import io.dcloud.H53DA2BA2.adapter.BusinessCategoryAdapter;
import io.dcloud.H53DA2BA2.adapter.LeftCategoryAdapter;
import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessCategoryActivity extends BaseMvpActivity<BusinessCategoryContract.CategoryView, BusinessCategoryPresenter>
        implements View.OnClickListener, BusinessCategoryContract.CategoryView, LeftCategoryAdapter.OnCategorySelectedListener {

    /**
     * 左边列表
     */
    @BindView(R.id.left_recycler_view)
    RecyclerView left_recycler_view;

    /**
     * 右边列表
     */
    @BindView(R.id.right_recycler_view)
    RecyclerView recycler_view;
    //左边列表Adapter
    private LeftCategoryAdapter leftAdapter;
    //从上一个界面传过来的经营分类Id集合
    private ArrayList<String> businessCategoryList;
    //选择的经营分类Id
    private String selectedCateId = "";
    //选择的经营分类名称
    private String selectedCateName = "";

    private HintDialog.Builder categoryDialog;
    /**
     * Every return uses this same result code, 1.
     */
    private int resultCode = 1;

    //总的分类集合数据
    private List<BusinessCategoryListResult> categoryList = new ArrayList<>();
    //已经选择的分类集合
    private List<String> selectedCategories = new ArrayList<>();
    //已经选择的分类名称集合
    private List<String> selectedCateNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_category;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // The incoming selection is copied into the working lists. A null list leaves its working
        // list empty.
        businessCategoryList = (ArrayList<String>) bundle.getSerializable("businessCategoryList");
        ArrayList<String> cateNameList=(ArrayList<String>) bundle.getSerializable("cateNameList");
        selectedCateId=bundle.getString("selectCate","");
        selectedCateName=bundle.getString("selectCateName","");

        if(businessCategoryList != null){
            selectedCategories.addAll(businessCategoryList) ;
        }
        if (cateNameList != null){
            selectedCateNames.addAll(cateNameList) ;
        }
    }

    @Override
    protected void initData() {
        setToolbarTitle(R.string.choose_business_category);

        TextView tv_toolbar_sub_title = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        tv_toolbar_sub_title.setText("保存");
        tv_toolbar_sub_title.setOnClickListener(this);

        left_recycler_view.setLayoutManager(new LinearLayoutManager(this));


        // The adapter starts on the empty categoryList. onBusinessCategoryList fills that same
        // list and refreshes the adapter.
        leftAdapter = new LeftCategoryAdapter(categoryList , selectedCategories,selectedCateNames);
        leftAdapter.setOnCategorySelectedListener(this);

        left_recycler_view.setAdapter(leftAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);

        //向后台请求数据
        presenter.getBusinessCategoryList(presenter.buildCategoryParams(),3);

        // This only builds the dialog; onKeyDown shows it.
        showExitDialog();
    }

    @Override
    protected void initListeners() {
    }

    private void showExitDialog() {
        categoryDialog = new HintDialog.Builder(context).setCancelable(false)
                .setCanceledOnTouchOutside(false).setTitle("提示").setMessage("您还没有选择经营分类，是否直接退出")
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object o) {
                        // Confirming returns the current selection, which may be empty.
                        returnSelection();
                    }

                    @Override
                    public void cancel(Object o) {
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Saving requires at least one selected category id.
        if (selectedCategories.size() <= 0) {
            showToast("请选择经营品类");
            return;
        }
        returnSelection();
    }

    private void returnSelection() {
        // The casts rely on these fields being the ArrayLists created at declaration. The same
        // objects, not copies, go into the Intent.
        ArrayList<String> list = (ArrayList<String>) selectedCategories;
        ArrayList<String> cateNameList =(ArrayList<String>) selectedCateNames;
        // When no names are selected, the returned parent id and name are blanked.
        if(cateNameList.size()==0){
            selectedCateId = "";
            selectedCateName = "";
        }
        Intent it = new Intent();
        it.putExtra("list", list);
        it.putExtra("cateNameList", cateNameList);
        it.putExtra("selectCate", selectedCateId);
        it.putExtra("selectCateName", selectedCateName);
        setResult(resultCode, it);
        finish();
    }


    @Override
    public void onCategorySelected(final BusinessCategoryListResult category) {
        //显示所选分类的子分类
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showChildCategories(category);
            }
        });
    }

    @Override
    public void onRequestFailed(int requestCode) {
    }

    @Override
    public void onBusinessCategoryList(BusinessCategoryListResult result, int requestCode) {
        if (result.isSuccess()) {
            //如果没有为空就加载数据
            List<BusinessCategoryListResult> list = result.getData();
            // A null or empty list keeps the previous data.
            if (list != null && list.size()>0) {
                categoryList.clear();
                categoryList.addAll(list);
                //设置选中的商品分类
                leftAdapter.setSelectedId(selectedCateId);
                leftAdapter.notifyDataSetChanged();
                //如果默认选中的商品分类为空就显示最上级第一条数据
                if(TextUtils.isEmpty(selectedCateId))
                    showChildCategories(categoryList.get(0));
            }

        } else {
            showToast(result.getMessage());
        }
    }

    private void showChildCategories(BusinessCategoryListResult category) {

        // A category without a children list is ignored, and the previous parent id, name and
        // right list stay.
        if (category == null || category.getChildren() == null) return;

        //当选择一个商品分类之后的子分类
        selectedCateName = category.getCategoryName();
        selectedCateId = category.getId();

        //右边Adapter
        BusinessCategoryAdapter rightAdapter = new BusinessCategoryAdapter(category.getChildren(), selectedCategories,selectedCateNames);
        recycler_view.setAdapter(rightAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with nothing selected opens the exit dialog and consumes the key; otherwise default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && selectedCategories.size() <= 0) {
            categoryDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
