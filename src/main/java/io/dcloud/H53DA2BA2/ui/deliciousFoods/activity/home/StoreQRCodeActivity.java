/*
 * Shows a QR code for the current shop and saves it as an image on long press. initView takes the
 * shop code from the stored shop info and loadQrCode builds a 500 by 500 code over a URL made from
 * the API base URL and that code, keeping the bitmap in qrBitmap. The long-press handler reads
 * qrBitmap, draws it onto a background image and saves the result.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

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
import io.dcloud.H53DA2BA2.libbasic.utils.ImageSaver;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

public class StoreQRCodeActivity extends BaseActivity {
  @BindView(R.id.store_qrcode_iv)
  ImageView store_qrcode_iv;
  @BindView(R.id.qc_rl)
  RelativeLayout qc_rl;
  /**
   * Stays null when the shop code is empty, which the long-press handler treats as a failed save.
   */
  private Bitmap qrBitmap;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_store_qrcode;
  }

  @Override
  protected void initView() {
    setToolbarTitleText("店铺二维码");
    UserInfoManger.getInstance().getUserInfo().getShopId();
    loadQrCode(ShopInfoManage.getInstance().getShopInfo().getShopCode());
  }

  @Override
  protected void bindListeners() {
    qc_rl.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // With no code to save the user sees "保存失败" and nothing is written.
        if (qrBitmap == null) {
          showToast("保存失败");
          return true;
        }
        // The background is decoded on every long press and merged with the code before saving.
        Bitmap bgImg = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_bg);
        Bitmap bitmap = QrCodeUtils.mergeBitmap(bgImg, qrBitmap);
        ImageSaver.saveImage(context, bitmap);
        return true;
      }
    });
  }



  private void loadQrCode(String shopCode) {
    // An empty or null shop code leaves the image view blank and qrBitmap null.
    if (TextUtils.isEmpty(shopCode)) return;
    String qrContent = StringUtils.concat(ApiConstant.getBaseURL(), "/service?flag=1&shopCode=", shopCode);
    qrBitmap = QrCodeUtils.createQrCode(context, qrContent, 500, 500, R.mipmap.qr_logo);
    store_qrcode_iv.setImageBitmap(qrBitmap);
  }

}
