/*
 * Builds a screen where a shop user enters a new goods item (cover image, detail images, banner
 * images, name, category, prices, stock and the optional kanjia and ms activities) and submits it
 * as one JSON request. On start it requests the goods config; the category picker's result then
 * selects a config entry by parent category, which sets rulesType and the numeric limits that the
 * focus, text and touch listeners and validateInput check against. Images go through the album
 * picker and are uploaded through couponRequester, and the upload callbacks replace local paths
 * with the returned URLs or ids held in goodsImgUrls, bannerAttachments, skuPic and smallSkuPic.
 * Submitting runs validateInput, which copies every field into instance fields, then builds an
 * AddGoodsBean from those fields and publishes it; on success it posts UpdateList on RxBus and
 * closes the page. Inputs other than the category are blocked until a category has set rulesType,
 * and most of them also until a market price is entered.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.album.AlbumFile;
import com.teldalia.webpimgloader.ImageLoader;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.AddGoodsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AddGoodsPresenter;
import io.dcloud.H53DA2BA2.adapter.AddGoodsImgsAdapter;
import io.dcloud.H53DA2BA2.adapter.BannerAdapter;
import io.dcloud.H53DA2BA2.adapter.DetailsAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.AddGoodsBean;
import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.GoodsConfigRs;
import io.dcloud.H53DA2BA2.bean.GoodsRulesConfig;
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增商品页
 */
