/*
 * Hosts a ZSMarketOderMangeFragment, passing it the tab index from the launch extras. It also
 * turns activity results into scanned codes handed to AppXQManage for write-off.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.ui.zsmarket.fragment.ZSMarketOderMangeFragment;

/**
 *订单管理
 */
public class ZSMarketOrderMangeActivity extends BaseActivity {
    /**
     * Holds -1 only until getBundleExtras runs; if the extras lack "index", Bundle.getInt yields
     * 0.
     */
    private int orderIndex=-1;//跳转的角标
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        orderIndex=extras.getInt("index");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_processing;
    }

    @Override
    protected void initView() {
        // The cast relies on mContext being this activity; the fragment replaces whatever occupies
        // oder_processing_layout.
        FragmentTransaction fragmentTransaction=((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
        ZSMarketOderMangeFragment fragment=new ZSMarketOderMangeFragment();
        // orderIndex is already set here because getBundleExtras supplies it before the view is
        // built.
        fragment.setInitialState(orderIndex,false);
        fragmentTransaction.replace(R.id.oder_processing_layout,fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reaching this activity is parsed as a scan, and the parsed value
        // is passed straight to the write-off call.
        String barcode = QrCodeUtils.parseScanResult(requestCode, resultCode, data, this);
        AppXQManage.getInstance().marketWriteOffQrCode(barcode,this);//核销二维码
    }//扫描二维码

}
