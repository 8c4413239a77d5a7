/*
 * Lets a merchant edit one existing product, along with its optional "kanjia" and "miaosha"
 * activity entries, and then either save it or move it on or off the shelf. Loading is a chain.
 * bindListeners asks the presenter for the category rule configs. onConfigLoaded stores them and,
 * only when an id came in the intent, requests the product details. onDetailsLoaded fills the form
 * and applies the config for the product's parent category. On submit, validateInput copies every
 * field into member snapshots and checks them, submitGoods turns those snapshots into one JSON
 * request, and the presenter callbacks either finish the screen or roll the status back. Many
 * fields (configType, the price offsets, the focus flags, the image lists) are shared between the
 * listeners, the validation and the request builder, so they must be kept consistent.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Album;
import com.teldalia.webpimgloader.ImageLoader;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.GoodsEditContract2;
import io.dcloud.H53DA2BA2.mvp.presenter.GoodsEditPresenter2;
import io.dcloud.H53DA2BA2.adapter.AddGoodsImgsAdapter;
import io.dcloud.H53DA2BA2.adapter.BannerAdapter;
import io.dcloud.H53DA2BA2.adapter.DetailsAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ActGoodsSkuOuts;
import io.dcloud.H53DA2BA2.bean.AddGoodsBean;
import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.GoodsCategory;
import io.dcloud.H53DA2BA2.bean.GoodsConfigRs;
import io.dcloud.H53DA2BA2.bean.GoodsPromotionRules;
import io.dcloud.H53DA2BA2.bean.GoodsRulesConfig;
import io.dcloud.H53DA2BA2.bean.GoodsSkuRejectLog;
import io.dcloud.H53DA2BA2.bean.GoodsSpuOutInfo;
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;
import io.dcloud.H53DA2BA2.widget.MyLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for the product-image adapter and for the hint,
 * category, rule and shelf buttons. Results reach it only through the on…Loaded, on…Uploaded,
 * on…Saved and on…Updated callbacks.
 */
