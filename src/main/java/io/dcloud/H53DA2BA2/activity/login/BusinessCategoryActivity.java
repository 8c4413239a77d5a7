/*
 * Lets the user choose business categories from a fixed list and returns the choice to the caller.
 * The earlier choice arrives in the "businessCategoryList" extra and is handed to the adapter
 * together with the full list. When the toolbar's save label is tapped, the adapter's current
 * selection goes back under the "list" extra with result code 1.
 */
package io.dcloud.H53DA2BA2.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.BusinessCategoryAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessCategoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private BusinessCategoryAdapter adapter;
    /**
     * Holds the earlier choice exactly as it came from the extras. It is null when the caller sent
     * none, and it is passed on to the adapter unchanged.
     */
    private List<String> selectedItems;
    //定义返回码
    private int resultCode = 1;

    @Override
    protected void parseExtras(Bundle bundle) {
        // The cast requires the extra to be an ArrayList. An absent key yields null instead of an
        // exception.
        selectedItems = (ArrayList<String>) bundle.getSerializable("businessCategoryList");
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.choose_business_category);
        // The toolbar subtitle becomes the save action. It is the only view given this activity as
        // click listener, so onClick below never needs to check which view was tapped.
        TextView tv_toobalr_sub_title = (TextView) this.findViewById(R.id.tv_toolbar_sub_title);
        tv_toobalr_sub_title.setText("保存");
        tv_toobalr_sub_title.setOnClickListener(this);

        List<String> categoryList = getCategoryList();//获取商铺经营类目信息
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BusinessCategoryActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);

        adapter = new BusinessCategoryAdapter(categoryList, selectedItems);
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_category;
    }

    /**
     * Builds a fresh list of fourteen fixed entries on each call, in the order they are displayed.
     */
    public List<String> getCategoryList() {
        List<String> categoryList = new ArrayList();
        categoryList.add("自助餐");
        categoryList.add("湖北菜");
        categoryList.add("川菜");
        categoryList.add("湘菜");
        categoryList.add("粤菜");
        categoryList.add("咖啡厅");
        categoryList.add("小龙虾");
        categoryList.add("火锅");
        categoryList.add("海鲜");
        categoryList.add("烧烤");
        categoryList.add("江浙菜");
        categoryList.add("西餐");
        categoryList.add("料理");
        categoryList.add("其它美食");
        return categoryList;
    }

    @Override
    public void onClick(View v) {
        List<String> selectItems = adapter.getSelectedItems(context);
        Intent intent = new Intent();
        // The cast to ArrayList selects the Serializable overload of putExtra. The caller reads
        // the result under the key "list".
        intent.putExtra("list", (ArrayList) selectItems);
        //通过Intent对象返回结果，调用setResult方法
        setResult(resultCode, intent);
        // setResult is called before finish so the caller receives code 1 together with the
        // selection.
        finish();
    }
}
