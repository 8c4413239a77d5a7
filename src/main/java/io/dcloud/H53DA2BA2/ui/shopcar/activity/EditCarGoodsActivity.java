/*
 * Edits a stored goods item that carries a bargain promotion. It loads the limits, fills the form
 * from the stored item, lets the user change images, prices, stock and bargain rules, and saves
 * everything as one JSON request. initListener ends by requesting the goods config.
 * onGoodsConfigResult stores the limits and, when goodsId is set, requests the details, which
 * onGoodsDetailsResult writes into the views and into the id fields that submitGoods sends back.
 * Picked images are uploaded at once, and the upload callbacks replace local paths with returned
 * URLs. Every save runs validateInputs before submitGoods, and listing chains an edit request and
 * a state request through pendingUpdate.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.yanzhenjie.album.api.GalleryWrapper;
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
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.SelectCategoryActivity;
import io.dcloud.H53DA2BA2.widget.MyLinearLayout;
import io.dcloud.H53DA2BA2.widget.SimpleTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the presenter's view, as the listener for the description-image adapter and as the
 * click listener for the buttons bound in initListener, so the overridden callbacks below are
 * reached through those registrations.
 */
public class EditCarGoodsActivity extends BaseMvpActivity<GoodsEditContract2.GoodsEditView, GoodsEditPresenter2> implements
        GoodsEditContract2.GoodsEditView, AddGoodsImgsAdapter.AddGoodsItemClickListener,
        AddGoodsImgsAdapter.AddGoodsDeleteListener, AddGoodsImgsAdapter.AddGoodsSelectListener, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.good_name_tv)
    EditText good_name_tv;
    @BindView(R.id.category_name_tv)
    TextView category_name_tv;
    @BindView(R.id.sellPrice_rl)
    RelativeLayout sellPrice_rl;
    @BindView(R.id.sellPrice_et)
    EditText sellPrice_et;
    @BindView(R.id.good_decs_et)
    EditText good_decs_et;
    @BindView(R.id.kanjia_jiage_et)
    EditText kanjia_et;
    @BindView(R.id.kanjia_num_et)
    EditText kanjia_num_et;
    @BindView(R.id.kanjia_num_hint)
    TextView kanjia_num_hint;
    @BindView(R.id.add_kanjia_gui_ze)
    RelativeLayout add_kanjia_gui_ze;
    @BindView(R.id.kanjia_gui_ze_ll)
    LinearLayout kanjia_gui_ze_ll;
    @BindView(R.id.stock_num_rl)
    RelativeLayout stock_num_rl;
    @BindView(R.id.stock_num_et)
    EditText stock_num_et;
    @BindView(R.id.good_yj_switch)
    SwitchButton good_yj_switch;
    @BindView(R.id.warning_sn_et)
    EditText warning_sn_et;
    @BindView(R.id.warning_sn_ll)
    LinearLayout warning_sn_ll;
    @BindView(R.id.warning_sn_rl)
    RelativeLayout warning_sn_rl;
    @BindView(R.id.kj_stocknumber)
    EditText kj_stocknumber;
    @BindView(R.id.kj_stocknum_hint)
    TextView kj_stocknum_hint;
    @BindView(R.id.kj_yj_ll)
    LinearLayout kj_yj_ll;
    @BindView(R.id.kj_yj_switch)
    SwitchButton kj_yj_switch;
    @BindView(R.id.goods_img_recyc)
    RecyclerView goods_img_recyc;
    @BindView(R.id.kj_warning_sn)
    EditText kj_warning_sn;
    @BindView(R.id.kj_yj_rl)
    RelativeLayout kj_yj_rl;
    @BindView(R.id.update_goods_state)
    Button update_goods_state;
    @BindView(R.id.submit_audit_hint)
    TextView submit_audit_hint;
    @BindView(R.id.kj_hint)
    ImageView kj_hint;
    @BindView(R.id.good_hint)
    ImageView good_hint;
    @BindView(R.id.auditing_state_tv)
    TextView auditing_state_tv;
    @BindView(R.id.auditing_state_iv)
    ImageView auditing_state_iv;
    @BindView(R.id.opinion_tv)
    TextView opinion_tv;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.goods_banner_recycler)
    RecyclerView goods_banner_recycler;
    @BindView(R.id.auditing_state_rl)
    RelativeLayout auditing_state_rl;
    @BindView(R.id.auditing_img_recyc)
    RecyclerView auditing_img_recyc;
    @BindView(R.id.view_layout)
    MyLinearLayout view_layout;
    /**
     * Handed to the picker on each cover pick and replaced by the list the picker returns.
     */
    private ArrayList<AlbumFile> selectedCoverFiles;
    /**
     * Set once the bargain stock field first gains focus and never cleared. Until then the bargain
     * stock watcher skips its check, so text written by onGoodsDetailsResult is not checked before
     * the user touches the field.
     */
    boolean kjStockFocused = false;
    boolean stockFocused = false;
    private ArrayList<AlbumFile> goodsImgPicks = new ArrayList<>();
    private AddGoodsImgsAdapter goodsImgAdapter;
    private ArrayList<AlbumFile> bannerPicks = new ArrayList<>();
    /**
     * Description images. The list mixes uploaded URLs (entries containing "http") with local
     * paths waiting for upload. The adapter built on it allows 5, and submitGoods writes it into
     * the description content.
     */
    private List<String> goodsImgs = new ArrayList<>();
    /**
     * Carousel images, capped at 4 by its adapter. It holds the same mix of URLs and local paths
     * as goodsImgs and is sent through getGoodsSkuPics.
     */
    private List<Attachments> bannerAttachments = new ArrayList<>();
    private BannerAdapter bannerAdapter;

    private String userName;
    private String shopId;
    /**
     * Ordinary stock bounds from the config; validateInputs refuses stock below the minimum check
     * or above maxStore.
     */
    private int minStore;
    private int maxStore;
    private String isDeleted;
    /**
     * Id of the goods being edited, read from the extras. When it is empty, no details are
     * requested and the form keeps its defaults.
     */
    private String goodsId;
    private String categoryName, parentCategoryId, categoryId;
    private String skuPic;
    private String smallSkuPic;
    private String skuCode;
    private String stockNumText;
    private String goodsName;
    private String sellPriceText;
    private String goodsDesc;
    private String kanjiaPriceText;
    private String kjStockNumText;
    private String stockNum;
    private String kjWarningStock;
    private String warningStockText;
    private String kanjiaNumText;
    /**
     * Bargain floor price parsed in validateInputs; submitGoods adds serviceAmount to it before
     * sending it as the act amount.
     */
    private Number kanjiaAmount;
    private int autoAddStock;
    private int kjAutoAddStock;
    /**
     * Listing status as loaded. "1" labels the button 下架, and any other value labels it 上架. It is
     * flipped before a state request and flipped back when that request fails.
     */
    private String goodsStatus;
    /**
     * Bargain stock as loaded from the details, null until then. submitGoods sends the bargain
     * stock only when this is set and the typed text differs from it.
     */
    private Number kjStockNum;
    /**
     * Backing list for the rule rows in kanjia_gui_ze_ll; refreshRuleViews rebuilds every row from
     * it.
     */
    private ArrayList<DetailsOfTheDishes> kanjiaRules = new ArrayList<>();
    /**
     * Cleared when the details report canUpdate "1"; both save paths in onBtnClicks then stop with
     * a toast.
     */
    private boolean canEdit = true;
    /**
     * Ids taken from the loaded details. Each one goes into the request only when non-empty, so
     * without loaded details those parts are sent without ids.
     */
    private String skuSpecValueId, spuId, spuSpecId, spuDescId, actSkuId, promotionRulesId;
    private TextView toolbarSubTitle;
    private AppProxy appProxy;
    /**
     * True while a listing is in progress: the edit request has been sent, and its success must be
     * followed by the state request.
     */
    private boolean pendingUpdate;
    int kjStockMax = 0;//库存上限
    int kjStockMin = 0;//砍价库存下限
    /**
     * Upper bound for the helper count, read from the config's KjMaxNum; kanjiaNumMin is the lower
     * bound used in the same checks.
     */
    int bindStockFocus = 0;
    int kanjiaNumMin = 0;
    /**
     * These defaults hold only until applyRulesConfig overwrites them from the config.
     */
    double discount = 1;
    double minMarketPrice = 0.00;
    double kanjiaMinPrice = 0.00;
    double serviceAmount = 0.00;
    private List<String> auditImgUrls = new ArrayList<>();
    private CommonAdapter auditImgAdapter;

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        super.getBundleExtras(savedInstanceState);
        // The "id" extra becomes goodsId; everything loaded later depends on it being non-empty.
        goodsId = savedInstanceState.getString("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_add_goods;
    }

    @Override
    protected void initView() {
        // Sets up both image strips horizontally. The description adapter caps images at 5 and the
        // carousel at 4, and those caps decide how many more each picker may add. The update-state
        // button starts hidden.
        submit_audit_hint.setVisibility(View.GONE);
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        appProxy = new AppProxy(this);
        toolbarSubTitle = findViewById(R.id.tv_toolbar_sub_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_img_recyc.setLayoutManager(layoutManager);
        goodsImgAdapter = new AddGoodsImgsAdapter(goodsImgs, 5);
        goods_img_recyc.setAdapter(goodsImgAdapter);
        goodsImgAdapter.setItemClickListener(this);
        goodsImgAdapter.setSelectListener(this);
        goodsImgAdapter.setDeleteListener(this);
        LinearLayoutManager bannerLayoutMger = new LinearLayoutManager(this);
        bannerLayoutMger.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_banner_recycler.setLayoutManager(bannerLayoutMger);
        bannerAdapter = new BannerAdapter(bannerAttachments, 4);
        goods_banner_recycler.setAdapter(bannerAdapter);
        bannerAdapter.setItemClickListener(bannerListener);
        bannerAdapter.setDeleteListener(new BannerAdapter.BannerDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes the carousel entry at the reported position from the list the adapter
                // was built on, then re-enables editing.
                bannerAttachments.remove(position);
                bannerAdapter.setEditable(true);
            }
        });
        update_goods_state.setVisibility(View.GONE);
        initAuditingList();
    }

    //图片预览列表
    private void initAuditingList() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        auditing_img_recyc.setLayoutManager(lm);
        auditImgAdapter = new CommonAdapter<String>(R.layout.item_auditing_img, auditImgUrls) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                ImageLoader.getInstance().loadImage(s, (ImageView) baseViewHolder.getView(R.id.img_iv));
            }
        };
        auditing_img_recyc.setAdapter(auditImgAdapter);
        auditImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because auditImgUrls is created as an ArrayList and never
                // reassigned.
                ArrayList<String> imgUri = (ArrayList<String>) auditImgUrls;
                // 打开图片浏览，定位到点击的图片
                GalleryWrapper item = Album.gallery(view.getContext()).checkedList(imgUri).currentPosition(position);
                item.start();
            }
        });
    }

    /**
     * Wires input checks and clicks, then ends by requesting the goods config. Everything that
     * depends on the limits or the loaded item happens in the callbacks that follow.
     */
    @Override
    protected void initListener() {
        good_name_tv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Names longer than 15 characters align left and shorter ones align right; for
                // example, 16 characters give LEFT and 15 give RIGHT.
                if (s.toString().length() > 15) {
                    good_name_tv.setGravity(Gravity.LEFT);
                } else {
                    good_name_tv.setGravity(Gravity.RIGHT);
                }
            }
        });

        appProxy.setDecimalInputText(5, 2, kanjia_et);

        kanjia_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only when focus leaves, using the current sell price, floor
                // price, service fee and discount. Its boolean is ignored here, and validateInputs
                // repeats the check before saving.
                if (hasFocus) {
                    return;
                }
                String ungProiceText = sellPrice_et.getText().toString();
                String kanJiaProiceText = kanjia_et.getText().toString();
                appProxy.isKanJiaPriceCondition(serviceAmount, kanJiaProiceText, ungProiceText, kanjiaMinPrice, discount);
            }
        });
        kanjia_num_et.addTextChangedListener(new DecimalInputWatcher(kanjia_num_et, 2, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                if (TextUtils.isEmpty(s))
                    return;
                // A helper count outside the range from kanjiaNumMin to bindStockFocus is cleared
                // as soon as it is typed.
                if (!appProxy.isKanJiaNumCondition(s.toString(), kanjiaNumMin, bindStockFocus))
                    kanjia_num_et.setText("");
            }
        }));

        initStockFocusListeners();

        kj_stocknumber.addTextChangedListener(new DecimalInputWatcher(kj_stocknumber, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                if (TextUtils.isEmpty(s))
                    return;

                // The range check runs only after the field has had focus once. Its result is not
                // used, so the text is never changed here.
                if (!kjStockFocused)
                    return;

                if (!appProxy.isKjStockNumCondition(s.toString(), kjStockMin, kjStockMax))
                    return;
            }
        }));

        // The watcher is attached for DecimalInputWatcher's own handling; its callback does
        // nothing.
        stock_num_et.addTextChangedListener(new DecimalInputWatcher(stock_num_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        }));

        kj_warning_sn.addTextChangedListener(new DecimalInputWatcher(kj_warning_sn, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {

            }
        }));
        warning_sn_et.addTextChangedListener(new DecimalInputWatcher(warning_sn_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {

            }
        }));
        ViewClickHelper.bindClick(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                pickShowImage();
            }
        });
        sellPrice_et.addTextChangedListener(new DecimalInputWatcher(sellPrice_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        }));
        sellPrice_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String toString = sellPrice_et.getText().toString();
                // The market price is checked against minMarketPrice when focus leaves; the result
                // is not used here.
                if (!hasFocus) {
                    appProxy.isMsjPriceCondition(toString, minMarketPrice);
                }
            }
        });

        ViewClickHelper.bindClick(show_img, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                pickShowImage();
            }
        });
        ViewClickHelper.bindClick(kj_hint, this);
        ViewClickHelper.bindClick(good_hint, this);
        ViewClickHelper.bindClick(toolbarSubTitle, this);
        ViewClickHelper.bindClick(category_name_tv, this);
        ViewClickHelper.bindClick(add_kanjia_gui_ze, this);
        ViewClickHelper.bindClick(update_goods_state, this);
        // Turning auto restock on hides the warning-stock row, and validateInputs asks for a
        // warning stock only while the switch is off. The bargain switch below follows the same
        // rule.
        good_yj_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                warning_sn_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        kj_yj_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                kj_yj_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        // Both switches start off, so both warning rows are visible until the details set the
        // switches.
        good_yj_switch.setChecked(false);
        kj_yj_switch.setChecked(false);
        // Request code 3 is passed to every couponRequester call in this class. The config result
        // then drives applyRulesConfig and the details request.
        couponRequester.getGoodsConfig(couponRequester.getGoodsConfigParams(), 3);
    }

    /**
     * These listeners only ever set their flags to true; losing focus does not clear them.
     */
    private void initStockFocusListeners() {
        kj_stocknumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    kjStockFocused = true;
            }
        });
        stock_num_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    stockFocused = true;
            }
        });
    }

    /**
     * Picks one cover, shows it, hides the placeholder and uploads it tagged "goods_img". skuPic
     * changes only when onUploadImgResult reports success, so until then validateInputs relies on
     * the loaded skuPic.
     */
    private void pickShowImage() {
        AppXQManage.getInstance().imageSelectionAlbumCompress(this, selectedCoverFiles, new AppXQManage.OnImageCompressSelectionAlbumListener() {
            @Override
            public void onImageCompressSelection(ArrayList<AlbumFile> mAlbumFiles, File path) {
                selectedCoverFiles = mAlbumFiles;
                // An empty pick leaves the current cover and skuPic unchanged.
                if (selectedCoverFiles.size() > 0) {
                    ImageLoader.getInstance().loadFile(path, show_img);
                    select_picture_rl.setVisibility(View.GONE);
                    UploadFile uf = new UploadFile();
                    uf.setFile(path);
                    uf.setKey("file");
                    couponRequester.uploadImg(couponRequester.getUploadImgParams(userName, uf), "goods_img", 3);
                }
            }
        });
    }

    @Override
    public void onItemClick(int reqCode, View target, int position) {
        // Only position 0 opens the picker. It may add the cap minus the images already present;
        // for example, 5 − 2 = 3.
        if (position == 0) {
            int num = goodsImgAdapter.getMaxCount() - goodsImgs.size();
            AppXQManage.getInstance().imageSelectionAlbumCompress(this, num, goodsImgPicks, new AppXQManage.OnCompressorImageListener() {
                @Override
                public void onCompressorSucss(ArrayList<AlbumFile> selectedCoverFiles, List<String> imagefiles) {
                    // New local paths are appended first, then the whole list is split: entries
                    // containing "http" are kept as URLs and the rest are uploaded.
                    // onUploadImgsResult rebuilds goodsImgs from those two parts, with flag 0
                    // marking description images.
                    goodsImgs.addAll(imagefiles);
                    List<UploadFile> uploadFilesList = new ArrayList<>();
                    List<String> skuPicUrls = new ArrayList<>();
                    for (int i = 0; i < goodsImgs.size(); i++) {
                        if (goodsImgs.get(i).contains("http")) {
                            skuPicUrls.add(goodsImgs.get(i));
                        } else {
                            UploadFile suf = new UploadFile();
                            suf.setFile(new File(goodsImgs.get(i)));
                            suf.setKey("file");
                            uploadFilesList.add(suf);
                        }
                    }
                    couponRequester.uploadGoodsImages(couponRequester.getUploadImgsParams(uploadFilesList), skuPicUrls, null, 0, 3);
                }

                @Override
                public void onStartCompressor() {
                }
            });
        }
    }

    /**
     * Carousel counterpart of onItemClick: position 0 opens the picker with room for 4 minus the
     * current count, and the upload uses flag 1.
     */
    BannerAdapter.BannerItemClickListener bannerListener = new BannerAdapter.BannerItemClickListener() {
        @Override
        public void onItemClick(int res, View target, int position) {
            if (position == 0) {
                int num = bannerAdapter.getMaxCount() - bannerAttachments.size();
                AppXQManage.getInstance().imageSelectionAlbumCompress(EditCarGoodsActivity.this, num, bannerPicks, new AppXQManage.OnCompressorImageListener() {
                    @Override
                    public void onCompressorSucss(ArrayList<AlbumFile> selectedCoverFiles, List<String> imagefiles) {
                        // Each new path is wrapped as an attachment. Entries whose picUrl contains
                        // "http" are kept and the others are uploaded, as for description images.
                        for (String path : imagefiles) {
                            Attachments attachments = new Attachments();
                            attachments.setPicUrl(path);
                            bannerAttachments.add(attachments);
                        }
                        List<UploadFile> uploadFilesList = new ArrayList<>();
                        List<Attachments> bannerUrls = new ArrayList<>();
                        for (int i = 0; i < bannerAttachments.size(); i++) {
                            if (bannerAttachments.get(i).getPicUrl().contains("http")) {
                                bannerUrls.add(bannerAttachments.get(i));
                            } else {
                                UploadFile suf = new UploadFile();
                                suf.setFile(new File(bannerAttachments.get(i).getPicUrl()));
                                suf.setKey("file");
                                uploadFilesList.add(suf);
                            }
                        }
                        couponRequester.uploadGoodsImages(couponRequester.getUploadImgsParams(uploadFilesList), null, bannerUrls, 1, 3);
                    }

                    @Override
                    public void onStartCompressor() {

                    }
                });
            }
        }
    };

    @Override
    public void onDelete(int position) {
        // Removes the description image at position; the description content built in submitGoods
        // follows this list.
        goodsImgs.remove(position);
        goodsImgAdapter.setEditable(true);
    }

    @Override
    public void onSelect(int position) {

    }

    @Override
    public void onBtnClicks(View view) {
        // Dispatches the clicks bound to this activity in initListener.
        switch (view.getId()) {
            case R.id.category_name_tv:
                Bundle bd = new Bundle();
                bd.putString("twostage", categoryName);
                bd.putString("parentId", parentCategoryId);
                // Opens the category picker with request code 66; onActivityResult reads the
                // chosen category without checking that code.
                openActivityForResult(bd, 66, SelectCategoryActivity.class);
                break;
            case R.id.add_kanjia_gui_ze:
                // A new rule is refused while the last one has no text, so a row is added only
                // after the previous one has been filled.
                if (kanjiaRules.size() > 0 && TextUtils.isEmpty(kanjiaRules.get(kanjiaRules.size() - 1).getDetail())) {
                    ToastUtils.showToast(this, "请先完善上一条规则");
                    return;
                }
                // The new rule starts with a null detail, and the rebuild moves focus to its row.
                kanjiaRules.add(new DetailsOfTheDishes(null));
                refreshRuleViews(true);
                break;
            case R.id.good_hint:
            case R.id.kj_hint:
                appProxy.setHintDialog("当商品库存少于设置的预警库存时，将会收到通知", true);
                break;
            case R.id.tv_toolbar_sub_title: {
                // Saving stops while the item is locked by an activity or while the inputs fail
                // validation.
                if (!canEdit) {
                    showToast("该商品已经参加了活动报名，不可以进行更改信息操作");
                    return;
                }
                if (!validateInputs()) {
                    return;
                }
                submitGoods();
            }
            break;
            case R.id.update_goods_state:
                if (!canEdit) {
                    showToast("该商品已经参加了活动报名，不可以进行更改信息操作");
                    return;
                }
                if (!validateInputs()) {
                    return;
                }
                // The status is flipped before any request: "1" becomes "2" and any other value
                // becomes "1". The result callbacks flip it back on failure.
                goodsStatus = "1".equals(goodsStatus) ? "2" : "1";
                // Listing first saves the edits with pendingUpdate set, and onEditGoodsResult then
                // sends the state request. Delisting skips the save.
                if (goodsStatus.equals("1")) {
                    pendingUpdate = true;
                    submitGoods();
                } else {
                    //单独执行下架操作
                    couponRequester.updateGoodsState(couponRequester.getUpdateStateParams(goodsId, goodsStatus), 3);
                }
                break;
        }
    }

    /**
     * Builds the AddGoodsBean tree from the fields that validateInputs has just filled and sends
     * it as JSON after JsonRequestBean.fomatEmoji. The bargain entry is the single item of
     * ActGoodsSkuInVos, with act id "41" and rule type "4", the same pair onGoodsDetailsResult
     * looks for when loading.
     */
    private void submitGoods() {
        AddGoodsBean bean = new AddGoodsBean();
        bean.setSkuName(goodsName);
        bean.setSkuPic(skuPic);
        bean.setSmallSkuPic(smallSkuPic);
        bean.setSellPrice(StringUtils.formatPrice(sellPriceText));
        bean.setStockNum(stockNum);
        bean.setShopId(shopId);
        bean.setId(goodsId);
        bean.setSkuCode(skuCode);
        bean.setWaringStock(warningStockText);
        bean.setAutoAddStock(String.valueOf(autoAddStock));
        bean.setGoodsSkuPics(appProxy.getGoodsSkuPics(bannerAttachments));
        AddGoodsBean.GoodsSkuSpecValue goodsSkuSpecValue = new AddGoodsBean.GoodsSkuSpecValue();
        if (!TextUtils.isEmpty(skuSpecValueId))
            goodsSkuSpecValue.setId(skuSpecValueId);
        bean.setGoodsSkuSpecValue(goodsSkuSpecValue);
        AddGoodsBean.GoodsSpuInvo goodsSpuInvo = new AddGoodsBean.GoodsSpuInvo();
        if (!TextUtils.isEmpty(spuId))
            goodsSpuInvo.setId(spuId);
        goodsSpuInvo.setCategoryId(categoryId);
        goodsSpuInvo.setSpuName(goodsName);
        AddGoodsBean.GoodsSpuDesc goodsSpuDesc = new AddGoodsBean.GoodsSpuDesc();
        goodsSpuDesc.setTitle(StringUtils.concat(goodsName, "描述"));
        // The description content is the addGoodsDescribe text followed by what addGoodsImg builds
        // from goodsImgs. onGoodsDetailsResult strips tags from the stored content for the text
        // and extracts the image URLs from it.
        goodsSpuDesc.setContent(StringUtils.concat(appProxy.addGoodsDescribe(goodsDesc), appProxy.addGoodsImg(goodsImgs)));
        if (!TextUtils.isEmpty(spuDescId))
            goodsSpuDesc.setId(spuDescId);
        goodsSpuInvo.setGoodsSpuDesc(goodsSpuDesc);
        AddGoodsBean.GoodsSpuSpec goodsSpuSpec = new AddGoodsBean.GoodsSpuSpec();
        if (!TextUtils.isEmpty(spuSpecId))
            goodsSpuSpec.setId(spuSpecId);
        goodsSpuInvo.setGoodsSpuSpec(goodsSpuSpec);
        bean.setGoodsSpuInVo(goodsSpuInvo);
        List<AddGoodsBean.ActGoodsSkuInVos> skuInVosList = new ArrayList<>();
        AddGoodsBean.ActGoodsSkuInVos actGoodsSkuInVos = new AddGoodsBean.ActGoodsSkuInVos();
        if (!TextUtils.isEmpty(actSkuId))
            actGoodsSkuInVos.setId(actSkuId);
        actGoodsSkuInVos.setIsDeleted(isDeleted);
        // The stored helper count is one more than the number shown; for example, field "2" is
        // sent as "3", and loading subtracts 1. validateInputs rereads the field before each call,
        // so the +1 is never applied twice.
        kanjiaNumText = String.valueOf(StringUtils.toNumber(kanjiaNumText).intValue() + 1); //砍价要 +1
        actGoodsSkuInVos.setPeopleNum(kanjiaNumText);//帮砍人数
        actGoodsSkuInVos.setActId("41");
        actGoodsSkuInVos.setCategoryId(categoryId);
        actGoodsSkuInVos.setWaringStock(kjWarningStock);
        actGoodsSkuInVos.setAutoAddStock(String.valueOf(kjAutoAddStock));

        // Bargain stock is sent only when a loaded value exists and the text differs from it. For
        // a loaded 10, a typed "10" is omitted and a typed "12" is sent as "12".
        if (kjStockNum != null && !kjStockNumText.equals(String.valueOf(kjStockNum.intValue())))
            actGoodsSkuInVos.setStockNum(kjStockNumText);//砍价库存

        // Rule text is gathered from the row views in kanjia_gui_ze_ll, not from kanjiaRules.
        actGoodsSkuInVos.setRuleDesc(appProxy.getKJGuiZe(kanjia_gui_ze_ll));
        actGoodsSkuInVos.setShopId(shopId);
        AddGoodsBean.GoodsPromotionRules goodsPromotionRules = new AddGoodsBean.GoodsPromotionRules();
        // The act amount is the floor price plus the service fee; for example, 8.00 + 1.50 → 9.50.
        // onGoodsDetailsResult subtracts the fee again when loading.
        goodsPromotionRules.setActAmount(StringUtils.formatPrice(String.valueOf(kanjiaAmount.doubleValue() + serviceAmount)));//砍价底价+服务费
        goodsPromotionRules.setShopId(shopId);
        goodsPromotionRules.setRuleDesc("邀请好友砍价");
        goodsPromotionRules.setRuleType("4");
        if (!TextUtils.isEmpty(promotionRulesId))
            goodsPromotionRules.setId(promotionRulesId);
        actGoodsSkuInVos.setGoodsPromotionRules(goodsPromotionRules);
        skuInVosList.add(actGoodsSkuInVos);
        bean.setActGoodsSkuInVos(skuInVosList);
        String json = JsonUtils.toJson(bean);
        json = JsonRequestBean.fomatEmoji(json);
        couponRequester.editGoods(couponRequester.getEditGoodsParams(json), 3);
    }

    /**
     * Copies every input into its field first, then checks in form order and stops at the first
     * failure. The appProxy checks return false here without a toast from this method.
     */
    private boolean validateInputs() {
        goodsName = good_name_tv.getText().toString().trim();
        sellPriceText = sellPrice_et.getText().toString().trim();
        goodsDesc = good_decs_et.getText().toString().trim();
        kanjiaPriceText = kanjia_et.getText().toString().trim();
        stockNum = stock_num_et.getText().toString().trim();
        kjStockNumText = kj_stocknumber.getText().toString().trim();
        kjWarningStock = kj_warning_sn.getText().toString().trim();
        warningStockText = warning_sn_et.getText().toString().trim();
        kanjiaNumText = kanjia_num_et.getText().toString().trim();
        kanjiaAmount = StringUtils.toNumber(kanjiaPriceText);
        autoAddStock = good_yj_switch.isChecked() ? 1 : 0;
        kjAutoAddStock = kj_yj_switch.isChecked() ? 1 : 0;

        if (TextUtils.isEmpty(skuPic)) {
            showToast("请选择商品图片");
            return false;
        }
        if (TextUtils.isEmpty(goodsName)) {
            showToast("请填商品标题");
            return false;
        }
        if (TextUtils.isEmpty(categoryId)) {
            showToast("请选择商品类目");
            return false;
        }

        if (TextUtils.isEmpty(sellPriceText)) {
            showToast("请填写门市价");
            return false;
        }
        if (!appProxy.isMsjPriceCondition(sellPriceText, minMarketPrice)) {
            return false;
        }

        if (TextUtils.isEmpty(stockNum)) {
            showToast("请填写商品库存");
            return false;
        }
        if (!appProxy.isGoodsStockNum(stockNum, minStore)) {
            return false;
        }

        // Stock above maxStore is refused; for example, maxStore 100 and "120" give the toast
        // 商品库存不能大于100份.
        if (Integer.valueOf(StringUtils.toInt(stockNum)) > maxStore) {
            ToastUtils.showToast(mContext, StringUtils.concatStrings("商品库存不能大于", String.valueOf(maxStore), "份"));
            return false;
        }

        // A warning stock is required only while auto restock is off.
        if (!good_yj_switch.isChecked()) {
            if (TextUtils.isEmpty(warningStockText)) {
                showToast("请填写商品预警库存");
                return false;
            }
        }
        if (TextUtils.isEmpty(goodsDesc)) {
            showToast("请填写商品描述");
            return false;
        }
        // The bargain checks run after the ordinary fields: floor price against sell price,
        // discount and fee, then bargain stock within kjStockMin..kjStockMax, then the helper
        // count within its range.
        if (!appProxy.isKanJiaPriceCondition(serviceAmount, kanjiaPriceText, sellPriceText, kanjiaMinPrice, discount)) {
            return false;
        }
        if (!appProxy.isKjStockNumCondition(kjStockNumText, kjStockMin, kjStockMax)) {
            return false;
        }
        if (!appProxy.isKanJiaNumCondition(kanjiaNumText, kanjiaNumMin, bindStockFocus)) {
            return false;
        }
        if (!kj_yj_switch.isChecked()) {
            if (TextUtils.isEmpty(kjWarningStock)) {
                showToast("请填写商品预警库存");
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds every rule row from kanjiaRules with a fresh DetailsAdapter, each row 35 dp high.
     * Focus moves to the last row only when asked, so loading leaves focus alone while adding a
     * rule takes it. Any item change rebuilds the whole list with focus.
     */
    private void refreshRuleViews(boolean focus) {
        kanjia_gui_ze_ll.removeAllViews();
        final DetailsAdapter detailsAdapter = new DetailsAdapter(kanjiaRules, this);
        detailsAdapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                refreshRuleViews(true);
            }
        });
        for (int j = 0; j < kanjiaRules.size(); j++) {
            View view = detailsAdapter.getView(j, null, null);
            EditText guize_et = view.findViewById(R.id.gui_ze_et);
            if (focus && j == kanjiaRules.size() - 1) {//新增规则时让最后一条获得焦点
                guize_et.requestFocus();
            }
            ViewGroup.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StringUtils.dp2px(this, 35));
            view.setLayoutParams(vlp);
            kanjia_gui_ze_ll.addView(view);
        }
        kanjia_gui_ze_ll.setVisibility(View.VISIBLE);
        // The container is shown after the rebuild and hidden again when there are no rules.
        if (kanjiaRules.size() == 0)
            kanjia_gui_ze_ll.setVisibility(View.GONE);
    }

    @Override
    public void onUploadImgResult(XQUploadImg xq, int reqCode, String tag) {
        // Only a successful upload tagged "goods_img" updates the cover URLs; a failed upload
        // leaves the previous skuPic in place.
        if (xq.isSuccess() && xq.getData() != null) {
            XQUploadImg xqUploadImg = xq.getData();
            if ("goods_img".equals(tag)) {
                skuPic = xqUploadImg.getPicUrl();
                smallSkuPic = xqUploadImg.getSmallPicUrl();
            }
        }
    }


    @Override
    public void onEditGoodsResult(BaseResult rs, int reqCode) {
        // On success a pending listing goes on to the state request, otherwise UpdateList is
        // posted and the screen closes.
        if (rs.isSuccess()) {
            showToast("商品上传成功！");
            if (pendingUpdate) {
                couponRequester.updateGoodsState(couponRequester.getUpdateStateParams(goodsId, goodsStatus), 3);
            } else {
                RxBus.getInstance().post(new UpdateList());
                finish();
            }
        } else {
            // A failed save during listing undoes the status flip made in onBtnClicks, so the next
            // press toggles from the same value.
            if (pendingUpdate) {
                pendingUpdate = false;
                goodsStatus = "1".equals(goodsStatus) ? "2" : "1";
            }
            showToast("商品上传失败，请重新上传");
        }
    }

    @Override
    public void onUpdateGoodsStateResult(BaseResult result, int position) {
        // On success the button label follows the new status, and UpdateList is posted and the
        // screen closed 2 seconds later so the toast can be read.
        if (result.isSuccess()) {
            pendingUpdate = false;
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
            }, 2000);//等待展示完成提示
        } else {
            // A failed state request clears pendingUpdate and undoes the status flip.
            pendingUpdate = false;
            goodsStatus = "1".equals(goodsStatus) ? "2" : "1";
            showToast("操作失败，请重试！");
        }
    }

    @Override
    public void onGoodsConfigResult(GoodsConfigRs goodsConfigRs, int position) {
        // A failed result or a missing list closes the screen. Details are requested only after
        // the limits are stored, so serviceAmount is already set when the floor price is derived
        // from the act amount.
        if (goodsConfigRs.isSuccess()) {
            if (goodsConfigRs.getData() != null && goodsConfigRs.getData().getList() != null) {
                List<GoodsRulesConfig> list = goodsConfigRs.getData().getList();
                applyRulesConfig(appProxy.getRulesConfigs(list));
                if (!TextUtils.isEmpty(goodsId))
                    couponRequester.getGoodsDetails(couponRequester.getGoodsDetailsParams(goodsId), 3);
            } else {
                showToast("配置信息获取失败");
                finish();
            }
        } else {
            showToast("配置信息获取失败");
            finish();
        }
    }

    @Override
    public void onGoodsDetailsResult(CommodityDetailsResult detailsResult, int position) {
        // Fills the form from the stored item and keeps the ids that submitGoods sends back; a
        // failed result only shows a toast.
        if (detailsResult.isSuccess()) {
            CommodityDetailsResult result = detailsResult.getData();
            if (result != null) {
                applyAuditState(result);
                isDeleted = result.getIsDeleted();
                String canUpdate = result.getCanUpdate();//0能更新1不能更新
                smallSkuPic = result.getSmallSkuPic();
                String waringStock = result.getWaringStock();
                warning_sn_et.setText(waringStock);//普通商品预警库存
                // canUpdate "1" locks saving for this item, but the form is still filled.
                if ("1".equals(canUpdate)) {
                    canEdit = false;
                    appProxy.setHintDialog("该商品参加了商品活动，不能修改其他信息", true);
                }
                List<Attachments> attachmentsList = result.getAttachments(); //轮播
                // Carousel entries are appended to the current list, not replacing it.
                if (attachmentsList != null) {
                    bannerAttachments.addAll(attachmentsList);
                    bannerAdapter.notifyDataSetChanged();
                }
                // 回显数据
                skuCode = result.getSkuCode();//skuCode
                List<CommodityDetailsResult.GoodsSkuSpecValues> commodityVos = result.getGoodsSkuSpecValues();
                if (commodityVos != null && !commodityVos.isEmpty()) {
                    // Only the first spec value's id is kept, as only one is sent back.
                    skuSpecValueId = commodityVos.get(0).getId();
                }
                GoodsCategory goodsCategory = result.getGoodsCategory(); //分类
                if (goodsCategory != null) {
                    categoryName = goodsCategory.getCategoryName();
                    parentCategoryId = goodsCategory.getParentId();
                    category_name_tv.setText(StringUtils.concat(categoryName));
                }
                categoryId = result.getCategoryId();
                stockNumText = result.getStockNum();
                stock_num_et.setText(stockNumText);
                String autoAddStock = result.getAutoAddStock();//自动补货
                // The flag returned for the auto-restock value hides the warning row when true.
                boolean ga_sw = appProxy.autoAddStockSwitch(good_yj_switch, autoAddStock);
                warning_sn_rl.setVisibility(ga_sw ? View.GONE : View.VISIBLE);
                goodsStatus = result.getStatus();
                // Status "1" labels the button 下架, and anything else labels it 上架.
                if ("1".equals(goodsStatus))
                    update_goods_state.setText("下架");
                else
                    update_goods_state.setText("上架");
                skuPic = result.getSkuPic();
                ImageLoader.getInstance().loadImage(result.getSkuPic(), show_img);
                select_picture_rl.setVisibility(View.GONE);
                good_name_tv.setText(result.getSkuName());
                String eprice = result.getSellPrice();
                sellPrice_et.setText(eprice);

                GoodsSpuOutInfo outInfo = result.getGoodsSpuOut();//描述详情
                if (outInfo != null) {
                    List<GoodsSpuOutInfo.GoodsSpecs> specs = outInfo.getGoodsSpecs();
                    spuId = outInfo.getId();
                    if (specs != null && !specs.isEmpty())
                        spuSpecId = specs.get(0).getId();
                    GoodsSpuOutInfo.GoodsSpuDesc spuDesc = outInfo.getGoodsSpuDesc();
                    if (spuDesc != null) {
                        spuDescId = spuDesc.getId();
                        String content = spuDesc.getContent();
                        // Tags are stripped to get the text; for example, "<p>fresh</p><img
                        // src=...>" becomes "fresh". The image URLs are then pulled from the same
                        // unstripped content.
                        String con = content.replaceAll("</?[^>]+>", "");
                        good_decs_et.setText(con);
                        List<String> imgUrls = StringUtils.getImageUrls(content);
                        if (imgUrls != null) {
                            goodsImgs.addAll(imgUrls);
                            goodsImgAdapter.notifyDataSetChanged();
                        }
                    }
                }

                List<ActGoodsSkuOuts> goodsSkuOuts = result.getActGoodsSkuOuts();//砍价配置
                if (goodsSkuOuts != null) {
                    for (ActGoodsSkuOuts ags : goodsSkuOuts) {
                        String ruleDesc = ags.getRuleDesc();
                        // Rule text is one string split by a separator character; an empty value
                        // or the literal "null" yields no rules.
                        String[] guizes = {};
                        if (!TextUtils.isEmpty(ruleDesc) && !"null".equals(ruleDesc)) {
                            guizes = ruleDesc.split("\u0152");
                        }

                        String kjStockNumStr = ags.getStockNum();//库存
                        GoodsPromotionRules rules = ags.getGoodsPromotionRules();
                        // Entries without promotion rules are skipped.
                        if (rules == null)
                            continue;
                        // Only an entry with rule type "4" under act id "41" fills the bargain
                        // fields, matching what submitGoods writes.
                        if ("4".equals(rules.getRuleType()) && "41".equals(ags.getActId())) {
                            promotionRulesId = rules.getId();
                            actSkuId = ags.getId();
                            String kjWaringStock = ags.getWaringStock(); //预警
                            String ags1 = ags.getAutoAddStock();//自动补货
                            String kjnum = ags.getPeopleNum();//砍价人数
                            // The shown count is the stored count minus one; for example, 3 → 2.
                            int i_kjnum = StringUtils.toNumber(kjnum).intValue() - 1;//砍价参数-1
                            kanjia_num_et.setText(String.valueOf(i_kjnum));//砍价人数
                            kj_warning_sn.setText(kjWaringStock);//砍价预警库存
                            String kanjiaAmount = rules.getActAmount(); //砍价底价-服务费
                            // The floor price shown is the act amount minus the service fee; for
                            // example, 9.50 − 1.50 → 8.00.
                            kanjia_et.setText(StringUtils.subtract(kanjiaAmount, String.valueOf(serviceAmount)));//砍价底价
                            List<String> list = Arrays.asList(guizes);
                            for (int k = 0; k < list.size(); k++) {
                                kanjiaRules.add(new DetailsOfTheDishes(list.get(k)));//砍价规则
                            }
                            refreshRuleViews(false);
                            // Kept so submitGoods can tell whether the bargain stock was changed.
                            kjStockNum = StringUtils.toNumber(kjStockNumStr);//砍价初始库时的库存
                            kj_stocknumber.setText(String.valueOf(kjStockNum.intValue()));//砍价库存
                            boolean ugs = appProxy.autoAddStockSwitch(kj_yj_switch, ags1); //砍价自动补货
                            kj_yj_rl.setVisibility(ugs ? View.GONE : View.VISIBLE);//砍价预警库存隐藏显示
                        }
                    }
                }

            }
        } else {
            showToast("获取商品详情失败，请重试");
        }
    }

    /**
     * Audit states 1 and 3 lock the layout and show the audit panel. With a reject log, the
     * toolbar action becomes 提交审核 and the rejection text and images appear; without one, the page
     * waits for review with the action text emptied. Any other state keeps normal editing and
     * shows a warning that some changes need another review.
     */
    private void applyAuditState(CommodityDetailsResult result) {
        int auditingState = appProxy.goodsAuitingState(result.getAuditStatus());
        GoodsSkuRejectLog log = result.getGoodsSkuRejectLog();
        if (auditingState == 1 || auditingState == 3) {
            view_layout.setOpenEnabled(false);
            toolbarSubTitle.setText("");
            toolbarSubTitle.setEnabled(false);
            auditing_state_rl.setVisibility(View.VISIBLE);
            auditing_state_tv.setText(appProxy.getGoodsAuitingState(result.getAuditStatus()));
            appProxy.handlUpdateOrLowerShelfState(update_goods_state, result.getAuditStatus());
            if (log != null) {
                setToolbarTitle("驳回详情");
                toolbarSubTitle.setText("提交审核");
                toolbarSubTitle.setEnabled(true);
                String rejectResult = log.getRejectResult();
                String rejectPic = log.getRejectPic();
                // A null or empty pic list becomes "". Splitting "" gives one empty element, hence
                // the emptiness check before adding, while "a,b" adds two URLs.
                if (StringUtils.isNullOrEmpty(rejectPic)) {
                    rejectPic = "";
                }
                String[] picArr = rejectPic.split(",");
                if (!TextUtils.isEmpty(rejectPic) && picArr.length > 0) {
                    List<String> picUrls = Arrays.asList(picArr);
                    auditImgUrls.addAll(picUrls);
                    auditImgAdapter.notifyDataSetChanged();
                }
                appProxy.handlTextAuitingHint(result.getAuditStatus(), auditing_state_iv, opinion_tv, rejectResult);
                view_layout.setOpenEnabled(true);
            } else {
                toolbarSubTitle.setEnabled(true);
                setToolbarTitle("审核详情");
                appProxy.handlTextAuitingHint(result.getAuditStatus(), auditing_state_iv, opinion_tv, "后台审核中，请耐心等待...");
                view_layout.setOpenEnabled(false);
            }

        } else {
            setToolbarTitle("编辑商品");
            appProxy.setHintDialog("如您修改的商品信息中包括商品主图、描述图片、所有价格调整以及商品类目，都需重新提交审核，通过后方可上线。", "温馨提示", true);
            toolbarSubTitle.setText("提交");
            view_layout.setOpenEnabled(true);
        }
    }

    @Override
    public void onUploadImgsResult(UploadImgList xq, List<String> skuPicUrls, List<Attachments> bannerUrls, int flag, int type) {
        // Rebuilds the list from the kept URLs plus the new upload URLs, in that order. On failure
        // only the kept URLs remain, so images that were not uploaded are dropped and must be
        // picked again. A success with null data changes nothing.
        if (xq.isSuccess()) {
            List<UploadImgList> uploadImgLists = xq.getData();
            if (uploadImgLists != null) {
                if (flag == 0) {//商品配图
                    goodsImgs.clear();
                    goodsImgs.addAll(skuPicUrls);
                    for (int i = 0; i < uploadImgLists.size(); i++) {
                        goodsImgs.add(uploadImgLists.get(i).getPicUrl());
                    }
                    goodsImgAdapter.setEditable(true);
                } else {
                    bannerAttachments.clear();
                    bannerAttachments.addAll(bannerUrls);
                    for (int i = 0; i < uploadImgLists.size(); i++) {
                        Attachments attachments = new Attachments();
                        attachments.setPicUrl(uploadImgLists.get(i).getPicUrl());
                        attachments.setId(uploadImgLists.get(i).getId());
                        bannerAttachments.add(attachments);
                    }
                    bannerAdapter.setEditable(true);
                }
            }
        } else {
            if (flag == 0) {//商品配图
                goodsImgs.clear();
                goodsImgs.addAll(skuPicUrls);
                goodsImgAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            } else {
                bannerAttachments.clear();
                bannerAttachments.addAll(bannerUrls);
                bannerAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A category is applied only when data is present and resultCode is 0; the request code is
        // not checked.
        if (data == null) return;
        if (resultCode == 0) {
            categoryName = data.getStringExtra("twostage");
            categoryId = data.getStringExtra("cateId");
            parentCategoryId = data.getStringExtra("parentId");
            category_name_tv.setText(StringUtils.concat(categoryName));
        }
    }

    private void applyRulesConfig(GoodsRulesConfig rulesConfig) {
        // A null config closes the screen, since every later check needs these limits.
        if (rulesConfig == null) {
            finish();
            return;
        }
        // Each limit is parsed from its config string, and the bargain limits are also shown as
        // range hints; for example, min 1 and max 50 give 库存(1~50)份.
        kjStockMax = StringUtils.toInt(rulesConfig.getKjMaxStore());//库存上限
        kjStockMin = StringUtils.toInt(rulesConfig.getKjMinStore());//砍价库存下限
        minStore = StringUtils.toInt(rulesConfig.getMinStore());
        maxStore = StringUtils.toInt(rulesConfig.getKjMaxStore());
        bindStockFocus = StringUtils.toInt(rulesConfig.getKjMaxNum());
        kanjiaNumMin = StringUtils.toInt(rulesConfig.getKjMinNum());
        discount = StringUtils.toDouble(rulesConfig.getDiscount());
        minMarketPrice = StringUtils.toDouble(rulesConfig.getMinMarketPrice());
        kanjiaMinPrice = StringUtils.toDouble(rulesConfig.getKjMinPrice());
        serviceAmount = StringUtils.toDouble(rulesConfig.getUserServiceAmount());
        // The helper count starts at 2, and loaded details overwrite it.
        kanjia_num_et.setText(String.valueOf(2));
        kj_stocknum_hint.setText(StringUtils.concatStrings("库存(", String.valueOf(kjStockMin), "~", String.valueOf(kjStockMax), ")份"));
        kanjia_num_hint.setText(StringUtils.concatStrings("帮砍人数(", String.valueOf(kanjiaNumMin), "~", String.valueOf(bindStockFocus), ")人"));
    }
}
