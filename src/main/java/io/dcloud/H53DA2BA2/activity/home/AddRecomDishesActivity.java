/*
 * Form for adding a recommended dish: pick a picture, upload it, then submit the dish name, the
 * introduction and the uploaded picture URL. Picking goes through AppXQManage's album compress
 * selection, and onImageChosen previews the file and starts the upload. onUploadResult stores the
 * returned URL in picUrl, which the submit click needs along with a non-blank name and
 * introduction. The user name, shop id and user id are read once in initViews and reused by both
 * the upload and submit requests.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.text.TextUtils;
import android.view.View;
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
import io.dcloud.H53DA2BA2.bean.UpdateRecomDishesList;
import io.dcloud.H53DA2BA2.mvp.contract.PictureUploadView;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.mvp.presenter.PictureUploadPresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * 添加推荐菜
 */
public class AddRecomDishesActivity extends BaseMvpActivity<PictureUploadView.Callback, PictureUploadPresenter> implements PictureUploadView.Callback {
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.select_picture_iv)
    ImageView select_picture_iv;
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.name_of_the_dish)
    EditText name_of_the_dish;
    @BindView(R.id.synopsis)
    EditText synopsis;
    private TextView submitView;
    /**
     * Set only by a successful upload result and reset when a new non-empty selection arrives.
     * Submitting while an upload is still pending therefore shows the choose-picture toast.
     */
    private String picUrl;
    /**
     * Holds the last selection, which is passed back into every picker call.
     */
    private ArrayList<d> selectedImages;
    private String userName;
    private String shopId;
    private String userId;

    @Override
    protected void initViews() {
        setTitleText("添加推荐菜");
        submitView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        submitView.setText("完成");
        // Read once here; later changes to the stored user info are not picked up by this screen.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
    shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
    userId = UserInfoManger.getInstance().getUserInfo().getId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_recom_dishes;
    }

    @Override
    protected void initData() {
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (picture, then name, then introduction) and only the
                // first failure is toasted. Because the text is trimmed, whitespace-only input
                // counts as empty.
                if (TextUtils.isEmpty(picUrl)) {
                    showToast("请选择图片");
                    return;
                }
                String name = name_of_the_dish.getText().toString().trim();
                String content = synopsis.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写菜名");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写菜品简介");
                    return;
                }
                // Arguments are positional, so their order must match buildSkuInfoRequest's
                // parameters. The literals "2" and "9999" and request code 3 are passed unchanged.
                presenter.submitPicture(presenter.buildSkuInfoRequest(name, "2",
                        userId, userName, shopId, picUrl, content,"9999"), 3);
            }
        });

        ViewBindings.debounceClicksForView(select_picture_rl, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View v) {
                AppXQManage.getInstance().imageSelectionAlbumCompress(AddRecomDishesActivity.this, selectedImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<d> imageList, File imgFile) {
                        onImageChosen(imageList, imgFile);
                    }
                });
            }
        });

        // The preview image opens the same picker with the same callback as the placeholder, so a
        // shown picture can be replaced by tapping it.
        ViewBindings.debounceClicksForView(show_img, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View v) {
                AppXQManage.getInstance().imageSelectionAlbumCompress(AddRecomDishesActivity.this, selectedImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<d> imageList, File imgFile) {
                        onImageChosen(imageList, imgFile);
                    }
                });
            }
        });
    }

    /**
     * Only a non-empty selection shows the image, hides the placeholder and starts an upload under
     * form key "file". Until that upload succeeds, picUrl stays empty.
     */
    public void onImageChosen(ArrayList<d> result, File imgFile) {
        selectedImages = result;
        if (selectedImages.size()>0){
            ImageLoaderManager.getInstance().load(imgFile, show_img);
            select_picture_rl.setVisibility(View.GONE);
            picUrl = null;
            UploadFile uploadFile = new UploadFile();
            uploadFile.setFile(imgFile);
            uploadFile.setKey("file");

            // onUploadResult does not check the key or code it receives, so any successful upload
            // result sets picUrl.
            presenter.uploadPicture(presenter.buildPictures(userName, uploadFile), "business_license", 3);
        }
    }

    @Override
    public void onSubmitResult(Base base, int code) {
        if (base.isSuccess()) {
            showToast("添加推荐菜成功！");
            RxBus.getInstance().post(new UpdateRecomDishesList());
            finish();
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onUploadResult(XQUploadImg base, int code, String key) {
        if (base.isSuccess()) {
            if (base != null && base.getData() != null) {
                picUrl = base.getData().getPicUrl();
            }
        } else {
            showToast(base.getMessage());
        }
    }

    /**
     * Nothing is handled here, so after a failed request picUrl stays null and the next submit
     * reports that no picture is chosen.
     */
    @Override
    public void onRequestFailed(int msgCode) {

    }
}
