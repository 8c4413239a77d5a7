/*
 * Promotion card for the logged-in staff member: a shop subtitle, plus a QR code of a promo link
 * carrying the branch user id and account type. A 40 dp badge drawn from logoTagTv with a short
 * form of the real name goes into the QR code. Long-pressing the card saves it as an image. The
 * share button saves a fresh image and passes its path to FileOpenUtil.shareFile.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.fragment;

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
import io.dcloud.H53DA2BA2.appmanger.ZsStaffInfoManger;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.bean.ZsStaffShopInfo;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpenUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ImageSaver;

public class ZsStaffQRCodeFragment extends BaseFragment {
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.shop_sub_name)
    TextView shop_sub_name;
    @BindView(R.id.qrcode_iv)
    ImageView qrcode_iv;
    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;
    Bitmap logoBitmap = null;
    private String realName;
    @BindView(R.id.sava_extensionqr_ll)
    RelativeLayout sava_extensionqr_ll;
    @BindView(R.id.share_img)
    Button share_img;
    private ZsStaffShopInfo shopInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private TextView logoTagTv;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extension_qrcode;
    }

    @Override
    protected void initView() {
        realName = ZsStaffInfoManger.getInstance().getRealName();
        String shopName = ZsStaffInfoManger.getInstance().getShopName();
        shopInfo = ZsStaffInfoManger.getInstance().getUserInfo();
        tv_toolbar_title.setText("业务推广");
        iv_toolbar_back.setVisibility(View.GONE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));

        logoTagTv = (TextView) rootView.findViewById(R.id.logo_tag_tv);

        // String.split drops trailing empty parts, so "X示例商店" gives one part and shows "(X示例商店)".
        // "X示例商店(Y)" shows "(Y)" as is, and "X示例商店Y" shows "(Y)".
        String[] ss = shopName.split("示例商店");
        if (TextUtils.isEmpty(shopName) || ss.length < 2) {
            shop_sub_name.setText(StringUtils.concat(new String[]{"(", shopName, ")"}));
        } else if (ss[1].contains("(") || ss[1].contains("（")) {
            shop_sub_name.setText(ss[1]);
        } else {
            shop_sub_name.setText(StringUtils.concat(new String[]{"(", ss[1], ")"}));
        }

        // An empty or missing realName shows empty. Longer names keep their last two characters
        // ("ABC" gives "BC"), while names of one or two characters keep only the last one ("AB"
        // gives "B").
        if (TextUtils.isEmpty(realName)) {
            realName = "";
        } else if (realName.length() > 2) {
            realName = realName.substring(realName.length() - 2, realName.length());
        } else {
            realName = realName.substring(realName.length() - 1, realName.length());
        }

        // Without stored shop info no badge or QR code is made and qrcode_iv stays empty.
        if (shopInfo != null) {
            logoTagTv.setText(realName);

            // Renders the name badge into a 40 dp square bitmap so it can be embedded in the QR
            // image.
            logoBitmap = createBitmapFromView(logoTagTv, DensityUtils.dp2px(40.0F), DensityUtils.dp2px(40.0F));

            String accountType = shopInfo.getAccountType();
            // The branch user id and account type are appended without URL encoding.
            String s = "https://promo.example/?flag=2&branchUserId=" + shopInfo.getBranchUserId() + "&branchType=" + accountType;
            // Builds a 400 by 400 pixel QR code of the link with logoBitmap passed in as the logo.
            Bitmap bitmap = QrCodeUtils.createQrCode(getContext(), s, 400, 400, logoBitmap);
            qrcode_iv.setImageBitmap(bitmap);
        }
    }

    //将View转化为图片
    public Bitmap createBitmapFromView(final View view, final int width, final int height) {

        // Forces an exact width by height size and lays the view out at the origin, so getWidth
        // and getHeight below equal the requested size even if the view was never shown. It then
        // paints the view over a white background into a new ARGB bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // After capture the source view is hidden, so the badge TextView itself does not appear on
        // the page.
        view.setVisibility(View.GONE);
        return bitmap;
    }

    @Override
    protected void initListener() {

        // Returning true consumes the long press, so no click fires after it.
        sava_extensionqr_ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveExtensionQr(sava_extensionqr_ll);
                return true;
            }
        });

        ViewClickHelper.setClickListener(share_img, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Each share saves a new snapshot first, so the shared file matches what is on
                // screen now.
                String path = saveExtensionQr(sava_extensionqr_ll);
                FileOpenUtil.shareFile(getContext(), path);
            }
        });
    }

    private String saveExtensionQr(RelativeLayout layout) {
        // The drawing cache is built, copied with Bitmap.createBitmap and then disabled. Disabling
        // it destroys the cache, so the copy must come first.
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        layout.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
        layout.setDrawingCacheEnabled(false);
        return ImageSaver.saveBitmap(layout.getContext(), bitmap, "extension_qrimg");
    }
}
