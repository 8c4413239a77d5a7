/*
 * Shows why a merchant registration was rejected. It reads the shared shop info from
 * MarketShopInfoManger, marks steps three and four as selected, puts the reject reason in text and
 * shows the reject pictures in a three-column grid. Tapping a picture opens an Album gallery at
 * that picture's position. Back opens LoginActivity, and resubmit opens
 * MerchantRegistThirdActivity with a modify flag. Both finish this screen.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.Album;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 被拒界面
 */
public class MerchantRegisterSixthActivity extends BaseActivity {

  @BindView(R.id.bg_three_step) TextView bg_three_step;
  @BindView(R.id.tvcolor_three_step) TextView tvcolor_three_step;
  @BindView(R.id.bg_four_step) TextView bg_four_step;
  @BindView(R.id.tvcolor_four_step) TextView tvcolor_four_step;
  @BindView(R.id.resubmit_tv) TextView resubmit_tv;

  @BindView(R.id.ll_refuse_reason) LinearLayout ll_refuse_reason;
  @BindView(R.id.tv_reason) TextView tv_reason;  //拒绝原因
  @BindView(R.id.reasons_rejection_recyc) RecyclerView reasons_rejection_recyc;

  private MarketShopInfo shopInfo;
  private MarketShopInfo.ShopAuditLogVoBean auditLog;

  private String rejectPic;
  private String rejectResult;

  @Override protected int getLayoutId() {
    return R.layout.activity_merchant_regist6;
  }

  @Override protected void initView() {
    // shopInfo and its audit log must already be present, because showRejectionInfo reads both
    // without null checks.
    shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
    showRejectionInfo();
    setTitleText("悦购商家注册");
  }

  private void showRejectionInfo() {
    bg_three_step.setBackgroundResource(R.drawable.circle_text_selected_shape);
    tvcolor_three_step.setTextColor(getResources().getColor(R.color.app_text_color));

    bg_four_step.setBackgroundResource(R.drawable.circle_text_selected_shape);
    tvcolor_four_step.setTextColor(getResources().getColor(R.color.app_text_color));

    auditLog = shopInfo.getShopAuditLogVo();
    rejectPic = auditLog.getRejectPic();
    rejectResult = auditLog.getRejectResult();

    tv_reason.setText(rejectResult);
    // The single rejectPic string is split by StringUtils.toList, and each entry becomes one grid
    // item.
    showRejectPics(StringUtils.toList(rejectPic));
  }

  private void showRejectPics(final List<String> pics) {
    // Three columns per row, so five pictures fill one row of three and a second row of two.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    reasons_rejection_recyc.setLayoutManager(gridLayoutManager);
    CommonAdapter<String> adapter = new CommonAdapter<String>(R.layout.item_auditing_img, pics) {
      @Override protected void convert(BaseViewHolder helper, String item) {
        loadImage(helper, item);
      }

      protected void loadImage(BaseViewHolder helper, String item) {
        // Each item loads its string into img_iv through ImageLoader.
        ImageLoader.getInstance().load(item, (ImageView) helper.getView(R.id.img_iv));
      }
    };
    reasons_rejection_recyc.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast needs StringUtils.toList to return an ArrayList; the same list is given to the
        // gallery, so the tapped grid position matches the gallery position.
        ArrayList<String> list = (ArrayList<String>) pics;
        Album.gallery(view.getContext())
            .checkedList(list)
            .currentPosition(position)
            .start();
      }
    });
  }

  @Override protected void initListener() {
    ViewClickHelper.setOnClick(backView, new ViewClickHelper.ClickCallback() {
      @Override public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString("where", "MerchantRegisterSixthActivity");
        openActivity(bundle, LoginActivity.class);
        finish();
      }
    });

    ViewClickHelper.setOnBtnClick(resubmit_tv, new ViewClickHelper.OnBtnClickListener() {
      @Override public void onBtnClicks(View view) {
        //修改信息
        Bundle bundle = new Bundle();
        // The modify key goes to the third step, and this screen finishes so going back does not
        // return to the rejection view.
        bundle.putString("modify", "ModifyShopInfo");
        openActivity(bundle, MerchantRegistThirdActivity.class);
        finish();
      }
    });
  }
}
