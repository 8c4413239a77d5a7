/*
 * Opens EditCarGoodsActivity for the id captured when the row was bound. A null or empty id shows
 * a toast instead of opening anything, because TextUtils.isEmpty covers both cases.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.dcloud.H53DA2BA2.ui.shopcar.activity.EditCarGoodsActivity;

/**
 * Opens the goods editor for the clicked item.
 */
class CommodityItemClickListener implements View.OnClickListener {

    final CommodityAdapter adapter;
    final String id;

    CommodityItemClickListener(CommodityAdapter adapter, String id) {
        this.adapter = adapter;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(id)) {
            adapter.fragment.showToast("非法的商品id");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        adapter.fragment.openActivity(bundle, EditCarGoodsActivity.class);
    }
}
