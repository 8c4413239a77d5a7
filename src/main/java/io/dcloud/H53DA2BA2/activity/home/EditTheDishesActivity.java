/*
 * Screen that edits an item passed in through the launch bundle and saves it through the
 * SkuEditPresenter update request. parseExtras stores the item, initViews reads the logged-in user
 * and splits the stored detail string into a list, and initData wires the listeners before it
 * fills the form from the item. Text watchers keep originalPrice, floorPrice and discountRate in
 * step with the price inputs. Picking a photo clears picUrl until the upload callback sets it
 * again, and save refuses to run while picUrl is empty. A successful update posts two RxBus events
 * and closes the screen.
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

import com.yanzhenjie.album.AlbumFile;
import com.teldalia.webpimgloader.ImageLoaderManager;

import app.binding.RxBus;
import app.binding.ViewBindings;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.GetInTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.InTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.PullOffShelves;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.mvp.contract.EditDishesContract;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.Arithmetic;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalTextWatcher;
import io.dcloud.H53DA2BA2.mvp.presenter.SkuEditPresenter;

import java.io.File;
import java.util.ArrayList;

//编辑菜品信息
public class EditTheDishesActivity extends BaseMvpActivity<EditDishesContract.Callback, SkuEditPresenter>
        implements EditDishesContract.Callback {
    @BindView(R.id.add_details_rl)
    RelativeLayout add_details_rl;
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

    @BindView(R.id.original_price_hint)

    TextView original_price_hint;

    @BindView(R.id.floor_price_hint)
    TextView floor_price_hint;
    @BindView(R.id.select_picture_iv)
    ImageView select_picture_iv;

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    /**
     * Read from the logged-in user in initViews; userName goes with picture uploads and shopId
     * with the update request.
     */
    private String userName;
    private String userId;
    private String shopId;

    /**
     * Starts as the item's stored URL, is cleared when a new image is picked, and is set again
     * only by a successful upload; save is refused while it is empty.
     */
    private String picUrl;
    private TextView toolbarSubTitle;

    /**
     * Both start as "0.0" so Double.parseDouble in the floor watcher succeeds before any input;
     * the watchers then store the formatted text.
     */
    private String floorPrice = "0.0";//输入的底价
    private String originalPrice = "0.0";//输入的原价

    /**
     * Passed to the album picker on every pick and replaced by the list the picker returns.
     */
    private ArrayList<AlbumFile> selectedAlbumItems = new ArrayList<>();

    /**
     * 折扣价
     */
    private double discountRate = 1.0f;

    private int maxLength = 19;

    /**
     * One entry per segment of skuInfo; sent to AddDetailsActivity and refilled from its result.
     */
    private ArrayList<DetailsOfTheDishes> detailsList = new ArrayList<>();

    private String skuInfo = "";//菜品详情

    /**
     * Comes from the "item_data" extra; initViews reads it without a null check, so the extra must
     * be present.
     */
    private GetInTheSaleInfo saleInfo;

    private String pageType;

    @Override
    protected void parseExtras(Bundle bundle) {
        saleInfo = (GetInTheSaleInfo) bundle.getSerializable("item_data");
        pageType = bundle.getString("page_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_the_dishes;
    }

    @Override
    public void onRequestError(int requestCode) {

    }

    @Override
    protected void initViews() {
        setTitleBar();
        toolbarSubTitle = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        toolbarSubTitle.setText("保存");

        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();

        // Throws if the "item_data" extra was absent, because saleInfo is used without a null
        // check.
        skuInfo = saleInfo.getSkuInfo();

        // TextUtils.isEmpty is also true for null, so a missing detail string leaves detailsList
        // empty; otherwise each segment between separator characters becomes one entry, e.g. two
        // segments give two entries.
        if (!TextUtils.isEmpty(skuInfo)) {
            String[] split = skuInfo.split("Œ");

            for (int j = 0; j < split.length; j++) {
                detailsList.add(new DetailsOfTheDishes(split[j]));
            }
        }
    }

    /**
     * 将 item 数据填充到表单中
     */
    private void fillFormFromSaleInfo() {
        // Without an item the form stays blank.
        if (saleInfo == null) {
            return;
        }

        /**
         * 图片
         */
        picUrl = saleInfo.getPicUrl();
        // picUrl takes the stored remote URL so an unchanged picture passes the save check.
        ImageLoaderManager.getInstance()
                .load(saleInfo.getPicUrl(), show_img);
        // Hides the placeholder; show_img now holds the picture and also opens the picker when
        // tapped.
        select_picture_rl.setVisibility(View.GONE);

        /**
         * 商品名字
         */
        name_of_the_dish.setText(saleInfo.getSkuName());

        /**
         * 原价
         */
        original_price_et.setText(saleInfo.getSellPrice());
        original_price_hint.setText(saleInfo.getSellPrice());

        /**
         * 库存
         */
        String stock = !TextUtils.isEmpty(saleInfo.getStockNum()) && DataUtil.parseNumber(saleInfo.getStockNum()).intValue() >= 0 ? saleInfo.getStockNum() : "15";
        // Stock falls back to "15" when the stored value is empty or parses below zero, e.g. "-1"
        // shows "15" while "8" stays "8".
        stock_et.setText(stock);

        // Set before floor_price_et is filled, so the 60% check in the floor watcher compares
        // against the stored price.
        originalPrice = saleInfo.getSellPrice();

        /**
         * 底价
         */
        Number selling_price = Double.parseDouble(saleInfo.getAgioPrice());
        // The shown floor is the stored agio price minus one when it exceeds one, e.g. 12.5 shows
        // 11.5 while 0.8 stays 0.8; this matches the floor watcher, which sends floor + 1 as
        // discountRate. A null or non-numeric agio price makes Double.parseDouble throw above.
        if (selling_price.doubleValue() > 1) {
            floor_price_et.setText(String.valueOf(selling_price.doubleValue() - 1));
            floorPrice = String.valueOf(selling_price.doubleValue() - 1);
        } else {
            floor_price_et.setText(String.valueOf(selling_price.doubleValue()));
            floorPrice = String.valueOf(selling_price.doubleValue());
        }
    }

    @Override
    protected void initData() {
        // Hides the soft keyboard when a touch starts on the scroll view; returning false still
        // lets the scroll view handle the touch.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(scroll_view.getWindowToken(), EditTheDishesActivity.this);
                }
                return false;
            }
        });

        // Checks picture, name, original price, floor price and a floor of at least 0.5, in that
        // order, and stops with a toast at the first failure.
        ViewBindings.debounceClicks(toolbarSubTitle, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                String dishesName = name_of_the_dish.getText().toString().trim();//菜品名称
                String originalPrices = original_price_et.getText().toString().trim();//原价
                String floorPrices = floor_price_et.getText().toString().trim();//底价

                if (TextUtils.isEmpty(picUrl)) {
                    showToast("请选择图片");
                    return;
                }
                if (TextUtils.isEmpty(dishesName)) {
                    showToast("请输入菜品名字");
                    return;
                }
                if (TextUtils.isEmpty(originalPrices)) {
                    showToast("请输入原价");
                    return;
                }
                if (TextUtils.isEmpty(floorPrices)) {
                    showToast("请输入底价");
                    return;
                }

                // e.g. "0.4" is refused and "0.5" passes.
                if (DataUtil.parseNumber(floorPrices).doubleValue() < 0.5) {
                    showToast("底价不能小于0.5元");
                    return;
                }

                // Stock is sent as the raw text, without trim.
                String stock = stock_et.getText().toString();

                String authorUrl = ApiConstant.菜品上架和下架.getAuthorUrl();
                // The item's own type, operator, in-price, id and deleted flag are sent unchanged,
                // together with the current skuInfo and discountRate, which stays 1.0 unless the
                // floor watcher has run.
                presenter.updateSku(presenter.buildSkuUpdateRequest(dishesName, saleInfo.getSkuType(),
                        stock, saleInfo.getOpreatorId(), saleInfo.getOpreatorName(),
                        originalPrices, saleInfo.getInPrice(), String.valueOf(discountRate),
                        skuInfo, shopId, saleInfo.getId(), picUrl, saleInfo.getIsDeleted()), authorUrl, 3);
            }
        });

        // The placeholder and the shown picture open the same picker, so a set picture can still
        // be replaced.
        ViewBindings.debounceClicksForView(select_picture_rl, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View view) {
                pickImage();
            }
        });

        ViewBindings.debounceClicksForView(show_img, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View view) {
                pickImage();
            }
        });

        // The callback stores the input as a two-decimal price string and mirrors it into the
        // hint.
        original_price_et.addTextChangedListener(new DecimalTextWatcher(original_price_et, 5, 2,
                new DecimalTextWatcher.OnValueChanged() {
                    @Override
                    public void onValueChanged(CharSequence v) {
                        /**
                         * 只能是两位小数
                         */
                        originalPrice = DataUtil.formatPrice(v.toString());
                        original_price_hint.setText(originalPrice);
                    }
                }));

        floor_price_et.addTextChangedListener(new DecimalTextWatcher(floor_price_et, 5, 2,
                new DecimalTextWatcher.OnValueChanged() {
                    @Override
                    public void onValueChanged(CharSequence v) {
                        /**
                         * 只能是两位小数
                         */
                        floorPrice = DataUtil.formatPrice(v.toString());
                        // Throws if formatPrice returns text that Double.parseDouble cannot read.
                        Number floorNumber = Double.parseDouble(floorPrice);
                        /**
                         * 计算折扣价
                         */
                        discountRate = floorNumber.doubleValue() + 1;
                        // discountRate is floor + 1, e.g. a floor of 4.50 gives 5.5, shown through
                        // formatPrice.
                        floor_price_hint.setText(DataUtil.formatPrice(String.valueOf(discountRate)));

                        Number originalNumber =  Double.parseDouble(originalPrice);
                        // A floor above 0.01 and above 60% of the original price clears the field
                        // and shows the cap, e.g. an original of 10.00 caps at 6.00, so 6.50 is
                        // cleared while 6.00 stays.
                        if (floorNumber.doubleValue() > 0.01f && floorNumber.doubleValue() > Arithmetic.multiply2(originalNumber.doubleValue(), 0.6)) {
                            floor_price_et.setText("");
                            double value = Arithmetic.multiply2(originalNumber.doubleValue(), 0.6);
                            showToast(DataUtil.concat("底价不能超过原价的60%，建议价格小于或者等于", DataUtil.formatTwoDecimals(value)));
                        }
                    }
                }));


        // Sends the current list to AddDetailsActivity with request code 0; the edited list
        // returns through onActivityResult.
        ViewBindings.debounceClicks(add_details_rl, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();

                bundle.putSerializable("adapterList", detailsList);

                jumpForResult(bundle, 0, AddDetailsActivity.class);
            }
        });

        // Runs after the watchers are attached, so the setText calls in fillFormFromSaleInfo pass
        // through them.
        fillFormFromSaleInfo();
    }

    /**
     * Opens the album picker with the previous selection; on a non-empty result it previews the
     * local file and uploads it under the key "file".
     */
    private void pickImage() {
        AppXQManage.getInstance().imageSelectionAlbumCompress(this, selectedAlbumItems,
                new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<AlbumFile>
                                                                 resultList, File file) {
                        selectedAlbumItems = resultList;

                        // An empty result only replaces selectedAlbumItems and keeps the current
                        // picture and picUrl.
                        if (resultList.size() > 0) {
                            ImageLoaderManager.getInstance()
                                    .load(file, show_img);

                            select_picture_rl.setVisibility(View.GONE);
                            picUrl = null;

                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(file);
                            uploadFile.setKey("file");
                            // picUrl is set only when the upload succeeds, so saving before the
                            // upload returns is refused.
                            presenter.uploadEditPicture(presenter
                                    .buildEditPictures(userName, uploadFile), "business_license", 3);
                        }
                    }
                });
    }


    @Override
    public void onUpdateSkuResult(Base result, int requestCode) {
        if (result.isSuccess()) {
            showToast("更新成功");
            RxBus.getInstance().post(new PullOffShelves());
            RxBus.getInstance().post(new InTheSaleInfo());

            finish();
        } else {
            showToast("更新失败");
        }
    }


    @Override
    public void onUploadImageResult(XQUploadImg result, int requestCode, String base64) {
        // After a new pick, a failed upload leaves picUrl null, so save keeps asking for a
        // picture.
        if (result.isSuccess()) {
            // Leaves picUrl empty when the response carries no data.
            if (result != null && result.getData() != null) {
                picUrl = result.getData().getPicUrl();
            }
        } else {
            showToast(result.getMessage());
        }
    }


    private void setTitleBar() {
        setTitleText("编辑砍价购");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;
        // Only resultCode 1 with a non-null "adapterList" extra is applied, and requestCode is not
        // checked; any other result changes nothing.
        if (resultCode == 1) {
            ArrayList<DetailsOfTheDishes> adapterList = (ArrayList<DetailsOfTheDishes>)
                    data.getSerializableExtra("adapterList");

            if (adapterList != null) {
                /**
                 * 转换成菜品详情
                 */
                skuInfo = AppXQManage.listObgToString(adapterList);

                // Refilled in place, so the next tap on add_details_rl sends this same list
                // object.
                detailsList.clear();
                detailsList.addAll(adapterList);
            }
        }
    }
}
