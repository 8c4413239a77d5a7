/*
 * Lets a shop user add a limited flash-sale dish or edit an existing one. A passed
 * GetInTheSaleInfo switches the screen to edit mode and pre-fills the form; without it the form
 * starts empty. Picking a picture uploads it through DishPresenter and stores the returned URL in
 * picUrl, and AddDetailsActivity returns the detail list that becomes skuInfo. Publishing checks
 * the form and then either updates the dish, or adds it and publishes a fixed-price voucher by
 * chaining onAddDishResult into onPublishVoucherResult. Each successful path posts RxBus events so
 * other lists refresh, then finishes the activity.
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
import io.dcloud.H53DA2BA2.mvp.contract.DishContract;
import io.dcloud.H53DA2BA2.mvp.presenter.DishPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.GetInTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.InTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.PullOffShelves;
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;

import app.binding.RxBus;

import java.io.File;
import java.util.ArrayList;

public class TimeLimitSecKillActivity extends BaseMvpActivity<DishContract.View2, DishPresenter> implements DishContract.View2{

    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;  //选择图片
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
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.add_details_rl)
    RelativeLayout add_details_rl;
    /**
     * Toolbar text found in initView and relabelled as the publish action; its click runs the
     * whole check-and-submit path.
     */
    private TextView toolbarSubTitle;
    private String defaultPrice = "0.0";
    /**
     * Handed to the album picker as the current selection and replaced by whatever the picker
     * returns, so reopening it starts from the last pick.
     */
    private ArrayList<AlbumFile> selectedImages = new ArrayList<>();
    private String userName;
    /**
     * Server URL of the dish picture. It is empty until an upload succeeds or edit mode copies it
     * from saleInfo, and publishing is refused while it is empty.
     */
    private String picUrl;
    private int maxLength = 19;
    /**
     * Detail entries sent to AddDetailsActivity and kept in step with skuInfo: filled by splitting
     * skuInfo in edit mode and replaced on each returned list.
     */
    private ArrayList<DetailsOfTheDishes> dishDetails = new ArrayList<>();
    /**
     * Serialized detail text sent with both add and update requests; it stays empty when no
     * details were added.
     */
    private String skuInfo = "";
    /**
     * Non-null only when an existing item was passed in; the title, the form fill and the choice
     * between update and add each test it.
     */
    private GetInTheSaleInfo saleInfo;
    private String shopId;
    private String userId;
    private String pageType;

    @Override
    protected void initBundle(Bundle bundle) {
        // A missing item_data key leaves saleInfo null, which selects add mode.
        saleInfo = (GetInTheSaleInfo) bundle.getSerializable("item_data");
        pageType = bundle.getString("page_type");
    }

    @Override
    protected void initView() {
        // The title choice reads saleInfo, so it is only right if initBundle has already run.
        setTitleForMode();
        toolbarSubTitle = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        toolbarSubTitle.setText("发布");
        // User name, id and shop id are cached here for the upload, add and voucher requests.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
    }

    /**
     * Copies the passed item into the form and fields in edit mode and does nothing in add mode.
     * It runs after the price watcher is attached, so setting the original price also passes
     * through that watcher.
     */
    private void fillFormFromSaleInfo() {
        if (saleInfo == null) return;

        picUrl = saleInfo.getPicUrl();
        ImageLoader.getInstance().load(saleInfo.getPicUrl(), show_img);
        // The placeholder is hidden because show_img now holds the existing picture and stays
        // clickable to choose another.
        select_picture_rl.setVisibility(View.GONE);

        name_of_the_dish.setText(saleInfo.getSkuName());
        original_price_et.setText(saleInfo.getSellPrice());
        // The only place this class writes the floor price, since the field is disabled for
        // typing.
        floor_price_et.setText(saleInfo.getAgioPrice());

        // An empty or negative stored stock is shown as "15". For example, "0" shows "0" and "8"
        // shows "8".
        String stockNum = !TextUtils.isEmpty(saleInfo.getStockNum()) && StringUtils.toInteger(saleInfo.getStockNum()) >= 0 ? saleInfo.getStockNum() : "15";
        stock_et.setText(stockNum);

        // Each piece between separator characters becomes one DetailsOfTheDishes, so "aŒb" gives
        // two entries; an empty skuInfo leaves the list empty.
        skuInfo = saleInfo.getSkuInfo();
        if (!TextUtils.isEmpty(skuInfo)) {
            String[] skuArray = skuInfo.split("Œ");
            for (int i = 0; i < skuArray.length; i++) {
                dishDetails.add(new DetailsOfTheDishes(skuArray[i]));
            }
        }
    }

    @Override
    protected void initListener() {
        // Hides the soft keyboard when a touch starts on the scroll area; returning false lets the
        // ScrollView still scroll on the same gesture.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(scroll_view.getWindowToken(), TimeLimitSecKillActivity.this);
                }
                return false;
            }
        });
        floor_price_et.setEnabled(false);  //设置为false，不许手动编辑
        ViewClickHelper.setClickCallback(toolbarSubTitle, new ViewClickHelper.ClickCallback(){
            @Override
            public void onClick() {
                // Checks run in the order picture, name, original price, floor price; the first
                // empty one shows its toast and stops the publish. Stock is sent as typed,
                // untrimmed and unchecked.
                String name = name_of_the_dish.getText().toString().trim();
                String original = original_price_et.getText().toString().trim();
                String floor = floor_price_et.getText().toString().trim();

                if(TextUtils.isEmpty(picUrl)){
                    showToast("请选择图片");
                    return;
                }
                if(TextUtils.isEmpty(name)){
                    showToast("请输入菜品名字");
                    return;
                }
                if(TextUtils.isEmpty(original)){
                    showToast("请输入原价");
                    return;
                }
                if(TextUtils.isEmpty(floor)){
                    showToast("请输入低价");
                    return;
                }
                String stock = stock_et.getText().toString();
                // Edit mode keeps the type, operator, in-price, id and deleted flag from saleInfo
                // and sends them with the edited fields to the shelf endpoint; the reply arrives
                // in onUpdateDishResult.
                if (saleInfo != null) {
                    String url = ApiConstant.菜品上架和下架.getApiAuthorUrl();
                    presenter.updateDish(presenter.buildUpdateDishParams(name, saleInfo.getSkuType(), stock, saleInfo.getOpreatorId(), saleInfo.getOpreatorName(), original, saleInfo.getInPrice(), floor, skuInfo, shopId, saleInfo.getId(), picUrl, saleInfo.getIsDeleted()), url, 3);

                } else {
                    // Add mode sends fixed type and count values with the cached user and shop;
                    // success continues in onAddDishResult.
                    presenter.addDish(presenter.buildAddDishParams(name, "7", userId, userName, shopId, floor, original, "20", picUrl, skuInfo, stock), 3);

                }
            }
        });

        ViewClickHelper.setOnBtnClickListener(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                chooseImage();
            }
        });
        ViewClickHelper.setOnBtnClickListener(show_img, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                chooseImage();
            }
        });

        // Opens the detail editor with the current entries under adapterList; its reply is handled
        // in onActivityResult.
        ViewClickHelper.setClickCallback(add_details_rl, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("adapterList",dishDetails);
                openActivityForResult(bundle,0,AddDetailsActivity.class);
            }
        });

        original_price_et.addTextChangedListener(new DecimalInputWatcher(original_price_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence charSequence) {
                String string = charSequence.toString();
                StringUtils.toDouble(string);
            }
        }));

        // Runs last, so the listeners above are in place before edit-mode values are written into
        // the fields.
        fillFormFromSaleInfo();
    }

    /**
     * Opens the album picker with compression. The callback gets the picked list and a compressed
     * file, and that file, not the listed path, is what gets uploaded.
     */
    private void chooseImage() {
        AppXQManage.getInstance().imageSelectionAlbumCompress(this, selectedImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
            @Override
            public void onImageCompressSelection(ArrayList<AlbumFile> imgList, File file) {
                selectedImages = imgList;
                // Only the first image is used. The preview changes at once, but picUrl is emptied
                // until the upload succeeds. A publish before that shows the empty-picture toast.
                if (imgList.size() > 0) {
                    String fileUrl = imgList.get(0).getPath();
                    ImageLoader.getInstance().load(fileUrl, show_img);
                    select_picture_rl.setVisibility(View.GONE);
                    picUrl = null;
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.setFile(file);
                    uploadFile.setKey("file");
                    // The reply comes to onUploadImageResult, which sets picUrl.
                    presenter.uploadImage(presenter.buildUploadParams(userName, uploadFile), "business_license", 3);
                }
            }
        });

    }

    @Override
    public void onAddDishResult(Base result, int requestCode) {
        if(result.isSuccess()){
            name_of_the_dish.getText().toString().trim();
            original_price_et.getText().toString().trim();
            floor_price_et.getText().toString().trim();

            // 菜品添加成功后，再发布一张0.01元抢购券
            String name = "0.01元抢购券"; //硬编码
            // Fixed voucher fields; only the two operator values come from the current user.
            String type = "8";
            String num = "15";
            String originalOperator = userId;
            String operator = userName;
            String price = "0.01"; //硬编码
            String stockNum = "20";
            String inPrice = "0.01";
            // Its reply goes to onPublishVoucherResult; the dish has already been added by the
            // time this request runs.
            presenter.publishVoucher(presenter.buildVoucherParams(name, type, num, originalOperator, operator, price, stockNum, inPrice),3);
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onUploadImageResult(XQUploadImg result, int requestCode, String imgFlag) {
        if(result.isSuccess()){
            picUrl = result.getData().getPicUrl();
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onPublishVoucherResult(Base result, int requestCode) {
        if(result.isSuccess()){
            showToast("发布菜品成功！");
            RxBus.getInstance().post(new UpdateList());
            finish();
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onUpdateDishResult(Base result, int requestCode) {
        if(result.isSuccess()){
            showToast("更新成功");
            RxBus.getInstance().post(new PullOffShelves());
            RxBus.getInstance().post(new InTheSaleInfo());

            finish();

        }else{
            showToast("更新失败");
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_limit_seckill;
    }

    private void setTitleForMode() {
        if (saleInfo != null) {
            setTitleText("编辑限量秒杀菜");
        } else {
            setTitleText("添加限量秒杀菜");
        }
    }

    /**
     * Only a RESULT_FIRST_USER reply carrying adapterList is used; null data, other result codes
     * and a missing list leave skuInfo and dishDetails as they were. The request code is not
     * checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) return;
        if (resultCode == RESULT_FIRST_USER) {
            ArrayList<DetailsOfTheDishes> list = (ArrayList<DetailsOfTheDishes>) data.getSerializableExtra("adapterList");
            if(list != null){
                // skuInfo is rebuilt from the returned list and dishDetails is replaced, not
                // appended, so both describe the same entries.
                skuInfo = AppXQManage.listObgToString(list);
                dishDetails.clear();
                dishDetails.addAll(list);
            }
        }

    }
}