public class EditGoodsActivity extends BaseMvpActivity<GoodsEditContract2.GoodsEditView, GoodsEditPresenter2>
        implements GoodsEditContract2.GoodsEditView, AddGoodsImgsAdapter.AddGoodsItemClickListener,
        AddGoodsImgsAdapter.AddGoodsDeleteListener, AddGoodsImgsAdapter.AddGoodsSelectListener,
        ViewClickHelper.OnBtnClickListener {
    private AddGoodsImgsAdapter goodsImgAdapter;
    private AppProxy appProxy;
    private String userName;
    /**
     * The last selection made in the main-picture picker. It is handed back to the picker on every
     * call and replaced by the picker's result.
     */
    private ArrayList<AlbumFile> selectedBannerAlbum;
    /**
     * URL of the uploaded main picture. It is set from the details or from a successful
     * "goods_img" upload, and validateInput refuses to submit while it is empty.
     */
    private String skuPic;
    private String categoryName;
    private String categoryId;
    private TextView subTitleTv;
    /**
     * These text snapshots (through ddPriceText) are re-read from the views at the start of
     * validateInput, and submitGoods builds the request from them rather than from the views.
     * submitGoods is therefore only meaningful right after validateInput has returned true.
     */
    private String stockNumText;
    private String miaoshaStockText;
    private String kanjiaStockText;
    private String kanjiaWarningText;
    private String miaoshaWarningText;
    private String warningStockText;
    private String kanjiaPeopleNumText;
    private String ddPriceText;
    /**
     * Parsed forms of the kanjia price and the single price. submitGoods adds userServiceAmount
     * back onto each before sending.
     */
    private Number actAmount;
    private Number singlyPrice;
    /**
     * True while a shelf-on request is waiting for its save. onGoodsSaved then chains the shelf
     * request. The flag is cleared when the shelf update succeeds or when either step fails.
     */
    private boolean updatingStatus;
    /**
     * Text from the category config, shown as-is in the dialog opened by the kanjia description
     * icon.
     */
    private String kjServiceAmountRules;
    /**
     * Each auto-restock value is 1 when its switch is on and 0 when it is off. They are captured
     * in validateInput and sent as strings.
     */
    private int autoAddStock;
    private int kanjiaAutoAddStock;
    private int miaoshaAutoAddStock;
    /**
     * Minimum stock values from the config. They are passed to the product stock check and the
     * miaosha stock check.
     */
    private int minStore;
    private int msMinStore;
    private CommonAdapter auditImgAdapter;
    private String shopId;
    /**
     * Taken from the "id" intent extra. When it is missing or empty, the details are never
     * requested and the form stays blank.
     */
    private String goodsId;
    private String skuCode;
    /**
     * The server ids below are filled in from the details response. submitGoods attaches each one
     * only when it is non-empty.
     */
    private String skuSpecValueId;
    private String spuId;
    private String spuDescId;
    private String spuSpecId;
    private String kanjiaSkuId;
    private String miaoshaSkuId;
    private String kanjiaRulesId;
    private String miaoshaRulesId;
    /**
     * Toggled between "1" and "2" by update_goods_state. previousGoodsStatus keeps the value from
     * before the toggle so that a failed save or shelf request can restore it.
     */
    private String goodsStatus;
    private String previousGoodsStatus;
    /**
     * The activity stock as last loaded, or 0.0 when the switch is turned on and null when it is
     * turned off. submitGoods sends the typed stock only when it differs from this value.
     */
    private Number miaoshaStockNum;
    private Number kanjiaStockNum;
    /**
     * Key used to look up the category's rule config in goodsRulesConfigs. It comes from the
     * details response or from the category picker.
     */
    private String parentCategoryId;
    @BindView(R.id.add_kanjia_gui_ze)
    RelativeLayout add_kanjia_gui_ze;
    @BindView(R.id.add_miaosha_gui_ze)
    RelativeLayout add_miaosha_gui_ze;
    private BannerAdapter bannerAdapter;
    private String smallSkuPic;
    private String goodsStockNum;

    @BindView(R.id.auditing_img_recyc)
    RecyclerView auditing_img_recyc;
    @BindView(R.id.auditing_state_iv)
    ImageView auditing_state_iv;
    @BindView(R.id.auditing_state_rl)
    RelativeLayout auditing_state_rl;
    @BindView(R.id.auditing_state_tv)
    TextView auditing_state_tv;
    /**
     * Rule configs from onConfigLoaded. If they are still null when a category has to be applied,
     * the screen finishes.
     */
    private List<GoodsRulesConfig> goodsRulesConfigs;
    private String goodsName;
    private String sellPriceText;
    private String goodsDesc;
    private String kanjiaPriceText;

    @BindView(R.id.category_name_tv)
    TextView category_name_tv;
    @BindView(R.id.dd_price_tv)
    EditText dd_price_tv;
    @BindView(R.id.good_decs_et)
    EditText good_decs_et;
    @BindView(R.id.good_hint)
    ImageView good_hint;
    @BindView(R.id.good_name_tv)
    EditText good_name_tv;
    @BindView(R.id.good_yj_switch)
    SwitchButton good_yj_switch;
    @BindView(R.id.goods_banner_recycler)
    RecyclerView goods_banner_recycler;
    @BindView(R.id.goods_img_recyc)
    RecyclerView goods_img_recyc;
    @BindView(R.id.kanjia_jiage_et)
    EditText kanjia_et;
    @BindView(R.id.kanjia_gui_ze_ll)
    LinearLayout kanjia_gui_ze_ll;
    @BindView(R.id.kanjia_ll)
    LinearLayout kanjia_ll;
    @BindView(R.id.kanjia_miaoshu)
    ImageView kanjia_miaoshu;
    @BindView(R.id.kanjia_num_et)
    EditText kanjia_num_et;
    @BindView(R.id.kanjia_num_hint)
    TextView kanjia_num_hint;
    @BindView(R.id.kanjia_sb_wlanPic)
    SwitchButton kanjia_sb_wlanPic;
    @BindView(R.id.kj_hint)
    ImageView kj_hint;
    @BindView(R.id.kj_stocknum_hint)
    TextView kj_stocknum_hint;
    @BindView(R.id.kj_stocknumber)
    EditText kj_stocknumber;
    @BindView(R.id.kj_warning_sn)
    EditText kj_warning_sn;
    @BindView(R.id.kj_yj_ll)
    LinearLayout kj_yj_ll;
    @BindView(R.id.kj_yj_rl)
    RelativeLayout kj_yj_rl;
    @BindView(R.id.kj_yj_switch)
    SwitchButton kj_yj_switch;
    @BindView(R.id.miao_sha_ll)
    LinearLayout miao_sha_ll;
    @BindView(R.id.miaosha_gui_ze_ll)
    LinearLayout miaosha_gui_ze_ll;
    @BindView(R.id.miaosha_miaoshu)
    ImageView miaosha_miaoshu;
    @BindView(R.id.ms_hint)
    ImageView ms_hint;
    @BindView(R.id.ms_stocknumber)
    EditText ms_stocknumber;
    @BindView(R.id.ms_warning_sn)
    EditText ms_warning_sn;
    @BindView(R.id.ms_yj_ll)
    LinearLayout ms_yj_ll;
    @BindView(R.id.ms_yj_rl)
    RelativeLayout ms_yj_rl;
    @BindView(R.id.ms_yj_switch)
    SwitchButton ms_yj_switch;
    @BindView(R.id.opinion_tv)
    TextView opinion_tv;
    @BindView(R.id.sb_wlanPic)
    SwitchButton sb_wlanPic;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.sellPrice_et)
    EditText sellPrice_et;
    @BindView(R.id.sellPrice_rl)
    RelativeLayout sellPrice_rl;
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.stock_num_et)
    EditText stock_num_et;
    @BindView(R.id.stock_num_rl)
    RelativeLayout stock_num_rl;
    @BindView(R.id.submit_audit_hint)
    TextView submit_audit_hint;
    @BindView(R.id.update_goods_state)
    Button update_goods_state;
    @BindView(R.id.view_layout)
    MyLinearLayout view_layout;
    @BindView(R.id.warning_sn_et)
    EditText warning_sn_et;
    @BindView(R.id.warning_sn_ll)
    LinearLayout warning_sn_ll;
    @BindView(R.id.warning_sn_rl)
    RelativeLayout warning_sn_rl;

    /**
     * None of these three flags is ever reset to false. Once the user has focused a stock field,
     * the stricter validation branch and the send-if-changed logic stay on for the rest of the
     * screen's life.
     */
    boolean kjStockFocused = false;//砍价库存获取焦点
    boolean msStockFocused = false;//秒杀库存获取焦点
    boolean stockNumFocused = false;//商品库存获取焦点

    /**
     * Kept between picker calls so that the picker sees the earlier selection.
     */
    private ArrayList<AlbumFile> albumListGoodsImgs = new ArrayList<>();//商品图片
    private ArrayList<AlbumFile> albumListBanner = new ArrayList<>();
    /**
     * Can hold remote URLs (containing "http") and local compressed paths at the same time, until
     * onImagesUploaded replaces the local paths with uploaded URLs.
     */
    private List<String> goodsImgPaths = new ArrayList<>();//商品图片显示
    /**
     * Same mix as goodsImgPaths, but wrapped in Attachments. Uploaded entries also carry their
     * server id.
     */
    private List<Attachments> bannerAttachments = new ArrayList<>();
    /**
     * Editable rule rows for each activity. A new row is allowed only once the last row has a
     * non-empty detail, and each list is rendered by its refresh method.
     */
    private ArrayList<DetailsOfTheDishes> kanjiaRules = new ArrayList<>();
    private ArrayList<DetailsOfTheDishes> miaoshaRules = new ArrayList<>();
    /**
     * These mirror the two activity switches. validateInput requires at least one of them to be
     * true.
     */
    private boolean miaoshaChecked = false;
    private boolean kanjiaChecked = false;
    /**
     * Becomes false when the details report canUpdate "1". Both the submit action and the shelf
     * action are then refused with a toast.
     */
    private boolean canEdit = true;
    private double shopServiceAmountCopy = 0;

    /**
     * -1 means no usable category config, and while it is -1 bindTouchGuard blocks touches on the
     * price and stock fields. applyGoodsConfig sets it to the parsed config value, and the code
     * branches on 1 and 0.
     */
    int configType = -1;
    /**
     * Bounds for kanjia stock and helper count, filled by applyGoodsConfig. They are also printed
     * into the two hint labels.
     */
    int kjMaxStore = 0;
    int kjMinStore = 0;
    int kjMaxNum = 0;
    int kjMinNum = 0;
    /**
     * Discount factors passed to the single-price and kanjia-price checks. They stay at 1 until a
     * config is applied.
     */
    double singleDiscount = 1;
    double discount = 1;
    double minMarketPrice = 0;
    double kjMinPrice = 0;
    /**
     * Offset between the server price and the price the merchant types. On load it is passed to
     * StringUtils.subtract with the server price, and on submit it is added back: typing 10.5 with
     * an offset of 2 sends formatPrice("12.5").
     */
    double shopServiceAmount = 0;
    double userServiceAmount = 0;
    /**
     * Rejection pictures shown in auditing_img_recyc. The field is created as an ArrayList, which
     * the gallery click handler casts it back to.
     */
    private List<String> auditImgList = new ArrayList<>();

    @Override
    protected void readIntentExtras(Bundle bundle) {
        super.readIntentExtras(bundle);
        goodsId = bundle.getString("id");
    }

    @Override
    protected void initViews() {
        submit_audit_hint.setVisibility(View.GONE);
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        appProxy = new AppProxy(this);
        subTitleTv = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_img_recyc.setLayoutManager(manager);
        goodsImgAdapter = new AddGoodsImgsAdapter(goodsImgPaths);
        goods_img_recyc.setAdapter(goodsImgAdapter);
        goodsImgAdapter.setItemClickListener(this);
        goodsImgAdapter.setSelectListener(this);
        goodsImgAdapter.setDeleteListener(this);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_banner_recycler.setLayoutManager(manager1);
        bannerAdapter = new BannerAdapter(bannerAttachments);
        goods_banner_recycler.setAdapter(bannerAdapter);
        bannerAdapter.setItemClickListener(bannerClickListener);
        bannerAdapter.setDeleteListener(new BannerAdapter.BannerDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes the item from the shared list that the adapter wraps, then calls
                // setEditable(true) on the adapter, which is also the call used after uploads.
                bannerAttachments.remove(position);
                bannerAdapter.setEditable(true);
            }
        });
        update_goods_state.setVisibility(View.GONE);
        setupAuditImgs();
    }
    
    /**
     * Fills the audit picture row from auditImgList. A tap opens Album's gallery over the whole
     * list, starting at the tapped position.
     */
    private void setupAuditImgs() {
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        auditing_img_recyc.setLayoutManager(manager2);
        auditImgAdapter = new CommonAdapter<String>(R.layout.item_auditing_img, auditImgList) {
            @Override
            protected void convert(BaseViewHolder holder, String data) {
                loadImage(holder, data);
            }

            protected void loadImage(BaseViewHolder holder, String path) {
                ImageLoader.getInstance().loadUrl(path, (ImageView) holder.getView(R.id.img_iv));
            }
        };
        auditing_img_recyc.setAdapter(auditImgAdapter);
        auditImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> list = auditImgList;
                // The cast holds because auditImgList is always the ArrayList created at its
                // declaration.
                ArrayList<String> arrayList = (ArrayList<String>) list;
                Album.gallery(view.getContext()).checkedList(arrayList).currentPosition(position).start();
            }
        });
    }


    @Override
    protected void bindListeners() {
        //控制点击时候
        bindTouchGuard(dd_price_tv);
        // The guarded fields refuse the first touch until a category config exists, and all except
        // the sell price also refuse it until a sell price has been typed.
        bindTouchGuard(sellPrice_et);
        bindTouchGuard(stock_num_et);
        bindTouchGuard(warning_sn_et);
        bindTouchGuard(kanjia_et);
        bindTouchGuard(kanjia_num_et);
        bindTouchGuard(kj_stocknumber);
        bindTouchGuard(kj_warning_sn);

        kanjia_et.addTextChangedListener(new DecimalInputWatcher(kanjia_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
            }
        }));

        // Runs the kanjia price check when the field loses focus. The returned flag is ignored
        // here, and validateInput repeats the same check as the blocking one.
        kanjia_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                String sellPrice = sellPrice_et.getText().toString();
                String kanjiaPrice = kanjia_et.getText().toString();
                appProxy.isKanJiaPriceCondition(userServiceAmount, kanjiaPrice, sellPrice, kjMinPrice, discount);
            }
        });

        // Clears the helper count when isKanJiaNumCondition rejects it. The empty-text early
        // return matters because setText("") triggers this watcher again, and that second pass
        // stops immediately.
        kanjia_num_et.addTextChangedListener(new DecimalInputWatcher(kanjia_num_et, 2, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                boolean kanJiaNumCondition = appProxy.isKanJiaNumCondition(text.toString(), kjMinNum, kjMaxNum);
                if (!kanJiaNumCondition) {
                    kanjia_num_et.setText("");
                }
            }
        }));

        dd_price_tv.addTextChangedListener(new DecimalInputWatcher(dd_price_tv, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
            }
        }));

        // The single-price check on leaving the field runs only for configType 1, the same
        // condition validateInput uses for it.
        dd_price_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                String ddPrice = dd_price_tv.getText().toString();
                String sellPrice = sellPrice_et.getText().toString();
                if (configType == 1) {
                    appProxy.isDdPriceCondition(userServiceAmount, ddPrice, sellPrice, shopServiceAmount, singleDiscount);
                }
            }
        });

        ms_stocknumber.addTextChangedListener(new DecimalInputWatcher(ms_stocknumber, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }
            }
        }));

        bindStockFocusListeners();

        // The range check runs only after the field has had focus. Without this, the programmatic
        // setText in onDetailsLoaded would be checked before the user has touched anything.
        kj_stocknumber.addTextChangedListener(new DecimalInputWatcher(kj_stocknumber, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                //获取过焦点后才校验砍价库存
                if (kjStockFocused) {
                    boolean condition = appProxy.isKjStockNumCondition(text.toString(), kjMinStore, kjMaxStore);
                    if (condition) {
                        return;
                    }
                }

            }
        }));

        stock_num_et.addTextChangedListener(new DecimalInputWatcher(stock_num_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
            }
        }));

        ms_warning_sn.addTextChangedListener(new DecimalInputWatcher(ms_warning_sn, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
            }
        }));

        kj_warning_sn.addTextChangedListener(new DecimalInputWatcher(kj_warning_sn, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
            }
        }));

        warning_sn_et.addTextChangedListener(new DecimalInputWatcher(warning_sn_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
            }
        }));

        // The empty-picture tile and the preview image both open the same main-picture picker.
        ViewClickHelper.bindClick(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View onClickView) {
                selectSkuPicture();
            }
        });

        sellPrice_et.addTextChangedListener(new DecimalInputWatcher(sellPrice_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
            }
        }));

        // Checks the sell price against minMarketPrice only when focus leaves the field. Gaining
        // focus does nothing beyond reading the text.
        sellPrice_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String sellText = sellPrice_et.getText().toString();
                if (!hasFocus) {
                    appProxy.isMsjPriceCondition(sellText, minMarketPrice);
                }
            }
        });

        //商品图片
        ViewClickHelper.bindClick(show_img, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View onClickView) {
                selectSkuPicture();
            }
        });

        //库存预警
        ViewClickHelper.bindClick(ms_hint, this);
        ViewClickHelper.bindClick(kj_hint, this);
        ViewClickHelper.bindClick(good_hint, this);

        //选择一级二级目录;
        ViewClickHelper.bindClick(category_name_tv, this);
        //秒杀添加规则
        ViewClickHelper.bindClick(add_miaosha_gui_ze, this);
        //秒杀说明
        ViewClickHelper.bindClick(miaosha_miaoshu, this);
        //砍价说明
        ViewClickHelper.bindClick(kanjia_miaoshu, this);
        //砍价添加规则
        ViewClickHelper.bindClick(add_kanjia_gui_ze, this);
        //下架或者上架
        ViewClickHelper.bindClick(update_goods_state, this);

        //提交
        subTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canEdit) {
                    showToast("该商品已经参加了活动报名，不可以进行更改信息操作");
                    return;
                }
                boolean submit = validateInput();
                if (!submit) {
                    return;
                }
                submitGoods();
            }
        });

        //秒杀
        sb_wlanPic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                miaoshaChecked = isChecked;
                // Double.parseDouble("0") gives 0.0, so turning the switch on resets the baseline
                // stock to 0.0 and turning it off makes it null. submitGoods skips the stock
                // comparison when it is null.
                miaoshaStockNum = isChecked ? Double.valueOf(Double.parseDouble("0")) : null;
                if (!miaoshaChecked && !kanjiaChecked) {
                    ToastUtils.show(context, "砍价活动或者秒杀活动必须参加一个");
                }
                toggleMiaoshaVisible(isChecked);
            }
        });

        //砍价
        kanjia_sb_wlanPic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                kanjiaChecked = isChecked;
                kanjiaStockNum = isChecked ? Double.valueOf(Double.parseDouble("0")) : null;
                if (!miaoshaChecked && !kanjiaChecked) {
                    ToastUtils.show(context, "砍价活动或者秒杀活动必须参加一个");
                }
                toggleKanjiaVisible(isChecked);
            }
        });

        //商品自动补货
        good_yj_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                warning_sn_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked) {
                    appProxy.setOpenAutoStock(stock_num_et);
                }
            }
        });

        //砍价自动补货
        kj_yj_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                kj_yj_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked) {
                    appProxy.setOpenAutoStock(kj_stocknumber);
                }
            }
        });

        //秒杀自动补货
        ms_yj_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ms_yj_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked) {
                    appProxy.setOpenAutoStock(ms_stocknumber);
                }
            }
        });


        // At this point both flags are still false and the switches are unchecked, so these calls
        // set the initial state without changing any switch. CompoundButton only notifies its
        // listener on an actual change.
        kanjia_sb_wlanPic.setChecked(kanjiaChecked);
        sb_wlanPic.setChecked(miaoshaChecked);
        good_yj_switch.setChecked(false);
        kj_yj_switch.setChecked(false);
        // Starts the load chain, which continues in onConfigLoaded and then in onDetailsLoaded.
        presenter.loadGoodsConfig(presenter.buildConfigRequest(), 3);
    }


    /**
     * Each flag is set on first focus and never cleared. This is what separates user edits from
     * the values filled in programmatically during loading.
     */
    private void bindStockFocusListeners() {
        kj_stocknumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    kjStockFocused = true;
                }
            }
        });
        stock_num_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    stockNumFocused = true;
                }
            }
        });
        ms_stocknumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    msStockFocused = true;
                }
            }
        });
    }


    /**
     * The activity block and the add-rule button follow the switch. The rule list is shown only
     * when the switch is on and at least one rule exists: with 0 rules it stays hidden even when
     * the switch is checked.
     */
    private void toggleMiaoshaVisible(boolean isChecked) {
        miao_sha_ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (miaoshaRules.size() > 0) {
            miaosha_gui_ze_ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else {
            miaosha_gui_ze_ll.setVisibility(View.GONE);
        }
        add_miaosha_gui_ze.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void toggleKanjiaVisible(boolean isChecked) {
        kanjia_ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (kanjiaRules.size() > 0) {
            kanjia_gui_ze_ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else {
            kanjia_gui_ze_ll.setVisibility(View.GONE);
        }
        add_kanjia_gui_ze.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }


    /**
     * 选择商品图片
     */
    private void selectSkuPicture() {
        // Shows the compressed local file as a preview straight away and hides the empty tile,
        // then uploads it tagged "goods_img". skuPic changes only when onImageUploaded reports
        // success, so submitting before then still sends the previous URL.
        AppXQManage.getInstance().imageSelectionAlbumCompress(this, selectedBannerAlbum, new AppXQManage.OnImageCompressSelectionAlbumListener() {
            @Override
            public void onImageCompressSelection(ArrayList<AlbumFile> resultList, File imgFile) {
                selectedBannerAlbum = resultList;
                if (resultList.size() > 0) {
                    ImageLoader.getInstance().loadFile(imgFile, show_img);
                    select_picture_rl.setVisibility(View.GONE);
                    UploadFile bannerFile = new UploadFile();
                    bannerFile.setFile(imgFile);
                    bannerFile.setKey("file");
                    presenter.uploadSingleImage(presenter.buildSingleUploadPart(userName, bannerFile),"goods_img",3);
                }
            }
        });
    }


    @Override
    public void onItemClick(int position, View view, int type) {
        //商品图片
        if (type == 0) {
            final int max = 5 - goodsImgPaths.size();
            AppXQManage.getInstance().imageSelectionAlbumCompress(this, max, albumListGoodsImgs,
                    new AppXQManage.OnCompressorImageListener() {
                        @Override
                        public void onCompressorSucss(ArrayList<AlbumFile> albumFiles, List<String> stringList) {
                            // The new local paths are appended, and then the whole list is sent
                            // again. Remote URLs pass through unchanged as netImgList, and every
                            // local path becomes an upload part.
                            goodsImgPaths.addAll(stringList);
                            List<UploadFile> uploadGoodsImgFiles = new ArrayList<>();
                            List<String> netImgList = new ArrayList<>();
                            for (int j = 0; j < goodsImgPaths.size(); j++) {
                                if (goodsImgPaths.get(j).contains("http")) {
                                    netImgList.add(goodsImgPaths.get(j));
                                } else {
                                    UploadFile goodsImgPath = new UploadFile();
                                    goodsImgPath.setFile(new File(goodsImgPaths.get(j)));
                                    goodsImgPath.setKey("file");
                                    uploadGoodsImgFiles.add(goodsImgPath);
                                }
                            }
                            // Type 0 tells onImagesUploaded to rebuild goodsImgPaths. The remote
                            // URLs come first and the uploaded ones after them, so [url1, local2,
                            // url3] comes back as [url1, url3, uploaded2].
                            presenter.uploadGoodsImages(presenter.buildUploadParts(uploadGoodsImgFiles), netImgList, null, 0,3);
                        }
                        @Override
                        public void onStartCompressor() {

                        }
                    });
        }
    }

    /**
     * Banner counterpart of onItemClick. It wraps the picked paths in Attachments and uploads with
     * type 1, passing the remote entries in the attachments argument instead of the URL list.
     */
    BannerAdapter.BannerItemClickListener bannerClickListener = new BannerAdapter.BannerItemClickListener() {
        @Override
        public void onItemClick(int position, View view, int type) {
            //轮播图片
            if (type == 0) {
                int max = 5 - bannerAttachments.size();
                AppXQManage.getInstance().imageSelectionAlbumCompress(EditGoodsActivity.this, max, albumListBanner,new AppXQManage.OnCompressorImageListener() {
                    @Override
                    public void onCompressorSucss(ArrayList<AlbumFile> albumFiles, List<String> stringList) {
                        //得到图片了
                        for (String url : stringList) {
                            Attachments attachments = new Attachments();
                            attachments.setPicUrl(url);
                            bannerAttachments.add(attachments);
                        }
                        List<UploadFile> goodsImgFiles = new ArrayList<>();
                        List<Attachments> netImgList = new ArrayList<>();
                        for (int j = 0; j < bannerAttachments.size(); j++) {
                            if (bannerAttachments.get(j).getPicUrl().contains("http")) {
                                netImgList.add(bannerAttachments.get(j));
                            } else {
                                UploadFile goodsImgPath = new UploadFile();
                                goodsImgPath.setFile(new File(bannerAttachments.get(j).getPicUrl()));
                                goodsImgPath.setKey("file");
                                goodsImgFiles.add(goodsImgPath);
                            }
                        }
                        presenter.uploadGoodsImages(presenter.buildUploadParts(goodsImgFiles), null, netImgList, 1,3);
                    }
                    @Override
                    public void onStartCompressor() {

                    }
                });
            }
        }
    };

    @Override
    public void onSelect(int position) {

    }
    /**
     * Removes the path from the list that the adapter wraps. The removed image is left out of the
     * description built at the next submit.
     */
    @Override
    public void onDelete(int position) {
        goodsImgPaths.remove(position);
        goodsImgAdapter.setEditable(true);
    }
    /**
     * Dispatches the buttons bound to this listener. The rule buttons append an empty row only
     * when the last row has text, and the three stock hint icons share one dialog.
     */
    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            //添加砍价规则
            case R.id.add_kanjia_gui_ze:
                if (kanjiaRules.size() > 0) {
                    String rule = kanjiaRules.get(kanjiaRules.size() - 1).getDetail();
                    if (TextUtils.isEmpty(rule)) {
                        ToastUtils.show(this, "请先完善上一条规则");
                        return;
                    }
                }
                kanjiaRules.add(new DetailsOfTheDishes(null));
                refreshKanjiaRules(true);
                break;
            //添加秒杀规则
            case R.id.add_miaosha_gui_ze:
                if (miaoshaRules.size() > 0) {
                    String rule = miaoshaRules.get(miaoshaRules.size() - 1).getDetail();
                    if (TextUtils.isEmpty(rule)) {
                        ToastUtils.show(this, "请先完善上一条规则");
                        return;
                    }
                }
                miaoshaRules.add(new DetailsOfTheDishes(null));
                refreshMiaoshaRules(true);
                break;
            //分类选择
            case R.id.category_name_tv:
                Bundle bundle = new Bundle();
                bundle.putString("twostage", categoryName);
                bundle.putString("parentId", parentCategoryId);
                // 0x42 is the request code, but onActivityResult does not look at it. It reads the
                // reply from any returning screen whose resultCode is 0.
                startPageForResult(bundle,0x42, SelectCategoryActivity.class);
                break;

            case R.id.good_hint:
            case R.id.kj_hint:
            case R.id.ms_hint:
                appProxy.setHintDialog("当商品库存少于设置的预警库存时，将会收到通知",true);
                break;

            case R.id.kanjia_miaoshu:
                appProxy.setHintDialog(kjServiceAmountRules,true);
                break;
            case R.id.miaosha_miaoshu:
                appProxy.setHintDialog("限量秒杀统一价格，平台不收取服务费",true);
                break;
            // Shelf toggle. A status of "1" becomes "2" and is sent straight as a shelf request.
            // Any other value, null included, becomes "1", and the product is saved first with
            // updatingStatus set so that onGoodsSaved sends the shelf request afterwards.
            case R.id.update_goods_state:
                if (!canEdit) {
                    showToast("该商品已经参加了活动报名，不可以进行更改信息操作");
                    return;
                }
                boolean submit = validateInput();
                if (!submit) {
                    return;
                }
                // Kept so that onGoodsSaved and onShelfUpdated can undo the toggle when a request
                // fails.
                previousGoodsStatus = goodsStatus;
                goodsStatus = "1".equals(goodsStatus) ? "2" : "1";
                if (goodsStatus.equals("1")) {
                    updatingStatus = true;
                    submitGoods();
                } else {
                    presenter.updateShelfState(presenter.buildShelfRequest(goodsId, goodsStatus), 3);
                }
                break;
        }
    }

    /**
     * 提交商品
     */
    private void submitGoods() {
        // Builds the whole save request from the snapshots taken by validateInput and from the ids
        // gathered at load time. Every caller runs validateInput immediately before this method.
        AddGoodsBean addGoodsBean = new AddGoodsBean();
        //商品名称
        addGoodsBean.setSkuName(goodsName);
        //商品图片
        addGoodsBean.setSkuPic(skuPic);
        addGoodsBean.setSmallSkuPic(smallSkuPic);
        //门市价格
        addGoodsBean.setSellPrice(StringUtils.formatPrice(sellPriceText));
        //库存
        addGoodsBean.setStockNum(stockNumText);
        //单次
        if (configType == 1) {
            // The single price is sent only for configType 1, with the user service amount added
            // back. For example, 8 typed with an offset of 2 becomes formatPrice("10.0").
            addGoodsBean.setSinglyPrice(StringUtils.formatPrice(String.valueOf(singlyPrice.doubleValue() + userServiceAmount)));
        }
        addGoodsBean.setShopId(shopId);
        addGoodsBean.setId(goodsId);
        addGoodsBean.setSkuCode(skuCode);
        addGoodsBean.setWaringStock(warningStockText);
        addGoodsBean.setAutoAddStock(String.valueOf(autoAddStock));

        // Banner attachments go through appProxy.getGoodsSkuPics. The product-image list instead
        // ends up inside the description content below.
        addGoodsBean.setGoodsSkuPics(appProxy.getGoodsSkuPics(bannerAttachments));
        //商品sku值
        AddGoodsBean.GoodsSkuSpecValue goodsSkuSpecValue = new AddGoodsBean.GoodsSkuSpecValue();
        if (!TextUtils.isEmpty(skuSpecValueId)) {
            goodsSkuSpecValue.setId(skuSpecValueId);
        }
        addGoodsBean.setGoodsSkuSpecValue(goodsSkuSpecValue);

        AddGoodsBean.GoodsSpuInvo spuInvo = new AddGoodsBean.GoodsSpuInvo();
        if (!TextUtils.isEmpty(spuId)) {
            spuInvo.setId(spuId);
        }

        spuInvo.setCategoryId(categoryId);
        spuInvo.setSpuName(goodsName);
        AddGoodsBean.GoodsSpuDesc spuDesc = new AddGoodsBean.GoodsSpuDesc();
        spuDesc.setTitle(StringUtils.concat(goodsName, "描述"));
        // The description content is the typed text followed by what appProxy.addGoodsImg produces
        // from goodsImgPaths. onDetailsLoaded splits this content apart again when the product is
        // reloaded.
        spuDesc.setContent(StringUtils.concat(appProxy.addGoodsDescribe(goodsDesc), appProxy.addGoodsImg(goodsImgPaths)));
        if (!TextUtils.isEmpty(spuDescId)) {
            spuDesc.setId(spuDescId);
        }
        spuInvo.setGoodsSpuDesc(spuDesc);
        AddGoodsBean.GoodsSpuSpec goodsSpuSpec = new AddGoodsBean.GoodsSpuSpec();
        if (!TextUtils.isEmpty(spuSpecId)) {
            goodsSpuSpec.setId(spuSpecId);
        }
        spuInvo.setGoodsSpuSpec(goodsSpuSpec);
        addGoodsBean.setGoodsSpuInVo(spuInvo);
        List<AddGoodsBean.ActGoodsSkuInVos> actGoodsSkuInVos = new ArrayList<>();
        AddGoodsBean.ActGoodsSkuInVos kanjiaVos = new AddGoodsBean.ActGoodsSkuInVos();
        //砍价id
        if (!TextUtils.isEmpty(kanjiaSkuId)) {
            kanjiaVos.setId(kanjiaSkuId);
        }
        //砍价是否删除 0否,1是
        kanjiaVos.setIsDeleted(kanjiaChecked ? "0" : "1");
        //砍价人数
        kanjiaPeopleNumText = String.valueOf(StringUtils.parseNumber(kanjiaPeopleNumText).intValue() + 1);
        kanjiaVos.setPeopleNum(kanjiaPeopleNumText);
        //活动id
        kanjiaVos.setActId("41");
        kanjiaVos.setCategoryId(categoryId);
        kanjiaVos.setWaringStock(kanjiaWarningText);
        kanjiaVos.setAutoAddStock(String.valueOf(kanjiaAutoAddStock));
        // The stock is sent only when the user focused the field and the value differs from the
        // baseline. Loaded 20 and still 20 sends nothing, while 25 sends "25".
        if (kjStockFocused && kanjiaStockNum != null && !kanjiaStockText.equals(String.valueOf(kanjiaStockNum.intValue()))) {
            kanjiaVos.setStockNum(kanjiaStockText);
        }
        kanjiaVos.setRuleDesc(appProxy.getKJGuiZe(kanjia_gui_ze_ll));
        kanjiaVos.setShopId(shopId);
        AddGoodsBean.GoodsPromotionRules goodsPromotionRules = new AddGoodsBean.GoodsPromotionRules();
        goodsPromotionRules.setActAmount(StringUtils.formatPrice(String.valueOf(actAmount.doubleValue() + userServiceAmount)));
        goodsPromotionRules.setShopId(shopId);
        goodsPromotionRules.setRuleDesc("邀请好友砍价");
        goodsPromotionRules.setRuleType("4");
        if (!TextUtils.isEmpty(kanjiaRulesId)) {
            goodsPromotionRules.setId(kanjiaRulesId);
        }
        kanjiaVos.setGoodsPromotionRules(goodsPromotionRules);
        // An entry that already exists on the server is always sent, so that its isDeleted flag
        // can take effect. A new entry is sent only when its switch is on.
        if (!TextUtils.isEmpty(kanjiaSkuId)) {
            actGoodsSkuInVos.add(kanjiaVos);
        } else {
            if (kanjiaChecked) {
                actGoodsSkuInVos.add(kanjiaVos);
            }
        }
        AddGoodsBean.ActGoodsSkuInVos miaoshaVos = new AddGoodsBean.ActGoodsSkuInVos();
        //秒杀id
        if (!TextUtils.isEmpty(miaoshaSkuId)) {
            miaoshaVos.setId(miaoshaSkuId);
        }
        //秒杀是否删除 0否,1是
        miaoshaVos.setIsDeleted(miaoshaChecked ? "0" : "1");
        //活动id
        miaoshaVos.setActId("44");
        miaoshaVos.setCategoryId(categoryId);
        miaoshaVos.setWaringStock(miaoshaWarningText);
        miaoshaVos.setAutoAddStock(String.valueOf(miaoshaAutoAddStock));
        if (msStockFocused && miaoshaStockNum != null && !miaoshaStockText.equals(String.valueOf(miaoshaStockNum.intValue()))) {
            miaoshaVos.setStockNum(miaoshaStockText);
        }
        miaoshaVos.setRuleDesc(appProxy.getMsGuiZe(miaosha_gui_ze_ll));
        miaoshaVos.setShopId(shopId);
        AddGoodsBean.GoodsPromotionRules miaoshaRules = new AddGoodsBean.GoodsPromotionRules();
        // The miaosha amount is taken from AppXQManage.MAIO_SHA_PRICE rather than from any field
        // on this screen.
        miaoshaRules.setActAmount(StringUtils.formatPrice(String.valueOf(AppXQManage.getInstance().MAIO_SHA_PRICE)));
        miaoshaRules.setShopId(shopId);
        miaoshaRules.setRuleDesc("邀请好友秒杀");
        miaoshaRules.setRuleType("5");
        if (!TextUtils.isEmpty(miaoshaRulesId)) {
            miaoshaRules.setId(miaoshaRulesId);
        }
        miaoshaVos.setGoodsPromotionRules(miaoshaRules);
        if (!TextUtils.isEmpty(miaoshaSkuId)) {
            actGoodsSkuInVos.add(miaoshaVos);
        } else {
            if (miaoshaChecked) {
                actGoodsSkuInVos.add(miaoshaVos);
            }
        }
        addGoodsBean.setActGoodsSkuInVos(actGoodsSkuInVos);
        // The bean is serialised, passed through JsonRequestBean.fomatEmoji, and then saved. The
        // reply arrives in onGoodsSaved.
        String jsonAddGoods = JsonUtils.toJson(addGoodsBean);
        jsonAddGoods = JsonRequestBean.fomatEmoji(jsonAddGoods);
        presenter.saveGoods(presenter.buildSaveRequest(jsonAddGoods), 3);
    }

    /**
     * 验证商品信息
     */
    private boolean validateInput() {
        goodsName = good_name_tv.getText().toString().trim();
        sellPriceText = sellPrice_et.getText().toString().trim();
        goodsDesc = good_decs_et.getText().toString().trim();
        kanjiaPriceText = kanjia_et.getText().toString().trim();
        stockNumText = stock_num_et.getText().toString().trim();
        miaoshaStockText = ms_stocknumber.getText().toString().trim();
        kanjiaStockText = kj_stocknumber.getText().toString().trim();
        kanjiaWarningText = kj_warning_sn.getText().toString().trim();
        miaoshaWarningText = ms_warning_sn.getText().toString().trim();
        warningStockText = warning_sn_et.getText().toString().trim();
        kanjiaPeopleNumText = kanjia_num_et.getText().toString().trim();
        ddPriceText = dd_price_tv.getText().toString().trim();
        actAmount = StringUtils.parseNumber(kanjiaPriceText);
        singlyPrice = StringUtils.parseNumber(ddPriceText);
        autoAddStock = good_yj_switch.isChecked() ? 1 : 0;
        kanjiaAutoAddStock = kj_yj_switch.isChecked() ? 1 : 0;
        miaoshaAutoAddStock = ms_yj_switch.isChecked() ? 1 : 0;
        if (TextUtils.isEmpty(skuPic)) {
            showToast("请选择商品图片");
            return false;
        }

        if (!(kanjiaChecked || miaoshaChecked)) {
            showToast("该商品必须参加砍价活动或者秒杀活动中的一种");
            return false;
        }

        if (TextUtils.isEmpty(goodsName)) {
            showToast("请填商品标题");
            return false;
        }

        if (TextUtils.isEmpty(sellPriceText)) {
            showToast("请填写商品原价");
            return false;
        }

        if (!appProxy.isMsjPriceCondition(sellPriceText, minMarketPrice)) {
            return false;
        }

        if (configType == 1) {
            //判断单次优惠是否满足条件
            if (!appProxy.isDdPriceCondition(userServiceAmount, ddPriceText, sellPriceText, shopServiceAmount, singleDiscount)) {
                return false;
            }
        }

        if (TextUtils.isEmpty(stockNumText)) {
            showToast("请填写商品库存");
            return false;
        }


        if (TextUtils.isEmpty(goodsDesc)) {
            showToast("请填写商品描述");
            return false;
        }


        // The kanjia price, stock and helper count are checked only when kanjia is on, so their
        // fields may be empty when only miaosha is used.
        if (kanjiaChecked) {
            if (TextUtils.isEmpty(kanjiaPriceText)) {
                showToast("请填写砍价最终价格");
                return false;
            }

            //判断砍价价格是否满足条件
            if (!appProxy.isKanJiaPriceCondition(userServiceAmount, kanjiaPriceText, sellPriceText, kjMinPrice, discount)) {
                return false;
            }

            //判断砍价库存是否满足条件
            if (kjStockFocused) {
                if (!appProxy.isKjStockNumCondition(kanjiaStockText, kjMinStore, kjMaxStore)) {
                    return false;
                }
            } else {
                if (!appProxy.isKjStockNum(kanjiaStockText, kjMinStore, kjMaxStore)) {
                    return false;
                }
            }

            //判断砍价帮砍人数是否满足条件
            if (!appProxy.isKanJiaNumCondition(kanjiaPeopleNumText, kjMinNum, kjMaxNum)) {
                return false;
            }
        }

        // Product stock gets its minimum check only for configType 1, and only after the field has
        // been focused.
        if (configType == 1) {
            //判断库存是否满足条件,类目是否可以自填库存0 不能，1可以
            if (stockNumFocused) {
                if (!appProxy.isGoodsStockNum(stockNumText, minStore)) {
                    return false;
                }
            }
        }


        // The miaosha stock likewise switches between two checks based on the focus flag.
        if (miaoshaChecked) {
            if (msStockFocused) {
                if (!appProxy.isMSStockNum(miaoshaStockText, msMinStore)) {
                    return false;
                }
            } else {
                if (!appProxy.isMSStockNumRange(miaoshaStockText, msMinStore)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 刷新砍价规则列表
     *
     * @param appendMode 是否让最后一条规则获取焦点
     */
    private void refreshKanjiaRules(boolean appendMode) {
        // Rebuilds every row from kanjiaRules each time, with a fresh DetailsAdapter and a fixed
        // 35dp row height. The adapter's change callback calls this method again, which keeps the
        // rows in step with the list. In append mode, the last row's editor takes focus.
        kanjia_gui_ze_ll.removeAllViews();
        DetailsAdapter kanjiaDetailAdapter = new DetailsAdapter(kanjiaRules, this);
        kanjiaDetailAdapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                EditGoodsActivity.this.refreshKanjiaRules(true);
            }
        });
        for (int i = 0; i < kanjiaRules.size(); i++) {
            View kanjiaView = kanjiaDetailAdapter.getView(i, null, null);
            EditText gui_ze_et = (EditText) kanjiaView.findViewById(R.id.gui_ze_et);
            if (appendMode && i == kanjiaRules.size() - 1) {
                gui_ze_et.requestFocus();
            }
            kanjiaView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StringUtils.dpToPx(this, 35.0F)));
            kanjia_gui_ze_ll.addView(kanjiaView);
        }
        kanjia_gui_ze_ll.setVisibility(View.VISIBLE);
        // An empty list hides the container even though it was made visible just above.
        if (kanjiaRules.size() == 0) {
            kanjia_gui_ze_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Miaosha version of refreshKanjiaRules. It uses the same steps with miaoshaRules and
     * miaosha_gui_ze_ll.
     */
    private void refreshMiaoshaRules(boolean appendMode) {
        miaosha_gui_ze_ll.removeAllViews();
        DetailsAdapter kanjiaDetailAdapter = new DetailsAdapter(miaoshaRules, this);
        kanjiaDetailAdapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                EditGoodsActivity.this.refreshMiaoshaRules(true);
            }
        });
        for (int i = 0; i < miaoshaRules.size(); i++) {
            View kanjiaView = kanjiaDetailAdapter.getView(i, null, null);
            EditText gui_ze_et = (EditText) kanjiaView.findViewById(R.id.gui_ze_et);
            if (appendMode && i == miaoshaRules.size() - 1) {
                gui_ze_et.requestFocus();
            }
            kanjiaView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StringUtils.dpToPx(this, 35.0F)));
            miaosha_gui_ze_ll.addView(kanjiaView);
        }
        miaosha_gui_ze_ll.setVisibility(View.VISIBLE);
        if (miaoshaRules.size() == 0) {
            miaosha_gui_ze_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Only "goods_img" uploads update skuPic and smallSkuPic. When an upload fails, the preview
     * goes back to the old picture, or back to the empty picker tile if no picture was set before.
     */
    @Override
    public void onImageUploaded(XQUploadImg xqUploadImg, int position, String imgType) {
        if (xqUploadImg.isSuccess()) {
            if (xqUploadImg.getData() != null) {
                XQUploadImg backBean = xqUploadImg.getData();
                if ("goods_img".equals(imgType)) {
                    skuPic = backBean.getPicUrl();
                    smallSkuPic = backBean.getSmallPicUrl();
                }
            }
        } else if ("goods_img".equals(imgType)) {
            showToast("上传图片失败请从新上传");
            if (TextUtils.isEmpty(skuPic)) {
                select_picture_rl.setVisibility(View.VISIBLE);
            } else {
                ImageLoader.getInstance().loadUrl(skuPic, show_img);
            }
        }
    }

    /**
     * After a successful save, either the pending shelf request is chained, or an UpdateList is
     * posted on RxBus and the screen closes. A failed save during a shelf toggle restores the
     * previous status.
     */
    @Override
    public void onGoodsSaved(BaseResult baseResult, int position) {
        if (baseResult.isSuccess()) {
            showToast("商品更新成功！");
            if (updatingStatus) {
                presenter.updateShelfState(presenter.buildShelfRequest(goodsId, goodsStatus), 3);
            } else {
                RxBus.getInstance().post(new UpdateList());
                finish();
            }
        } else {
            if (updatingStatus) {
                goodsStatus = previousGoodsStatus;
                updatingStatus = false;
            }
            showToast("商品更新失败，请重新上传");
        }
    }

    /**
     * Sets the button label from the new status and then waits 2000 ms before posting UpdateList
     * and finishing. A failure restores the previous status and clears updatingStatus.
     */
    @Override
    public void onShelfUpdated(BaseResult baseResult, int position) {
        if (baseResult.isSuccess()) {
            updatingStatus = false;
            if ("1".equals(goodsStatus)) {
                update_goods_state.setText("下架");
                showToast("商品上架成功！");
            } else {
                update_goods_state.setText("上架");
                showToast("商品下架成功！");
            }
            update_goods_state.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.getInstance().post(new UpdateList());
                    finish();
                }
            }, 2000);
        } else {
            goodsStatus = previousGoodsStatus;
            updatingStatus = false;
            showToast("操作失败，请重试！");
        }
    }

    /**
     * Stores the configs and asks for the details only when goodsId is non-empty. A failed or
     * empty config response closes the screen, because nothing on it can be edited without one.
     */
    @Override
    public void onConfigLoaded(GoodsConfigRs configBean, int position) {
        if (configBean.isSuccess()) {
            if (configBean.getData() != null && configBean.getData().getList() != null) {
                goodsRulesConfigs = configBean.getData().getList();
                if (!TextUtils.isEmpty(goodsId)) {
                    presenter.loadGoodsDetails(presenter.buildDetailsRequest(goodsId), 3);
                }
            } else {
                showToast("配置信息获取失败");
                finish();
            }
        } else {
            showToast("配置信息获取失败");
            finish();
        }
    }

    /**
     * Fills the form from the details. The category config is applied before the prices are shown,
     * because applyGoodsConfig sets userServiceAmount, and that value is subtracted from the
     * single price and the kanjia price further down.
     */
    @Override
    public void onDetailsLoaded(CommodityDetailsResult detailsBean, int position) {
        if (detailsBean.isSuccess()) {
            CommodityDetailsResult bean = detailsBean.getData();
            if (bean != null) {
                applyAuditState(bean);
                String canUpdate = bean.getCanUpdate();
                smallSkuPic = bean.getSmallSkuPic();
                String waringStock = bean.getWaringStock();
                warning_sn_et.setText(waringStock);
                // canUpdate "1" locks both the submit action and the shelf action through canEdit.
                // The fields are still filled in below.
                if ("1".equals(canUpdate)) {
                    canEdit = false;
                    appProxy.setHintDialog("该商品参加了商品活动，不能修改其他信息",true);
                }


                List<Attachments> attachments = bean.getAttachments();
                if (attachments != null) {
                    bannerAttachments.addAll(attachments);
                    bannerAdapter.notifyDataSetChanged();
                }
                skuCode = bean.getSkuCode();
                if (bean.getGoodsSkuSpecValues() != null && !bean.getGoodsSkuSpecValues().isEmpty()) {
                    skuSpecValueId = bean.getGoodsSkuSpecValues().get(0).getId();
                }
                GoodsCategory goodsCategory = bean.getGoodsCategory();
                if (goodsCategory != null) {
                    categoryName = goodsCategory.getCategoryName();
                    parentCategoryId = goodsCategory.getParentId();
                    category_name_tv.setText(StringUtils.concat(categoryName));
                    // A category arriving before any configs closes the screen, since price limits
                    // and offsets cannot be derived without them.
                    if (goodsRulesConfigs != null) {
                        //商城商品配置
                        String qc = appProxy.isQC(goodsRulesConfigs, parentCategoryId);
                        GoodsRulesConfig goodsConfig = appProxy.getGoodsConfig(goodsRulesConfigs, parentCategoryId);
                        applyGoodsConfig(qc, goodsConfig);
                    } else {
                        finish();
                    }
                }
                categoryId = bean.getCategoryId();
                goodsStockNum = bean.getStockNum();
                stock_num_et.setText(goodsStockNum);
                String autoAddStock = bean.getAutoAddStock();
                // autoAddStockSwitch sets the switch, and its return value decides whether the
                // warning row is hidden. The activity blocks below follow the same pattern.
                boolean bs = appProxy.autoAddStockSwitch(good_yj_switch, autoAddStock);
                warning_sn_rl.setVisibility(bs ? View.GONE : View.VISIBLE);
                goodsStatus = bean.getStatus();
                if ("1".equals(goodsStatus)) {
                    update_goods_state.setText("下架");
                } else {
                    update_goods_state.setText("上架");
                }

                skuPic = bean.getSkuPic();
                ImageLoader.getInstance().loadUrl(bean.getSkuPic(), show_img);
                select_picture_rl.setVisibility(View.GONE);
                good_name_tv.setText(bean.getSkuName());
                String sellPrice = bean.getSellPrice();
                sellPrice_et.setText(sellPrice);
                String singlyPriceText = bean.getSinglyPrice();
                dd_price_tv.setText(StringUtils.subtract(singlyPriceText, String.valueOf(userServiceAmount)));
                GoodsSpuOutInfo goodsSpuOuts = bean.getGoodsSpuOut();
                if (goodsSpuOuts != null) {
                    List<GoodsSpuOutInfo.GoodsSpecs> goodsSpecs = goodsSpuOuts.getGoodsSpecs();
                    spuId = goodsSpuOuts.getId();
                    if (goodsSpecs != null && !goodsSpecs.isEmpty()) {
                        spuSpecId = goodsSpecs.get(0).getId();
                    }
                    GoodsSpuOutInfo.GoodsSpuDesc goodsSpuDesc = goodsSpuOuts.getGoodsSpuDesc();
                    if (goodsSpuDesc != null) {
                        spuDescId = goodsSpuDesc.getId();
                        String content = goodsSpuDesc.getContent();
                        // The regex strips every HTML tag and leaves only the text for the
                        // description field. The image URLs are pulled out of the same content
                        // separately and added to the image list.
                        String contentNoImgs = content.replaceAll("</?[^>]+>", "");
                        good_decs_et.setText(contentNoImgs);
                        List<String> imgsPath = StringUtils.extractImageUrls(content);
                        if (imgsPath != null) {
                            goodsImgPaths.addAll(imgsPath);
                            goodsImgAdapter.notifyDataSetChanged();
                        }
                    }
                }
                List<ActGoodsSkuOuts> actGoodsSkuOuts = bean.getActGoodsSkuOuts();
                if (actGoodsSkuOuts != null) {
                    for (ActGoodsSkuOuts actGoodsSkuOut : actGoodsSkuOuts) {
                        String[] rules;
                        String ruleDesc = actGoodsSkuOut.getRuleDesc();
                        // The literal string "null" is treated like an empty description, giving
                        // no rule rows. Otherwise the text is split into one row per segment.
                        if (!TextUtils.isEmpty(ruleDesc) && !"null".equals(ruleDesc)) {
                            rules = ruleDesc.split("Œ");
                        } else {
                            rules = new String[0];
                        }

                        String stockNum = actGoodsSkuOut.getStockNum();
                        GoodsPromotionRules goodsPromotionRules = actGoodsSkuOut.getGoodsPromotionRules();
                        if (goodsPromotionRules != null) {
                            String ruleType = goodsPromotionRules.getRuleType();
                            if ("4".equals(ruleType) && "41".equals(actGoodsSkuOut.getActId())) {
                                kanjiaRulesId = goodsPromotionRules.getId();
                                kanjiaSkuId = actGoodsSkuOut.getId();
                                String waringStock1 = actGoodsSkuOut.getWaringStock();
                                String autoAddStock1 = actGoodsSkuOut.getAutoAddStock();
                                // Reverses the +1 applied in submitGoods: a stored 6 is shown as
                                // 5.
                                String peopleNum = String.valueOf(StringUtils.parseNumber(actGoodsSkuOut.getPeopleNum()).intValue() - 1);
                                kanjia_num_et.setText(peopleNum);
                                kj_warning_sn.setText(waringStock1);
                                String price = goodsPromotionRules.getActAmount();
                                kanjia_et.setText(StringUtils.subtract(price, String.valueOf(userServiceAmount)));
                                List<String> strings = Arrays.asList(rules);
                                for (int i = 0; i < strings.size(); i++) {
                                    kanjiaRules.add(new DetailsOfTheDishes(strings.get(i)));
                                }
                                refreshKanjiaRules(false);
                                // setChecked(true) fires the switch listener, which resets
                                // kanjiaStockNum to 0.0. The server stock is therefore assigned
                                // after this call, or the baseline would be lost.
                                kanjia_sb_wlanPic.setChecked(true);
                                toggleKanjiaVisible(true);
                                kanjiaStockNum = StringUtils.parseNumber(stockNum);
                                // kjStockFocused is still false here, so the text watcher skips
                                // its range check for this programmatic value.
                                kj_stocknumber.setText(String.valueOf(kanjiaStockNum.intValue()));
                                boolean kj_auto = appProxy.autoAddStockSwitch(kj_yj_switch, autoAddStock1);
                                kj_yj_rl.setVisibility(kj_auto ? View.GONE : View.VISIBLE);
                            }

                            if ("5".equals(ruleType) && "44".equals(actGoodsSkuOut.getActId())) {
                                String waringStock1 = actGoodsSkuOut.getWaringStock();
                                String autoAddStock1 = actGoodsSkuOut.getAutoAddStock();
                                ms_warning_sn.setText(waringStock1);

                                miaoshaSkuId = actGoodsSkuOut.getId();
                                miaoshaRulesId = goodsPromotionRules.getId();
                                String price = goodsPromotionRules.getActAmount();
                                List<String> strings = Arrays.asList(rules);
                                for (int i = 0; i < strings.size(); i++) {
                                    miaoshaRules.add(new DetailsOfTheDishes(strings.get(i)));
                                }
                                refreshMiaoshaRules(false);
                                // As with kanjia, the listener fired by setChecked also toggles
                                // the block's visibility and zeroes miaoshaStockNum before the
                                // server value overwrites it on the next line.
                                sb_wlanPic.setChecked(true);
                                miaoshaStockNum = StringUtils.parseNumber(stockNum);
                                ms_stocknumber.setText(String.valueOf(miaoshaStockNum.intValue()));
                                boolean ms_auto = appProxy.autoAddStockSwitch(ms_yj_switch, autoAddStock1);
                                ms_yj_rl.setVisibility(ms_auto ? View.GONE : View.VISIBLE);
                            }
                        }
                    }
                }

            }
        } else {
            //获取商品详情失败
            showToast("获取商品详情失败，请重试");
        }
    }

    /**
     * Audit states 1 and 3 switch the screen into a review view. With a reject log it shows the
     * rejection details and allows resubmission. Without one it shows a waiting message, and
     * view_layout's open flag is turned off. Any other state is a plain edit screen with a submit
     * action.
     */
    private void applyAuditState(CommodityDetailsResult bean) {
        int goodsAuitingState = appProxy.goodsAuitingState(bean.getAuditStatus());
        GoodsSkuRejectLog goodsSkuRejectLog = bean.getGoodsSkuRejectLog();
        if (goodsAuitingState != 1 && goodsAuitingState != 3) {
            setTitleText("编辑商品");
            appProxy.setHintDialog("如您修改的商品信息中包括商品主图、描述图片、所有价格调整以及商品类目，都需重新提交审核，通过后方可上线。",
                    "温馨提示", true);
            subTitleTv.setText("提交");
            view_layout.setOpenEnabled(true);
        } else {
            view_layout.setOpenEnabled(false);
            subTitleTv.setText("");
            subTitleTv.setEnabled(false);
            auditing_state_rl.setVisibility(View.VISIBLE);
            auditing_state_tv.setText(appProxy.getGoodsAuitingState(bean.getAuditStatus()));
            appProxy.handlUpdateOrLowerShelfState(update_goods_state, bean.getAuditStatus());
            if (goodsSkuRejectLog != null) {
                setTitleText("驳回详情");
                subTitleTv.setText("提交审核");
                subTitleTv.setEnabled(true);
                String rejectResult = goodsSkuRejectLog.getRejectResult();
                String rejectPic = goodsSkuRejectLog.getRejectPic();
                if (StringUtils.isNullOrEmpty(rejectPic)) {
                    rejectPic = "";
                }
                // Without the isEmpty check, an empty rejectPic would still produce one element,
                // because "".split(",") returns [""]. That blank entry would then be shown as a
                // picture.
                String[] stockImgArray = rejectPic.split(",");
                if (!TextUtils.isEmpty(rejectPic) && stockImgArray.length > 0) {
                    List<String> list = Arrays.asList(stockImgArray);
                    auditImgList.addAll(list);
                    auditImgAdapter.notifyDataSetChanged();
                }
                appProxy.handlTextAuitingHint(bean.getAuditStatus(), auditing_state_iv, opinion_tv, rejectResult);
                view_layout.setOpenEnabled(true);
            } else {
                subTitleTv.setEnabled(true);
                setTitleText("审核详情");
                appProxy.handlTextAuitingHint(bean.getAuditStatus(), auditing_state_iv, opinion_tv, "后台审核中，请耐心等待...");
                view_layout.setOpenEnabled(false);
            }
        }
    }

    /**
     * On success the matching list is rebuilt as the remote entries followed by the uploaded
     * results. On failure only the remote entries are kept, so the newly picked local pictures are
     * dropped and have to be chosen again.
     */
    @Override
    public void onImagesUploaded(UploadImgList uploadImgList, List<String> netImgList, List<Attachments> bannerAttachments1, int type,int position) {
        if (uploadImgList.isSuccess()) {
            List<UploadImgList> uploadImgBacks = uploadImgList.getData();
            if (uploadImgBacks != null) {
                if (type == 0) {
                    goodsImgPaths.clear();
                    goodsImgPaths.addAll(netImgList);
                    for (int i = 0; i < uploadImgBacks.size(); i++) {
                        String backPicUrl = uploadImgBacks.get(i).getPicUrl();
                        goodsImgPaths.add(backPicUrl);
                    }
                    goodsImgAdapter.setEditable(true);
                } else {
                    bannerAttachments.clear();
                    bannerAttachments.addAll(bannerAttachments1);
                    for (int i = 0; i < uploadImgBacks.size(); i++) {
                        Attachments backBean = new Attachments();
                        String backPicUrl = uploadImgBacks.get(i).getPicUrl();
                        backBean.setPicUrl(backPicUrl);
                        // Uploaded banner pictures keep their server id. Product images keep only
                        // the URL, because they are stored in the description content.
                        backBean.setId(uploadImgBacks.get(i).getId());
                        bannerAttachments.add(backBean);
                    }
                    bannerAdapter.setEditable(true);
                }

            }
        } else {
            if (type == 0) {
                goodsImgPaths.clear();
                goodsImgPaths.addAll(netImgList);
                goodsImgAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            } else {
                bannerAttachments.clear();
                bannerAttachments.addAll(bannerAttachments1);
                bannerAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            }
        }
    }

    /**
     * Returns with null data are ignored. Otherwise a resultCode of 0, the value of
     * Activity.RESULT_CANCELED, carries the chosen category name, id and parent id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == 0) {
            categoryName = data.getStringExtra("twostage");
            categoryId = data.getStringExtra("cateId");
            parentCategoryId = data.getStringExtra("parentId");
            category_name_tv.setText(StringUtils.concat(categoryName));
            if (!TextUtils.isEmpty(parentCategoryId)) {
                //商城商品配置
                if (goodsRulesConfigs != null) {
                    String qc = appProxy.isQC(goodsRulesConfigs, parentCategoryId);
                    GoodsRulesConfig goodsConfig = appProxy.getGoodsConfig(goodsRulesConfigs, parentCategoryId);
                    applyGoodsConfig(qc, goodsConfig);
                } else {
                    finish();
                }

            } else {
                // Without a parent id there is no config to apply. configType goes back to -1, so
                // the guarded fields block touches again.
                configType = -1;
            }
        }
    }


    /**
     * Copies the limits, discounts and service amounts from the chosen category config, then sets
     * row visibility and range hints. A null config or a value of "-1" closes the screen.
     * Integer.parseInt will throw if the value is not a number.
     */
    private void applyGoodsConfig(String qc, GoodsRulesConfig goodsConfig) {
        if (goodsConfig != null && !qc.equals("-1")) {
            configType = Integer.parseInt(qc);
            kjMaxStore = StringUtils.parseInt(goodsConfig.getKjMaxStore());
            kjMinStore = StringUtils.parseInt(goodsConfig.getKjMinStore());
            kjMaxNum = StringUtils.parseInt(goodsConfig.getKjMaxNum());
            kjMinNum = StringUtils.parseInt(goodsConfig.getKjMinNum());
            singleDiscount = StringUtils.parseDouble(goodsConfig.getSingleDiscount());
            discount = StringUtils.parseDouble(goodsConfig.getDiscount());
            minMarketPrice = StringUtils.parseDouble(goodsConfig.getMinMarketPrice());
            kjMinPrice = StringUtils.parseDouble(goodsConfig.getKjMinPrice());
            shopServiceAmount = StringUtils.parseDouble(goodsConfig.getShopServiceAmount());
            userServiceAmount = StringUtils.parseDouble(goodsConfig.getUserServiceAmount());

            shopServiceAmountCopy = StringUtils.parseDouble(goodsConfig.getShopServiceAmount());
            kjServiceAmountRules = goodsConfig.getKjServiceAmountRules();
            minStore = StringUtils.parseInt(goodsConfig.getMinStore());
            msMinStore = StringUtils.parseInt(goodsConfig.getMsMinStore());
            // configType 1 shows the single price and warning rows. configType 0 hides them; the
            // sell price and stock fields show for both.
            // The auto-restock rows for both activities show in either case.
            if (configType == 1) {
                sellPrice_rl.setVisibility(View.VISIBLE);
                stock_num_rl.setVisibility(View.VISIBLE);
                warning_sn_ll.setVisibility(View.VISIBLE);

                ms_yj_ll.setVisibility(View.VISIBLE);
                kj_yj_ll.setVisibility(View.VISIBLE);
            } else if (configType == 0) {
                // For configType 0 the sell price, stock and warning rows are hidden, while both
                // auto-restock rows stay visible.
                sellPrice_rl.setVisibility(View.GONE);
                stock_num_rl.setVisibility(View.GONE);

                warning_sn_ll.setVisibility(View.GONE);
                ms_yj_ll.setVisibility(View.VISIBLE);
                kj_yj_ll.setVisibility(View.VISIBLE);
            }
            // With kjMinStore 10 and kjMaxStore 100, this label reads "库存(10~100)份". The
            // helper-count label below follows the same pattern.
            kj_stocknum_hint.setText(StringUtils.concat("库存(", String.valueOf(kjMinStore), "~", String.valueOf(kjMaxStore), ")份"));
            kanjia_num_hint.setText(StringUtils.concat("帮砍人数(", String.valueOf(kjMinNum), "~", String.valueOf(kjMaxNum), ")人"));

        } else {
            finish();
        }
    }


    /**
     * 控制价格
     *
     * @param et
     */
    private void bindTouchGuard(final View et) {
        // Returning true on ACTION_DOWN consumes the touch, so the field never gains focus or
        // opens the keyboard. All other actions, and the allowed cases, return false and behave
        // normally. The sell price field skips only the sell-price-first rule.
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (configType == -1) {
                        showToast("请先确定类目");
                        scroll_view.scrollTo(0,0);
                        return true;
                    }
                    if (view == sellPrice_et) {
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
