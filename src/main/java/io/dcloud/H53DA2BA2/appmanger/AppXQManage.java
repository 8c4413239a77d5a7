/*
 * Holds app-wide helpers for the merchant screens: a lazily created singleton for instance
 * methods, plus static constants and helpers for login, SMS types and goods states. Login data
 * flows through getAccountName, getLoginAuthType and getSMSType to build the request, then
 * savaAutoLoginTag to remember it, then onLoginJumpHandler and noCarModelHanlder to decide whether
 * to go on; onExitLogonApp or clearAppData undo it. Image picking wraps the Album picker; two
 * variants compress picks on an io thread and report on the main thread, and handleImgPath turns a
 * pick into an UploadFile. Scanned codes open write-off screens, and the policy and agreement
 * texts are kept as HTML strings.
 */
package io.dcloud.H53DA2BA2.appmanger;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticWriteOffActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login.MerchantEntryTipsActvivity;
import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketCouponCodeWriteOffActivity;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppXQManage {
    /**
     * Per-instance flag that starts false; since the class is used as a singleton it lasts for the
     * process, and it can be changed through setFirstPromptUpdate or by writing the public field
     * directly.
     */
    public boolean firstPromptUpdate = false;

    /**
     * Mutable static that starts at 0; nothing in this class changes it, so any other value comes
     * from callers.
     */
    public static int DYNAMICS_INDEX = 0;
    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static AppXQManage instance;
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String ISAPPEDIT = "isAppEdit";

    /**
     * Storage permissions followed by the three location permissions; WR_MULTI_PERMISSIONS below
     * repeats only the first two, for screens that need storage alone.
     */
    public static final String[] MULTI_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, //定位
            Manifest.permission.ACCESS_FINE_LOCATION, //定位
            Manifest.permission.ACCESS_COARSE_LOCATION,//定位
    };

    //    申请读写权限
    public static final String[] WR_MULTI_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * The business type selected on the login screen until the user picks another one.
     */
    public static String REGISTER_TYPE = "美食";

    /**
     * authType of a token request: [0] the password as typed, [1] a WeChat openId, [2] a password
     * run through EncryptUtils.encrypt, [3] an SMS code.
     */
    public static final String[] AUTH_TYPE = new String[]{"credential", "wechat", "password", "sms"};

    // 短信验证码类型
    public static final String REGISTER_SMS = "1";      // 商户注册
    /**
     * The only SMS type getSMSType returns, whatever business type is passed.
     */
    public static final String LOGIN_SMS = "2";         // 短信登录
    public static final String REGIST_SMS = "3";        // 找回密码
    public static final String BANK_SMS = "4";          // 绑定银行卡
    public static final String REGISTER_ZSSTAFF = "5";  // 中商员工注册

    /**
     * Goods status sent when a goods item is put on shelf ([0], 上架) or taken off ([1], 下架).
     */
    public static final String[] GOODS_STATE_TYPE = new String[]{"SJ", "XJ"};

    /**
     * 限量秒杀统一价格（元）
     */
    public final double MAIO_SHA_PRICE = 0.01;

    // Keys of the last successful login, read by the welcome screen for auto login.
    private static final String LOGIN_MODEL = "LOGIN_MODEL";
    /**
     * savaAutoLoginTag writes this key together with LOGIN_MODEL and clearAppData blanks both
     * together, so through this class the two are set or emptied as a pair.
     */
    private static final String LOGIN_NAME = "LOGIN_NAME";

    /**
     * Builds the instance lazily, so nothing is created until a caller first needs an instance
     * method.
     */
    public static AppXQManage getInstance() {
        if (instance == null) {
            synchronized (AppXQManage.class) {
                instance = new AppXQManage();
            }
        }
        return instance;
    }

    /**
     * Returns true only for userType "2" with a non-empty shopId. Type "1", or type "2" without a
     * shop, jumps to MerchantEntryTipsActvivity and returns false; any other type, including null,
     * returns false without a jump. For example, type "2" with shopId "" goes to the tips screen.
     * mUserInfo itself must not be null, because it is dereferenced at once.
     */
    public boolean onLoginJumpHandler(BaseActivity activity, UserInfoResult mUserInfo) {
        if ("1".equals(mUserInfo.getUserType())) {
            activity.jumpTo(MerchantEntryTipsActvivity.class);
            return false;
        } else if ("2".equals(mUserInfo.getUserType())) {
            if (TextUtils.isEmpty(mUserInfo.getShopId())) {
                activity.jumpTo(MerchantEntryTipsActvivity.class);
                return false;
            }
            return true;
        }
        return false;
    }

    //相册选取
    public void imageSelectionAlbum(Activity activity, ArrayList<AlbumFile> _strlist, final OnImageSelectionAlbumListener albumListener) {
        // Opens the picker in multiple-choice mode, but selectCount(1) limits it to one image; the
        // camera tile is shown and _strlist is pre-checked. A cancel does nothing, so the listener
        // hears only from a completed pick.
        Album.image(activity)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .widget(Widget.newLightBuilder(activity)
                        .statusBarColor(Color.parseColor("#FC5E2D"))
                        .toolBarColor(Color.parseColor("#FC5E2D"))
                        .title("选择照片")
                        .build())
                .checkedList(_strlist)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // With no listener the pick is dropped without any other effect.
                        if (null != albumListener) {
                            albumListener.onImageSelection(result);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    //相册选取带压缩
    public void imageSelectionAlbumCompress(Activity activity, ArrayList<AlbumFile> _strlist, final OnImageCompressSelectionAlbumListener albumListener) {
        // Single-image pick like imageSelectionAlbum, but the listener is called only after the
        // picked file has been compressed.
        Album.image(activity)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .widget(Widget.newLightBuilder(activity)
                        .statusBarColor(Color.parseColor("#FC5E2D"))
                        .toolBarColor(Color.parseColor("#FC5E2D"))
                        .title("选择照片")
                        .build())
                .checkedList(_strlist)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        if (null != albumListener) {
                            // Only the first picked file is compressed; selectCount(1) keeps the
                            // pick to one anyway. An empty path ends the flow without calling the
                            // listener.
                            String src_path = result.get(0).getPath();
                            if (TextUtils.isEmpty(src_path)) {
                                return;
                            }
                            // Compression runs on the io scheduler and the result is delivered on
                            // the main thread, so the listener may touch views.
                            new id.zelory.compressor.Compressor(activity)
                                    .compressToFileAsObservable(new File(src_path))
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File file) {
                                            // The listener gets both the original pick and the
                                            // compressed file, so it can show one and upload the
                                            // other.
                                            albumListener.onImageCompressSelection(result, file);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            // A compression failure is only printed; the listener
                                            // is never called in that case.
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    //相册多选带压缩

    /**
     * Picks up to maxCount images and compresses each one. The listener hears onStartCompressor
     * once compression begins, then onCompressorSucss with the picked files and the compressed
     * paths in the same order. On a failure the picked files' own paths are passed instead, and an
     * empty pick calls nothing.
     */
    public void imageSelectionAlbumCompress(Activity activity, int maxCount, ArrayList<AlbumFile> _strlist, final OnCompressorImageListener compressorListener) {
        // Multi-image variant: selectCount(maxCount) caps the pick, and all files are compressed
        // before the listener hears back.
        Album.image(activity)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(maxCount)
                .widget(Widget.newLightBuilder(activity)
                        .statusBarColor(Color.parseColor("#FC5E2D"))
                        .toolBarColor(Color.parseColor("#FC5E2D"))
                        .title("选择照片")
                        .build())
                .checkedList(_strlist)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(final ArrayList<AlbumFile> result) {
                        // Returns before onStartCompressor when there is nothing to compress, so a
                        // caller that shows progress in onStartCompressor only sees it when a
                        // result will follow.
                        if (null == compressorListener || result.isEmpty()) {
                            return;
                        }
                        compressorListener.onStartCompressor();
                        // One Compressor is made per pick and shared by every file in it.
                        final id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(activity);
                        // concatMap compresses the files one after another and keeps their order,
                        // so paths.get(i) belongs to result.get(i); for a pick [a, b] the list
                        // holds the compressed a, then the compressed b.
                        Observable.fromIterable(result)
                                .concatMap(new Function<AlbumFile, Observable<File>>() {
                                    @Override
                                    public Observable<File> apply(AlbumFile albumFile) {
                                        return compressor.compressToFileAsObservable(new File(albumFile.getPath()));
                                    }
                                })
                                .map(new Function<File, String>() {
                                    @Override
                                    public String apply(File file) {
                                        return file.getPath();
                                    }
                                })
                                .toList()
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<String>>() {
                                    @Override
                                    public void accept(List<String> paths) {
                                        compressorListener.onCompressorSucss(result, paths);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                        // On any error the whole list is rebuilt from the
                                        // originals, so files that were already compressed before
                                        // the failure are not used either.
                                        List<String> paths = new ArrayList<>();
                                        for (AlbumFile albumFile : result) {
                                            paths.add(albumFile.getPath());
                                        }
                                        // Failure ends in the same callback as success, so after
                                        // onStartCompressor the listener always gets exactly one
                                        // onCompressorSucss.
                                        compressorListener.onCompressorSucss(result, paths);
                                    }
                                });
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    //获取本地图片存放传递的路径
    public UploadFile handleImgPath(ArrayList<AlbumFile> _strlist, String picName) {
        // Has three outcomes: null when the first path is empty; an UploadFile with key picName
        // and the file when that file exists; and an UploadFile with nothing set for a null or
        // empty list or a missing file. Only the first entry is looked at.
        UploadFile removedMap = new UploadFile();
        if (_strlist != null && _strlist.size() > 0) {
            String path = _strlist.get(0).getPath();
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File imgFile = new File(path);
            if (FileUtils.isFileExists(imgFile)) {
                removedMap.setKey(picName);
                removedMap.setFile(imgFile);
            }
        }

        return removedMap;
    }
    //获取用户的ID

    /**
     * 退出应用持有登陆账号和用户信息
     */
    public void onExitLogonApp(BaseActivity activity) {
        // The user id is read before the saved user info is cleared below, because the push alias
        // is unbound with it; kinds whose login saves no app user (e.g. 中商员工) bound none.
        if (UserInfoManger.getInstance().getUserInfo() != null) {
            String userId = UserInfoManger.getInstance().getUserInfo().getId();
            // Unbinds the push alias that was registered under this user id before the saved user
            // info is cleared.
            PushManager.getInstance().unBindAlias(activity, userId, true, userId.getBytes().hashCode() + "get");
        }
        // Unlike clearAppData, this blanks only the PrefStore token and the general user and shop
        // infos. The LocalStorage token, the auto-login keys and the market, cosmetics and staff
        // infos are left as they are.
        PrefStore.getInstance().save("token", "");
        UserInfoManger.getInstance().savaUserInfo(null);
        ShopInfoManage.getInstance().savaShopInfo(null);
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TOP finishes any activities above an existing LoginActivity in the task and brings
        // it forward instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // new Handler() binds to the calling thread's Looper, so this must run on the UI thread.
        // The current activity is finished 2000 ms after the login screen is started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 2000);
    }

    /**
     * Clears the token, every saved user and shop info and the auto-login tag, as after a 401.
     */
    public void clearAppData(Context context) {
        // The token is blanked in both PrefStore and LocalStorage, and the auto-login keys are
        // emptied as well. Because of that, nothing from a former login is left for the welcome
        // screen to reuse.
        PrefStore.getInstance().save("token", "");
        LocalStorage.getInstance().putString("token", "");
        LocalStorage.getInstance().putString(LOGIN_MODEL, "");
        LocalStorage.getInstance().putString(LOGIN_NAME, "");
        // Each business kind keeps its own user or shop manager, so each one is reset separately;
        // the context argument is not used.
        UserInfoManger.getInstance().savaUserInfo(null);
        ShopInfoManage.getInstance().savaShopInfo(null);
        MarketUserInfoManger.getInstance().savaUserInfo(null);
        MarketShopInfoManger.getInstance().savaShopInfo(null);
        CosmeticsUserInfoManger.getInstance().savaUserInfo(null);
        ZsStaffInfoManger.getInstance().savaUserInfo(null);
    }

    /**
     * Remembers the business type and login name of a successful login for auto login.
     */
    public static void savaAutoLoginTag(String typeName, String loginName) {
        // Overwrites any earlier tag, so only the most recent login is remembered.
        LocalStorage.getInstance().putString(LOGIN_MODEL, typeName);
        LocalStorage.getInstance().putString(LOGIN_NAME, loginName);
    }

    /**
     * The user name sent to the token service: the account followed by "@" and the business type,
     * e.g. "13900000003@超市", so an account logs in only to the business it belongs to.
     */
    public static String getAccountName(String account, String typeName) {
        // Plain concatenation with nothing escaped: account "abc" with an empty typeName gives
        // "abc@", and a null account gives "null@…".
        return account + "@" + typeName;
    }

    /**
     * loginType "2" (SMS) logs in with the code. loginType "1" (password) sends the encrypted
     * password, except for 化妆品 and 中商员工, whose password is sent as typed.
     */
    public static String getLoginAuthType(String typeName, String loginType) {
        // Any loginType other than "2", null included, takes the password branch. Traces:
        // ("超市","1") gives "password", ("化妆品","1") gives "credential", and (any type,"2") gives
        // "sms".
        if ("2".equals(loginType)) {
            return AUTH_TYPE[3];
        }
        if ("化妆品".equals(typeName) || "中商员工".equals(typeName)) {
            return AUTH_TYPE[0];
        }
        return AUTH_TYPE[2];
    }

    /**
     * SMS type of the login code. Every business type logs in with the same type.
     */
    public static String getSMSType(String typeName) {
        // typeName is ignored; the parameter only keeps call sites uniform.
        return LOGIN_SMS;
    }

    /**
     * Whether the shop may open the main screen of the chosen type. A 美食 or 汽车 login needs a shop
     * of that type; on a mismatch the user is told and false is returned. No shop gives false.
     */
    public static boolean noCarModelHanlder(ShopInfoResult shopInfo, String typeName, Context context) {
        // Only 美食 and 汽车 are checked against the shop's own type. Any other chosen type, such as
        // 超市, passes whenever a shop exists.
        if (shopInfo == null) {
            return false;
        }
        String shopType = shopInfo.getTypeName();
        // A shop with no type name passes. A 美食 login on a shop typed 汽车 shows "您的店铺不是美食商家" and
        // returns false.
        if (("美食".equals(typeName) || "汽车".equals(typeName))
                && !TextUtils.isEmpty(shopType) && !typeName.equals(shopType)) {
            Toast.makeText(context, "您的店铺不是" + typeName + "商家", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Scanned order ticket of a supermarket: only a URL of queryOrderTicketDetailByCode with its code
     * as the first of several parameters opens the coupon write-off screen; any other non-empty
     * content is refused.
     */
    public void marketWriteOffQrCode(String api, Activity activity) {
        if (TextUtils.isEmpty(api)) {
            return;
        }
        // Content that lacks the ticket path gets a no-permission toast, while content that has it
        // but fails the checks below is ignored without a message.
        if (!api.contains("/queryOrderTicketDetailByCode")) {
            Toast.makeText(activity, "没有核销权限！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trace: "…/queryOrderTicketDetailByCode?code=ABC&shopId=9" splits on "=" into three
        // parts; the middle one, "ABC&shopId", contains "&", and its first piece, "ABC", is the
        // code. With only one "=" there are two parts and nothing opens.
        String[] net_url = api.split("=");
        if (net_url.length > 2 && net_url[1].contains("&")) {
            String[] codeParts = net_url[1].split("&");
            // Guards a middle part that is only "&", which splits into an empty array.
            if (codeParts.length > 0) {
                Intent intent = new Intent(activity, MarketCouponCodeWriteOffActivity.class);
                intent.putExtra("getByCode", codeParts[0]);
                // The full scanned text is passed on as well as the extracted code.
                intent.putExtra("network_url", api);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Scanned coupon code of a cosmetics shop: opens the write-off screen with the code, which
     * passes skin-care codes on to its own screen. Empty content is ignored.
     */
    public void cosmeticsWriteOffQrCode(String code, Activity activity) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Unlike the market scan, the content is forwarded as-is with no format check.
        Intent intent = new Intent(activity, CosmeticWriteOffActivity.class);
        intent.putExtra("getByCode", code);
        activity.startActivity(intent);
    }

    //设置列表滑动 条件加下载图片

    /**
     * @param _rv 列表
     */
    public void onScrollStopListLoadImg(RecyclerView _rv) {
        // Every call adds another listener, so calling this twice on one list registers two.
        _rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 闲置
                        ImageLoaderManager.getInstance().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 拖拽
                        // Loading is paused while the user drags and resumed once scrolling stops.
                        // SCROLL_STATE_SETTLING falls to default, so a fling after a drag keeps
                        // loading paused until the list is idle.
                        ImageLoaderManager.getInstance().pause();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 菜式介绍列表转字符串
     *
     * @param mDetailsOfTheDishesBeanList 菜式介绍列表
     */
    public static String listObgToString(ArrayList<DetailsOfTheDishes> mDetailsOfTheDishesBeanList) {
        // Joins the details with "Œ" between entries and none after the last: ["a","b","c"] gives
        // "aŒbŒc", and an empty list gives "". A null detail is appended as "null", and the list
        // itself must not be null.
        String str = "";
        for (int i = 0; i < mDetailsOfTheDishesBeanList.size(); i++) {
            str += mDetailsOfTheDishesBeanList.get(i).getDetail();
            if (i != mDetailsOfTheDishesBeanList.size() - 1) {
                str += "Œ";
            }
        }
        return str;
    }

    //单一持有拍照返回图片Activity监听
    public interface OnImageSelectionAlbumListener {
        /**
         * Called once with the picker's result list after a completed single pick.
         */
        void onImageSelection(ArrayList<AlbumFile> _strlist);
    }

    //相机回调压缩图片文件
    public interface OnImageCompressSelectionAlbumListener {
        /**
         * Gets the original pick and its compressed copy; it is not called when compression fails.
         */
        void onImageCompressSelection(ArrayList<AlbumFile> _strlist, File file);
    }

    //多选压缩回调
    public interface OnCompressorImageListener {
        /**
         * Called on the main thread for a non-empty pick, before any file is compressed.
         */
        void onStartCompressor();

        /**
         * Called on the main thread on both success and failure; pathList has one entry per album
         * file, in the same order, holding compressed paths on success and original paths on
         * failure.
         */
        void onCompressorSucss(ArrayList<AlbumFile> albumFiles, List<String> pathList);
    }

    /**
     * The privacy policy shown from the login screen, as one HTML fragment.
     */
    public static String XQ_yszc = "<div class=\"agreement\">\n" +
            "    <div class='patitel'>隐私政策</div>\n" +
            "    <div class='pacontent'>\n" +
            "        <p>本应用仅收集商户入驻与经营所需的信息：手机号、店铺资料、证照图片、订单与结算记录。</p>\n" +
            "        <p>读写存储权限用于选择和压缩图片、保存版本文件；定位权限用于设置店铺位置。</p>\n" +
            "        <p>上述信息只用于提供商户服务，未经您同意不向任何第三方提供。您可在“我的”中查看和修改资料，或联系客服注销账号。</p>\n" +
            "    </div>\n" +
            "</div>";


    /**
     * The merchant service agreement as one HTML string, using the same agreement, patitel and
     * pacontent classes as XQ_yszc; the title also sits inside mt-header, router-link and
     * mt-button elements. The field is public and not final, so callers can replace it.
     */
    public static String XQ_XIEYI = " <div class=\"agreement\">\n" +
            "        <mt-header fixed title=\"商家服务协议\">\n" +
            "            <router-link to=\"/settlein\" slot=\"left\">\n" +
            "                <mt-button icon=\"back\"></mt-button>\n" +
            "            </router-link>\n" +
            "        </mt-header>\n" +
            "        <div class=\"agreement_content\">\n" +
            "            <div class='pacontent'>\n" +
            "                <p>示例企业（以下简称甲方）为了更好地为商家（以下简称乙方）服务以及保障消费者权益，甲、乙双方本着平等合作、互惠互利的原则，在符合相关法律法规，不违反市场竞争的情况下，甲方须遵循乙方的运营管理规范，经友好协商，甲乙双方签署以下入驻协议。</p>\n" +
            "            </div>\n" +
            "            <div class='patitel'>一、合作内容</div>\n" +
            "            <div class='pacontent'>\n" +
            "                <p>1、乙方在示例平台发布乙方餐厅的商家信息，甲方负责展示。2、本协议自乙方餐厅在甲方上线之日起生效。</p>\n" +
            "            </div>\n" +
            "            <div class='patitel'>二、甲方权利与义务</div>\n" +
            "            <div class='pacontent'>\n" +
            "                <p>甲方为乙方提供示例平台的网络宣传。\n" +
            "            甲方为乙方在示例平台用户中做相关宣传介绍并进行相关推广，以提升乙方的知名度。\n" +
            "            如乙方提供餐品出现任何食品安全事故，甲方有权随时告知解除本合同，并操作乙方餐品下线，乙方因食品安全事故所带来的损失，甲方不负任何责任。\n" +
            "            乙方一旦注册成功，成为本站的合法商家用户，将得到一个密码和用户名。商家可随时根据提示改变商家账户的密码。乙方将对用户名和密码安全负全部责任。另外，每个用户都要对以其用户名进行的所有活动和事件负全责。乙方若发现任何非法使用帐户或存在安全漏洞的情况，请立即通告甲方。\n" +
            "            甲方不对用户所发布信息的删除或储存失败负责。甲方有判定用户的行为是否符合甲方服务款的要求和精神的保留权利，如果用户违背了服务条款的规定，甲方有中断对其提供平台网络服务的权利。\n" +
            "            如因不可抗力或其他无法控制的原因使甲方销售系统崩溃或无法正常使用导致网上交易无法完成或丢失有关的信息、记录等，甲方不承担责任。但是甲方会尽可能合理地协助处理善后事宜，并努力使客户免受经济损失。</p>\n" +
            "            </div>\n" +
            "            <div class='patitel'>三、乙方权利与义务</div>\n" +
            "            <div class='pacontent'>\n" +
            "                <p>乙方应保证需提供有盖章的单位资质证明复印件，包括工商登记证明、卫生许可证及相关资质，因乙方资质问题而使本协议无法正常履行的结果由乙方负责。\n" +
            "            乙方提供合作期间在甲方示例平台营销活动和品牌形象展示所需要的所有文字、图片和视频等资料，乙方保证对其提供的该等资料具有完全权利，并有权授权给甲方基于本协议目的进行使用。\n" +
            "            如甲方用户要求就餐发票，由乙方负责提供。\n" +
            "            乙方应在餐桌可见部位粘贴或摆放甲方提供的示例小程序二维码。\n" +
            "            乙方入驻示例平台后可获得服务内容包括：\n" +
            "            可获得示例平台独立的商家运营空间。\n" +
            "            可在示例平台免费使用免费版商家经营装修模板。\n" +
            "            可在示例平台免费发布与乙方餐饮文化有关联的美食文章进行传播。\n" +
            "            可在示例平台乙方免费发布自主所有运营活动进行推广。\n" +
            "            可在示例平台免费发布与乙方有关的视频资料进行传播。\n" +
            "            可免费参加2次示例平台举行的美食类活动。\n" +
            "            在2018年5月1日前入驻示例平台，可以获得示例平台首页中《推荐餐厅》、《美食墙》、《热门活动》三大板块中推荐位免费各一次（每次时长24小时）\n" +
            "            在2018年5月1日前入驻示例平台，可以获得示例平台免费美食直播一次（时长90分钟），并在平台首页《享趣直播》板块推荐位宣传一次。\n" +
            "            乙方可根据甲方公布的示例餐饮投资标准向甲方提出餐饮专项资金投资申请。\n" +
            "            可使用甲方平台后续推出的其他平台功能服务。</p>\n" +
            "            </div>\n" +
            "            <div class='patitel'>四、结算方式</div>\n" +
            "            <div class='pacontent'>\n" +
            "                <p>平台代金券合作内容及结算方式：\n" +
            "            甲方提供平台券供予平台用户在乙方餐厅结算使用。\n" +
            "            乙方接受甲方平台用户结算使用示例平台券。\n" +
            "            乙方可根据商家自身经营需求选择接受示例平台券金额。\n" +
            "            乙方每笔订单结算代金券金额显示在示例商家后台账户中，乙方可登陆自主账号查看。\n" +
            "            乙方入驻示例平台后提供乙方收款微信二维码，乙方与平台用户直接发生结算，平台用户消费金额直接进入乙方商家收款账户，甲方不予参与。\n" +
            "            甲方收取每笔平台代金券使用金额的10%做为服务费。双方每月结算一次，乙方将服务费汇入甲方指定的企业微信收款账户。</p>\n" +
            "            </div>\n" +
            "            <div class='patitel'>五、关于餐饮专项资金投资</div>\n" +
            "            <div class='pacontent'>\n" +
            "                <p>乙方入驻示例平台达到6个月合作时长，根据乙方在示例平台经营的业绩、规模、合作亲密度以及线下乙方餐厅真实规模、因乙方经营需求而需要投融资，乙方可向甲方提出专项融资申请，经甲方评估审核后，根据乙方真实情况进行项目投资，具体投融资方案见示例平台公布的规则。</p>\n" +
            "            </div>\n" +
            "            <div class='patitel'>六、合作约定</div>\n" +
            "            <div class='pacontent'>\n" +
            "                <p>乙方不可在甲方未经授权的情况下使用甲方名称、LOGO以及涉及相关内容的销售、促销宣传材料及广告、视频、报纸、杂志、宣传单等。如因此产生的不良后果及损失由乙方全部承担。\n" +
            "            本协议任何一方均应对其获得对方的业务、经营、财务状况和其他保密资料予以严格保密，不得以任何形式向任何第三方披露。如因任何一方未能履行保密义务而给其他方造成任何损失的，违约方应承担赔偿责任。\n" +
            "            宣传物料包（因乙方需求而进行的推广活动，如需要甲方为乙方提供宣传所用的物料包，乙方需要支付相关的费用）。\n" +
            "            甲方可提供平台促销、引流、直播、软文、等推广性定制化增值服务。乙方如需定制，需支付相应费用。\n" +
            "            合同期间，因乙方无故拒绝与甲方进行代金券服务费结算，进双方协商后，乙方如依旧拒绝支付应付费用，甲方有权单方面关闭乙方店铺账号，并冻结合作，直至取消合作。</p>\n" +
            "            </div>\n" +
            "            <div class='patitel'>七、争议解决本协议项下争议由双方友好协商解决，无法达成一致情形，任何一方有权将整体提交至一方所在地有管辖权的人民法院诉讼解决。</div>\n" +
            "            <div class='pabutton'>\n" +
            "                入驻过程如有问题可拨打000-00000000\n" +
            "            </div>\n" +
            "        </div>\n" +
            "    </div>";


    /**
     * Returns the public firstPromptUpdate field as it stands, including any value written to the
     * field directly.
     */
    public boolean isFirstPromptUpdate() {
        return firstPromptUpdate;
    }

    public void setFirstPromptUpdate(boolean _firstPromptUpdate) {
        firstPromptUpdate = _firstPromptUpdate;
    }
}
