/*
 * Edits or deletes one recommended dish passed in as the serialized "item" extra. The form is
 * prefilled from that item, and picUrl holds the server address of its picture. Picking a new
 * image clears picUrl, compresses the image and uploads it; only a successful upload, handled in
 * onImageUploaded, sets picUrl again. Submitting checks the picture, name and description before
 * calling saveSku. Delete and save both send the item's id, and on success post
 * UpdateRecomDishesList on RxBus and finish. The user name, shop id and user id come from
 * UserInfoManger and go into the save and upload requests.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.d;
import com.teldalia.webpimgloader.ImageLoaderManager;

import app.binding.RxBus;
import app.binding.ViewBindings;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.RecomDishesInfo;
import io.dcloud.H53DA2BA2.bean.UpdateRecomDishesList;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.mvp.contract.SkuView;
import io.dcloud.H53DA2BA2.mvp.presenter.SkuPresenter2;

import java.io.File;
import java.util.ArrayList;

public class EditRecomDishesActivity extends BaseMvpActivity<SkuView.Callback, SkuPresenter2> implements SkuView.Callback {
    @BindView(R.id.cancel_tv)
    Button cancel_tv;
    @BindView(R.id.delete_tv)
    Button delete_tv;
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.select_picture_iv)
    ImageView select_picture_iv;
    @BindView(R.id.name_of_the_dish)
    EditText name_of_the_dish;
    @BindView(R.id.synopsis)
    EditText synopsis;
    /**
     * The last selection returned by the album picker, handed back to it on the next pick.
     */
    private ArrayList<d> selectedImages;
    private String userName, userId, shopId, picUrl;
    private TextView submitTextView;
    private RecomDishesInfo recomDishesInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_recomdishes;
    }

    @Override
    protected void parseExtras(Bundle bundle) {
        // If the item is absent, initViews leaves the form blank and sets no title.
        recomDishesInfo = (RecomDishesInfo) bundle.getSerializable("item");
    }

    @Override
    protected void initViews() {
        if (recomDishesInfo != null) {
            setTitleText(recomDishesInfo.getSkuName());
            this.picUrl = recomDishesInfo.getPicUrl();
            ImageLoaderManager.getInstance().load(recomDishesInfo.getPicUrl(), select_picture_iv);
            name_of_the_dish.setText(recomDishesInfo.getSkuName());
            synopsis.setText(recomDishesInfo.getSkuInfo());
        }
        submitTextView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        submitTextView.setText("完成");

        // 用户信息
        this.userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        this.shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        this.userId = UserInfoManger.getInstance().getUserInfo().getId();
    }

    @Override
    protected void initData() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 3 is the request code used for every presenter call on this screen.
                presenter.deleteSku(presenter.buildSkuIdRequest(recomDishesInfo.getId()), 3);
            }
        });

        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run picture, then name, then description, and stop at the first one
                // missing.
                if (TextUtils.isEmpty(picUrl)) {
                    showToast("请选择图片");
                    return;
                }

                String skuName = name_of_the_dish.getText().toString().trim();
                String skuInfo = synopsis.getText().toString().trim();

                if (TextUtils.isEmpty(skuName)) {
                    showToast("请填写菜名");
                    return;
                }

                if (TextUtils.isEmpty(skuInfo)) {
                    showToast("请填写菜品简介");
                    return;
                }

                // Sends the trimmed fields, the fixed values "2" and "9999", the current user and
                // shop, and the item's id.
                presenter.saveSku(presenter.buildSkuSaveRequest(skuName, "2", userId, userName, shopId, picUrl, skuInfo, "9999", recomDishesInfo.getId()), 3);
            }
        });

        ViewBindings.debounceClicksForView(select_picture_rl, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View view) {
                AppXQManage.getInstance().imageSelectionAlbumCompress(EditRecomDishesActivity.this, selectedImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<d> imageFile, File compressImageFile) {
                        selectedImages = imageFile;
                        // An empty result from the picker leaves the image and picUrl as they
                        // were.
                        if (imageFile.size() > 0) {
                            ImageLoaderManager.getInstance().load(compressImageFile, select_picture_iv);
                            picUrl = null;

                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(compressImageFile);
                            uploadFile.setKey("file");
                            // picUrl is set again only when this upload succeeds. Until then a
                            // submit is refused.
                            presenter.uploadSkuPicture(presenter.buildSkuPictures(userName, uploadFile), "business_license", 3);
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传菜品图片
     */
    @Override
    public void onImageUploaded(XQUploadImg result, int what, String paths) {
        // On failure picUrl stays null from the pick, so the old picture address is not submitted.
        if (result.isSuccess()) {
            if (result != null && result.getData() != null) {
                picUrl = result.getData().getPicUrl();
            }
        } else {
            showToast(result.getMessage());
        }


    }

    /**
     * 删除推荐的菜品
     */
    @Override
    public void onSkuDeleted(Base result, int what) {
        if (result.isSuccess()) {
            // Deleting and saving post the same event, so listeners react the same way to either.
            showToast("已删除推荐菜成功！");
            // 通知推荐菜品列表数据更新
            RxBus.getInstance().post(new UpdateRecomDishesList());
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * 保存推荐的菜品
     */
    @Override
    public void onSkuSaved(Base result, int what) {
        if (result.isSuccess()) {
            showToast("保存推荐菜品成功！");

            // 通知推荐菜品列表数据更新
            RxBus.getInstance().post(new UpdateRecomDishesList());
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onResult(int result) {

    }
}
