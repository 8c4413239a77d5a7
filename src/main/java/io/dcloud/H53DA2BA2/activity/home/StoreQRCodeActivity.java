/*
 * Shows a QR code for the current shop and saves it to the gallery on a long press. initViews
 * builds the code from the shop code held by ShopInfoManage and stores it in qrCodeBitmap.
 * initData attaches the long-press handler, which reads that field, draws the code over a
 * background image and saves the result. When the shop code is empty the field stays null, and a
 * long press only shows a failure toast.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.BitmapSaver;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

public class StoreQRCodeActivity extends BaseActivity {
    @BindView(R.id.qc_rl) RelativeLayout qc_rl;
    @BindView(R.id.store_qrcode_iv) ImageView store_qrcode_iv;
    private Bitmap qrCodeBitmap;

    @Override
    protected void initViews() {
        setTitleText("店铺二维码");
        UserInfoManger.getInstance().getUserInfo().getShopId();
        showShopQrCode(ShopInfoManage.getInstance().getShopInfo().getShopCode());
    }

    @Override
    protected void initData() {
        qc_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The field is still null when showShopQrCode returned early on an empty shop
                // code.
                if (qrCodeBitmap == null) {
                    showToast("保存失败");
                    return true;
                }

                Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_bg);
                // The composite on the background is kept apart from qrCodeBitmap, so a later long
                // press composes from the plain code again.
                Bitmap compositeBitmap = QrCodeUtils.overlayLogoBelowCenter(backgroundBitmap, qrCodeBitmap);

                BitmapSaver.saveBitmapToGallery(context, compositeBitmap);
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_qrcode;
    }

    private void showShopQrCode(String shopCode) {
        // An empty code leaves the image view blank and qrCodeBitmap null.
        if (TextUtils.isEmpty(shopCode)) {
            return;
        }

        // The encoded text is the API base URL followed by the service path and the shop code.
        String qrContent = StringUtils.appendSuffix(ApiConstant.getBaseURL(), "/service?flag=1&shopCode=", shopCode);

        // The code is built at 500 by 500 pixels with the qr_logo image on it.
        qrCodeBitmap = QrCodeUtils.createQrCodeWithLogo(context, qrContent, 500, 500, R.mipmap.qr_logo);
        store_qrcode_iv.setImageBitmap(qrCodeBitmap);
    }
}
