/*
 * An Android screen for adding a goods item that has a bargain (help-cut) promotion. On start it
 * asks the presenter for the rule config, and the limits that come back drive both the live field
 * checks and the final validation. The main picture, the description images and the banner images
 * are each uploaded as soon as they are picked, and the upload callbacks replace local paths with
 * the URLs the server returns. Tapping the toolbar subtitle runs validateInput, which copies every
 * field into members. It then builds an AddGoodsBean, serialises it to JSON and posts it; on
 * success an UpdateList event is sent and the screen closes. A submit can only pass once the main
 * picture upload has set skuPicUrl and a category has been chosen.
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

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.AddGoodsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AddGoodsPresenter;
import io.dcloud.H53DA2BA2.adapter.AddGoodsImgsAdapter;
import io.dcloud.H53DA2BA2.adapter.BannerShopCarAdapter;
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
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.SelectCategoryActivity;
import io.dcloud.H53DA2BA2.widget.SimpleTextWatcher;

import app.binding.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, receiving upload, add-goods and config results, and as the
 * listener for the description image adapter's clicks, deletes and selections.
 */
public class AddCarGoodsActivity extends BaseMvpActivity<AddGoodsContract.AddGoodsView, AddGoodsPresenter> implements AddGoodsContract.AddGoodsView, AddGoodsImgsAdapter.AddGoodsItemClickListener
        , AddGoodsImgsAdapter.AddGoodsDeleteListener, AddGoodsImgsAdapter.AddGoodsSelectListener, ViewClickHelper.OnBtnClickListener {
    /**
     * Previous album picks for description images, handed back to the picker on each call.
     */
    private ArrayList<AlbumFile> albumImages = new ArrayList<>();
    /**
     * Mixed list of uploaded URLs, which contain "http", and local file paths waiting for upload;
     * the adapter shows the same list, and the upload result rewrites it.
     */
    private List<String> goodsImgPaths = new ArrayList<>();
    /**
     * One entry per bargain rule row; a new entry starts with a null detail, and the list is drawn
     * by refreshKanJiaRules.
     */
    private ArrayList<DetailsOfTheDishes> kanjiaRules = new ArrayList<>();
    @BindView(R.id.category_name_tv)
    TextView category_name_tv;//商品类目
    @BindView(R.id.good_decs_et)
    EditText good_decs_et;//商品描述
    @BindView(R.id.kanjia_gui_ze_ll)
    LinearLayout kanjia_gui_ze_ll;//砍价规则
    @BindView(R.id.add_kanjia_gui_ze)
    RelativeLayout add_kanjia_gui_ze;//添加砍价规则
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;//选择商品图片
    @BindView(R.id.goods_img_recyc)
    RecyclerView goods_img_recyc;//商品描述图片
    private AddGoodsImgsAdapter goodsImgAdapter;
    private AppProxy appProxy;
    private ArrayList<AlbumFile> selectedAlbumImages;
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.sellPrice_et)
    EditText sellPrice_et;//门市价
    @BindView(R.id.good_name_tv)
    EditText good_name_tv;//商品名
    @BindView(R.id.stock_num_et)
    EditText stock_num_et;//商品库存
    @BindView(R.id.kanjia_num_et)
    EditText kanjia_num_et;//帮砍人数
    @BindView(R.id.kanjia_jiage_et)
    EditText kanjia_et;//砍价金额数
    @BindView(R.id.goods_banner_recycler)
    RecyclerView goods_banner_recycler;//商品轮播图
    @BindView(R.id.kanjia_num_hint)
    TextView kanjia_num_hint;//砍价人数
    @BindView(R.id.kj_stocknum_hint)
    TextView kj_stocknum_hint;//库存提醒
    @BindView(R.id.stock_num_rl)
    RelativeLayout stock_num_rl;//库存布局
    @BindView(R.id.kj_stocknumber)
    EditText kj_stocknumber;//库存值
    @BindView(R.id.good_hint)
    ImageView good_hint;
    @BindView(R.id.kj_hint)
    ImageView kj_hint;
    @BindView(R.id.kj_warning_sn)
    EditText kj_warning_sn;//砍价预警库存
    @BindView(R.id.warning_sn_rl)
    RelativeLayout warning_sn_rl;//预警库存布局
    @BindView(R.id.warning_sn_et)
    EditText warning_sn_et;//库存预警值
    @BindView(R.id.kj_yj_rl)
    RelativeLayout kj_yj_rl;//砍价预警库存
    @BindView(R.id.update_goods_state)
    Button update_goods_state;//更新商品上下架（静态）
    /**
     * Set only by a successful upload tagged "goods_img"; validateInput blocks submit while it is
     * empty.
     */
    private String skuPicUrl;
    private String smallSkuPicUrl;
    @BindView(R.id.good_yj_switch)
    SwitchButton good_yj_switch;//自动添加库存开关
    @BindView(R.id.kj_yj_switch)
    SwitchButton kj_yj_switch;//砍价自动添加库存开关
    /**
     * Starts at 1 but is overwritten by the config; it is added to the bargain amount when the
     * promotion amount is built.
     */
    private double serviceAmount = 1;//服务费
    private String parentId = "";
    /**
     * Banner entries shown by bannerAdapter: uploaded ones carry a URL and an id, and newly picked
     * ones carry only a local path until their upload returns.
     */
    private List<Attachments> banners = new ArrayList<>();
    private BannerShopCarAdapter bannerAdapter;
    private ArrayList<AlbumFile> bannerAlbumImages = new ArrayList<>();
    //以下规则值由商品规则配置下发
    int kjMaxStore = 0;//砍价最大库存
    /**
     * All of these limits stay 0 (and discount 1) until onGoodsConfigResult applies the config, so
     * checks run before that use the defaults.
     */
    int kjMinStore = 0;//砍价最小库存
    int kjMaxNum = 0;//最大帮砍人数
    int kjMinNum = 0;//最小帮砍人数
    /**
     * Lower and upper bounds for the normal stock count, both checked in validateInput.
     */
    private int minStock = 0;
    private int maxStock = 0;
    double discount = 1.00;//砍价金额占比
    double minMarketPrice = 0.00;//最低门市价
    double kjMinPrice = 0.00;//砍价最低价格

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_add_goods;
    }

    private String goodsName;
    private String sellPrice;
    private String goodsDesc;
    private String categoryId;
    private String kanjiaPrice;//砍价金额
    private String stockNum;
    private String kjStockNum;
    private String warningSn;
    private String kanjiaNum;
    private String shopId;
    private String kjWarningSn;
    /**
     * Parsed form of kanjiaPrice, filled in validateInput and read when the promotion amount is
     * computed.
     */
    private Number kanjiaPriceValue;
    private String categoryName;
    private int goodsAutoAddStock;//商品自动添加库存值：0关闭1开启
    private int kjAutoAddStock;//砍价商品自动添加库存值：0关闭1开启
    private String userName;
    private TextView subTitleView;

    @Override
    protected void initView() {
        setToolbarTitle("添加商品");
        // Read once here; the shop id goes into the request bean and the user name into the main
        // picture upload.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        appProxy = new AppProxy(this);
        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("提交审核");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_img_recyc.setLayoutManager(manager);
        // The adapter is created with a maximum of 5 images, which onItemClick uses to work out
        // how many more may be picked.
        goodsImgAdapter = new AddGoodsImgsAdapter(goodsImgPaths, 5);
        goods_img_recyc.setAdapter(goodsImgAdapter);
        goodsImgAdapter.setItemClickListener(this);
        goodsImgAdapter.setSelectListener(this);
        goodsImgAdapter.setDeleteListener(this);
        // The listing status button belongs to edit flows and is hidden when adding.
        update_goods_state.setVisibility(View.GONE);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_banner_recycler.setLayoutManager(manager1);
        bannerAdapter = new BannerShopCarAdapter(banners);
        goods_banner_recycler.setAdapter(bannerAdapter);
        bannerAdapter.setItemClickListener(bannerListener);
        bannerAdapter.setDeleteListener(new BannerShopCarAdapter.BannerShopCarDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes the entry directly from the list the adapter holds, then refreshes the
                // adapter; there is no server call.
                banners.remove(position);
                bannerAdapter.setEditable(true);
            }
        });
        //获取商品规则配置
        presenter.getGoodsConfig(presenter.buildConfigParams(), 3);
    }

    BannerShopCarAdapter.BannerShopCarItemClickListener bannerListener = new BannerShopCarAdapter.BannerShopCarItemClickListener() {
        @Override
        public void onItemClick(int position, View view, int selectedNum) {
            // Only a click that reports selectedNum 0 opens the album; other banner clicks do
            // nothing here.
            if (selectedNum == 0) {
                // At most 4 banners in total; with 1 banner already present, the picker allows 3
                // more.
                int imgNum = 4 - banners.size();
                AppXQManage.getInstance().imageSelectionAlbumCompress(AddCarGoodsActivity.this, imgNum, bannerAlbumImages, new AppXQManage.OnCompressorImageListener() {
                    @Override
                    public void onStartCompressor() {
                    }

                    @Override
                    public void onCompressorSucss(ArrayList<AlbumFile> compressorImgs, List<String> path) {
                        // New picks are appended as local paths, so the loop below sees them as
                        // files still to upload.
                        for (String s : path) {
                            Attachments attachments = new Attachments();
                            attachments.setPicUrl(s);
                            banners.add(attachments);
                        }
                        List<UploadFile> keyFile = new ArrayList<>();
                        List<Attachments> locations = new ArrayList<>();
                        // Entries already holding a URL are kept as they are and passed along;
                        // local paths become multipart file parts under the key "file".
                        for (int i = 0; i < banners.size(); i++) {
                            if (banners.get(i).getPicUrl().contains("http")) {
                                locations.add(banners.get(i));
                            } else {
                                UploadFile file = new UploadFile();
                                file.setFile(new File(banners.get(i).getPicUrl()));
                                file.setKey("file");
                                keyFile.add(file);
                            }
                        }
                        // Result code 1 marks this as a banner upload, so onUploadImgsResult
                        // rebuilds banners from the kept URLs plus the returned ones.
                        presenter.uploadImgs(presenter.buildUploadParts(keyFile), null, locations, 1, 3);
                    }
                });
            }
        }
    };

    @Override
    protected void initListener() {
        good_name_tv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Names longer than 15 characters switch to left alignment, so the start of the
                // text stays visible; shorter names stay right-aligned.
                if (s.toString().length() > 15) {
                    good_name_tv.setGravity(Gravity.LEFT);
                } else {
                    good_name_tv.setGravity(Gravity.RIGHT);
                }
            }
        });
        //砍价金额处理
        appProxy.setDecimalInputText(5, 2, kanjia_et);
        /**
         * 砍价金额的规则
         */
        kanjia_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks only when the field loses focus and is not empty; the boolean result is
                // not used here, because validateInput runs the same check again at submit time.
                if (hasFocus) {
                    return;
                }
                String goodPrice = sellPrice_et.getText().toString();
                String kanJiaPrice = kanjia_et.getText().toString();
                if (TextUtils.isEmpty(kanJiaPrice)) {
                    return;
                }
                appProxy.isKanJiaPriceCondition(serviceAmount, kanJiaPrice, goodPrice, kjMinPrice, discount);
            }
        });
        //帮砍人数处理
        appProxy.setDecimalInputText(5, 2, kanjia_num_et, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                // An empty field is skipped; any non-empty value outside the configured min–max
                // helper count clears the field.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (!appProxy.isKanJiaNumCondition(s.toString(), kjMinNum, kjMaxNum)) {
                    kanjia_num_et.setText("");
                }
            }
        });
        //砍价库存监听（最大最小库存）
        kj_stocknumber.addTextChangedListener(new DecimalInputWatcher(kj_stocknumber, 2, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                // Checks bargain stock on every change against the configured range; the result is
                // ignored here and checked again in validateInput.
                appProxy.isKjStockNumCondition(s.toString(), kjMinStore, kjMaxStore);
            }
        }));
        //库存监听
        stock_num_et.addTextChangedListener(new DecimalInputWatcher(stock_num_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        }));
        //砍价库存预警监听
        kj_warning_sn.addTextChangedListener(new DecimalInputWatcher(kj_warning_sn, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        }));
        //库存预警监听
        warning_sn_et.addTextChangedListener(new DecimalInputWatcher(warning_sn_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        }));
        // Both the placeholder and the preview image open the same picker, so a chosen picture can
        // be replaced by tapping it.
        ViewClickHelper.setOnClick(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                selectGoodsImage();
            }
        });
        ViewClickHelper.setOnClick(show_img, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                selectGoodsImage();
            }
        });
        sellPrice_et.addTextChangedListener(new DecimalInputWatcher(sellPrice_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        }));
        //商品售价的值
        sellPrice_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String mShopPrice = sellPrice_et.getText().toString();
                if (!hasFocus) {
                    // The market price is checked against the configured minimum only on focus
                    // loss; the check is repeated at submit.
                    appProxy.isMsjPriceCondition(mShopPrice, minMarketPrice);
                }
            }
        });
        // These views all route to onBtnClicks, which switches on the view id.
        ViewClickHelper.setOnClick(subTitleView, this);
        ViewClickHelper.setOnClick(category_name_tv, this);
        ViewClickHelper.setOnClick(add_kanjia_gui_ze, this);
        ViewClickHelper.setOnClick(kj_hint, this);
        ViewClickHelper.setOnClick(good_hint, this);
        good_yj_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //关闭自动添加库存时显示预警库存
                boolean checked = !isChecked;
                // The switch is inverted: the warning stock row shows only when auto-add stock is
                // off, which is also when validateInput requires a warning value.
                warning_sn_rl.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        kj_yj_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean checked = !isChecked;
                //关闭自动添加库存时显示预警库存
                kj_yj_rl.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        // Called after the listeners are attached, so any state change runs them and hides both
        // warning rows from the start.
        good_yj_switch.setChecked(true);
        kj_yj_switch.setChecked(true);
    }

    /**
     * 选择商品图片
     */
    private void selectGoodsImage() {
        // Passes the last selection back to the picker and stores the new one; the compressed file
        // is previewed and uploaded only when something was picked.
        AppXQManage.getInstance().imageSelectionAlbumCompress(AddCarGoodsActivity.this, selectedAlbumImages, new AppXQManage.OnImageCompressSelectionAlbumListener() {
            @Override
            public void onImageCompressSelection(ArrayList<AlbumFile> albumFileList, File file) {
                selectedAlbumImages = albumFileList;
                if (albumFileList.size() > 0) {
                    ImageLoader.getInstance().loadImage(file, show_img);
                    // Hiding the placeholder leaves the preview image as the only tap target for
                    // reselecting.
                    select_picture_rl.setVisibility(View.GONE);
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.setFile(file);
                    uploadFile.setKey("file");
                    // The "goods_img" tag is what onUploadImgResult matches to store skuPicUrl and
                    // smallSkuPicUrl.
                    presenter.uploadImg(presenter.buildUploadPart(userName, uploadFile), "goods_img", 3);
                }
            }
        });
    }

    /**
     * 商品描述图片的点击
     *
     * @param postion   当前位置
     * @param view      当前View
     * @param itemTypes 0表示添加图片
     */
    @Override
    public void onItemClick(int postion, View view, int itemTypes) {
        if (itemTypes == 0) {
            // Remaining slots equal the adapter maximum minus the current count; with a maximum of
            // 5 and 2 images present, 3 more can be picked.
            int imgNum = goodsImgAdapter.getMaxCount() - goodsImgPaths.size();
            AppXQManage.getInstance().imageSelectionAlbumCompress(AddCarGoodsActivity.this, imgNum, albumImages, new AppXQManage.OnCompressorImageListener() {
                @Override
                public void onStartCompressor() {
                }

                @Override
                public void onCompressorSucss(ArrayList<AlbumFile> compressorImgs, List<String> path) {
                    // New paths are appended first, then the whole list is split so that only
                    // local paths are uploaded while existing URLs are passed through unchanged.
                    goodsImgPaths.addAll(path);
                    List<UploadFile> keyFile = new ArrayList<>();
                    List<String> unKeyFile = new ArrayList<>();
                    for (int i = 0; i < goodsImgPaths.size(); i++) {
                        if (goodsImgPaths.get(i).contains("http")) {
                            unKeyFile.add(goodsImgPaths.get(i));
                        } else {
                            UploadFile file = new UploadFile();
                            file.setFile(new File(goodsImgPaths.get(i)));
                            file.setKey("file");
                            keyFile.add(file);
                        }
                    }
                    // Result code 0 marks a description image upload; the URLs kept here come back
                    // as path in onUploadImgsResult.
                    presenter.uploadImgs(presenter.buildUploadParts(keyFile), unKeyFile, null, 0, 3);
                }
            });
        }
    }

    @Override
    public void onDelete(int position) {
        // Removes the entry from the shared list and refreshes the adapter; the adapter reads from
        // the same list.
        goodsImgPaths.remove(position);
        goodsImgAdapter.setEditable(true);
    }


    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.category_name_tv:
                // Passes the last chosen category name and parent id to the picker;
                // onActivityResult fills them in.
                Bundle bundle = new Bundle();
                bundle.putString("twostage", categoryName);
                bundle.putString("parentId", parentId);
                startActivityForResult(bundle, 66, SelectCategoryActivity.class);
                break;
            case R.id.add_kanjia_gui_ze://增加砍价规则的布局
                // A new rule row is added only when the list is empty or the last rule already has
                // detail text.
                if (kanjiaRules.size() > 0) {
                    if (TextUtils.isEmpty(kanjiaRules.get(kanjiaRules.size() - 1).getDetail())) {
                        ToastUtils.show(AddCarGoodsActivity.this, "请先完善上一条规则");
                        return;
                    }
                }
                kanjiaRules.add(new DetailsOfTheDishes(null));
                refreshKanJiaRules();
                break;
            case R.id.kj_hint:
            case R.id.good_hint:
                // Both hint icons show the same warning stock explanation.
                appProxy.setHintDialog("当商品库存少于设置的预警库存时，将会收到通知", true);
                break;
            case R.id.tv_toolbar_sub_title:
                //非空判断
                if (!validateInput()) {
                    return;
                }
                AddGoodsBean bean = new AddGoodsBean();
                bean.setSkuName(goodsName);
                bean.setSkuPic(skuPicUrl);
                bean.setSmallSkuPic(smallSkuPicUrl);
                bean.setSellPrice(sellPrice);
                bean.setStockNum(stockNum);
                bean.setShopId(shopId);
                bean.setWaringStock(warningSn);
                bean.setAutoAddStock(String.valueOf(goodsAutoAddStock));
                // Banner ids, comma-joined, are sent as the goods pictures.
                bean.setGoodsSkuPics(joinSkuPicIds());
                AddGoodsBean.GoodsSkuSpecValue goodsSkuSpecValue = new AddGoodsBean.GoodsSkuSpecValue();
                bean.setGoodsSkuSpecValue(goodsSkuSpecValue);
                AddGoodsBean.GoodsSpuInvo goodsSpuInVo = new AddGoodsBean.GoodsSpuInvo();
                goodsSpuInVo.setCategoryId(categoryId);
                goodsSpuInVo.setSpuName(goodsName);
                AddGoodsBean.GoodsSpuDesc goodsSpuDesc = new AddGoodsBean.GoodsSpuDesc();
                goodsSpuDesc.setTitle(StringUtils.concat(goodsName, "描述"));
                // The description content joins the text and the description image list, as
                // formatted by AppProxy.
                goodsSpuDesc.setContent(StringUtils.concat(appProxy.addGoodsDescribe(goodsDesc), appProxy.addGoodsImg(goodsImgPaths)));
                goodsSpuInVo.setGoodsSpuDesc(goodsSpuDesc);
                AddGoodsBean.GoodsSpuSpec goodsSpuSpec = new AddGoodsBean.GoodsSpuSpec();
                goodsSpuInVo.setGoodsSpuSpec(goodsSpuSpec);
                bean.setGoodsSpuInVo(goodsSpuInVo);
                List<AddGoodsBean.ActGoodsSkuInVos> actGoodsSkuInVos = new ArrayList<>();
                AddGoodsBean.ActGoodsSkuInVos actGoodsSkuInVos_bean = new AddGoodsBean.ActGoodsSkuInVos();
                //砍价规则
                kanjiaNum = String.valueOf(StringUtils.toNumber(kanjiaNum).intValue() + 1);//帮砍人数加1
                actGoodsSkuInVos_bean.setPeopleNum(kanjiaNum);
                actGoodsSkuInVos_bean.setActId("41");
                actGoodsSkuInVos_bean.setCategoryId(categoryId);
                actGoodsSkuInVos_bean.setStockNum(kjStockNum);
                actGoodsSkuInVos_bean.setRuleDesc(appProxy.getKJGuiZe(kanjia_gui_ze_ll));
                actGoodsSkuInVos_bean.setShopId(shopId);
                AddGoodsBean.GoodsPromotionRules goodsPromotionRules = new AddGoodsBean.GoodsPromotionRules();
                // The promotion amount is the bargain amount plus the service fee, e.g. 10 + 1
                // gives 11 before formatDecimal.
                goodsPromotionRules.setActAmount(StringUtils.formatDecimal((kanjiaPriceValue.doubleValue() + serviceAmount) + ""));
                goodsPromotionRules.setShopId(shopId);
                goodsPromotionRules.setRuleDesc("邀请好友砍价");
                goodsPromotionRules.setRuleType("4");
                actGoodsSkuInVos_bean.setWaringStock(kjWarningSn);
                actGoodsSkuInVos_bean.setAutoAddStock(String.valueOf(kjAutoAddStock));
                actGoodsSkuInVos_bean.setGoodsPromotionRules(goodsPromotionRules);
                actGoodsSkuInVos.add(actGoodsSkuInVos_bean);
                bean.setActGoodsSkuInVos(actGoodsSkuInVos);
                String json = JsonUtils.toJson(bean);
                // The JSON goes through fomatEmoji before it is wrapped as the request body.
                String addGoodsBean = JsonRequestBean.fomatEmoji(json);
                presenter.addGoods(presenter.buildJsonBody(addGoodsBean), 3);
                break;
        }
    }

    /**
     * 刷新砍价规则
     */
    private void refreshKanJiaRules() {
        // Every row is rebuilt from kanjiaRules on each call, including when the adapter reports a
        // change, so the views always match the list.
        kanjia_gui_ze_ll.removeAllViews();
        DetailsAdapter adapter = new DetailsAdapter(kanjiaRules, AddCarGoodsActivity.this);
        adapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                refreshKanJiaRules();
            }
        });
        for (int i = 0; i < kanjiaRules.size(); i++) {
            View view = adapter.getView(i, null, null);
            EditText detail = (EditText) view.findViewById(R.id.gui_ze_et);
            // Focus moves to the last row, so a newly added rule is ready for typing.
            if (i == kanjiaRules.size() - 1) {
                detail.requestFocus();
            }
            // Each row gets full width and a fixed height of 35dp.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StringUtils.dp2px(this, 35.0F)));
            kanjia_gui_ze_ll.addView(view);
        }
        // Shown by default and hidden again when no rules remain, e.g. after the last one is
        // removed.
        kanjia_gui_ze_ll.setVisibility(View.VISIBLE);
        if (kanjiaRules.size() == 0) {
            kanjia_gui_ze_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadImgResult(XQUploadImg uploadImg, int types, String tag) {
        // Only a successful response with data is used; failures leave skuPicUrl unchanged, so
        // submit stays blocked until a later upload succeeds.
        if (uploadImg.isSuccess() && uploadImg.getData() != null) {
            XQUploadImg uploadImgs = uploadImg.getData();
            if ("goods_img".equals(tag)) {
                skuPicUrl = uploadImgs.getPicUrl();
                smallSkuPicUrl = uploadImgs.getSmallPicUrl();
            }
        }
    }


    @Override
    public void onAddGoodsResult(BaseResult baseResult, int tag) {
        if (baseResult.isSuccess()) {
            showToast("商品上传成功！");
            // The posted UpdateList event lets list screens reload before this screen finishes.
            RxBus.getInstance().post(new UpdateList());
            finish();
        } else {
            showToast("商品上传失败，请重新上传");
        }
    }

    @Override
    public void onUploadImgsResult(UploadImgList list, List<String> path, List<Attachments> pathList, int result, int type) {
        if (list.isSuccess()) {
            List<UploadImgList> datas = list.getData();
            if (datas != null) {
                // On success the list is rebuilt as the kept URLs followed by the returned URLs,
                // replacing the local paths that were uploaded; any result other than 0 is treated
                // as banners.
                if (result == 0) {
                    goodsImgPaths.clear();
                    goodsImgPaths.addAll(path);
                    for (int i = 0; i < datas.size(); i++) {
                        goodsImgPaths.add(datas.get(i).getPicUrl());
                    }
                    goodsImgAdapter.setEditable(true);
                } else {
                    // Banners also take the returned ids, which joinSkuPicIds later sends.
                    banners.clear();
                    banners.addAll(pathList);
                    for (int i = 0; i < datas.size(); i++) {
                        Attachments attachments = new Attachments();
                        attachments.setPicUrl(datas.get(i).getPicUrl());
                        attachments.setId(datas.get(i).getId());
                        banners.add(attachments);
                    }
                    bannerAdapter.setEditable(true);
                }
            }
        } else {
            // On failure only the kept URLs are restored, so the local paths just picked are
            // dropped and must be picked again.
            if (result == 0) {
                goodsImgPaths.clear();
                goodsImgPaths.addAll(path);
                goodsImgAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            } else {
                banners.clear();
                banners.addAll(pathList);
                bannerAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            }
        }
    }

    @Override
    public void onSelect(int postion) {
    }

    @Override
    public void onGoodsConfigResult(GoodsConfigRs result, int tag) {
        if (result.isSuccess()) {
            // A missing data block or list, or a failed call, closes the screen, because every
            // limit used here comes from this config.
            if (result.getData() == null || result.getData().getList() == null) {
                showToast("配置信息获取失败");
                finish();
            } else {
                List<GoodsRulesConfig> goodsRulesConfigs = result.getData().getList();
                // AppProxy picks the config entry this screen uses; a null result also closes the
                // screen in applyRulesConfig.
                GoodsRulesConfig configs = appProxy.getRulesConfigs(goodsRulesConfigs);
                applyRulesConfig(configs);
            }
        } else {
            showToast("配置信息获取失败");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns no intent and is ignored.
        if (data == null) {
            return;
        }
        // The category comes back with result code 0 carrying the name, id and parent id;
        // categoryId is what validateInput requires.
        switch (resultCode) {
            case 0:
                categoryName = data.getStringExtra("twostage");
                categoryId = data.getStringExtra("cateId");
                parentId = data.getStringExtra("parentId");
                category_name_tv.setText(StringUtils.concat(categoryName));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen resumes, for example after returning from a
        // picker.
        KeyboardUtils.hideSoftInput(kanjia_et.getWindowToken(), this);//关闭软键盘
    }

    /**
     * 非空判断
     */
    private boolean validateInput() {
        // All values are copied into members before any check, so the submit code sees the same
        // trimmed values that were validated.
        goodsName = good_name_tv.getText().toString().trim();
        sellPrice = sellPrice_et.getText().toString().trim();
        goodsDesc = good_decs_et.getText().toString().trim();
        kanjiaPrice = kanjia_et.getText().toString().trim();
        stockNum = stock_num_et.getText().toString().trim();
        kjStockNum = kj_stocknumber.getText().toString().trim();
        kjWarningSn = kj_warning_sn.getText().toString().trim();
        warningSn = warning_sn_et.getText().toString().trim();
        kanjiaNum = kanjia_num_et.getText().toString().trim();
        kanjiaPriceValue = StringUtils.toNumber(kanjiaPrice);
        // Switch states map to 1 for on and 0 for off, sent as strings in the bean.
        goodsAutoAddStock = good_yj_switch.isChecked() ? 1 : 0;//false:0关闭 true:1开启
        kjAutoAddStock = kj_yj_switch.isChecked() ? 1 : 0;//false:0关闭 true:1开启
        // Checks stop at the first failure, so only one message shows; the order below is the
        // order in which the user is prompted.
        if (TextUtils.isEmpty(skuPicUrl)) {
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
        if (TextUtils.isEmpty(sellPrice)) {
            showToast("请填写门市价");
            return false;
        }
        if (!appProxy.isMsjPriceCondition(sellPrice, minMarketPrice)) {
            return false;
        }
        if (TextUtils.isEmpty(stockNum)) {
            showToast("请填写商品库存");
            return false;
        }
        if (!appProxy.isGoodsStockNum(stockNum, minStock)) {
            return false;
        }
        // Stock above maxStock is rejected with a message showing the limit; the lower bound is
        // checked by isGoodsStockNum just above.
        if (Integer.valueOf(StringUtils.toInt(stockNum)).intValue() > maxStock) {
            ToastUtils.show(context, StringUtils.concat("商品库存不能大于", String.valueOf(maxStock), "份"));
            return false;
        }
        // A warning stock value is required only when auto-add stock is off, which matches the row
        // being visible.
        if (!good_yj_switch.isChecked() && TextUtils.isEmpty(warningSn)) {
            showToast("请填写商品预警库存");
            return false;
        }
        if (TextUtils.isEmpty(goodsDesc)) {
            showToast("请填写商品描述");
            return false;
        }
        // The bargain checks use the configured limits and the service fee, so their results
        // depend on the config having arrived.
        if (!appProxy.isKanJiaPriceCondition(serviceAmount, kanjiaPrice, sellPrice, kjMinPrice, discount)) {
            return false;
        }
        if (!appProxy.isKjStockNumCondition(kjStockNum, kjMinStore, kjMaxStore)) {
            return false;
        }
        if (!appProxy.isKanJiaNumCondition(kanjiaNum, kjMinNum, kjMaxNum)) {
            return false;
        }
        if (!kj_yj_switch.isChecked() && TextUtils.isEmpty(kjWarningSn)) {
            showToast("请填写商品预警库存");
            return false;
        }
        return true;
    }

    /**
     * 应用规则配置
     */
    private void applyRulesConfig(GoodsRulesConfig rulesConfig) {
        // Without a usable config entry the screen closes instead of running with zero limits.
        if (rulesConfig == null) {
            finish();
            return;
        }
        //帮砍所有数据信息~~~~~~~~~~~~~~~~~~~
        kjMaxStore = StringUtils.toInt(rulesConfig.getKjMaxStore());//砍价最大库存
        kjMinStore = StringUtils.toInt(rulesConfig.getKjMinStore());//砍价最小库存
        //新商品最小最大数量
        minStock = StringUtils.toInt(rulesConfig.getMinStore());
        maxStock = StringUtils.toInt(rulesConfig.getKjMaxStore());
        kjMaxNum = StringUtils.toInt(rulesConfig.getKjMaxNum());//最大帮砍人数
        kjMinNum = StringUtils.toInt(rulesConfig.getKjMinNum());//最小帮砍人数
        discount = StringUtils.toDouble(rulesConfig.getDiscount());//砍价最大金额占比
        minMarketPrice = StringUtils.toDouble(rulesConfig.getMinMarketPrice());
        kjMinPrice = StringUtils.toDouble(rulesConfig.getKjMinPrice());
        serviceAmount = StringUtils.toDouble(rulesConfig.getUserServiceAmount());
        // Pre-fills 2 helpers; the text watcher clears it if that is outside the configured range.
        kanjia_num_et.setText(String.valueOf(2));
        // Shows the configured ranges in the hints, e.g. a min of 1 and a max of 10 gives
        // "库存(1~10)份".
        kj_stocknum_hint.setText(StringUtils.concat("库存(", String.valueOf(kjMinStore), "~", String.valueOf(kjMaxStore), ")份"));
        kanjia_num_hint.setText(StringUtils.concat("帮砍人数(", String.valueOf(kjMinNum), "~", String.valueOf(kjMaxNum), ")人"));
    }

    /**
     * Joins banner ids with commas and no trailing comma, e.g. ids 7 and 9 give "7,9"; an empty
     * banner list gives an empty string.
     */
    private String joinSkuPicIds() {
        String skuPicIds = "";
        for (int i = 0; i < banners.size(); i++) {
            skuPicIds = skuPicIds + banners.get(i).getId() + (i == banners.size() - 1 ? "" : ",");
        }
        // A single banner whose id is null joins to the text "null", and that case is returned as
        // empty.
        if (skuPicIds.equals("null")) {
            return "";
        } else {
            return skuPicIds;
        }
    }
}
