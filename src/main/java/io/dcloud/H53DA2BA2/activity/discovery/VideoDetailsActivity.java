/*
 * Shows one video post passed in the intent under "item": a header with author, counts and a video
 * player, up to three comments, and a footer linking to the full comment list. initView fills the
 * header and requests comments only when the post is present. onCommentsLoaded then adds the
 * header, chooses the footer, and configures the player with a URL taken from the post's JSON
 * content. The player is set up in each branch of onCommentsLoaded, so the video appears only
 * after the comment request answers. Lifecycle methods forward to GSYVideoManager, and back
 * presses are offered to it first.
 */
package io.dcloud.H53DA2BA2.activity.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.teldalia.webpimgloader.ImageLoaderManager;

import app.binding.ViewBindings;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.CommentItem;
import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.mvp.contract.ArticleDetailsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CommentListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoDetailsActivity extends BaseMvpActivity<ArticleDetailsContract.IView, CommentListPresenter> implements ViewBindings.ClickListener,
        ArticleDetailsContract.IView {
    public static final String TAG = BaseQuickAdapter.class.getSimpleName();
    /**
     * Inflated without a parent in initView and attached to the adapter later, in
     * onCommentsLoaded.
     */
    private View headerView, footerView;

    RecyclerView recyclerView;
    private CommonAdapter commentAdapter;
    /**
     * Backing list handed to commentAdapter; onCommentsLoaded appends to it and then notifies the
     * adapter.
     */
    private List<CommentItem> comments = new ArrayList<>();


    private StandardGSYVideoPlayer videoPlayer;
    /**
     * One builder is reused to configure the single player in the header.
     */
    private GSYVideoOptionBuilder playerBuilder;
    /**
     * Cover image created in code and handed to the player as its thumbnail.
     */
    private ImageView thumbView;


    /**
     * Post from the intent; null when the intent lacks "item", in which case no comments are
     * requested and the player is never set up.
     */
    private ViewArticlesListResult.ItemViewArticles article;

    /**
     * Read from the intent keys "vidoProgress" and "vidoSecondaryProgress", defaulting to 0.
     */
    private int videoProgress, videoSecondaryProgress;

    private TextView moreTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void readIntentData(Bundle intent) {
        super.readIntentData(intent);
        article = (ViewArticlesListResult.ItemViewArticles) intent.getSerializable("item");
        videoProgress = intent.getInt("vidoProgress", 0);
        videoSecondaryProgress = intent.getInt("vidoSecondaryProgress", 0);
    }

    @Override
    protected void initView() {
        setToolbarTitle("视频详情");
        headerView = LayoutInflater.from(this).inflate(R.layout.video_head_view, null, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.video_details_foor_view, null, false);
        moreTv = (TextView) footerView.findViewById(R.id.more_tv);
        // setHeaderData dereferences article, so it runs only when the intent carries "item".
        if (article != null) {
            setHeaderData();
        }
        // The header is not placed in the list yet; it is added only once the comment request
        // answers.
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        videoPlayer = (StandardGSYVideoPlayer) headerView.findViewById(R.id.video_item_player);
        playerBuilder = new GSYVideoOptionBuilder();
        thumbView = new ImageView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps the comments list itself, so later appends show up after
        // notifyDataSetChanged.
        commentAdapter = new CommonAdapter<CommentItem>(R.layout.item_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, CommentItem item) {
                bindComment(helper, item);
            }

            protected void bindComment(BaseViewHolder helper, CommentItem commentItem) {
                // A null item returns before any view is set, leaving whatever the recycled row
                // last showed.
                if (commentItem == null) {
                    return;
                }
                ImageLoaderManager.getInstance().load(commentItem.getUserPic(), (ImageView) helper.getView(R.id.user_img));
                String nickName = commentItem.getNickName();
                // If the nickname is empty or the literal string "null", the row shows
                // DataUtil.maskPhone of the user name instead; for example, nickName "null" falls
                // back to maskPhone(userName).
                helper.setText(R.id.user_name, TextUtils.isEmpty(commentItem.getNickName()) || "null".equals(commentItem.getNickName()) ? DataUtil.maskPhone(commentItem.getUserName()) :nickName);
                helper.setText(R.id.time_tv,commentItem.getCreateTime());
                helper.setText(R.id.content_tv,commentItem.getContent());
                helper.setText(R.id.zan_tv,commentItem.getZan());
            }
        };
        recyclerView.setAdapter(commentAdapter);
        // With no post the list still gets its adapter, but nothing is requested.
        if (article == null) {
            return;
        }
        String userId = UserInfoManger.getInstance().getUserInfo().getId();
        // The request carries the user's id, the post id and "2", with request code 3; it is the
        // only request this class sends, and only with a non-null article, which onCommentsLoaded
        // relies on.
        presenter.loadCommentList(presenter.buildCommentListBean(userId, article.getId(), "2"), 3);

    }

    private void setHeaderData() {
        // Each header view is found through headerView rather than the activity, because the
        // header is not attached to the window yet.
        ImageView userImg = (ImageView) headerView.findViewById(R.id.user_img);
        ImageLoaderManager.getInstance().load(article.getIconUrl(), userImg);
        TextView userNameTV = (TextView) headerView.findViewById(R.id.user_name);
        userNameTV.setText(article.getNickName());
        TextView viewNumTV = (TextView) headerView.findViewById(R.id.browse_number_tv);
        viewNumTV.setText(article.getHitNum());
        TextView commentNumTV = (TextView) headerView.findViewById(R.id.conment_num_tv);
        commentNumTV.setText(article.getZan());
        TextView conentTimeTV = (TextView) headerView.findViewById(R.id.conent_time_tv);
        conentTimeTV.setText(DateUtils.getTimeAgo(article.getCreateTime()));
    }

    @Override
    protected void bindListeners() {
        // Only the footer's more link takes clicks here, and it is routed to onBtnClicks.
        ViewBindings.debounceClicksForView(moreTv, this);
    }

    @Override
    public void onCommentsLoaded(CommentListResult result, int requestCode) {
        // Every branch adds the header and sets up the player, so a failed or empty comment load
        // still shows the video.
        if (result.isSuccess()) {
            CommentListResult commentListResult = result.getData();
            if (commentListResult != null && commentListResult.getList() != null) {
                List<CommentItem> commentList = commentListResult.getList();
                if (commentList != null) {
                    int commentSize = 0;
                    // At most three comments are shown: 5 returned gives 3 rows plus the more
                    // footer, 2 returned gives 2 rows and no footer, and exactly 3 also gets the
                    // footer.
                    if (commentList.size() >= 3) {
                        commentSize = 3;
                    } else {
                        commentSize = commentList.size();
                    }
                    for (int i = 0; i < commentSize; i++) {
                        comments.add(commentList.get(i));
                    }
                    if (commentSize == 3) {
                        commentAdapter.addFooterView(footerView);
                    }
                }
                commentAdapter.notifyDataSetChanged();
                commentAdapter.addHeaderView(headerView);
                // The URL is the value of the first element in the post's JSON content; content
                // that cannot be parsed gives an empty URL.
                String url = extractVideoUrl(article.getContent());
                setupVideoPlayer(thumbView, url, article, 0,
                        videoPlayer);
            } else {
                // When the data or its list is null, the view from getEmptyView() becomes the
                // footer in place of comments.
                commentAdapter.addHeaderView(headerView);
                String url = extractVideoUrl(article.getContent());
                setupVideoPlayer(thumbView, url, article, 0,
                        videoPlayer);
                commentAdapter.addFooterView(getEmptyView());
            }
        } else {
            // On failure the server message is shown, and neither footer is added.
            showMessage(result.getMessage());
            commentAdapter.addHeaderView(headerView);
            String url = extractVideoUrl(article.getContent());
            setupVideoPlayer(thumbView, url, article, 0,
                    videoPlayer);
        }
    }

    /**
     * Loads the post's home picture into the cover view and builds the header player for one URL;
     * all three callers pass 0 for position.
     */
    private void setupVideoPlayer(ImageView imageView, String url, ViewArticlesListResult.ItemViewArticles
            testVideos, int position, StandardGSYVideoPlayer player) {


        //增加封面
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderManager.getInstance().load(testVideos.getHomePic(), imageView);

        // Android throws when a view that already has a parent is added elsewhere, so the cover
        // view is detached before the builder receives it again.
        if (imageView.getParent() != null) {
            ViewGroup vp = (ViewGroup) imageView.getParent();
            vp.removeView(imageView);
        }

        player.setIsTouchWiget(true);

        playerBuilder.setIsTouchWiget(true)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle(testVideos.getTitle())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.c.b() {
                    @Override
                    public void b(String url, Object... objects) {
                        super.b(url, objects);
                        if (!player.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.a().a(false);
                        }
                    }

                    @Override
                    public void m(String url, Object... objects) {
                        super.m(url, objects);
                        GSYVideoManager.a().a(false);
                    }

                    @Override
                    public void l(String url, Object... objects) {
                        super.l(url, objects);
                        GSYVideoManager.a().a(false);
                        // Casts the first extra argument to String and shows it as the current
                        // player's title.
                        player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(player);

        // The inline header player hides its title and back button; fullscreen goes through
        // startFullscreen below.
        player.getTitleTextView().setVisibility(View.GONE);

        //设置返回键
        player.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startFullscreen(v, player);
            }
        });

    }


    private void startFullscreen(View v, StandardGSYVideoPlayer player) {
        // Uses the clicked view's context, which is this activity.
        player.startWindowFullscreen(v.getContext(), true, true);
    }

    /**
     * 从字符串里提取视频url
     */
    private String extractVideoUrl(String contentStr) {
        // Returns "" when the content is not a JSON array, is empty, or has a first element that
        // is not an object (optJSONObject gives null and the resulting exception is caught); for
        // example [{"type":"video","value":"u"}] gives "u".
        String url = "";
        try {
            JSONArray jsonArray = new JSONArray(contentStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject videoObj = (JSONObject) jsonArray.optJSONObject(0);
                url = videoObj.optString("value");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.b(false);
    }

    @Override
    public void onBackPressed() {
        // When GSYVideoManager.a(this) returns true the back press is consumed and the activity
        // stays open.
        if (GSYVideoManager.a((Context) this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.b();
    }

    @Override
    public void onBtnClicks(View view) {
        // Only moreTv is bound, so any click opens CommentListActivity with the same post under
        // "item", the key readIntentData here also reads.
        Bundle b = new Bundle();
        b.putSerializable("item", article);
        openActivity(b, CommentListActivity.class);

    }

    @Override
    public void onResult(int requestCode) {

    }
}
