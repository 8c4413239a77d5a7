/*
 * Shows one recommended dish for editing and lets the user save changes, pick a new picture,
 * delete the dish or cancel. readBundle takes the dish from the "item" extra. initData fills the
 * picture, name and description from it, fetches the toolbar subtitle view and reads the current
 * user's name, shop id and id. initListeners needs confirmTv, which initData assigns, so initData
 * must run first. Picking a picture uploads it through the presenter, and onUploadResult later
 * stores the returned URL. A successful delete or save posts UpdateRecomDishesList on RxBus and
 * closes the screen.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.AlbumFile;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.RecomDishesInfo;
import io.dcloud.H53DA2BA2.bean.UpdateRecomDishesList;
import io.dcloud.H53DA2BA2.mvp.contract.RecomDishesContract;
import io.dcloud.H53DA2BA2.mvp.presenter.RecomDishesPresenter;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

import java.io.File;
import java.util.ArrayList;

/**
 * 编辑推荐菜
 */
public class EditRecomDishesActivity extends BaseMvpActivity<RecomDishesContract.RecomDishesView, RecomDishesPresenter> implements RecomDishesContract.RecomDishesView {

    /**
     * Filled by EditRecomDishesActivity_ViewBinding, which throws if any of these six views is
     * missing from the layout.
     */
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.select_picture_iv)
    ImageView select_picture_iv;
    @BindView(R.id.name_of_the_dish)
    EditText name_of_the_dish;
    @BindView(R.id.synopsis)
    EditText synopsis;
    @BindView(R.id.cancel_tv)
    Button cancel_tv;
    @BindView(R.id.delete_tv)
    Button delete_tv;


    /**
     * picUrl starts as the dish's current picture. Picking another one empties it until its upload
     * succeeds, and saving refuses to run while it is empty.
     */
    private String shopId, userName, userId, picUrl;

    /**
     * Not a bound field: initData takes it from the toolbar subtitle view and turns it into the
     * save button.
     */
    private TextView confirmTv;//完成按钮
    /**
     * The dish being edited. Both the delete and the save click read its id, so both need it to be
     * set.
     */
    private RecomDishesInfo recomDishes;
    /**
     * Given to the album picker on each open and replaced with whatever the picker returns. It is
     * null until the first pick.
     */
    private ArrayList<AlbumFile> selectedImages;

    @Override
    protected void readBundle(Bundle bundle) {
        // If "item" is missing, getSerializable gives null, so initData skips the prefill.
        recomDishes = (RecomDishesInfo) bundle.getSerializable("item");
    }

    @Override
    protected void initData() {
        if (recomDishes != null) {
            setToolbarTitle(recomDishes.getSkuName());
            // Seeding picUrl with the existing picture lets the user save without picking a new
            // image.
            picUrl = recomDishes.getPicUrl();
            ImageLoaderManager.getInstance().load(recomDishes.getPicUrl(), select_picture_iv);
            name_of_the_dish.setText(recomDishes.getSkuName());
            synopsis.setText(recomDishes.getSkuInfo());
        }
        confirmTv = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        // The subtitle view is reused as a "完成" (done) button, and its click listener is attached
        // in initListeners.
        confirmTv.setText("完成");
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
    }


    @Override
    protected void initListeners() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without saving, so edits in the two text fields are lost.
                finish();
            }
        });
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete runs at once, with no confirmation step. The same trailing 3 is passed to
                // all three presenter requests in this class.
                presenter.deleteRecomDishes(presenter.buildDeleteRequest(recomDishes.getId()), 3);
            }
        });
        //完成按钮
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A newly picked image counts only once its upload has set picUrl. Until then the
                // check sees the empty one.
                if (TextUtils.isEmpty(picUrl)) {
                    showToast("请选择图片");
                    return;
                }
                // Trimming makes input of only spaces count as empty, so "  " becomes "" and
                // triggers the toast below.
                String dishesName = name_of_the_dish.getText().toString().trim();
                String introduction = synopsis.getText().toString().trim();

                if (TextUtils.isEmpty(dishesName)) {
                    showToast("请填写菜名");
                    return;
                }
                if (TextUtils.isEmpty(introduction)) {
                    showToast("请填写菜品简介");
                    return;
                }
                //保存推荐菜
                presenter.saveRecomDishes(presenter.buildSaveRequest(dishesName, "2", userId, userName, shopId, picUrl, introduction, "9999", recomDishes.getId()), 3);
            }
        });
        //选择图片
        ViewClickHelper.bindClick(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                AppXQManage.getInstance().imageSelectionAlbumCompress(EditRecomDishesActivity.this, selectedImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<AlbumFile> albums, File file) {
                        // The list is stored even when it is empty, so the next picker opens with
                        // whatever this call returned.
                        selectedImages = albums;
                        // An empty selection leaves the shown picture and picUrl untouched, so the
                        // previous picture still counts.
                        if (albums.size() > 0) {
                            ImageLoaderManager.getInstance().load(file, select_picture_iv);
                            // If the upload then fails, picUrl stays null and the old URL is not
                            // restored, so saving stays blocked until another pick uploads.
                            picUrl = null;
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(file);
                            // "file" is the key the upload request carries with the compressed
                            // file.
                            uploadFile.setKey("file");
                            presenter.uploadImage(presenter.buildUploadRequest(userName, uploadFile), "business_license", 3);
                        }
                    }

                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_recomdishes;
    }


    /**
     * Status changes from the presenter are ignored on this screen.
     */
    @Override
    public void onStateChanged(int status) {

    }

    @Override
    public void onUploadResult(XQUploadImg xqUploadImg, int status, String userName) {
        // picUrl is set only when the upload succeeds and returns data. On failure it stays empty
        // and the server message is shown.
        if (xqUploadImg.isSuccess()) {
            if (xqUploadImg != null && xqUploadImg.getData() != null) {
                // The URL returned by the server becomes the picture that the next save sends.
                picUrl = xqUploadImg.getData().getPicUrl();
            }
        } else {
            showToast(xqUploadImg.getMessage());
        }
    }

    @Override
    public void onDeleteResult(Base result, int status) {
        if (result.isSuccess()) {
            showToast("已删除推荐菜成功！");
            // Posting the event lets any RxBus subscriber to UpdateRecomDishesList reload before
            // this screen closes.
            RxBus.getInstance().post(new UpdateRecomDishesList());
            EditRecomDishesActivity.this.finish();
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * On failure the screen stays open with the server's message, and the typed values are kept
     * for another try.
     */
    @Override
    public void onSaveResult(Base result, int status) {
        if (result.isSuccess()) {
            showToast("保存推荐菜品成功！");
            RxBus.getInstance().post(new UpdateRecomDishesList());
            EditRecomDishesActivity.this.finish();
        } else {
            showToast(result.getMessage());
        }
    }
}
