/*
 * Hosts MarketOderOrderProcessingFragment in oder_processing_layout, opened at the page index read
 * from the start extras, and hands any activity result, parsed as a QR scan, to AppXQManage for
 * write-off.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.MarketOderOrderProcessingFragment;

/**
 * 【超市】待处理的订单
 */

public class OrderProcessingActivity extends BaseActivity {

    /**
     * Starts at -1 but becomes 0 if the extras lack "index", because Bundle.getInt defaults to 0.
     */
    private int index = -1;//参数索引

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_processing;
    }

    @Override
    protected void readExtras(Bundle bundle) {
        super.readExtras(bundle);
        index = bundle.getInt("index");
    }

    @Override
    protected void initView() {
        FragmentTransaction transaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        MarketOderOrderProcessingFragment fragment = new MarketOderOrderProcessingFragment();
        // The page must be set before the transaction commits the fragment.
        fragment.setCurrentPage(index,false);
        transaction.replace(R.id.oder_processing_layout, fragment);
        transaction.commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is parsed and forwarded, whatever its request code.
        String resultString = QrCodeUtils.parseResult(requestCode,resultCode, data,this);

        AppXQManage.getInstance().marketWriteOffQrCode(resultString,this);
    }

}
