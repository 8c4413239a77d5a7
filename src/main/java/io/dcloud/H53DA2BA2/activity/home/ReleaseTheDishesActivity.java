/*
 * Collects a dish's picture, name, original price, floor price and stock, and publishes them
 * through the presenter. Picking a picture starts an upload right away. Publishing is only allowed
 * once a successful upload has left its URL in picUrl. Text watchers on the two price fields keep
 * the formatted prices, the floor-price hint and the 60% cap check up to date, and the publish
 * click checks all of them again before calling saveSku. Extra details are edited in
 * AddDetailsActivity, come back through onActivityResult, and are sent as JSON with the dish. A
 * successful publish posts UpdateList on RxBus and closes the screen.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.RxBus;
import app.binding.ViewBindings;

import com.yanzhenjie.album.d;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.GetInTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.Arithmetic;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalTextWatcher;
import io.dcloud.H53DA2BA2.mvp.contract.GoodsSkuContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SkuUploadPresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the GoodsSkuContract view, so the presenter reports the picture upload through
 * onImageUploaded and the save through onPublishResult.
 */
public class ReleaseTheDishesActivity extends BaseMvpActivity<GoodsSkuContract.GoodsSkuContractView, SkuUploadPresenter> implements
        GoodsSkuContract.GoodsSkuContractView {

    @BindView(R.id.select_picture_rl) RelativeLayout select_picture_rl;
    @BindView(R.id.name_of_the_dish) EditText name_of_the_dish;
    @BindView(R.id.original_price_et) EditText original_price_et;
    @BindView(R.id.floor_price_et) EditText floor_price_et;
    @BindView(R.id.stock_et) EditText stock_et;
    @BindView(R.id.select_picture_iv) ImageView select_picture_iv;
    @BindView(R.id.show_img) ImageView show_img;
    @BindView(R.id.original_price_hint) TextView original_price_hint;
    @BindView(R.id.floor_price_hint) TextView floor_price_hint;
    @BindView(R.id.add_details_rl) RelativeLayout add_details_rl;
    @BindView(R.id.scroll_view) ScrollView scroll_view;

    private String floorPriceText = "0.0";
    /**
     * Read by the floor-price watcher, so the "0.0" start keeps that parse valid before an
     * original price is typed. Until then, any floor above 0.01 is checked against a cap computed
     * from zero and gets cleared.
     */
    private String originalPriceText = "0.0";
    /**
     * Images from the last album pick; handed to the album helper on the next pick and replaced by
     * what it returns.
     */
    private ArrayList<d> selectedImages = new ArrayList<>();
    /**
     * Floor price plus 1.00, refreshed by the floor watcher and sent as a price argument of
     * buildSkuParams next to the original price; stays 1.00 until a floor price is typed. Example:
     * a floor of 2.50 gives 3.5.
     */
    private double hintPrice = 1.00;
    private int defaultDays = 19;
    /**
     * picUrl stays null until an upload succeeds and is reset to null on each new pick; the
     * publish check tests exactly this.
     */
    private String userName, picUrl, userId, shopId;
    /**
     * Details last returned from AddDetailsActivity, sent back to it on the next visit so earlier
     * entries show again.
     */
    private ArrayList<DetailsOfTheDishes> detailsList = new ArrayList<>();
    /**
     * JSON form of detailsList passed to buildSkuParams; an empty string until details come back.
     */
    private String detailsJson = "";
    private TextView toolbarSubTitle;
    private GetInTheSaleInfo saleInfo;  //上架菜品数据
    private String pageType;

    /**
     * Reads the extras this screen was started with: the sale item under "item_data" and the page
     * type under "page_type".
     */
    @Override protected void parseExtras(Bundle b) {
        saleInfo = (GetInTheSaleInfo) b.getSerializable("item_data");
        pageType = b.getString("page_type");
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_release_the_dishes;
    }

    @Override protected void initViews() {
        initToolbar();
        toolbarSubTitle = findViewById(R.id.tv_toolbar_sub_title);  //发布按钮
        toolbarSubTitle.setText("发布");
        // Name, id and shop id are read once here and reused for the upload and publish
        // parameters, so user info must already be loaded when this screen opens.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
    }

    @Override protected void initData() {
        // Hides the keyboard on the first touch of the form. Returning false leaves the event to
        // the ScrollView, so scrolling still works.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(scroll_view.getWindowToken(), ReleaseTheDishesActivity.this);
                }
                return false;
            }
        });

        // Debounced publish button. The checks run in order, and the first one that fails shows
        // its message and stops.
        ViewBindings.debounceClicks(toolbarSubTitle, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                //上架
                String name = name_of_the_dish.getText().toString().trim();
                String originPrice = original_price_et.getText().toString().trim();
                String floorPrice = floor_price_et.getText().toString().trim();
                String stock = stock_et.getText().toString().trim();
                if (TextUtils.isEmpty(picUrl)) {
                    showToast("请选择图片");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入菜品名字");
                    return;
                }
                if (TextUtils.isEmpty(originPrice)) {
                    showToast("请输入原价");
                    return;
                }
                if (TextUtils.isEmpty(floorPrice)) {
                    showToast("请输入底价");
                    return;
                }

                double floorPriceDouble = DataUtil.parseNumber(floorPrice).doubleValue();
                // A floor below 0.5 is refused before the 60% check runs.
                if (floorPriceDouble < 0.5) {
                    showToast("底价不能小于0.5元");
                    return;
                }
                double originPriceDouble = DataUtil.parseNumber(originPrice).doubleValue();
                // The floor may be at most 60% of the original price. Example: an original price
                // of 10 allows up to 6, so a floor of 7 is refused with 6 as the suggested price.
                if (floorPriceDouble > Arithmetic.multiply2(originPriceDouble, 0.6)) {
                    showToast(DataUtil.concat("底价不能超过原价的60%，建议价格小于或者等于",
                            Arithmetic.multiply2(originPriceDouble, 0.6)));
                    return;
                }

                // Stock falls back to "15" when the field is left empty; picUrl and detailsJson
                // come from the upload and details steps.
                presenter.saveSku(presenter.buildSkuParams(name,"6",userId,userName,
                        shopId,String.valueOf(hintPrice),originPrice, "20", picUrl,
                        detailsJson, TextUtils.isEmpty(stock) ? "15" : stock), 3);
            }
        });
        // Both the picker row and the shown image reopen the album, so a chosen picture can be
        // replaced.
        ViewBindings.debounceClicksForView(select_picture_rl, new ViewBindings.ClickListener() {
            @Override public void onBtnClicks(View view) {
                chooseImage();
            }
        });
        ViewBindings.debounceClicksForView(show_img, new ViewBindings.ClickListener() {
            @Override public void onBtnClicks(View view) {
                chooseImage();
            }
        });
        // On each floor-price change, keeps the formatted text, shows floor + 1.00 as the hint,
        // and clears the field with a suggestion when it exceeds 60% of the current original
        // price.
        floor_price_et.addTextChangedListener(new DecimalTextWatcher(floor_price_et, 5, 2,
                new DecimalTextWatcher.OnValueChangedListener() {
                    @Override public void onValueChanged(CharSequence s) {
                        floorPriceText = DataUtil.formatPrice(s.toString());
                        double floorPrice = Double.parseDouble(floorPriceText);
                        hintPrice = floorPrice + 1.00;
                        floor_price_hint.setText(DataUtil.formatPrice(String.valueOf(hintPrice)));
                        double originPrice = Double.parseDouble(originalPriceText);
                        // Floors at or below 0.01 skip the cap check, so an emptied or zero field
                        // is not flagged. Example: with an original price of 10, typing 8 clears
                        // the field and suggests 6.
                        if (floorPrice > 0.01f && floorPrice > Arithmetic.multiply2(originPrice, 0.6)) {
                            floor_price_et.setText("");
                            String text = DataUtil.concat("底价不能超过原价的60%，建议价格小于或者等于",
                                    Arithmetic.multiply2(originPrice, 0.6));
                            showToast(text);
                        }
                    }
                }));
        // Only updates the text and the hint; a floor entered earlier is checked again against the
        // new original price when publishing.
        original_price_et.addTextChangedListener(new DecimalTextWatcher(original_price_et, 5, 2,
                new DecimalTextWatcher.OnValueChangedListener() {
                    @Override public void onValueChanged(CharSequence s) {
                        originalPriceText = DataUtil.formatPrice(s.toString());
                        original_price_hint.setText(originalPriceText);
                    }
                }));

        // Opens the details editor with the current list; its reply arrives in onActivityResult.
        ViewBindings.debounceClicks(add_details_rl, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("adapterList", detailsList);
                jumpForResult(bundle, 0, AddDetailsActivity.class);
            }
        });

    }

    /**
     * 选择图片
     */
    private void chooseImage() {
        // Gives the album helper the current selection; its callback receives the new selection
        // and one compressed file.
        AppXQManage.getInstance().imageSelectionAlbumCompress(this, selectedImages,
                new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override public void onImageCompressSelection(ArrayList<d> imageArrayList,
                            File file) {

                        selectedImages = imageArrayList;
                        // An empty selection changes nothing, so the earlier picture and picUrl
                        // stay as they were.
                        if (selectedImages.size() > 0) {
                            ImageLoaderManager.getInstance()
                                    .load(selectedImages.get(0).a(), show_img);
                            select_picture_rl.setVisibility(View.GONE);
                            // Clearing picUrl blocks publishing until the upload of this new
                            // picture succeeds.
                            picUrl = null;
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(file);
                            uploadFile.setKey("file");
                            // Uploads the compressed file under the form key "file"; the reply
                            // comes back to onImageUploaded.
                            presenter.uploadPictures(
                                    presenter.buildUploadPictures(userName, uploadFile), "business_license",
                                    3);
                        }
                    }
                });
    }

    //菜品上架回调
    @Override
    public void onPublishResult(Base result, int flag) {
        // Posting UpdateList lets RxBus subscribers refresh before the screen closes. On failure
        // the server message is shown and the form stays filled.
        if (result.isSuccess()) {
            showToast("发布菜品成功！");
            RxBus.getInstance().post(new UpdateList());
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override public void onResult(int flag) {

    }

    //图片上传回调
    @Override
    public void onImageUploaded(XQUploadImg result, int flag, String type) {
        if (result.isSuccess()) {
            // Set only on success; picUrl is cleared when a new picture is picked, so a failed
            // upload leaves none.
            picUrl = result.getData().getPicUrl();
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        setTitleText("添加砍价购");
    }

    /**
     * Handles only resultCode 1 with non-null data. The returned list replaces the contents of
     * detailsList in place and is also turned into detailsJson for publishing.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;
        if (resultCode == 1) {
            ArrayList<DetailsOfTheDishes> dList = (ArrayList<DetailsOfTheDishes>) data.getSerializableExtra("adapterList");
            // A null list keeps the earlier details and JSON.
            if (dList != null) {
                detailsJson = AppXQManage.listObgToString(dList);
                detailsList.clear();
                detailsList.addAll(dList);
            }
        }
    }
}
