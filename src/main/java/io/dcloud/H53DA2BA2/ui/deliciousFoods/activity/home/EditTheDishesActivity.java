/*
 * Edits an on-sale dish that arrives as a GetInTheSaleInfo. The form is filled from that record,
 * and the user can change the picture, name, original price, floor price and stock, and edit
 * detail entries in AddDetailsActivity before saving. A new picture is compressed and uploaded at
 * once, and save sends the URL held in picUrl, so save has to wait for onUploadResult. Save
 * validates the form and builds one update request through the presenter from record and form
 * fields. On success it posts two RxBus events and closes the screen. skuInfo and detailsList hold
 * the same detail entries as a string and as a list, and are kept in step.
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

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.EditTheDishesContract;
import io.dcloud.H53DA2BA2.mvp.presenter.EditTheDishesPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.GetInTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.InTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.PullOffShelves;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.format.NumberUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;
import app.binding.RxBus;

import java.io.File;
import java.util.ArrayList;

/**
 * As the contract's IView, this activity receives the presenter's answers through onUploadResult,
 * onUpdateResult and onRequestError; both requests sent here use type 3.
 */
public class EditTheDishesActivity extends BaseMvpActivity<EditTheDishesContract.IView, EditTheDishesPresenter> implements EditTheDishesContract.IView {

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
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.select_picture_iv)
    ImageView select_picture_iv;
    @BindView(R.id.original_price_hint)
    TextView original_price_hint;
    @BindView(R.id.floor_price_hint)
    TextView floor_price_hint;
    @BindView(R.id.add_details_rl)
    RelativeLayout add_details_rl;//添加明细
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    /**
     * The toolbar save button is not bound by ButterKnife: initView assigns it, initListener binds
     * its click, and it stays null until initView has run.
     */
    private TextView subTitleTv;


    private String userName;
    private String userId;
    private String shopId;
    private String pageType;

    /**
     * Holds the record being edited, read from the "item_data" extra. initView dereferences it
     * without a check, so that extra is required.
     */
    private GetInTheSaleInfo saleInfo;

    @Override
    protected void initBundle(Bundle bundle) {
        saleInfo = (GetInTheSaleInfo) bundle.getSerializable("item_data");
        pageType = bundle.getString("page_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_the_dishes;
    }


    /**
     * Both prices are kept as strings and parsed with Double.parseDouble in the floor-price
     * watcher, and the "0.0" default lets that parse work before any input. While originalPrice is
     * still "0.0", any floor above 0.01 exceeds 60% of it and is cleared.
     */
    private String floorPrice = "0.0";   //底价
    private String originalPrice = "0.0";   //原价

    /**
     * Passed to the album picker on each pick and replaced by the list the picker returns.
     */
    private ArrayList<AlbumFile> selectedImages = new ArrayList<>();
    /**
     * Sent as the discount field on save. It stays 1 until the floor-price watcher runs, which
     * sets it to floor plus 1; for example, a floor of 3.5 gives 4.5.
     */
    private double discountRate = 1;

    private int maxInputLength = 19;

    private ArrayList<DetailsOfTheDishes> detailsList = new ArrayList<>();
    /**
     * Detail entries as one string, in the form sent on save; onActivityResult rebuilds it from
     * the returned list.
     */
    private String skuInfo = "";//明细

    @Override
    protected void initView() {
        initToolbar();

        subTitleTv = findViewById(R.id.tv_toolbar_sub_title);
        subTitleTv.setText("保存");

        // userName is sent with each image upload, and shopId with each update.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();

        // Each piece of the split string becomes one DetailsOfTheDishes. A null or empty string
        // leaves detailsList empty.
        skuInfo = saleInfo.getSkuInfo();
        if (!TextUtils.isEmpty(skuInfo)) {
            //明细各项以Œ分隔
            String[] s = skuInfo.split("Œ");
            for (int i = 0; i < s.length; i++) {
                detailsList.add(new DetailsOfTheDishes(s[i]));
            }
        }

    }


    /**
     * 用在售菜品信息填充表单
     */
    private void fillForm() {
        if (saleInfo == null) return;

        // Starting from the record's existing picture URL lets save work without a new image. The
        // pick placeholder is hidden because a picture is already shown.
        picUrl = saleInfo.getPicUrl();
        ImageLoader.getInstance().load(saleInfo.getPicUrl(), show_img);
        select_picture_rl.setVisibility(View.GONE);


        name_of_the_dish.setText(saleInfo.getSkuName());
        original_price_et.setText(saleInfo.getSellPrice());
        original_price_hint.setText(saleInfo.getSellPrice());

        // Stock falls back to 15 when the stored value is empty or parses to less than zero.
        String stockNum = "15";
        if (!TextUtils.isEmpty(saleInfo.getStockNum()) && StringUtils.parseNumber(saleInfo.getStockNum()).intValue() >= 0) {
            stockNum = saleInfo.getStockNum();
        }
        stock_et.setText(stockNum);

        // Set before the floor price is written below, because the floor-price watcher, which
        // setText can trigger, checks against this value.
        originalPrice = saleInfo.getSellPrice();

        // Double.parseDouble throws on a null, empty or non-numeric agio price, so the record must
        // carry a number. This reverses the floor + 1 sent on save: "4.5" is shown as a floor of
        // 3.5, while a value of 1 or less is shown unchanged, so "0.8" stays 0.8.
        Number aNumber = Double.parseDouble(saleInfo.getAgioPrice());
        if (aNumber.doubleValue() > 1) {
            //大于1时显示减1后的值
            floor_price_et.setText(String.valueOf(aNumber.doubleValue() - 1));
            floorPrice = String.valueOf(aNumber.doubleValue() - 1);
        } else {
            floor_price_et.setText(String.valueOf(aNumber.doubleValue()));
            floorPrice = String.valueOf(aNumber.doubleValue());
        }
    }

    @Override
    protected void initListener() {
        // Hides the soft keyboard when a touch begins on the scroll view. Returning false leaves
        // the event to the ScrollView, so scrolling still works.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(scroll_view.getWindowToken(), EditTheDishesActivity.this);
                }
                return false;
            }
        });

        ViewClickHelper.bind(subTitleTv, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Checks run in this order: picture, name, original price, floor price, floor
                // minimum. The first failure shows its toast and stops the save. Stock is not
                // checked.
                String skuName = name_of_the_dish.getText().toString().trim();

                String skuPrsc = original_price_et.getText().toString().trim();
                String agioPrice = floor_price_et.getText().toString().trim();

                // picUrl is empty before any picture is set and also while an upload is pending,
                // because pickImage clears it.
                if (TextUtils.isEmpty(picUrl)) {
                    showToast("请选择图片");
                    return;
                }
                if (TextUtils.isEmpty(skuName)) {
                    showToast("请输入菜品名字");
                    return;
                }

                if (TextUtils.isEmpty(skuPrsc)) {
                    showToast("请输入原价");
                    return;
                }

                if (TextUtils.isEmpty(agioPrice)) {
                    showToast("请输入底价");
                    return;
                }

                // The minimum is tested on the typed text, so "0.4" is refused and "0.5" passes.
                if (StringUtils.parseNumber(agioPrice).doubleValue() < 0.5) {
                    showToast("底价不能小于0.5元");
                    return;
                }

                String stock = stock_et.getText().toString();//库存

                // Type, operator, purchase price, id and deleted flag go out unchanged from the
                // loaded record. The floor price is sent only as discountRate (floor + 1), not as
                // the typed text.
                String skuType = saleInfo.getSkuType();

                String buildUrl = ApiConstant.菜品上架和下架.getApiAuthorUrl();
                presenter.postUpdate(presenter.buildUpdateRequest(
                        skuName, skuType, stock, saleInfo.getOpreatorId(), saleInfo.getOpreatorName(),
                        skuPrsc, saleInfo.getInPrice(), String.valueOf(discountRate), skuInfo, shopId,
                        saleInfo.getId(), picUrl, saleInfo.getIsDeleted()), buildUrl, 3);
            }
        });

        ViewClickHelper.bindBtnClick(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                pickImage();
            }
        });
        ViewClickHelper.bindBtnClick(show_img, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                pickImage();
            }
        });
        // Mirrors each formatted value into originalPrice and its hint label, which the
        // floor-price check then reads.
        original_price_et.addTextChangedListener(new DecimalInputWatcher(original_price_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                originalPrice = StringUtils.formatDecimal(s.toString());
                original_price_hint.setText(originalPrice);
            }
        }));

        floor_price_et.addTextChangedListener(new DecimalInputWatcher(floor_price_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                floorPrice = StringUtils.formatDecimal(s.toString());

                Number aNumber = Double.parseDouble(floorPrice);
                double floorValue = aNumber.doubleValue();//底价

                discountRate = floorValue + 1;
                floor_price_hint.setText(StringUtils.formatDecimal(String.valueOf(discountRate)));

                //判断活动底价是否大于百分之六十原价
                Number bNumber = Double.parseDouble(originalPrice);
                double originalValue = bNumber.doubleValue();//原价

                // Worked example: an original price of 15 gives a cap of 9, so a floor of 10
                // clears the field and suggests 9, while 9 itself passes. A floor of 0.01 or less
                // skips the cap.
                if (floorValue > 0.01f && floorValue > NumberUtils.multiply(originalValue, 0.6)) {
                    floor_price_et.setText("");
                    double suggestPrice = NumberUtils.multiply(originalValue, 0.6);
                    showToast(StringUtils.concat(new Object[]{"底价不能超过原价的60%，建议价格小于或者等于",
                            StringUtils.format(suggestPrice)}));
                }
            }
        }));

        // Opens AddDetailsActivity with request code 0, passing the current entries under
        // "adapterList"; the edited list comes back through onActivityResult.
        ViewClickHelper.bind(add_details_rl, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("adapterList", detailsList);
                openActivityForResult(bundle, 0, AddDetailsActivity.class);
            }
        });

        // Runs after every listener is attached, so the form is filled with the text watchers
        // already in place.
        fillForm();
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        AppXQManage.getInstance().imageSelectionAlbumCompress(this, selectedImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
            @Override
            public void onImageCompressSelection(ArrayList<AlbumFile> list, File compressFile) {
                // The picker's list replaces the selection even when it is empty. Only a non-empty
                // list shows the new image and starts an upload.
                selectedImages = list;
                if (list.size() > 0) {
                    ImageLoader.getInstance().load(compressFile, show_img);//压缩显示
                    select_picture_rl.setVisibility(View.GONE);
                    // If the upload then fails, picUrl stays null, and save keeps refusing until
                    // another picture uploads.
                    picUrl = null;

                    UploadFile uploadFile = new UploadFile();
                    uploadFile.setFile(compressFile);
                    uploadFile.setKey("file");
                    // picUrl is set only in onUploadResult. Until the upload answers, save is
                    // refused.
                    presenter.postUpload(presenter.buildUploadRequest(
                            userName, uploadFile), "business_license", 3);
                }
            }
        });
    }

    private String picUrl;//上传成功后的图片地址，为空时不能保存

    @Override
    public void onUploadResult(XQUploadImg uploadImg, int total, String filePath) {
        // Only a successful upload with data sets picUrl; on failure it stays empty.
        if (uploadImg.isSuccess()) {
            if (uploadImg != null && uploadImg.getData() != null) {
                picUrl = uploadImg.getData().getPicUrl();
            }
        } else {
            showToast(uploadImg.getMessage());
        }
    }

    @Override
    public void onUpdateResult(Base base, int type) {
        // On success both events are posted before finish(). On failure the form stays open for
        // another attempt.
        if (base.isSuccess()) {
            showToast("更新成功");

            RxBus.getInstance().post(new PullOffShelves());
            RxBus.getInstance().post(new InTheSaleInfo());
            finish();
        } else {
            showToast("更新失败");
        }
    }

    @Override
    public void onRequestError(int type) {

    }

    private void initToolbar() {
        setToolbarTitle("编辑砍价购");
    }

    /**
     * 获取明细
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 with an "adapterList" extra changes anything, and requestCode is not
        // checked. A null intent, any other code or a missing list leaves skuInfo and detailsList
        // as they were.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 1:
                ArrayList<DetailsOfTheDishes> aList = (ArrayList<DetailsOfTheDishes>) data.getSerializableExtra("adapterList");
                if (aList != null) {
                    skuInfo = AppXQManage.listObgToString(aList);

                    // The list is cleared and refilled rather than reassigned, so the same object
                    // is what the next AddDetailsActivity launch receives.
                    detailsList.clear();
                    detailsList.addAll(aList);
                }
                break;
            default:
                break;
        }
    }
}
