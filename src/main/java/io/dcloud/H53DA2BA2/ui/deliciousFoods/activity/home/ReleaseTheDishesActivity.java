/*
 * Screen where a shop member adds a bargain dish: it collects a picture, a name, an original
 * price, a floor price and a stock, then sends them through the presenter. Picking a picture shows
 * it and uploads it at once, and the upload result fills imageUrl, which the publish click
 * requires before anything is sent. The price fields are watched as the user types, so the floor
 * price is checked against 60% of the original price both while typing and again on publish. Dish
 * details come back from AddDetailsActivity as a list kept for re-editing plus a JSON string sent
 * with the release. A successful release posts UpdateList on RxBus and closes the screen.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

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

import com.yanzhenjie.album.AlbumFile;
import com.teldalia.webpimgloader.ImageLoader;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ReleaseDishesContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ReleaseDishesPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.GetInTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.format.NumberUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布菜品
 */
public class ReleaseTheDishesActivity extends BaseMvpActivity<ReleaseDishesContract.DishesView, ReleaseDishesPresenter> implements ReleaseDishesContract.DishesView {
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.name_of_the_dish)
    EditText name_of_the_dish;
    @BindView(R.id.original_price_et)
    EditText original_price_et;
    @BindView(R.id.floor_price_et)
    EditText floor_price_et;
    @BindView(R.id.stock_et)
    EditText stock_et;
    @BindView(R.id.select_picture_iv)
    ImageView select_picture_iv;
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.original_price_hint)
    TextView original_price_hint;
    @BindView(R.id.floor_price_hint)
    TextView floor_price_hint;
    @BindView(R.id.add_details_rl)
    RelativeLayout add_details_rl;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    private TextView subTitleView;
    private GetInTheSaleInfo saleInfo;
    /**
     * Floor price as last formatted by its watcher, kept as text and parsed with
     * Double.parseDouble on each edit.
     */
    private String floorPrice = "0.0";
    /**
     * Latest formatted original price, read by the floor price watcher; while it is still "0.0",
     * any floor above 0.01 exceeds 60% of it and is cleared, so the original price has to be typed
     * first.
     */
    private String originalPrice = "0.0";
    /**
     * Remote URL from a successful upload; null while an upload is pending or after a failed one,
     * which keeps publish blocked.
     */
    private String imageUrl;//商品图片
    private String shopId;
    private String userName;
    private String userId;//成员id
    /**
     * Handed to the album picker on each call and replaced by whatever list the picker returns.
     */
    private ArrayList<AlbumFile> selectedImages = new ArrayList<>();// 选中集合
    /**
     * Sent as the discount rate on publish; starts at 1.0 and is rewritten by the floor price
     * watcher.
     */
    private double discountRate = 1.0;
    private int maxInputLength = 19;
    private ArrayList<DetailsOfTheDishes> detailsList = new ArrayList<>();//菜品详情
    /**
     * Stays empty until details are returned, so a release without details sends an empty detail
     * string.
     */
    private String detailsJson ="";

    private String pageType;//页面类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_the_dishes;
    }

    @Override
    protected void readBundleArgs(Bundle bundle) {
        saleInfo = (GetInTheSaleInfo) bundle.getSerializable("item_data");
        pageType = bundle.getString("page_type");
    }

    @Override
    protected void initViews() {
        setToolbarTitle();
        subTitleView = findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("发布");
        // User name, member id and shop id are read once here and reused by both the upload and
        // the release requests.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
    }

    @Override
    protected void initListeners() {
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Hides the soft keyboard when a touch starts in the scroll area;
                        // returning false leaves the event to the ScrollView, so scrolling still
                        // works.
                        KeyboardUtils.hideSoftInput(scroll_view.getWindowToken(), ReleaseTheDishesActivity.this);
                        break;
                }
                return false;
            }
        });
        /**
         * 发布
         */
        ViewClickHelper.setOnClick(subTitleView, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                String name_of_the_dish_str = name_of_the_dish.getText().toString().trim();
                String original_price_et_str = original_price_et.getText().toString().trim();
                String floor_price_et_str = floor_price_et.getText().toString().trim();
                String stock_et_str = stock_et.getText().toString().trim();

                // Checks run in this order and only the first failure is shown; stock is the only
                // field that may be left empty.
                if (TextUtils.isEmpty(imageUrl)) {
                    showToast("请选择图片");
                } else if (TextUtils.isEmpty(name_of_the_dish_str)) {
                    showToast("请输入菜品名字");
                } else if (TextUtils.isEmpty(original_price_et_str)) {
                    showToast("请输入原价");
                } else if (TextUtils.isEmpty(floor_price_et_str)) {
                    showToast("请输入底价");
                } else if (StringUtils.toDouble(floor_price_et_str) < 0.5) {
                    showToast("底价不能小于0.5元");
                } else if (StringUtils.toDouble(floor_price_et_str) > NumberUtils.multiply(StringUtils.toDouble(original_price_et_str), 0.6)) {
                    showToast(StringUtils.joinText("底价不能超过原价的60%，建议价格小于或者等于", NumberUtils.multiply(StringUtils.toDouble(original_price_et_str), 0.6)));
                } else {
                    // An empty stock falls back to "15"; the other fixed strings and request code
                    // 3 are passed through unchanged, and the reply arrives in onReleaseResult.
                    mPresenter.releaseDishes(mPresenter.buildReleaseParams(name_of_the_dish_str,"6",userId,
                            userName,shopId,String.valueOf(discountRate),
                            original_price_et_str,"20",imageUrl,detailsJson,TextUtils.isEmpty(stock_et_str) ? "15" : stock_et_str), 3);
                }
            }
        });
        /**
         * 选择图片
         */
        ViewClickHelper.setOnBtnClick(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                // Both the empty placeholder and the shown picture reopen the picker, so a chosen
                // picture can be replaced.
                selectImages();
            }
        });
        /**
         * 选择图片
         */
        ViewClickHelper.setOnBtnClick(show_img, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                selectImages();
            }
        });
        /**
         * 底价
         */
        floor_price_et.addTextChangedListener(new DecimalInputWatcher(floor_price_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                // Runs on each accepted edit: it formats the text, shows a derived value in
                // floor_price_hint, and empties the field when the floor exceeds 60% of the
                // current original price.
                floorPrice = StringUtils.formatDecimal(s.toString());
                Double priceDouble = Double.parseDouble(floorPrice);
                discountRate = priceDouble + 1;
                String sss  = StringUtils.formatDecimal(String.valueOf(discountRate));
                floor_price_hint.setText(sss);
                Double originalPriceDouble = Double.parseDouble(originalPrice);
                // The 0.01 threshold lets a zero floor through; for example, with an original of
                // 5, a floor of 3.5 exceeds 3.0, so the field is emptied and 3.0 is suggested.
                if (priceDouble > 0.01f && priceDouble > NumberUtils.multiply(originalPriceDouble, 0.6)) {
                    floor_price_et.setText("");
                    showToast(StringUtils.joinText("底价不能超过原价的60%，建议价格小于或者等于", NumberUtils.multiply(originalPriceDouble, 0.6)));
                }
            }
        }));
        //设置原价规则
        original_price_et.addTextChangedListener(new DecimalInputWatcher(original_price_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence charSequence) {
                // Only stores and echoes the original price; lowering it later does not recheck a
                // floor already entered, which is left to the publish check.
                originalPrice = StringUtils.formatDecimal(charSequence.toString());
                original_price_hint.setText(originalPrice);
            }
        }));
        ViewClickHelper.setOnClick(add_details_rl, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // The current list is sent along so the details screen starts from what was
                // already added; its reply comes back in onActivityResult with request code 0.
                Bundle bundle = new Bundle();
                bundle.putSerializable("adapterList", detailsList);
                openActivityForResult(bundle,0,AddDetailsActivity.class);
            }
        });

    }

    /**
     * 选择图片
     */
    private void selectImages() {
        // Opens the album picker; the callback receives the new selection and the file that is
        // uploaded.
        AppXQManage.getInstance().imageSelectionAlbumCompress(this, selectedImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
            @Override
            public void onImageCompressSelection(ArrayList<AlbumFile> albumFiles, File compressFile) {
                selectedImages = albumFiles;
                // An empty result replaces the selection list but leaves the shown picture and
                // imageUrl as they were.
                if (albumFiles.size() > 0) {
                    ImageLoader.getInstance().load(albumFiles.get(0).getPath(), show_img);
                    select_picture_rl.setVisibility(View.GONE);
                    //上传图片
                    imageUrl = null;
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.setFile(compressFile);
                    uploadFile.setKey("file");
                    // Uploads the file under the form key "file" with request code 3; the result
                    // comes back in onUploadResult.
                    mPresenter.uploadImage(mPresenter.buildUploadParams(userName, uploadFile), "business_license", 3);
                }
            }
        });
    }

    @Override
    public void onLoadingChanged(int requestCode) {

    }

    @Override
    public void onReleaseResult(Base response, int requestCode) {
        // On success, listeners for UpdateList can refresh before this screen closes; on failure
        // the form stays filled for another try.
        if (response.isSuccess()) {
            showToast("发布菜品成功！");
            RxBus.getInstance().post(new UpdateList());
            finish();
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onUploadResult(XQUploadImg response, int requestCode, String path) {
        if (response.isSuccess()) {
            // On failure imageUrl stays null from selectImages, so the picture must be picked
            // again before publish can go through.
            imageUrl = response.getData().getPicUrl();
        } else {
            showToast(response.getMessage());
        }
    }

    private void setToolbarTitle() {
        setTitleText("添加砍价购");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns without an Intent are ignored, whatever the result code.
        if (data == null) {
            return;
        }
        // Only result code 1 is taken as saved details; the request code is not checked.
        if(resultCode == 1){
            ArrayList<DetailsOfTheDishes> tempList = (ArrayList<DetailsOfTheDishes>) data.getSerializableExtra("adapterList");
            if (tempList != null) {
                // The JSON string and the list are replaced together, so what is sent on publish
                // matches what the details screen shows next time.
                detailsJson = AppXQManage.listObgToString(tempList);
                detailsList.clear();
                detailsList.addAll(tempList);
            }
        }
    }
}