public class AddGoodsActivity extends BaseMvpActivity<AddGoodsContract.AddGoodsView, AddGoodsPresenter>
        implements AddGoodsContract.AddGoodsView, AddGoodsImgsAdapter.AddGoodsItemClickListener, AddGoodsImgsAdapter.AddGoodsDeleteListener,
        AddGoodsImgsAdapter.AddGoodsSelectListener, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.good_name_tv)
    EditText good_name_tv;
    @BindView(R.id.category_name_tv)
    TextView category_name_tv;
    @BindView(R.id.sellPrice_et)
    EditText sellPrice_et;
    @BindView(R.id.stock_num_et)
    EditText stock_num_et;
    @BindView(R.id.warning_sn_et)
    EditText warning_sn_et;
    @BindView(R.id.sellPrice_rl)
    RelativeLayout sellPrice_rl;
    @BindView(R.id.stock_num_rl)
    RelativeLayout stock_num_rl;
    @BindView(R.id.warning_sn_rl)
    RelativeLayout warning_sn_rl;
    @BindView(R.id.good_hint)
    ImageView good_hint;
    @BindView(R.id.good_decs_et)
    EditText good_decs_et;
    @BindView(R.id.goods_img_recyc)
    RecyclerView goods_img_recyc;
    @BindView(R.id.update_goods_state)
    Button update_goods_state;
    @BindView(R.id.good_yj_switch)
    SwitchButton good_yj_switch;
    @BindView(R.id.sb_wlanPic)
    SwitchButton sb_wlanPic;
    @BindView(R.id.kanjia_sb_wlanPic)
    SwitchButton kanjia_sb_wlanPic;
    @BindView(R.id.kanjia_miaoshu)
    ImageView kanjia_miaoshu;
    @BindView(R.id.kanjia_jiage_et)
    EditText kanjia_et;
    @BindView(R.id.kanjia_ll)
    LinearLayout kanjia_ll;
    @BindView(R.id.warning_sn_ll)
    LinearLayout warning_sn_ll;
    @BindView(R.id.kanjia_gui_ze_ll)
    LinearLayout kanjia_gui_ze_ll;
    @BindView(R.id.miaosha_gui_ze_ll)
    LinearLayout miaosha_gui_ze_ll;
    @BindView(R.id.add_kanjia_gui_ze)
    RelativeLayout add_kanjia_gui_ze;
    @BindView(R.id.add_miaosha_gui_ze)
    RelativeLayout add_miaosha_gui_ze;
    @BindView(R.id.miao_sha_ll)
    LinearLayout miao_sha_ll;
    @BindView(R.id.miaosha_miaoshu)
    ImageView miaosha_miaoshu;
    @BindView(R.id.kanjia_num_et)
    EditText kanjia_num_et;
    @BindView(R.id.kanjia_num_hint)
    TextView kanjia_num_hint;
    @BindView(R.id.kj_hint)
    ImageView kj_hint;
    @BindView(R.id.ms_hint)
    ImageView ms_hint;
    @BindView(R.id.kj_stocknum_hint)
    TextView kj_stocknum_hint;
    @BindView(R.id.kj_stocknumber)
    EditText kj_stocknumber;
    @BindView(R.id.ms_stocknumber)
    EditText ms_stocknumber;
    @BindView(R.id.kj_warning_sn)
    EditText kj_warning_sn;
    @BindView(R.id.ms_warning_sn)
    EditText ms_warning_sn;
    @BindView(R.id.kj_yj_switch)
    SwitchButton kj_yj_switch;
    @BindView(R.id.ms_yj_switch)
    SwitchButton ms_yj_switch;
    @BindView(R.id.ms_yj_ll)
    LinearLayout ms_yj_ll;
    @BindView(R.id.kj_yj_rl)
    RelativeLayout kj_yj_rl;
    @BindView(R.id.ms_yj_rl)
    RelativeLayout ms_yj_rl;
    @BindView(R.id.kj_yj_ll)
    LinearLayout kj_yj_ll;
    @BindView(R.id.dd_price_tv)
    EditText dd_price_tv;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.goods_banner_recycler)
    RecyclerView goods_banner_recycler;

    /**
     * Adapter over goodsImgUrls; it shares that list, so each change to goodsImgUrls is followed
     * by setEditable(true) on this adapter.
     */
    private AddGoodsImgsAdapter goodsImgsAdapter;
    /**
     * Current album selection for detail images, handed back to the picker each time so earlier
     * picks stay selected.
     */
    private ArrayList<AlbumFile> selectedGoodsImages = new ArrayList<>();
    /**
     * Detail image entries: remote URLs (containing "http") mixed with local file paths that have
     * not been uploaded yet; the upload callback rewrites it to remote URLs only.
     */
    private List<String> goodsImgUrls = new ArrayList<>();

    /**
     * Cover image URLs returned by the "goods_img" upload; an empty skuPic makes validateInput
     * reject the submit.
     */
    private String skuPic;
    private String smallSkuPic;
    /**
     * The fields from goodsName to msWarningSn are filled from the inputs by validateInput right
     * before the submit handler reads them, so they are not current between submits.
     */
    private String goodsName;
    private String sellPrice;
    private String stockNum;
    private String goodsDesc;
    private String warningSn;
    private String kjWarningSn;
    private String msWarningSn;
    /**
     * Rule rows for each activity; the last row must have a detail before another can be added,
     * and the refresh methods rebuild the layouts from these lists.
     */
    private ArrayList<DetailsOfTheDishes> kanjiaRules = new ArrayList<>();
    private ArrayList<DetailsOfTheDishes> msRules = new ArrayList<>();
    private AppProxy appProxy;
    /**
     * At least one of msEnabled and kanjiaEnabled must be true for validateInput to pass; the
     * switch listeners only warn when both are off.
     */
    private boolean msEnabled = false;//秒杀活动是否要参加
    private boolean kanjiaEnabled = true;//砍价活动是否要参加
    private String kanjiaPrice;//最终砍价价格
    private String kjStockNum;//砍价活动 库存个数
    private String msStockNum;//秒杀 活动 库存个数
    private String twoStageName;
    private TextView subTitleView;
    private String categoryId;
    private String parentCategoryId = "";
    private List<GoodsRulesConfig> goodsRulesConfigs; //商品相关配置信息
    private String ddPriceText;//点单直降 优惠后钱数string
    /**
     * Parsed from dd_price_tv in validateInput; on submit userServiceAmount is added before it is
     * sent as the singly price.
     */
    private Number singlyPrice;//点单直降商品最终售价
    /**
     * Parsed from kanjia_et in validateInput; on submit userServiceAmount is added before it is
     * sent as the activity amount.
     */
    private Number actAmount;//砍价最终售价
    private double shopServiceAmount = 0;//商家服务费
    private double userServiceAmount;//用户服务费
    private double singleServiceAmount = 0;//点单直降服务费
    /**
     * Last cover selection; it is passed back to the picker so the previous choice stays selected.
     */
    private ArrayList<AlbumFile> coverImageFiles;//封面
    private String kanjiaServiceRules;//砍价服务规则 提示文描

    /**
     * -1 means no usable config has been applied yet; bindTouchGuard blocks input while it holds,
     * and applyGoodsRules sets it from the config type (1 enables the dd price checks).
     */
    int rulesType = -1;//业务类型

    /**
     * These limits and discounts start at neutral values and are only replaced by applyGoodsRules
     * once a category with a config is chosen.
     */
    int kjMaxStore = 0;//砍价库存最大值
    int kjMinStore = 0;//砍价库存最小值
    int kjMaxNum = 0;//帮砍人数最大值
    int kjMinNum = 0;//帮砍人数最小值
    double singleDiscount = 1;//点单直降折扣
    double discount = 1;//砍价折扣
    /**
     * The three auto-add flags are 1 or 0, copied from the matching switches in validateInput.
     */
    private int autoAddStock;
    private int kjAutoAddStock;
    private int msAutoAddStock;
    private String userName;
    private String shopId;
    double minMarketPrice = 0;//用户输入门市价类型的 最低价格
    double kjMinPrice = 0;//砍价活动的最底价
    private int minStoreNormal;//普通商品库存 最小值
    private int msMinStore;//秒杀商品库存 最小值


    @Override
    protected void initViews() {
        // User name and shop id are read once here; userName tags uploads and shopId goes into
        // every part of the submitted bean.
        setToolbarTitle("添加商品");
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        appProxy = new AppProxy(this);
        subTitleView = findViewById(R.id.tv_toolbar_sub_title);
        // The toolbar subtitle doubles as the submit button; its click goes to onBtnClicks.
        subTitleView.setText("提交审核");

        //商品图片列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_img_recyc.setLayoutManager(layoutManager);
        goodsImgsAdapter = new AddGoodsImgsAdapter(goodsImgUrls);
        goods_img_recyc.setAdapter(goodsImgsAdapter);
        goodsImgsAdapter.setItemClickListener(this);
        goodsImgsAdapter.setSelectListener(this);
        goodsImgsAdapter.setDeleteListener(this);
        // The goods state button is not used on this add screen.
        update_goods_state.setVisibility(View.GONE);

        //轮播图
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_banner_recycler.setLayoutManager(layoutManager1);
        // Banner adapter shares bannerAttachments, so deleting or uploading edits that list
        // directly and then refreshes with setEditable(true).
        bannerAdapter = new BannerAdapter(bannerAttachments);
        goods_banner_recycler.setAdapter(bannerAdapter);
        bannerAdapter.setItemClickListener(bannerAddListener);
        bannerAdapter.setDeleteListener(new BannerAdapter.BannerDeleteListener() {
            @Override
            public void onDelete(int pos) {
                // Removes the banner from the shared list; the next selection then allows one more
                // image, because the limit is 5 minus the current count.
                bannerAttachments.remove(pos);
                bannerAdapter.setEditable(true);
            }
        });

        //请求商品配置信息
        couponRequester.requestGoodsConfig(couponRequester.getGoodsConfigParams(), 3);
    }

    @Override
    protected void bindListeners() {
        // Guards every price and stock input so a touch first requires a category and, for all
        // except sellPrice_et, a market price.
        bindTouchGuard(dd_price_tv);
        bindTouchGuard(sellPrice_et);
        bindTouchGuard(stock_num_et);
        bindTouchGuard(warning_sn_et);
        bindTouchGuard(kanjia_et);
        bindTouchGuard(kanjia_num_et);
        bindTouchGuard(kj_stocknumber);
        bindTouchGuard(kj_warning_sn);

        // The text callback is empty; the kanjia price is checked only when the field loses focus,
        // and again in validateInput.
        kanjia_et.addTextChangedListener(new DecimalInputWatcher(kanjia_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence editable) {
            }
        }));
        kanjia_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Checks run only on focus loss, so a half-typed price is not judged.
                if (hasFocus) {
                    return;
                }
                String marketPrice = sellPrice_et.getText().toString();
                String mbPriceText = kanjia_et.getText().toString();
                // An empty kanjia price is skipped here; validateInput reports it on submit.
                if (TextUtils.isEmpty(mbPriceText)) return;
                // The result is not used here; the same check with the same arguments runs again
                // in validateInput and can block the submit.
                appProxy.isKanJiaPriceCondition(userServiceAmount, mbPriceText, marketPrice, kjMinPrice, discount);
            }
        });
        kanjia_num_et.addTextChangedListener(new DecimalInputWatcher(kanjia_num_et, 2, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence editable) {
                // Clearing the field below fires this callback again with empty text, and this
                // early return stops that second call from checking again.
                if (TextUtils.isEmpty(editable)) return;
                // Out-of-range helper counts are wiped at once; for example, with limits 1 to 10,
                // typing 12 clears the field.
                if (!appProxy.isKanJiaNumCondition(editable.toString(), kjMinNum, kjMaxNum)) {
                    kanjia_num_et.setText("");
                }
            }
        }));
        dd_price_tv.addTextChangedListener(new DecimalInputWatcher(dd_price_tv, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence editable) {
            }
        }));
        dd_price_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only on focus loss, and only for rulesType 1, is the dd price compared with the
                // market price using the service amounts and singleDiscount.
                if (hasFocus) return;
                String mbPriceText = dd_price_tv.getText().toString();
                String marketPrice = sellPrice_et.getText().toString();
                //点单直降
                if (rulesType == 1) {
                    appProxy.isDdPriceCondition(userServiceAmount, mbPriceText, marketPrice, singleServiceAmount, singleDiscount);
                }
            }
        });
        ms_stocknumber.addTextChangedListener(new DecimalInputWatcher(ms_stocknumber, 3, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence editable) {
            }
        }));
        kj_stocknumber.addTextChangedListener(new DecimalInputWatcher(kj_stocknumber, 2, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence editable) {
                // Checked on each change against kjMinStore and kjMaxStore; the return value is
                // ignored here and validateInput repeats the check.
                appProxy.isKjStockNumCondition(editable.toString(), kjMinStore, kjMaxStore);
            }
        }));
        stock_num_et.addTextChangedListener(new DecimalInputWatcher(stock_num_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence editable) {
            }
        }));
        ms_warning_sn.addTextChangedListener(new DecimalInputWatcher(ms_warning_sn, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence editable) {
            }
        }));
        kj_warning_sn.addTextChangedListener(new DecimalInputWatcher(kj_warning_sn, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence editable) {
            }
        }));

        warning_sn_et.addTextChangedListener(new DecimalInputWatcher(warning_sn_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence editable) {
            }
        }));
        // Tapping either the empty placeholder or the shown cover reopens the cover picker.
        ViewClickHelper.setOnBtnClickListener(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                //选择封面图
                pickCoverImage();
            }
        });
        ViewClickHelper.setOnBtnClickListener(show_img, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                //选择封面图
                pickCoverImage();
            }
        });

        sellPrice_et.addTextChangedListener(new DecimalInputWatcher(sellPrice_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence editable) {
            }
        }));
        sellPrice_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The market price is checked against minMarketPrice when the field loses focus;
                // validateInput runs the same check before submitting.
                String mbPriceText = sellPrice_et.getText().toString();
                if (!hasFocus) {
                    appProxy.isMsjPriceCondition(mbPriceText, minMarketPrice);
                }
            }
        });
        ViewClickHelper.setOnBtnClickListener(subTitleView, this);
        ViewClickHelper.setOnBtnClickListener(category_name_tv, this);
        ViewClickHelper.setOnBtnClickListener(add_miaosha_gui_ze, this);
        ViewClickHelper.setOnBtnClickListener(miaosha_miaoshu, this);
        ViewClickHelper.setOnBtnClickListener(kanjia_miaoshu, this);
        ViewClickHelper.setOnBtnClickListener(add_kanjia_gui_ze, this);
        ViewClickHelper.setOnBtnClickListener(ms_hint, this);
        ViewClickHelper.setOnBtnClickListener(kj_hint, this);
        ViewClickHelper.setOnBtnClickListener(good_hint, this);
        sb_wlanPic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The ms switch drives msEnabled, shows the ms section and the add-rule row, shows
                // the rule list only if it already has rules, and mirrors its state onto
                // ms_yj_switch.
                msEnabled = isChecked;
                if (!msEnabled && !kanjiaEnabled) {
                    ToastUtils.show(context, "砍价活动或者秒杀活动必须参加一个");
                }
                miao_sha_ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (msRules.size() > 0) {
                    miaosha_gui_ze_ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                } else {
                    miaosha_gui_ze_ll.setVisibility(View.GONE);
                }

                add_miaosha_gui_ze.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ms_yj_switch.setChecked(isChecked);
            }
        });
        kanjia_sb_wlanPic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same as the ms switch, but for kanjiaEnabled and the kanjia section; it leaves
                // kj_yj_switch alone.
                kanjiaEnabled = isChecked;
                if (!msEnabled && !kanjiaEnabled) {
                    ToastUtils.show(context, "砍价活动或者秒杀活动必须参加一个");
                }
                kanjia_ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (kanjiaRules.size() > 0) {
                    kanjia_gui_ze_ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                } else {
                    kanjia_gui_ze_ll.setVisibility(View.GONE);
                }
                add_kanjia_gui_ze.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            }
        });

        good_yj_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning auto-add on hides the warning-stock row and turning it off shows it; the
                // kj and ms switches below do the same for their rows.
                warning_sn_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        kj_yj_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                kj_yj_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        ms_yj_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ms_yj_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        // Called after the listeners are attached, so any state change here also applies the
        // matching visibility.
        kanjia_sb_wlanPic.setChecked(kanjiaEnabled);
        sb_wlanPic.setChecked(msEnabled);
        good_yj_switch.setChecked(true);
        kj_yj_switch.setChecked(true);
    }

    /**
     * 封面
     */
    private void pickCoverImage() {
        AppXQManage.getInstance().imageSelectionAlbumCompress(AddGoodsActivity.this, coverImageFiles, new AppXQManage.OnImageCompressSelectionAlbumListener() {
            @Override
            public void onImageCompressSelection(ArrayList<AlbumFile> imagesPath, File outfile) {
                // The new selection is kept even when empty, but only a non-empty one updates the
                // preview and starts an upload.
                coverImageFiles = imagesPath;

                if (imagesPath.size() > 0) {
                    ImageLoader.getInstance().loadImage(outfile, show_img);// 加载封面
                    // The placeholder is hidden as soon as the local file shows; onImageUploaded
                    // restores it if the upload fails and no earlier cover URL exists.
                    select_picture_rl.setVisibility(View.GONE);

                    UploadFile file = new UploadFile();
                    file.setFile(outfile);
                    file.setKey("file");
                    // The "goods_img" type tag is what onImageUploaded matches to store skuPic and
                    // smallSkuPic.
                    couponRequester.uploadImage(couponRequester.createUploadPart(userName, file), "goods_img", 3);
                }
            }
        });
    }

    /**
     * 商品图片点击，type为0时选择并上传图片
     */
    @Override
    public void onItemClick(int position, View view, int type) {
        //进行选择
        if (type == 0) {
            // Type 0 is the add cell; the picker takes at most 5 images and returns compressed
            // local paths.
            AppXQManage.getInstance().imageSelectionAlbumCompress(this, 5, selectedGoodsImages, new AppXQManage.OnCompressorImageListener() {
                @Override
                public void onStartCompressor() {
                }

                @Override
                public void onCompressorSucss(ArrayList<AlbumFile> imagesPath, List<String> imageFile) {
                    // New local paths are appended first, then the whole list is split: remote
                    // URLs are passed through and only local files are uploaded, so URLs uploaded
                    // earlier are not sent again.
                    goodsImgUrls.addAll(imageFile);
                    List<UploadFile> uploadFiles = new ArrayList<>();
                    List<String> tempPicUrl = new ArrayList<>();
                    for (int i = 0; i < goodsImgUrls.size(); i++) {
                        if (goodsImgUrls.get(i).contains("http")) {
                            tempPicUrl.add(goodsImgUrls.get(i));
                        } else {
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(new File(goodsImgUrls.get(i)));
                            uploadFile.setKey("file");
                            uploadFiles.add(uploadFile);
                        }

                    }
                    // Modal 0 marks this as a detail-image upload, so onGoodsImgsUploaded rebuilds
                    // goodsImgUrls instead of the banners.
                    couponRequester.uploadImgs(couponRequester.createUploadParts(uploadFiles), tempPicUrl, null, 0, 3);
                }

            });

        }
    }

    /**
     * 移除商品图片
     */
    @Override
    public void onDelete(int position) {
        // Removes the entry from the list the adapter shares, then refreshes it.
        goodsImgUrls.remove(position);
        goodsImgsAdapter.setEditable(true);
    }

    /**
     * 点击事件
     */
    @Override
    public void onBtnClicks(View v) {
        // Handles category selection, submit, adding rule rows and the hint dialogs; every view
        // registered with this listener in bindListeners ends up here.
        switch (v.getId()) {
            case R.id.category_name_tv:
                Bundle bundle = new Bundle();
                bundle.putString("twostage", twoStageName);
                bundle.putString("parentId", parentCategoryId);
                // The category result comes back in onActivityResult; the previous names are
                // passed so the picker can show the current choice.
                openActivityForResult(bundle, 66, SelectCategoryActivity.class);
                break;
            //发布提交
            case R.id.tv_toolbar_sub_title:

                // validateInput must run first: it fills every field that the bean below is built
                // from.
                if (!validateInput()) return;
                AddGoodsBean addGoodsBean = new AddGoodsBean();
                addGoodsBean.setSkuName(goodsName);
                addGoodsBean.setSkuPic(skuPic);
                addGoodsBean.setSmallSkuPic(smallSkuPic);
                addGoodsBean.setSellPrice(sellPrice);
                addGoodsBean.setStockNum(stockNum);
                if (rulesType == 1) {
                    // The sent price includes the user service fee; for example, a dd price of 9.5
                    // with userServiceAmount 0.5 passes 10.0 to formatAmount.
                    addGoodsBean.setSinglyPrice(StringUtils.formatAmount(String.valueOf(singlyPrice.doubleValue() + userServiceAmount)));//点单直降的价格
                }
                addGoodsBean.setShopId(shopId);
                addGoodsBean.setWaringStock(warningSn);
                addGoodsBean.setAutoAddStock(String.valueOf(autoAddStock));
                // Banner ids joined by commas; only banners that came back from the upload carry
                // an id.
                addGoodsBean.setGoodsSkuPics(joinBannerIds());

                //规格
                AddGoodsBean.GoodsSkuSpecValue goodsSkuSpecValue = new AddGoodsBean.GoodsSkuSpecValue();
                addGoodsBean.setGoodsSkuSpecValue(goodsSkuSpecValue);
                //SPU
                AddGoodsBean.GoodsSpuInvo goodsSpuInvo = new AddGoodsBean.GoodsSpuInvo();
                goodsSpuInvo.setCategoryId(categoryId);
                goodsSpuInvo.setSpuName(goodsName);
                AddGoodsBean.GoodsSpuDesc goodsSpuDesc = new AddGoodsBean.GoodsSpuDesc();
                goodsSpuDesc.setTitle(StringUtils.concat(new Object[]{goodsName, "描述"}));
                // The description content combines the typed text with the detail image URLs, both
                // formatted by AppProxy.
                goodsSpuDesc.setContent(StringUtils.concat(new Object[]{appProxy.addGoodsDescribe(goodsDesc), appProxy.addGoodsImg(goodsImgUrls)}));
                goodsSpuInvo.setGoodsSpuDesc(goodsSpuDesc);
                goodsSpuInvo.setGoodsSpuSpec(new AddGoodsBean.GoodsSpuSpec());
                addGoodsBean.setGoodsSpuInVo(goodsSpuInvo);
                //营销活动
                List<AddGoodsBean.ActGoodsSkuInVos> actGoodsSkuInVos = new ArrayList<>();
                if (kanjiaEnabled) {
                    AddGoodsBean.ActGoodsSkuInVos kj = new AddGoodsBean.ActGoodsSkuInVos();
                    // One is added to the typed helper count before sending; since validateInput
                    // rereads the field on every submit, a typed 2 is always sent as 3.
                    peopleNum = String.valueOf(StringUtils.parseNumber(peopleNum).intValue() + 1);
                    kj.setPeopleNum(peopleNum);
                    kj.setActId("41");
                    kj.setCategoryId(categoryId);
                    kj.setStockNum(kjStockNum);
                    kj.setRuleDesc(appProxy.getKJGuiZe(kanjia_gui_ze_ll));
                    kj.setShopId(shopId);
                    AddGoodsBean.GoodsPromotionRules kjPromitionRule = new AddGoodsBean.GoodsPromotionRules();
                    // Like the singly price, the kanjia amount is sent with userServiceAmount
                    // added to it.
                    kjPromitionRule.setActAmount(StringUtils.formatAmount(String.valueOf(actAmount.doubleValue() + userServiceAmount)));
                    kjPromitionRule.setShopId(shopId);
                    kjPromitionRule.setRuleDesc("邀请好友砍价");
                    kjPromitionRule.setRuleType("4");
                    kj.setWaringStock(kjWarningSn);
                    kj.setAutoAddStock(String.valueOf(kjAutoAddStock));

                    kj.setGoodsPromotionRules(kjPromitionRule);
                    actGoodsSkuInVos.add(kj);
                }
                if (msEnabled) {
                    AddGoodsBean.ActGoodsSkuInVos mask = new AddGoodsBean.ActGoodsSkuInVos();
                    mask.setActId("44");
                    mask.setCategoryId(categoryId);
                    mask.setStockNum(msStockNum);
                    mask.setRuleDesc(appProxy.getMsGuiZe(miaosha_gui_ze_ll));
                    mask.setShopId(shopId);
                    AddGoodsBean.GoodsPromotionRules maskPromitionRule = new AddGoodsBean.GoodsPromotionRules();
                    // The ms amount is not typed by the user; it comes from the shared
                    // MAIO_SHA_PRICE value in AppXQManage.
                    maskPromitionRule.setActAmount(StringUtils.formatAmount(String.valueOf(AppXQManage.getInstance().MAIO_SHA_PRICE)));
                    maskPromitionRule.setShopId(shopId);
                    maskPromitionRule.setRuleDesc("邀请好友秒杀");
                    maskPromitionRule.setRuleType("5");
                    mask.setWaringStock(msWarningSn);
                    mask.setAutoAddStock(String.valueOf(msAutoAddStock));

                    mask.setGoodsPromotionRules(maskPromitionRule);
                    actGoodsSkuInVos.add(mask);
                }
                addGoodsBean.setActGoodsSkuInVos(actGoodsSkuInVos);

                // The bean is serialised, passed through fomatEmoji, then published; the reply
                // arrives in onGoodsPublished.
                String json = JsonUtils.toJson(addGoodsBean);
                json = JsonRequestBean.fomatEmoji(json);
                couponRequester.publishGoods(couponRequester.createJsonBody(json), 3);
                break;

            case R.id.add_kanjia_gui_ze:
                // A new rule row is refused while the last row's detail is still empty, so the
                // list never holds two empty rows at its end.
                if (kanjiaRules.size() > 0 && TextUtils.isEmpty(kanjiaRules.get(kanjiaRules.size() - 1).getDetail())) {
                    ToastUtils.show(this, "请先完善上一条规则");
                    return;
                }
                kanjiaRules.add(new DetailsOfTheDishes(null));
                refreshKanjiaRules();
                break;
            case R.id.good_hint:
            case R.id.kj_hint:
            case R.id.ms_hint:
                // All three warning-stock hint icons share one dialog text.
                appProxy.setHintDialog("当商品库存少于设置的预警库存时，将会收到通知", true);
                break;
            case R.id.add_miaosha_gui_ze:
                if (msRules.size() > 0 && TextUtils.isEmpty(msRules.get(msRules.size() - 1).getDetail())) {
                    ToastUtils.show(this, "请先完善上一条规则");
                    return;
                }
                msRules.add(new DetailsOfTheDishes(null));
                refreshMsRules();
                break;
            case R.id.miaosha_miaoshu:
                appProxy.setHintDialog("限量秒杀统一价格，平台不收取服务费", true);
                break;
            case R.id.kanjia_miaoshu:
                // The kanjia hint shows the service-rule text from the config, which stays null
                // until applyGoodsRules has run.
                appProxy.setHintDialog(kanjiaServiceRules, true);
                break;
            default:
                break;
        }

    }

    /**
     * Banner entries holding either a local path or an uploaded URL with an id; at most 5 are
     * picked in total.
     */
    private List<Attachments> bannerAttachments = new ArrayList<>();
    private BannerAdapter bannerAdapter;

    /**
     * 刷新砍价规则
     */
    private void refreshKanjiaRules() {
        // Rebuilds the whole layout from kanjiaRules each time instead of updating rows in place.
        kanjia_gui_ze_ll.removeAllViews();
        DetailsAdapter adapter1 = new DetailsAdapter(kanjiaRules, this);
        adapter1.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                // Any change reported by a row rebuilds the list again, so the layout follows
                // kanjiaRules.
                refreshKanjiaRules();
            }
        });
        for (int i = 0; i < kanjiaRules.size(); i++) {
            // Each row view is made by the adapter with no convertView or parent, since the rows
            // sit in a plain LinearLayout, not a list view.
            View view = adapter1.getView(i, null, null);
            EditText viewById = (EditText) view.findViewById(R.id.gui_ze_et);
            if (i == kanjiaRules.size() - 1) {
                // Focus goes to the last row, which is the newly added one after an add click.
                viewById.requestFocus();
            }
            // Full width (-1 is MATCH_PARENT) and a fixed 35dp height per rule row.
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, StringUtils.dp2px(this, 35f)));
            kanjia_gui_ze_ll.addView(view);
        }
        kanjia_gui_ze_ll.setVisibility(View.VISIBLE);
        // An empty list hides the container that was just shown.
        if (kanjiaRules.size() == 0) {
            kanjia_gui_ze_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新秒杀规则
     */
    private void refreshMsRules() {
        // Same rebuild as refreshKanjiaRules, applied to msRules and the ms layout.
        miaosha_gui_ze_ll.removeAllViews();
        DetailsAdapter adapter1 = new DetailsAdapter(msRules, this);
        adapter1.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                refreshMsRules();
            }
        });
        for (int i = 0; i < msRules.size(); i++) {
            View view = adapter1.getView(i, null, null);
            EditText viewById = (EditText) view.findViewById(R.id.gui_ze_et);
            if (i == msRules.size() - 1) {
                viewById.requestFocus();
            }
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, StringUtils.dp2px(this, 35f)));
            miaosha_gui_ze_ll.addView(view);
        }
        miaosha_gui_ze_ll.setVisibility(View.VISIBLE);
        if (msRules.size() == 0) {
            miaosha_gui_ze_ll.setVisibility(View.GONE);
        }
    }


    /**
     * 封面图上传结果
     */
    @Override
    public void onImageUploaded(XQUploadImg xqUploadImg, int modal, String type) {
        // Only the "goods_img" upload started in pickCoverImage is handled; a success without data
        // is ignored.
        if (xqUploadImg.isSuccess()) {
            if (xqUploadImg.getData() == null) {
                return;
            }
            XQUploadImg data = xqUploadImg.getData();
            if ("goods_img".equals(type)) {
                skuPic = data.getPicUrl();
                smallSkuPic = data.getSmallPicUrl();
            }
        } else if ("goods_img".equals(type)) {
            // On failure the screen falls back to the last uploaded cover, or to the empty
            // placeholder if there was none.
            showToast("上传图片失败请从新上传");
            if (TextUtils.isEmpty(skuPic)) {
                select_picture_rl.setVisibility(View.VISIBLE);
            } else {
                ImageLoader.getInstance().loadUrl(skuPic, show_img);
            }
        }
    }

    @Override
    public void onSelect(int position) {

    }

    /**
     * Current album selection for banners, passed back to the picker.
     */
    private ArrayList<AlbumFile> bannerSelectedImages = new ArrayList<>();
    BannerAdapter.BannerItemClickListener bannerAddListener = new BannerAdapter.BannerItemClickListener() {
        @Override
        public void onItemClick(int position, View view, int type) {
            //进行选择
            if (type == 0) {
                // The picker limit is what is left of 5; for example, with 2 banners at most 3
                // more can be picked.
                int toSelectCount = 5 - bannerAttachments.size();
                AppXQManage.getInstance().imageSelectionAlbumCompress(AddGoodsActivity.this, toSelectCount, bannerSelectedImages, new AppXQManage.OnCompressorImageListener() {
                    @Override
                    public void onStartCompressor() {
                    }

                    @Override
                    public void onCompressorSucss(ArrayList<AlbumFile> imagesPath, List<String> imageFile) {
                        // Picked paths are appended as attachments without ids, then split the
                        // same way as detail images: URL entries are kept and local paths
                        // uploaded.
                        for (String s : imageFile) {
                            Attachments attachments = new Attachments();
                            attachments.setPicUrl(s);
                            bannerAttachments.add(attachments);
                        }


                        List<UploadFile> uploadFiles = new ArrayList<>();
                        List<Attachments> tempPicUrl = new ArrayList<>();
                        for (int i = 0; i < bannerAttachments.size(); i++) {
                            if (bannerAttachments.get(i).getPicUrl().contains("http")) {
                                tempPicUrl.add(bannerAttachments.get(i));
                            } else {
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.setFile(new File(bannerAttachments.get(i).getPicUrl()));
                                uploadFile.setKey("file");
                                uploadFiles.add(uploadFile);
                            }
                        }
                        // Modal 1 marks a banner upload, so the callback rebuilds
                        // bannerAttachments.
                        couponRequester.uploadImgs(couponRequester.createUploadParts(uploadFiles), null, tempPicUrl, 1, 3);
                    }
                });

            }
        }
    };

    /**
     * 商品图片或轮播图批量上传结果
     */
    @Override
    public void onGoodsImgsUploaded(UploadImgList uploadImgs, List<String> goodsImgUrls, List<Attachments> bannerAttachments, int modal, int type) {
        // The list parameters (which shadow the fields of the same names) hold the entries that
        // were already remote when the upload started.
        if (uploadImgs.isSuccess()) {
            List<UploadImgList> data = uploadImgs.getData();
            if (data == null) {
                return;
            }
            if (modal == 0) {
                // Rebuilds the list as the kept remote URLs followed by the new URLs, in that
                // order, replacing the local paths.
                this.goodsImgUrls.clear();
                this.goodsImgUrls.addAll(goodsImgUrls);
                for (int i = 0; i < data.size(); i++) {
                    this.goodsImgUrls.add(data.get(i).getPicUrl());
                }
                goodsImgsAdapter.setEditable(true);
            } else {
                // Banners are rebuilt the same way, and each new attachment also stores the
                // returned id that joinBannerIds later sends.
                this.bannerAttachments.clear();
                this.bannerAttachments.addAll(bannerAttachments);
                for (int i = 0; i < data.size(); i++) {
                    Attachments attachments = new Attachments();
                    attachments.setPicUrl(data.get(i).getPicUrl());
                    attachments.setId(data.get(i).getId());
                    this.bannerAttachments.add(attachments);
                }
                bannerAdapter.setEditable(true);
            }

        } else {
            // On failure the lists are reset to the kept remote entries only, so the local picks
            // are dropped and must be picked again.
            if (modal == 0) {
                this.goodsImgUrls.clear();
                this.goodsImgUrls.addAll(goodsImgUrls);
                goodsImgsAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            } else {
                this.bannerAttachments.clear();
                this.bannerAttachments.addAll(bannerAttachments);
                bannerAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            }
        }
    }

    /**
     * 商品配置信息已返回，或者已出错
     */
    @Override
    public void onGoodsConfigLoaded(GoodsConfigRs goodsConfigRs, int modal) {
        // A failed call or a missing config list closes the page, because the later category rules
        // cannot be applied without it.
        if (goodsConfigRs.isSuccess()) {
            if (goodsConfigRs.getData() == null || goodsConfigRs.getData().getList() == null) {
                showToast("配置信息获取失败");
                finish();
                return;
            }
            goodsRulesConfigs = goodsConfigRs.getData().getList();
        } else {
            showToast("配置信息获取失败");
            finish();
        }
    }


    /**
     * 商品发布结果
     */
    @Override
    public void onGoodsPublished(BaseResult baseResult, int modal) {
        if (baseResult.isSuccess()) {
            showToast("商品上传成功！");
            // UpdateList on RxBus lets other subscribed screens refresh before this page closes.
            RxBus.getInstance().post(new UpdateList());
            finish();
        } else {
            showToast("商品上传失败，请重新上传");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data == null) {
            return;
        }
        // Only resultCode 0 with data is handled; the extras carry the chosen category name, id
        // and parent id.
        if (resultCode == 0) {

            twoStageName = data.getStringExtra("twostage");
            categoryId = data.getStringExtra("cateId");
            parentCategoryId = data.getStringExtra("parentId");
            category_name_tv.setText(StringUtils.concat(new Object[]{twoStageName}));
            // Without a parent id, rulesType goes back to -1, so the touch guard blocks the inputs
            // again.
            if (TextUtils.isEmpty(parentCategoryId)) {
                rulesType = -1;
            } else {
                if (goodsRulesConfigs != null) {
                    // The config type and the config entry are both looked up by parent category;
                    // applyGoodsRules closes the page if either is unusable.
                    String config = appProxy.isQC(goodsRulesConfigs, parentCategoryId);
                    GoodsRulesConfig goodsConfig = appProxy.getGoodsConfig(goodsRulesConfigs, parentCategoryId);
                    applyGoodsRules(config, goodsConfig);
                } else {
                    // A category picked before the config has arrived closes the page.
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard when the page resumes, using the window token of kanjia_et.
        KeyboardUtils.hideSoftInput(kanjia_et.getWindowToken(), this);
    }

    /**
     * Copies all inputs into fields, then checks them in a fixed order and stops at the first
     * failure; the checks in AppProxy are passed the config limits set by applyGoodsRules.
     */
    private boolean validateInput() {
        goodsName = good_name_tv.getText().toString().trim();
        sellPrice = sellPrice_et.getText().toString().trim();

        goodsDesc = good_decs_et.getText().toString().trim();
        kanjiaPrice = kanjia_et.getText().toString().trim();
        stockNum = stock_num_et.getText().toString().trim();
        msStockNum = ms_stocknumber.getText().toString().trim();
        kjStockNum = kj_stocknumber.getText().toString().trim();
        kjWarningSn = kj_warning_sn.getText().toString().trim();
        msWarningSn = ms_warning_sn.getText().toString().trim();
        warningSn = warning_sn_et.getText().toString().trim();
        peopleNum = kanjia_num_et.getText().toString().trim();
        ddPriceText = dd_price_tv.getText().toString().trim();
        singlyPrice = StringUtils.parseNumber(ddPriceText);
        actAmount = StringUtils.parseNumber(kanjiaPrice);
        // Each switch becomes 1 when checked and 0 when not, and is sent as a string on submit.
        autoAddStock = good_yj_switch.isChecked() ? 1 : 0;
        kjAutoAddStock = kj_yj_switch.isChecked() ? 1 : 0;
        msAutoAddStock = ms_yj_switch.isChecked() ? 1 : 0;

        if (TextUtils.isEmpty(skuPic)) {
            showToast("请选择商品图片");
            return false;
        } else if (TextUtils.isEmpty(goodsName)) {
            showToast("请填商品标题");
            return false;
        } else if (TextUtils.isEmpty(categoryId)) {
            showToast("请选择商品类目");
            return false;
        } else if (TextUtils.isEmpty(sellPrice)) {
            showToast("请填写商品原价");
            return false;
        } else if (!appProxy.isMsjPriceCondition(sellPrice, minMarketPrice)) {
            return false;
        } else if (rulesType == 1 && !appProxy.isDdPriceCondition(userServiceAmount, ddPriceText, sellPrice, singleServiceAmount, singleDiscount)) {
            //点单直降
            return false;
        } else if (TextUtils.isEmpty(stockNum)) {
            showToast("请填写商品库存");
            return false;
        } else if (!kanjiaEnabled && !msEnabled) {
            showToast("该商品必须参加砍价活动或者秒杀活动中的一种");
            return false;
        } else if (kanjiaEnabled) {


            if (TextUtils.isEmpty(kanjiaPrice)) {
                showToast("请填写填写砍价最终价格");
                return false;
            } else if (!appProxy.isKanJiaPriceCondition(userServiceAmount, kanjiaPrice, sellPrice, kjMinPrice, discount)) {
                return false;
            } else if (!appProxy.isKjStockNumCondition(kjStockNum, kjMinStore, kjMaxStore)) {//砍价库存
                return false;
            } else if (!appProxy.isKanJiaNumCondition(peopleNum, kjMinNum, kjMaxNum)) {
                return false;
            }
        }
        // The description check runs after the kanjia branch, so it is reached only when every
        // earlier check passed.
        if (TextUtils.isEmpty(goodsDesc)) {
            showToast("请填写商品描述");
            return false;
        }
        // Normal stock is compared with the config minimum only for rulesType 1, and ms stock only
        // when ms is enabled.
        if (rulesType == 1 && !appProxy.isGoodsStockNum(stockNum, minStoreNormal)) {//普通商品库存
            return false;
        }
        if (msEnabled && !appProxy.isMSStockNum(msStockNum, msMinStore)) {//秒杀库存
            return false;
        }
        return true;
    }

    /**
     * 商品 验证规则 等配置信息
     *
     * @param type       为-1或配置为空时关闭页面，为1时启用点单直降
     * @param configBean 不为空的时候 配置才生效
     */
    private void applyGoodsRules(String type, GoodsRulesConfig configBean) {
        // With no config entry or a type of "-1", the category cannot be used and the page closes.
        if (configBean == null || type.equals("-1")) { //无可用配置时关闭页面
            finish();
            return;
        }
        // The type must be a numeric string here, since Integer.parseInt throws on anything else.
        rulesType = Integer.parseInt(type);
        kjMaxStore = StringUtils.toInt(configBean.getKjMaxStore());
        kjMinStore = StringUtils.toInt(configBean.getKjMinStore());
        //普通商品库存 最小值
        minStoreNormal = StringUtils.toInt(configBean.getMinStore());
        //秒杀商品库存 最小值
        msMinStore = StringUtils.toInt(configBean.getMsMinStore());
        kjMaxNum = StringUtils.toInt(configBean.getKjMaxNum());
        kjMinNum = StringUtils.toInt(configBean.getKjMinNum());
        singleDiscount = StringUtils.toDouble(configBean.getSingleDiscount());
        discount = StringUtils.toDouble(configBean.getDiscount());

        //门市价验证
        minMarketPrice = StringUtils.toDouble(configBean.getMinMarketPrice());
        //砍价最低价格
        kjMinPrice = StringUtils.toDouble(configBean.getKjMinPrice());
        //点单直降服务费
        singleServiceAmount = StringUtils.toDouble(configBean.getShopServiceAmount());
        userServiceAmount = StringUtils.toDouble(configBean.getUserServiceAmount());
        shopServiceAmount = StringUtils.toDouble(configBean.getShopServiceAmount());
        kanjiaServiceRules = configBean.getKjServiceAmountRules();


        // Type 1 shows the single price and warning rows and defaults to 1 helper. Type 0 hides
        // them and defaults to 2 helpers. The market price and stock fields show for both.
        if (rulesType == 1) {//点单直降
            sellPrice_rl.setVisibility(View.VISIBLE);
            stock_num_rl.setVisibility(View.VISIBLE);
            warning_sn_ll.setVisibility(View.VISIBLE);
            ms_yj_ll.setVisibility(View.VISIBLE);
            kj_yj_ll.setVisibility(View.VISIBLE);
            kanjia_num_et.setText(String.valueOf(1));
        } else if (rulesType == 0) {
            // Type 0 hides the sell price, stock and warning rows, keeps both activity auto-stock
            // rows, and presets the helper count to 2.
            sellPrice_rl.setVisibility(View.GONE);
            stock_num_rl.setVisibility(View.GONE);
            warning_sn_ll.setVisibility(View.GONE);
            ms_yj_ll.setVisibility(View.VISIBLE);
            kj_yj_ll.setVisibility(View.VISIBLE);
            kanjia_num_et.setText(String.valueOf(2));
        }
        // Shows the config range in the hint; for example, kjMinStore 1 and kjMaxStore 50 give
        // "库存(1~50)份".
        kj_stocknum_hint.setText(StringUtils.concat(new String[]{"库存(", String.valueOf(kjMinStore), "~", String.valueOf(kjMaxStore), ")份"}));
        kanjia_num_hint.setText(StringUtils.concat(new String[]{"帮砍人数(", String.valueOf(kjMinNum), "~", String.valueOf(kjMaxNum), ")人"}));
    }

    /**
     * Helper count read from kanjia_num_et by validateInput; the submit handler adds one to it
     * before sending.
     */
    private String peopleNum;

    /**
     * 格式化轮播图id
     */
    private String joinBannerIds() {
        String ids = "";
        for (int i = 0; i < bannerAttachments.size(); i++) {
            // Ids are joined with a comma between entries and none after the last; for example,
            // ids 7 and 9 give "7,9".
            String s = ids + bannerAttachments.get(i).getId() + (i == bannerAttachments.size() - 1 ? "" : ",");
            ids = s;
        }
        // A single banner with no id produces the text "null", which is replaced by an empty
        // string.
        if (ids.equals("null")) {
            ids = "";
        }
        return ids;
    }

    /**
     * 添加点击 拦截操作
     */
    private void bindTouchGuard(final View viewById) {
        viewById.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press is checked; returning true consumes it, so the field neither
                // focuses nor opens the keyboard.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    if (rulesType == -1) {
                        showToast("请先确定类目");
                        // Scrolls to the top, where the category field is, after warning that a
                        // category must come first.
                        scroll_view.scrollTo(0, 0);
                        return true;
                    }
                    // The market price field itself is allowed once a category is set, since the
                    // other prices are checked against it.
                    if (viewById == sellPrice_et) {
                        return false;
                    }
                    if (TextUtils.isEmpty(sellPrice_et.getText().toString())) {
                        showToast("请先填写门市价");
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_goods;
    }
}
