/*
 * Shows a QR code for the current shop and saves it to the gallery on a long press. initData reads
 * the shop id from the shop info manager. When the id is not empty, it appends the id to a fixed
 * prefix, renders that text at 500 by 500 with a logo into qrBitmap and displays it. The
 * long-press handler merges qrBitmap onto a background image before saving.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.bean.MarketStoreInfoRs;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.ImageSaver;
import io.dcloud.H53DA2BA2.libbasic.utils.JoinUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;

public class MarketStoreQRCodeActivity extends BaseActivity {

    @BindView(R.id.store_qrcode_iv)
    ImageView store_qrcode_iv;
    @BindView(R.id.qc_rl)
    RelativeLayout qc_rl;
    private Bitmap qrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_qrcode;
    }

    @Override
    protected void initData() {
        setToolbarTitle("店铺二维码");
        // 生成二维码
        MarketStoreInfoRs infoRs = MarketShopInfoManger.getInstance().getShopInfo();
        String shopId = infoRs.getShopId();
        generateQrCode(shopId);
    }

    @Override
    protected void bindListeners() {
        qc_rl.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // qrBitmap stays null when the shop id was empty, so a long press then reports
                // failure instead of saving.
                if (qrBitmap == null) {
                    showToast("保存失败");
                    return true;
                }
                Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_bg);

                Bitmap bg = QrCodeUtils.mergeWithBackground(bitmap1, qrBitmap);
                ImageSaver.saveToGallery(context, bg);
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    private void generateQrCode(String shopId) {
        if (TextUtils.isEmpty(shopId)) {
            return;
        }
        String ewmUrl = "https://gateway.shop.example/service?flag=20&shopid=";
        ewmUrl = JoinUtils.join(ewmUrl, shopId);
        qrBitmap = QrCodeUtils.createQrCode(context, ewmUrl, 500, 500, R.mipmap.qr_logo);
        store_qrcode_iv.setImageBitmap(qrBitmap);
    }

}
