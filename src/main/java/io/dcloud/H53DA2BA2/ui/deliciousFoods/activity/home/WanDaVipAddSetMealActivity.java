/*
 * Collects everything needed to create a set-meal product and sends it as one JSON request through
 * the presenter. The inputs are a main picture, detail images, banner images, a category, prices,
 * stock, an expiry date, free-text rule lines and set-meal rows. Image picks are compressed, then
 * uploaded through the presenter. The upload callbacks fill picUrl, goodsImgUrls and
 * bannerAttachments, which the submit step later reads. The category screen's result sets
 * categoryId and categoryStatus, and categoryStatus gates touches on the two price fields.
 * Submitting first runs validateInput, which copies the field texts into the snapshot fields that
 * the request builder uses.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.album.AlbumFile;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.AddGoodsImgsAdapter;
import io.dcloud.H53DA2BA2.adapter.BannerAdapter;
import io.dcloud.H53DA2BA2.adapter.DetailsAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.GoodsSkuDetails;
import io.dcloud.H53DA2BA2.bean.WanDaVipAddSetMeal;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;
import io.dcloud.H53DA2BA2.mvp.contract.AddSetMealContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AddSetMealPresenter;
import io.dcloud.H53DA2BA2.widget.SimpleTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view and receives the goods-image adapter's add, delete and select
 * callbacks. It also handles clicks on the four views bound to this in initListener, and
 * onBtnClicks tells them apart by view id.
 */
