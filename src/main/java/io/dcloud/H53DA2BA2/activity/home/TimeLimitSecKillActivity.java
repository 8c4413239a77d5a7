/*
 * Lets a shop create or edit a limited flash-sale dish. When the launching extras carry a sale
 * record under "item_data", the screen is in edit mode: the form is prefilled from that record,
 * and publishing sends an update that keeps the record's own ids. Without a record, publishing
 * creates a new sku from the form and the logged-in user. A picture must be chosen and uploaded
 * first, since only the upload result or the edited record supplies picUrl. Detail lines are
 * edited on a separate screen and come back through onActivityResult, which replaces both skuInfo
 * and detailsList, while replies arrive through the SkuView callbacks.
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

import com.yanzhenjie.album.d;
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
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.mvp.contract.SkuContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SkuPresenter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalTextWatcher;

import java.io.File;
import java.util.ArrayList;

public class TimeLimitSecKillActivity extends BaseMvpActivity<SkuContract.SkuView, SkuPresenter> implements SkuContract.SkuView {

    @BindView(R.id.add_details_rl)
    RelativeLayout add_details_rl;
    @BindView(R.id.floor_price_et)
    EditText floor_price_et;
    @BindView(R.id.name_of_the_dish)
    EditText name_of_the_dish;
    @BindView(R.id.original_price_et)
    EditText original_price_et;
    /**
     * Found by id in initViews rather than bound, and used as the publish button.
     */
    private TextView toolbarSubTitle;
    private String pageType;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.select_picture_iv)
    ImageView select_picture_iv;
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.stock_et)
    EditText stock_et;
    private String defaultPrice = "0.0";
    /**
     * Passed to the album picker on each pick and replaced by the list the picker returns.
     */
    private ArrayList<d> selectedImages = new ArrayList<>();
    private int maxLength = 19;
    /**
     * Server URL of the dish picture. Null or empty means there is no usable picture yet, which
     * the publish check rejects. It is set from the edited record or from a successful upload, and
     * cleared when a new image is picked.
     */
    private String picUrl;
    private ArrayList<DetailsOfTheDishes> detailsList = new ArrayList<>();
    /**
     * Record being edited; null means create mode. The title, the prefill and the choice between
     * create and update all test it.
     */
    private GetInTheSaleInfo saleInfo;
    /**
     * Serialized detail lines; starts empty, so a new dish with no details sends an empty string.
     */
    private String userId,shopId, userName,skuInfo ="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_limit_seckill;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // A missing "item_data" extra leaves saleInfo null, which puts the screen in create mode.
        saleInfo = (GetInTheSaleInfo)extras.getSerializable("item_data");
        pageType = extras.getString("page_type");
    }

    @Override
    protected void initViews() {
        // Reads saleInfo, so parseExtras must have run before this.
        updateToolbarTitle();
        toolbarSubTitle = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        toolbarSubTitle.setText("发布");

        // The user's name, id and shop id are read once here and reused for creates and image
        // uploads.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        userId   = UserInfoManger.getInstance().getUserInfo().getId();
        shopId   = UserInfoManger.getInstance().getUserInfo().getShopId();
    }

    /**
     * Copies the edited record into the form and does nothing in create mode. It runs at the end
     * of initData, after the listeners are attached.
     */
    private void fillFields(){
        if(saleInfo == null)return;
        // Keeping the existing URL lets an edit be published without uploading a new picture.
        picUrl = saleInfo.getPicUrl();
        ImageLoaderManager.getInstance().load(saleInfo.getPicUrl(), show_img);
        // Hiding the placeholder leaves show_img as the tap target for changing the picture.
        select_picture_rl.setVisibility(View.GONE);

        name_of_the_dish.setText(saleInfo.getSkuName());
        original_price_et.setText(saleInfo.getSellPrice());
        floor_price_et.setText(saleInfo.getAgioPrice());

        // An empty stock or one below zero is replaced with 15. For example, "0" stays 0 and "8"
        // stays 8.
        String stock = !TextUtils.isEmpty(saleInfo.getStockNum()) && DataUtil.parseNumber(saleInfo.getStockNum()).intValue() >= 0?saleInfo.getStockNum():"15";
        stock_et.setText(stock);

        skuInfo = saleInfo.getSkuInfo();
        if(!TextUtils.isEmpty(skuInfo)) {
            // Each segment becomes one detail entry. For example, "AŒB" gives two entries, and
            // "AŒBŒ" also gives two, because String.split drops trailing empty segments.
            String[] details = skuInfo.split("Œ");
            for (int i=0;i<details.length;i++){
                detailsList.add(new DetailsOfTheDishes(details[i]));
                }
        }

    }

    @Override
    protected void initData() {
        // Hides the soft keyboard when a touch starts on the scroll area. Returning false leaves
        // the event to the ScrollView, so scrolling still works.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    KeyboardUtils.hideKeyboard(scroll_view.getWindowToken(),TimeLimitSecKillActivity.this);
                }
                return false;
            }
        });

        // The user cannot edit the floor price; in edit mode it shows the record's agio price.
        floor_price_et.setEnabled(false);

        // Publish action. The checks run in the order picture, name, original price, floor price,
        // and the first one that fails shows its toast and stops.
        ViewBindings.debounceClicks(toolbarSubTitle, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {

                String name = name_of_the_dish.getText().toString().trim();
                String price = original_price_et.getText().toString().trim();
                String floorPrice = floor_price_et.getText().toString().trim();

                if(TextUtils.isEmpty(picUrl)) {
                    showToast("请选择图片");return;
                }
                if(TextUtils.isEmpty(name)) {
                    showToast("请输入菜品名字");return;
                }
                if(TextUtils.isEmpty(price)) {
                    showToast("请输入原价");return;
                }
                if(TextUtils.isEmpty(floorPrice)) {
                    showToast("请输入低价");return;
                }

                // Stock is sent untrimmed and is not validated here, so it may be empty.
                String stock = stock_et.getText().toString();
                // Edit mode: the update keeps the record's id, type, operator fields, in-price and
                // deleted flag, and takes name, stock, prices, picture and details from the form.
                if(saleInfo!= null){
                    String skuSaleUrl = ApiConstant.菜品上架和下架.getAuthorUrl();
                    presenter.updateSkuWithTag(presenter.buildSkuFullBean(name,saleInfo.getSkuType(),
                            stock,
                            saleInfo.getOpreatorId(),
                            saleInfo.getOpreatorName(),
                            price,
                            saleInfo.getInPrice(),
                            floorPrice,
                            skuInfo,
                            shopId,
                            saleInfo.getId(),
                            picUrl,
                            saleInfo.getIsDeleted()
                    ),skuSaleUrl,3);}
                else {
                    // Create mode: the type "7" and the "20" argument are fixed, and the current
                    // user's id and name are passed.
                    presenter.createSku(presenter.buildCreateSkuBean(name,"7",userId,userName,shopId,floorPrice,
                            price, "20", picUrl, skuInfo,stock),3);
                }
            }
        });



        // The placeholder and the preview image open the same picker, so the picture can still be
        // changed once a preview is shown.
        ViewBindings.debounceClicksForView(select_picture_rl, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View bt) {
                pickImage();
            }
        });

        ViewBindings.debounceClicksForView(show_img, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View bt) {
                pickImage();
            }
        });

        // Sends the current detail list to AddDetailsActivity with request code 0; the edited list
        // comes back in onActivityResult.
        ViewBindings.debounceClicks(add_details_rl, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("adapterList",detailsList);
                jumpForResult(bundle,0, AddDetailsActivity.class);}
        });

        original_price_et.addTextChangedListener(new DecimalTextWatcher(original_price_et,5,2, new DecimalTextWatcher.TextListener() {
            @Override public void onTextChanged(CharSequence text) {
                String originalText = text.toString();
                String str = DataUtil.formatPrice(originalText);
            }}));

        // Runs last, so the prefilled text passes through the text watcher added above.
        fillFields();
    }



    /**
     * Opens the album picker with compression. On a non-empty pick it previews the first image,
     * clears picUrl so that publishing stays blocked until the new upload succeeds, and uploads
     * the compressed file under the form key "file". An empty pick changes only selectedImages.
     */
    private void pickImage() {
        AppXQManage.getInstance().imageSelectionAlbumCompress(this, selectedImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
            @Override
            public void onImageCompressSelection(ArrayList<d> images, File ifile) {
                selectedImages = images;
                if(selectedImages.size()>0) {
                    ImageLoaderManager.getInstance().load(selectedImages.get(0).a(), show_img);
                    select_picture_rl.setVisibility(View.GONE);
                    picUrl = null;

                    UploadFile uploadImage = new UploadFile();
                    uploadImage.setFile(ifile);
                    uploadImage.setKey("file");
                    presenter.uploadSkuImage(presenter.buildUploadPictures(userName,uploadImage),"business_license",3);
                }
            }
        });
    }

    /**
     * On success this sends one more update with fixed values; on failure it shows the server
     * message.
     */
    @Override
    public void onSkuResult(Base result, int t_id) {
        if (result.isSuccess()) {

            String name = name_of_the_dish.getText().toString().trim();
            String price = original_price_et.getText().toString().trim();
            String floorPrice = floor_price_et.getText().toString().trim();

            // follow up with the fixed 0.01 voucher sku
            presenter.updateSku(presenter.buildSkuPriceBean("0.01元抢购券", "8", "15", userId, userName, "0.01", "20", "0.01"),3);
        }else {
            showToast(result.getMessage());
        }
    }
    @Override
    public void onUploadImageResult(XQUploadImg result, int t_id, String key) {
        // picUrl is set only on success. A failed upload leaves it empty and so blocks
        // publishing.
        if (result.isSuccess()) {picUrl = result.getData().getPicUrl();

        }else {
            showToast(result.getMessage());
        }
    }

    /**
     * On success it posts an UpdateList event on RxBus and closes the screen. On failure the form
     * stays open and shows the server message.
     */
    @Override
    public void onPublishResult(Base result, int t_id) {
        if (result.isSuccess()) {
            showToast("发布菜品成功！");
            RxBus.getInstance().post(new UpdateList());
            finish();
        }else {
            showToast(result.getMessage());
        }
    }

    /**
     * On success it posts both PullOffShelves and InTheSaleInfo, so subscribers to either event
     * are told, and then closes. On failure it shows a fixed text instead of the server message.
     */
    @Override
    public void onUpdateResult(Base result, int t_id) {
        if (result.isSuccess()){
            showToast("更新成功");
            RxBus.getInstance().post(new PullOffShelves());
            RxBus.getInstance().post(new InTheSaleInfo());
            finish();
        }else {
            showToast("更新失败");
        }
    }

    @Override
    public void onRequestError(int t_id) {

    }

    /**
     * The title depends only on whether a record to edit was passed.
     */
    private void updateToolbarTitle() {
       if (saleInfo!=null){
           setTitleText("编辑限量秒杀菜");
       } else {
           setTitleText( "添加限量秒杀菜");}
    }

    /**
     * Only resultCode 1 with non-null data is handled, and requestCode is not checked. The list is
     * cleared and refilled in place, so the next trip to AddDetailsActivity sends the same
     * detailsList instance, and skuInfo is rebuilt from the returned list for publishing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data == null) return;
        if (resultCode == 1){
            ArrayList<DetailsOfTheDishes> adapterList  = (ArrayList<DetailsOfTheDishes>) data.getSerializableExtra("adapterList");
            if(adapterList != null ){
                skuInfo = AppXQManage.listObgToString(adapterList);
                detailsList.clear();
                detailsList.addAll(adapterList);
            }
        }
    }


}
