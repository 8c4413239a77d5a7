/*
 * Screen for adding one recommended dish: the user picks a picture, types a name and a short
 * description, then taps the toolbar sub-title to submit. Tapping either the placeholder area or
 * the preview runs AppXQManage's album picker with compression, and uploadSelectedImage then shows
 * the file and uploads it through the presenter. The upload callback stores the returned picture
 * URL in picUrl, and submitting is refused until that field is set. On a successful add, the
 * screen posts an UpdateRecomDishesList event on RxBus and closes.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.AlbumFile;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.RecomDishes;
import io.dcloud.H53DA2BA2.mvp.presenter.RecomDishesPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.UpdateRecomDishesList;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

import java.io.File;
import java.util.ArrayList;

import app.binding.RxBus;

/**
 * 添加推荐菜
 */
public class AddRecomDishesActivity extends BaseMvpActivity<RecomDishes.View, RecomDishesPresenter> implements RecomDishes.View {

    @BindView(R.id.name_of_the_dish)
    EditText name_of_the_dish;
    @BindView(R.id.synopsis)
    EditText synopsis;
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.select_picture_iv)
    ImageView select_picture_iv;

    private TextView subTitleView;

    /**
     * Holds the previous selection, which is passed back to the picker on each later pick.
     */
    private ArrayList<AlbumFile> selectedImages;
    /**
     * Server URL of the uploaded picture. It is null until an upload succeeds, and it is reset to
     * null whenever a new picture is chosen.
     */
    private String picUrl;
    private String userName;
    private String userId;
    private String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_recom_dishes;
    }


    @Override
    protected void initViews() {
        setToolbarTitle("添加推荐菜");
        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("完成");

        // User details are read once during setup and reused for both the upload request and the
        // add request.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
    }

    @Override
    protected void bindListeners() {
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run picture first, then name, then description, so only the first missing
                // item is reported. Name and description are trimmed, so input made only of spaces
                // counts as empty.
                if (TextUtils.isEmpty(picUrl)) {
                    showToast("请选择图片");
                    return;
                }
                String dish = name_of_the_dish.getText().toString().trim();
                String synopsisText = synopsis.getText().toString().trim();

                if (TextUtils.isEmpty(dish)) {
                    showToast("请填写菜名");
                    return;
                }
                if (TextUtils.isEmpty(synopsisText)) {
                    showToast("请填写菜品简介");
                    return;
                }

                // The request uses the trimmed text and the uploaded picture's URL; its outcome
                // comes back through onAddRecomDishes.
                presenter.addRecomDishes(presenter.buildAddRecomDishesParams(dish, "2", userId, userName, shopId, picUrl, synopsisText, "9999"), 3);
            }
        });

        ViewClickHelper.setOnBtnClick(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                AppXQManage.getInstance().imageSelectionAlbumCompress(AddRecomDishesActivity.this, selectedImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<AlbumFile> selectedImages, File file) {
                        uploadSelectedImage(selectedImages, file);
                    }
                });
            }
        });

        // The preview opens the same picker, which is how the user replaces the picture after the
        // placeholder area has been hidden.
        ViewClickHelper.setOnBtnClick(show_img, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                AppXQManage.getInstance().imageSelectionAlbumCompress(AddRecomDishesActivity.this, selectedImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<AlbumFile> selectedImages, File file) {
                        uploadSelectedImage(selectedImages, file);
                    }
                });
            }
        });
    }

    /**
     * Shows the compressed file locally and hides the placeholder before uploading. picUrl is
     * cleared until the new upload succeeds. An empty selection does nothing.
     */
    public void uploadSelectedImage(ArrayList<AlbumFile> selectedImages, File file) {
        this.selectedImages = selectedImages;
        if (selectedImages.size() > 0) {
            ImageLoaderManager.getInstance().load(file, show_img);
            select_picture_rl.setVisibility(View.GONE);
            picUrl = null;
            UploadFile file1 = new UploadFile();
            file1.setFile(file);
            file1.setKey("file");
            // The result is delivered to onUploadResult, the only place where picUrl gets a
            // non-null value.
            presenter.uploadImage(presenter.buildUploadParams(userName, file1), "business_license", 3);
        }
    }

    @Override
    public void onUploadResult(XQUploadImg data, int path, String code) {
        // On failure picUrl stays empty, so saving stays blocked until an upload of the shown
        // picture succeeds.
        if (data.isSuccess()) {
            if (data != null && data.getData() != null) {
                picUrl = data.getData().getPicUrl();
            }
        } else {
            showToast(data.getMessage());
        }
    }

    @Override
    public void onAddRecomDishes(Base data, int code) {
        if (data.isSuccess()) {
            showToast("添加推荐菜成功！");
            // Notifies any RxBus subscriber of UpdateRecomDishesList before the screen closes.
            RxBus.getInstance().post(new UpdateRecomDishesList());
            finish();
        } else {
            // On failure the screen stays open with its inputs intact and shows the server's
            // message.
            showToast(data.getMessage());
        }
    }

    @Override
    public void onRequestError(int code) {

    }

}