public class WanDaVipAddSetMealActivity extends BaseMvpActivity<AddSetMealContract.AddSetMealView, AddSetMealPresenter>
        implements AddSetMealContract.AddSetMealView, AddGoodsImgsAdapter.AddGoodsItemClickListener,
        AddGoodsImgsAdapter.AddGoodsDeleteListener, AddGoodsImgsAdapter.AddGoodsSelectListener, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.goods_img_recyc)
    RecyclerView goods_img_recyc;
    @BindView(R.id.category_name_tv)
    TextView category_name_tv;
    @BindView(R.id.stock_num_rl)
    RelativeLayout stock_num_rl;

    @BindView(R.id.good_name_tv)
    EditText good_name_tv;
    @BindView(R.id.sellPrice_rl)
    RelativeLayout sellPrice_rl;
    @BindView(R.id.member_price_tv)
    EditText member_price_tv;

    @BindView(R.id.good_decs_et)
    EditText good_decs_et;

    @BindView(R.id.goods_banner_recycler)
    RecyclerView goods_banner_recycler;
    @BindView(R.id.stock_num_et)
    EditText stock_num_et;
    @BindView(R.id.add_set_meal)
    TextView add_set_meal;
    @BindView(R.id.sellPrice_et)
    EditText sellPrice_et;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.set_meal_recyc)
    RecyclerView set_meal_recyc;

    @BindView(R.id.ll_gui_ze)
    LinearLayout ll_gui_ze;
    @BindView(R.id.add_gui_ze)
    RelativeLayout add_gui_ze;
    @BindView(R.id.termValidity_rl)
    RelativeLayout termValidity_rl;
    @BindView(R.id.time_interval_sb)
    SwitchButton time_interval_sb;
    @BindView(R.id.term_validity_tv)
    TextView termValidity_tv;


    private AddGoodsImgsAdapter goodsImgsAdapter;

    /**
     * Handed to the album selector on every goods-image pick as the prior selection; nothing else
     * in this class changes it.
     */
    private ArrayList<AlbumFile> goodsAlbumFiles = new ArrayList<>();
    /**
     * Holds both remote URLs (containing "http") and local file paths; onUploadImgsResult rebuilds
     * it after each upload so only kept URLs and returned URLs remain.
     */
    private List<String> goodsImgUrls = new ArrayList<>();
    private String categoryId;
    private String shopId;
    private BannerAdapter bannerAdapter;
    private String userName;
    /**
     * Null until the first main-picture pick, then replaced by each selector result, including an
     * empty one.
     */
    private ArrayList<AlbumFile> selectedAlbumFiles;
    /**
     * Banner entries shown by bannerAdapter; getBannerIds joins their ids for the request, so only
     * entries built from upload results carry an id.
     */
    private List<Attachments> bannerAttachments = new ArrayList<>();
    private ArrayList<AlbumFile> bannerAlbumFiles = new ArrayList<>();
    private AppProxy appProxy;
    /**
     * Set only by a successful "goods_img" upload; validateInput refuses to submit while it is
     * empty.
     */
    private String picUrl;
    private String smallPicUrl;
    /**
     * Backs the rule rows that refreshDetailViews inflates into ll_gui_ze; the submitted rule text
     * is read back from those views, not from this list.
     */
    private ArrayList<DetailsOfTheDishes> detailList = new ArrayList<>();
    /**
     * These five are snapshots written by validateInput on each submit attempt and read by the
     * request builder right after.
     */
    private String goodsName;
    private String sellPrice;
    private String goodsDesc;
    private String stockNum;
    private String memberPrice;
    /**
     * Raw date string from the picker; the request sends it with " 23:59:59" appended, making it
     * valid through the end of that day.
     */
    private String expiryDate;
    /**
     * -1 keeps both price fields locked in bindPriceGuard; only a category result with a non-empty
     * parentId sets it to 0.
     */
    int categoryStatus = -1;
    private CommonAdapter setMealAdapter;
    /**
     * Backing list of the set-meal rows; never empty, since initSetMealRecycler seeds one entry
     * and the delete button refuses to remove the last.
     */
    private ArrayList<GoodsSkuDetails> setMealNames = new ArrayList<>();
    /**
     * Options offered by the unit picker on each set-meal row; the chosen text becomes the row
     * goods' remark.
     */
    private ArrayList<String> priceUnits = new ArrayList<>(Arrays.asList("份", "个", "盘", "瓶"));
    private com.bigkoo.pickerview.view.TimePickerView datePicker;
    private String categoryName;
    /**
     * Sent to the category screen so it can show the current choice, and replaced by what that
     * screen returns.
     */
    private String parentId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wandavip_add_setmeal;
    }

    @Override
    protected void initView() {
        setTitleText("添加单品/套餐");
        // The user name goes into the upload parameters and the shop id into the request, so both
        // are read once here.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        appProxy = new AppProxy(this);
        LinearLayoutManager goodsImgManager = new LinearLayoutManager(this);
        goodsImgManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_img_recyc.setLayoutManager(goodsImgManager);
        // The activity keeps changing goodsImgUrls after passing it here, and calls
        // setEditable(true) on the adapter after each change.
        goodsImgsAdapter = new AddGoodsImgsAdapter(goodsImgUrls);
        goods_img_recyc.setAdapter(goodsImgsAdapter);
        goodsImgsAdapter.setItemClickListener(this);
        goodsImgsAdapter.setSelectListener(this);
        goodsImgsAdapter.setDeleteListener(this);
        LinearLayoutManager bannerManager = new LinearLayoutManager(this);
        bannerManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_banner_recycler.setLayoutManager(bannerManager);
        bannerAdapter = new BannerAdapter(bannerAttachments);
        goods_banner_recycler.setAdapter(bannerAdapter);
        bannerAdapter.setItemClickListener(bannerItemClickListener);
        // Removes the banner at the tapped position from the list the adapter was built over;
        // nothing is sent to the server here.
        bannerAdapter.setDeleteListener(new BannerAdapter.BannerDeleteListener() {
            @Override
            public void onDelete(int position) {
                bannerAttachments.remove(position);
                bannerAdapter.setEditable(true);
            }
        });

        initSetMealRecycler();

    }

    private void initSetMealRecycler() {
        // Starts with one empty goods so one set-meal row is shown. Each row shows its goods and
        // writes what is typed or picked in it back to them.
        setMealNames.add(new GoodsSkuDetails());
        // Vertical scrolling is turned off so the rows do not scroll inside the outer ScrollView.
        // The add button and getSkuDetails both look rows up with getChildAt.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        set_meal_recyc.setLayoutManager(manager);
        setMealAdapter = new CommonAdapter(R.layout.item_set_meals, setMealNames) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                convertSetMeal(holder, (GoodsSkuDetails) item);
            }

            protected void convertSetMeal(BaseViewHolder holder, GoodsSkuDetails item) {
                // Captured at bind time for the delete button; every add and delete calls
                // notifyDataSetChanged, which rebinds rows and refreshes this value.
                final int position = holder.getLayoutPosition();
                // Only the first row shows the section title.
                holder.getView(R.id.title_tv).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                final EditText original_price_et = holder.getView(R.id.original_price_et);
                // A redraw may give a row view another row: it shows that row's goods, tagged onto
                // the price field, which the watchers earlier binds left on the view write to.
                original_price_et.setTag(item);
                // The tag was set just above because any watcher left by an earlier bind fires on
                // these setText calls and writes to the tagged goods. With the tag already on
                // item, those writes only echo item's own values back.
                holder.setText(R.id.good_name_et, item.getName()).setText(R.id.fen_et, item.getNum())
                        .setText(R.id.original_price_et, item.getPrice()).setText(R.id.fen_type, item.getRemark());
                ((EditText) holder.getView(R.id.good_name_et)).addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        ((GoodsSkuDetails) original_price_et.getTag()).setName(s.toString());
                    }
                });
                ((EditText) holder.getView(R.id.fen_et)).addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        ((GoodsSkuDetails) original_price_et.getTag()).setNum(s.toString());
                    }
                });
                // With one row left the tap does nothing, so the list keeps at least one goods.
                holder.getView(R.id.del_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (setMealNames.size() > 1) {
                            setMealNames.remove(position);
                            setMealAdapter.notifyDataSetChanged();
                        }
                    }
                });

                // Price edits pass through DecimalInputWatcher, and each accepted change is stored
                // on the tagged goods as its price.
                original_price_et.addTextChangedListener(new DecimalInputWatcher(original_price_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence s) {
                        ((GoodsSkuDetails) original_price_et.getTag()).setPrice(s.toString());
                    }
                }));

                // The unit picker writes to the item captured in this bind, not through the tag,
                // and also updates the row's unit text directly.
                holder.getView(R.id.fen_num_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerBuilder.getInstance().createOptionsPicker(WanDaVipAddSetMealActivity.this, priceUnits, new DatePickerBuilder.OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(String content) {
                                item.setRemark(content);
                                holder.setText(R.id.fen_type, content);
                            }
                        }).show();
                    }
                });

                ((EditText) holder.getView(R.id.original_price_et)).addTextChangedListener(new DecimalInputWatcher((EditText) holder.getView(R.id.original_price_et), 5, 2,
                        new DecimalInputWatcher.OnTextChangeListener() {
                            @Override
                            public void onTextChange(CharSequence s) {

                            }
                        }));
                // Adds a row only when the last row's name, count and price are filled. The last
                // row is found as child size−1: with two goods it reads child 1. The check reads
                // the views' text, not the goods objects.
                holder.getView(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View chid = set_meal_recyc.getChildAt(setMealNames.size() - 1);
                        EditText title = chid.findViewById(R.id.good_name_et);
                        EditText fen_et = chid.findViewById(R.id.fen_et);
                        EditText original_price_et = chid.findViewById(R.id.original_price_et);
                        String titleContent = title.getText().toString().trim();
                        String fen = fen_et.getText().toString().trim();
                        String price = original_price_et.getText().toString().trim();
                        if (TextUtils.isEmpty(titleContent) || TextUtils.isEmpty(fen) || TextUtils.isEmpty(price)) {
                            showToast("请先将上个商品信息完善");
                        } else {
                            setMealNames.add(new GoodsSkuDetails());
                            setMealAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        set_meal_recyc.setAdapter(setMealAdapter);
        // Turning the switch off only hides the rows. getSkuDetails still reads them on submit,
        // and the request's useSkuDetail flag records the switch state.
        time_interval_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                set_meal_recyc.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // The switch starts on, so the rows are visible and useSkuDetail is sent as "1" unless the
        // user turns it off.
        time_interval_sb.setChecked(true);
    }

    @Override
    protected void initListener() {
        // Both price fields are guarded before any other listener is set; see bindPriceGuard for
        // what each touch requires.
        bindPriceGuard(sellPrice_et);
        bindPriceGuard(member_price_tv);
        DatePickerBuilder builder = DatePickerBuilder.getInstance();
        // Only the first three of the six picker fields are enabled. The picked string is kept raw
        // for the request and reformatted only for display.
        datePicker = builder.createTimePicker(WanDaVipAddSetMealActivity.this, new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                expiryDate = date;
                String dateToString = DateUtils.formatDate(date, "yyyy年MM月dd日");
                termValidity_tv.setText(StringUtils.concat(dateToString, "过期"));
            }
        });

        member_price_tv.addTextChangedListener(new DecimalInputWatcher(member_price_tv, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {

            }
        }));
        sellPrice_et.addTextChangedListener(new DecimalInputWatcher(sellPrice_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {

            }
        }));
        // The stock field uses the same watcher with 0 in place of the 2 the price fields pass.
        stock_num_et.addTextChangedListener(new DecimalInputWatcher(stock_num_et, 5, 0, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {

            }
        }));
        // Both the placeholder and the shown image open the same picker, so a chosen main picture
        // can be replaced. Each replacement triggers a new upload.
        ViewClickHelper.bindClick(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                selectPicture();
            }
        });
        ViewClickHelper.bindClick(show_img, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                selectPicture();
            }
        });
        // These four views share onBtnClicks, which switches on their ids.
        ViewClickHelper.bindClick(add_set_meal, this);
        ViewClickHelper.bindClick(category_name_tv, this);
        ViewClickHelper.bindClick(add_gui_ze, this);
        ViewClickHelper.bindClick(termValidity_rl, this);


    }

    /**
     * Passes the previous selection to the selector. An empty result changes only
     * selectedAlbumFiles. A non-empty one previews the compressed file, hides the placeholder and
     * uploads it under the tag "goods_img". The result arrives in onUploadImgResult, which sets
     * picUrl.
     */
    private void selectPicture() {
        AppXQManage.getInstance().imageSelectionAlbumCompress(this, selectedAlbumFiles, new AppXQManage.OnImageCompressSelectionAlbumListener() {
            @Override
            public void onImageCompressSelection(ArrayList<AlbumFile> albumFiles, File shopIconFileCompress) {
                selectedAlbumFiles = albumFiles;
                if (albumFiles.size() > 0) {
                    com.teldalia.webpimgloader.ImageLoaderManager.getInstance().load(shopIconFileCompress, show_img);
                    select_picture_rl.setVisibility(View.GONE);
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.setFile(shopIconFileCompress);
                    uploadFile.setKey("file");
                    presenter.uploadImg(presenter.buildUploadImgParams(userName, uploadFile), "goods_img", 3);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, View item, int type) {
        if (type == 0) {//添加商品图片
            AppXQManage.getInstance().imageSelectionAlbumCompress(this, 5, goodsAlbumFiles, new AppXQManage.OnCompressorImageListener() {
                @Override
                public void onCompressorSucss(ArrayList<AlbumFile> compressorImageFiles, List<String> picLists) {
                    goodsImgUrls.addAll(picLists);
                    List<UploadFile> uploadFiles = new ArrayList<>();
                    List<String> networkImgs = new ArrayList<>();
                    for (int i = 0; i < goodsImgUrls.size(); i++) {
                        if (goodsImgUrls.get(i).contains("http")) {
                            networkImgs.add(goodsImgUrls.get(i));
                        } else {
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(new File(goodsImgUrls.get(i)));
                            uploadFile.setKey("file");
                            uploadFiles.add(uploadFile);
                        }
                    }
                    presenter.uploadImgs(presenter.buildUploadImgsParams(uploadFiles), networkImgs, null, 0, 3);
                }

                @Override
                public void onStartCompressor() {

                }
            });
        }
    }

    @Override
    public void onDelete(int position) {
        goodsImgUrls.remove(position);
        goodsImgsAdapter.setEditable(true);
    }

    /**
     * Rebuilds every rule row from detailList on each call, using a fresh DetailsAdapter. Its
     * item-change callback calls this method again, so any adapter-side edit redraws the whole
     * block. The last row's field takes focus, so a newly added rule is ready for typing. Each row
     * is fixed at 35dp high, and the container is hidden when the list is empty.
     */
    private void refreshDetailViews() {
        ll_gui_ze.removeAllViews();
        DetailsAdapter guize_adapter = new DetailsAdapter(detailList, this);
        guize_adapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                refreshDetailViews();
            }
        });
        for (int i = 0; i < detailList.size(); i++) {
            View view = guize_adapter.getView(i, null, null);
            EditText gui_ze_et = view.findViewById(R.id.gui_ze_et);
            if (i == detailList.size() - 1) {
                gui_ze_et.requestFocus();
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dip2px(this, 35.0F));
            view.setLayoutParams(params);
            ll_gui_ze.addView(view);
        }

        ll_gui_ze.setVisibility(View.VISIBLE);
        if (detailList.size() == 0) {
            ll_gui_ze.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.add_gui_ze://添加规则
                // A new rule row is added only when there are none yet or the last one has text.
                // An empty last rule blocks adding and shows a hint.
                if (detailList.size() > 0) {
                    if (!TextUtils.isEmpty(detailList.get(detailList.size() - 1).getDetail())) {
                        detailList.add(new DetailsOfTheDishes(null));
                        refreshDetailViews();
                    } else {
                        showToast("请先填写好详情一栏");
                        return;
                    }
                } else {
                    detailList.add(new DetailsOfTheDishes(null));
                    refreshDetailViews();
                }

                break;
            case R.id.category_name_tv://选择分类
                Bundle bundle = new Bundle();
                bundle.putString("twostage", categoryName);
                bundle.putString("parentId", parentId);
                // Request code 66; onActivityResult does not check it and relies on resultCode and
                // the extras instead.
                startActivityForResult(bundle, 66, SelectCategoryActivity.class);
                break;
            case R.id.add_set_meal://创建套餐
                // validateInput must run first: it fills goodsName, sellPrice, stockNum,
                // memberPrice and goodsDesc, which every setter below reads.
                if (!validateInput()) break;
                WanDaVipAddSetMeal addSetMeal = new WanDaVipAddSetMeal();
                addSetMeal.setSkuName(goodsName);
                addSetMeal.setSkuPic(picUrl);
                addSetMeal.setSmallSkuPic(smallPicUrl);
                addSetMeal.setSellPrice(sellPrice);
                addSetMeal.setStockNum(stockNum);
                addSetMeal.setMiniNum("1");
                // The activity id "49" is fixed here and again on the act-goods entry below.
                addSetMeal.setActId("49");
                addSetMeal.setGoodsSkuPics(getBannerIds());
                // "1" when the set-meal switch is on, "0" when off; the rows from getSkuDetails
                // are attached either way.
                addSetMeal.setUseSkuDetail(time_interval_sb.isChecked() ? "1" : "0");
                addSetMeal.setShopId(shopId);
                addSetMeal.setWaringStock("5");
                addSetMeal.setGoodsSkuPics(getBannerIds());
                WanDaVipAddSetMeal.GoodsSkuSpecValue goodsSkuSpecValue = new WanDaVipAddSetMeal.GoodsSkuSpecValue();
                addSetMeal.setGoodsSkuSpecValue(goodsSkuSpecValue);
                WanDaVipAddSetMeal.GoodsSpuInVo goodsSpuInVo = new WanDaVipAddSetMeal.GoodsSpuInVo();
                goodsSpuInVo.setCategoryId(categoryId);
                goodsSpuInVo.setSpuName(goodsName);
                WanDaVipAddSetMeal.GoodsSpuDesc goodsSpuDesc = new WanDaVipAddSetMeal.GoodsSpuDesc();
                goodsSpuDesc.setTitle(StringUtils.join(goodsName, "描述"));
                // The description content is the described text followed by the image JSON built
                // from goodsImgUrls. It therefore only holds server URLs once the goods-image
                // uploads have finished.
                String describe = appProxy.addGoodsDescribe(goodsDesc);
                String imgJsonStr = appProxy.addGoodsImg(goodsImgUrls);
                goodsSpuDesc.setContent(StringUtils.join(describe, imgJsonStr));
                goodsSpuInVo.setGoodsSpuDesc(goodsSpuDesc);

                WanDaVipAddSetMeal.GoodsSpuSpec goodsSpuSpec = new WanDaVipAddSetMeal.GoodsSpuSpec();
                goodsSpuInVo.setGoodsSpuSpec(goodsSpuSpec);
                addSetMeal.setGoodsSpuInVo(goodsSpuInVo);
                List<WanDaVipAddSetMeal.ActGoodsSkuInVos> actGoodsSkuInVos = new ArrayList<>();
                WanDaVipAddSetMeal.ActGoodsSkuInVos actGoodsSkuInVo = new WanDaVipAddSetMeal.ActGoodsSkuInVos();
                actGoodsSkuInVo.setActId("49");
                actGoodsSkuInVo.setCategoryId(categoryId);
                actGoodsSkuInVo.setShopId(shopId);
                actGoodsSkuInVo.setStockNum(stockNum);
                actGoodsSkuInVo.setAutoAddStock("0");
                actGoodsSkuInVo.setWaringStock("5");
                // The picked day becomes the last second of that day.
                actGoodsSkuInVo.setExpiryDate(StringUtils.concat(expiryDate, " 23:59:59"));
                // Rule text is read from the inflated views in ll_gui_ze, so it reflects what is
                // typed there at submit time.
                String actGoodsDesc = appProxy.getKJGuiZe(ll_gui_ze);
                actGoodsSkuInVo.setRuleDesc(actGoodsDesc);
                WanDaVipAddSetMeal.GoodsPromotionRules goodsPromotionRules = new WanDaVipAddSetMeal.GoodsPromotionRules();
                goodsPromotionRules.setShopId(shopId);
                goodsPromotionRules.setRuleDesc("添加套餐");
                goodsPromotionRules.setRuleType("10");
                // The member price is sent as the promotion amount under rule type "10";
                // validateInput has already ensured it is not above the sell price.
                goodsPromotionRules.setActAmount(memberPrice);
                actGoodsSkuInVo.setGoodsPromotionRules(goodsPromotionRules);
                actGoodsSkuInVos.add(actGoodsSkuInVo);
                addSetMeal.setGoodsSkuDetails(getSkuDetails());
                addSetMeal.setActGoodsSkuInVos(actGoodsSkuInVos);
                // The whole request is serialized to JSON and passed through fomatEmoji before
                // sending with request code 2; the outcome arrives in onAddSetMealResult.
                String json = JsonRequestBean.fomatEmoji(JsonUtils.toJson(addSetMeal));
                presenter.addSetMeal(json, 2);
                break;

            case R.id.termValidity_rl:
                datePicker.show();
                break;
        }
    }

    /**
     * 获取套餐内容
     */
    public List<GoodsSkuDetails> getSkuDetails() {
        List<GoodsSkuDetails> skuDetails = new ArrayList<>();
        for (int i = 0; i < set_meal_recyc.getChildCount(); i++) {
            View child = set_meal_recyc.getChildAt(i);
            EditText good_name_et = child.findViewById(R.id.good_name_et);
            EditText fen_et = child.findViewById(R.id.fen_et);
            EditText original_price_et = child.findViewById(R.id.original_price_et);
            TextView fen_type = child.findViewById(R.id.fen_type);
            String title = good_name_et.getText().toString().trim();
            String fen = fen_et.getText().toString().trim();
            String price = original_price_et.getText().toString().trim();
            String unit = fen_type.getText().toString().trim();
            GoodsSkuDetails details = new GoodsSkuDetails();
            details.setName(title);
            details.setNum(fen);
            details.setPrice(StringUtils.formatPrice(price));
            details.setSortNum(String.valueOf(i));
            details.setRemark(unit);
            skuDetails.add(details);
        }
        return skuDetails;
    }

    @Override
    public void onUploadImgResult(XQUploadImg xqUploadImg, int event, String tag) {
        // A failed single-image upload shows a hint and an empty one is ignored, so picUrl keeps
        // its earlier value, or stays unset.
        if (!xqUploadImg.isSuccess()) {
            showToast("上传图片失败请从新上传");
            return;
        }
        // Success with no data leaves picUrl unchanged.
        XQUploadImg dataBean = xqUploadImg.getData();
        if (dataBean == null) return;
        // Only the "goods_img" tag is handled, so the main picture and its small version are set
        // together.
        if ("goods_img".equals(tag)) {
            picUrl = dataBean.getPicUrl();
            smallPicUrl = dataBean.getSmallPicUrl();
        }
    }

    @Override
    public void onUploadImgsResult(UploadImgList uploadImgList, List<String> picLists, List<Attachments> attachments, int addGoodsImg, int size) {
        if (uploadImgList.isSuccess()) {
            List<UploadImgList> dataList = uploadImgList.getData();
            if (dataList == null) return;
            if (addGoodsImg == 0) {
                goodsImgUrls.clear();
                goodsImgUrls.addAll(picLists);
                for (int k = 0; k < dataList.size(); k++) {
                    goodsImgUrls.add(dataList.get(k).getPicUrl());
                }
                goodsImgsAdapter.setEditable(true);
            } else {
                bannerAttachments.clear();
                bannerAttachments.addAll(attachments);
                for (int k = 0; k < dataList.size(); k++) {
                    Attachments imageBean = new Attachments();
                    imageBean.setPicUrl(dataList.get(k).getPicUrl());
                    // Only banners from upload results get an id here; getBannerIds joins these
                    // ids.
                    imageBean.setId(dataList.get(k).getId());
                    bannerAttachments.add(imageBean);
                }
                bannerAdapter.setEditable(true);
            }
        } else {
            if (addGoodsImg == 0) {
                goodsImgUrls.clear();
                goodsImgUrls.addAll(picLists);
                goodsImgsAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            } else {
                bannerAttachments.clear();
                bannerAttachments.addAll(attachments);
                bannerAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            }
        }
    }

    BannerAdapter.BannerItemClickListener bannerItemClickListener = new BannerAdapter.BannerItemClickListener() {
        @Override
        public void onItemClick(int position, View item, int type) {
            if (type == 0) {
                // The picker limit is whatever is left of 5. Example: three banners already
                // present allow two more picks. The split into kept remote entries and files to
                // upload mirrors the goods-image path, and event 1 routes the result to the banner
                // branch.
                int bannerRemainSize = 5 - bannerAttachments.size();
                AppXQManage.getInstance().imageSelectionAlbumCompress(WanDaVipAddSetMealActivity.this, bannerRemainSize, bannerAlbumFiles, new AppXQManage.OnCompressorImageListener() {
                    @Override
                    public void onCompressorSucss(ArrayList<AlbumFile> compressorImageFiles, List<String> imagePaths) {
                        for (String path : imagePaths) {
                            Attachments attachments = new Attachments();
                            attachments.setPicUrl(path);
                            bannerAttachments.add(attachments);
                        }
                        List<UploadFile> uploadFiles = new ArrayList<>();
                        List<Attachments> networkImgs = new ArrayList<>();
                        for (int i = 0; i < bannerAttachments.size(); i++) {
                            if (bannerAttachments.get(i).getPicUrl().contains("http")) {
                                networkImgs.add(bannerAttachments.get(i));
                            } else {
                                UploadFile uploadPicFile = new UploadFile();
                                uploadPicFile.setFile(new File(bannerAttachments.get(i).getPicUrl()));
                                uploadPicFile.setKey("file");
                                uploadFiles.add(uploadPicFile);
                            }
                        }
                        presenter.uploadImgs(presenter.buildUploadImgsParams(uploadFiles), null, networkImgs, 1, 3);
                    }

                    @Override
                    public void onStartCompressor() {

                    }
                });
            }
        }

    };

    @Override
    public void onAddSetMealResult(BaseResult baseResult, int requestCode) {
        if (baseResult.isSuccess()) {
            showToast("添加成功");
        } else {
            showToast(baseResult.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSelect(int position) {

    }

    //从分类返回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == 0) {
            categoryName = data.getStringExtra("twostage");
            categoryId = data.getStringExtra("cateId");
            parentId = data.getStringExtra("parentId");
            category_name_tv.setText(StringUtils.join(categoryName));
            if (TextUtils.isEmpty(parentId)) {
                categoryStatus = -1;
            } else {
                categoryStatus = 0;
            }

        }
    }


    /**
     * Copies the trimmed field texts into the snapshot fields before any check, so they are
     * updated even when validation fails. Checks run in order and the first failure shows its
     * message and returns false. A stock of 10000 passes and 10001 fails. A member price of 12
     * against a sell price of 10 fails, while equal prices pass.
     */
    private boolean validateInput() {
        goodsName = good_name_tv.getText().toString().trim();
        sellPrice = sellPrice_et.getText().toString().trim();
        goodsDesc = good_decs_et.getText().toString().trim();
        stockNum = stock_num_et.getText().toString().trim();
        memberPrice = member_price_tv.getText().toString().trim();
        Number sellPriceNum = StringUtils.parseNumber(sellPrice);
        Number memberPriceNum = StringUtils.parseNumber(memberPrice);
        if (TextUtils.isEmpty(picUrl)) {
            showToast("请选择商品图片");
            return false;
        } else if (TextUtils.isEmpty(goodsName)) {
            showToast("请填商品标题");
            return false;
        } else if (TextUtils.isEmpty(categoryId)) {
            showToast("请选择商品类目");
            return false;
        } else if (TextUtils.isEmpty(goodsDesc)) {
            showToast("请填写商品描述");
            return false;
        } else if (TextUtils.isEmpty(categoryId)) {
            showToast("请选择商品类目");
            return false;
        } else if (TextUtils.isEmpty(sellPrice)) {
            showToast("请填写商品原价");
            return false;
        } else if (TextUtils.isEmpty(memberPrice)) {
            showToast("请填写会员价");
            return false;
        } else if (TextUtils.isEmpty(stockNum)) {
            showToast("请填写商品库存");
            return false;
        } else if (StringUtils.parseNumber(stockNum).doubleValue() > 10000) {
            showToast("商品库存不能超过10000份");
            return false;
        } else if (TextUtils.isEmpty(expiryDate)) {
            showToast("请选择有效时间");
            return false;
        } else if (memberPriceNum.doubleValue() > sellPriceNum.doubleValue()) {
            showToast("会员价不能大于原价");
            return false;
        }
        return true;
    }

    /**
     * Joins banner ids with commas, with no trailing comma: ids 3 and 7 give "3,7". An empty list
     * gives "". A single banner without an id concatenates to "null", which the last line turns
     * into "".
     */
    private String getBannerIds() {
        String bannerId = "";
        for (int i = 0; i < bannerAttachments.size(); i++) {
            bannerId += bannerAttachments.get(i).getId() + (i == bannerAttachments.size() - 1 ? "" : ",");
        }
        return bannerId.equals("null") ? "" : bannerId;
    }

    /**
     * 绑定价格
     */
    private void bindPriceGuard(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (categoryStatus == -1) {
                        showToast("请先确定类目");
                        scroll_view.scrollTo(0, 0);
                        return true;
                    } else {
                        if (v == sellPrice_et) {
                            return false;
                        } else {
                            if (TextUtils.isEmpty(sellPrice_et.getText().toString())) {
                                showToast("请先填写门市价");
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

}
