/*
 * Lets the user pick one of two market labels from a list and returns the choice to the caller as
 * a result extra. The incoming "selectClassify" value is translated from the caller's comma-style
 * tag into the matching list label, so the adapter receives the current choice. onCategorySelected
 * translates the chosen label back into the "超市,..." form before finishing.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.MarketClassifyAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商超商品分类
 */
public class MarketClassifyActivity extends BaseActivity implements MarketClassifyAdapter.OnCategoryClickListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private List<String> items=new ArrayList<>();
    private String selectedClassify="";

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The match is by substring, so a value such as "超市,武商" maps to its list label. A value
        // that matches neither tag is passed to the adapter unchanged. The incoming key differs
        // from the outgoing "select_classify" key.
        selectedClassify=extras.getString("selectClassify");
        if(!TextUtils.isEmpty(selectedClassify)){
            if(selectedClassify.contains("武商")) {
                selectedClassify="青松超市";
            }else if(selectedClassify.contains("中商")){
                selectedClassify="蓝鲸超市";
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_classify;
    }

    @Override
    protected void initView() {
        setToolbarTitle("商超品类");
        initList();
    }

    private void initList() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        swipe_target.setLayoutManager(layoutManager);
        items.add("蓝鲸超市");
        items.add("青松超市");
        // The adapter receives the translated label, so it can be compared directly with the two
        // items added above.
        MarketClassifyAdapter adapter= new MarketClassifyAdapter(items,selectedClassify);
        adapter.setOnCategoryClickListener(this);
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCategorySelected(String item) {
        Intent intent=new Intent();
        if("蓝鲸超市".equals(item)){
            intent.putExtra("select_classify","超市,中商");
        }else if("青松超市".equals(item)){
            intent.putExtra("select_classify","超市,武商");
        }
        // Result code 0 is returned for every pick. An item other than the two labels still
        // returns an intent, but one with no "select_classify" extra.
        setResult(0,intent);
        finish();
    }
}
