/*
 * Shows a promotion QR code for the current user under a shop subtitle, and lets the user save or
 * share that layout as an image. initView builds the subtitle from the shop name and cuts the real
 * name down to its last one or two characters. It then draws that text into a small bitmap with
 * createViewBitmap and embeds it as the logo of a 400x400 QR code whose content carries the user's
 * branch id and account type. A long press on the layout saves it; the share button saves it and
 * passes the returned path to the share helper.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpenUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ImageSaver;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.MyTeamActivity;

public class ExtensionQRCodeFragment extends BaseFragment {
   @BindView(R.id.tv_toolbar_title)
   TextView tv_toolbar_title;
   @BindView(R.id.iv_toolbar_back)
   ImageView iv_toolbar_back;
   @BindView(R.id.toolbar)
   Toolbar toolbar;
   @BindView(R.id.qrcode_iv)
   ImageView qrcode_iv;
   /**
    * Found through rootView rather than bound; it is used only to draw the logo and is hidden
    * afterwards.
    */
   private TextView logoTagView;
   private String displayName;
   @BindView(R.id.shop_name)
   TextView shop_name;
   @BindView(R.id.shop_sub_name)
   TextView shop_sub_name;
   @BindView(R.id.tv_toolbar_sub_title)
   TextView tv_toolbar_sub_title;
   @BindView(R.id.sava_extensionqr_ll)
   RelativeLayout sava_extensionqr_ll;
   @BindView(R.id.share_img)
   Button share_img;

   /**
    * Logo bitmap for the QR code; it stays null when there is no user info.
    */
   Bitmap qrBitmap = null;

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_extension_qrcode;
   }

   @Override
   protected void initView() {
      displayName = CosmeticsUserInfoManger.getInstance().getRealName();
      String tryName = CosmeticsUserInfoManger.getInstance().getShopName();
      CosmeticsUserInfoRs userInfo = CosmeticsUserInfoManger.getInstance().getUserInfo();
      tv_toolbar_title.setText("业务推广");
      iv_toolbar_back.setVisibility(View.GONE);
      toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
      logoTagView = rootView.findViewById(R.id.logo_tag_tv);
      // 取品牌名之后的门店部分作为副标题，并保证带括号
      String[] split = tryName.split("示例美业");
      // Example: a name that starts with the brand text followed by "XYShop" splits to ["",
      // "XYShop"], giving "(XYShop)". A name without the brand text gives one element and falls
      // through to wrap the whole name.
      if (!TextUtils.isEmpty(tryName) && split.length >= 2) {
         if (split[1].contains("(") || split[1].contains("（")) {
            shop_sub_name.setText(split[1]);
         } else {
            shop_sub_name.setText(StringUtils.concat(new String[]{"(", split[1], ")"}));
         }
      } else {
         shop_sub_name.setText(StringUtils.concat(new String[]{"(", tryName, ")"}));
      }
      // Example: "ABC" (length 3) becomes "BC", while "AB" (length exactly 2) takes the last
      // branch and becomes "B".
      if (TextUtils.isEmpty(this.displayName)) {
         displayName = "";
      } else if (this.displayName.length() > 2) {
         displayName = displayName.substring(displayName.length() - 2, displayName.length());
      } else {
         displayName = displayName.substring(displayName.length() - 1, displayName.length());
      }
      if (userInfo != null) {
         logoTagView.setText(displayName);
         // Draws the logo text at 40dp square.
         qrBitmap = createViewBitmap(logoTagView, DensityUtils.dp2px(40.0F), DensityUtils.dp2px(40.0F));
         String accountType = userInfo.getAccountType();
         // The QR content appends the branch user id and account type as query parameters.
         String codeContent = "https://gateway.shop.example/?flag=2" + "&branchUserId=" + userInfo.getBranchUserId() + "&branchType=" + accountType;
         Bitmap qrCode = QrCodeUtils.createQrCode(getContext(), codeContent, 400, 400, qrBitmap);
         qrcode_iv.setImageBitmap(qrCode);
      }
      tv_toolbar_sub_title.setText("我的团队");
   }

   public Bitmap createViewBitmap(View v, int dw, int dh) {
      // Exact measure specs force the view to dw by dh; layout then gives it that size, so
      // getWidth and getHeight match the bitmap dimensions.
      v.measure(View.MeasureSpec.makeMeasureSpec(dw, View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(dh, View.MeasureSpec.EXACTLY));
      v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
      Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
              v.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas c = new Canvas(bitmap);
      c.drawColor(Color.WHITE);
      v.draw(c);
      // The source view is hidden, so only its bitmap copy inside the QR code stays visible.
      v.setVisibility(View.GONE);
      return bitmap;
   }


   @Override
   protected void initListener() {
      tv_toolbar_sub_title.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            openActivity(MyTeamActivity.class);
         }
      });
      sava_extensionqr_ll.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View v) {
            saveLayoutAsImage(sava_extensionqr_ll);
            // Returning true consumes the long press.
            return true;
         }
      });

      ViewClickHelper.setOnClickCallback(share_img, new ViewClickHelper.ClickCallback() {
         @Override
         public void onClick() {
            String layoutAsImage = saveLayoutAsImage(sava_extensionqr_ll);
            FileOpenUtil.shareImage(getContext(), layoutAsImage);
         }
      });
   }

   private String saveLayoutAsImage(RelativeLayout relativeLayout) {
      // The bitmap is taken from the drawing cache while caching is still on; caching is switched
      // off only afterwards.
      relativeLayout.setDrawingCacheEnabled(true);// 开启Cache
      relativeLayout.buildDrawingCache();
      relativeLayout.setDrawingCacheBackgroundColor(Color.WHITE);// 使用Cache 调用getDrawingCache()
      Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getDrawingCache());
      relativeLayout.setDrawingCacheEnabled(false);// 重新关闭Cache
      // 保存图片
      return ImageSaver.saveBitmap(relativeLayout.getContext(), bitmap, "extension_qrimg");
   }

}
