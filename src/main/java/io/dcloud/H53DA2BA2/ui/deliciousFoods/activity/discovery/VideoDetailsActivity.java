/*
 * Shows one article as a video: a header with author data and an inline player, then at most three
 * comments and a footer that opens the full comment list. readArguments takes the item from the
 * bundle; initViews inflates the header and footer, fills the header, sets up the comment adapter
 * and requests comments. onCommentsLoaded adds the comments, then in every branch attaches the
 * header and configures the player, whose URL is the first "value" in the item's JSON content. The
 * lifecycle and back-press methods forward to GSYVideoManager, which holds the shared player
 * state.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery;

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
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.EditorArticleDetailsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.EditorArticleDetailsPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.CommentItem;
import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoDetailsActivity extends BaseMvpActivity<EditorArticleDetailsContract.EditorArticleDetailsView, EditorArticleDetailsPresenter> implements EditorArticleDetailsContract.EditorArticleDetailsView, ViewClickHelper.OnBtnClickListener{
    public static final String TAG = BaseQuickAdapter.class.getSimpleName();
    RecyclerView recyclerView;
    /**
     * Null when the bundle has no "item"; initViews then skips the header fill and the comment
     * request, so onCommentsLoaded, which reads it, is never reached.
     */
    private ViewArticlesListResult.ItemViewArticles itemArticles;
    /**
     * The adapter's own backing list; comments are added to it in place so notifyDataSetChanged
     * sees them.
     */
    private List<CommentItem> commentList = new ArrayList<>();
    private CommonAdapter commentAdapter;
    private View headerView;
    private TextView moreTv;
    private View footerView;
    //视频详情GSYVideoPlayer
    private StandardGSYVideoPlayer videoPlayer;
    //视频详情Builder
    private GSYVideoOptionBuilder videoPlayerBuilder;
    //视频详情ImageView
    private ImageView thumbImageView;
    //进度
    private int progress;
    //缓冲进度
    private int secondaryProgress;

    @Override
    protected void readArguments(Bundle bundle){
        super.readArguments(bundle);
        itemArticles = (ViewArticlesListResult.ItemViewArticles) bundle.getSerializable("item");
        // Missing keys default to 0.
        progress = bundle.getInt("vidoProgress",0);
        secondaryProgress = bundle.getInt("vidoSecondaryProgress",0);
    }

    @Override
    protected void initViews(){
        setToolbarTitle("视频详情");
        // Both are inflated with no parent and not attached, so they can be added later as adapter
        // header and footer.
        headerView = LayoutInflater.from(this).inflate(R.layout.video_head_view,null,false);
        footerView = LayoutInflater.from(this).inflate(R.layout.video_details_foor_view,null,false);
        moreTv = (TextView) footerView.findViewById(R.id.more_tv);
        // Header fields are filled before the player is set up; with no item they stay at their
        // layout defaults.
        if(itemArticles != null){
            bindVideoInfo();
        }
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        videoPlayer = (StandardGSYVideoPlayer) headerView.findViewById(R.id.video_item_player);
        videoPlayerBuilder = new GSYVideoOptionBuilder();
        // A fresh ImageView serves as the player thumbnail; setupVideoPlayer detaches it from any
        // parent before handing it to the builder.
        thumbImageView = new ImageView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommonAdapter(R.layout.item_comment,commentList){
            @Override
            protected void convert(BaseViewHolder baseViewHolder,Object commentItem){
                bindComment(baseViewHolder,(CommentItem) commentItem);
            }
            protected void bindComment(BaseViewHolder helper,CommentItem item){
                if(item == null){
                    return;
                }
                //用户头像
                ImageView userImg = helper.getView(R.id.user_img);
                ImageLoader.getInstance().displayImage(item.getUserPic(),userImg);
                //用户名
                String nickName = item.getNickName();
                // A blank nickname or the literal text "null" falls back to
                // StringUtils.formatUserName applied to the user name.
                helper.setText(R.id.user_name,TextUtils.isEmpty(item.getNickName()) || "null".equals(item.getNickName()) ? StringUtils.formatUserName(item.getUserName()) : nickName);
                //评论时间
                helper.setText(R.id.time_tv,item.getCreateTime());
                //评论内容
                helper.setText(R.id.content_tv,item.getContent());
                //点赞数
                helper.setText(R.id.zan_tv,item.getZan());
            }
        };
        recyclerView.setAdapter(commentAdapter);
        // Without an item, no comments are requested, so the header and player are never attached
        // to the list.
        if(itemArticles == null){
            return;
        }
        String userId = UserInfoManger.getInstance().getUserInfo().getId();
        presenter.loadComments(presenter.buildCommentParams(userId,itemArticles.getId(), "2"),3);
    }

    private void bindVideoInfo(){
        //用户头像
        ImageView userImg = (ImageView) headerView.findViewById(R.id.user_img);
        ImageLoader.getInstance().displayImage(itemArticles.getIconUrl(),userImg);
        //用户名称
        TextView userNameTv = (TextView) headerView.findViewById(R.id.user_name);
        userNameTv.setText(itemArticles.getNickName());
        //浏览次数
        TextView browseNumberTv = (TextView) headerView.findViewById(R.id.browse_number_tv);
        browseNumberTv.setText(itemArticles.getHitNum());
        //评论次数
        TextView commentNumTv = (TextView) headerView.findViewById(R.id.conment_num_tv);
        commentNumTv.setText(itemArticles.getZan());
        TextView contentTimeTv = (TextView) headerView.findViewById(R.id.conent_time_tv);
        // The header shows the creation time formatted through DateUtils, while each comment row
        // shows its raw createTime.
        contentTimeTv.setText(DateUtils.formatTime(itemArticles.getCreateTime()));
    }

    @Override
    protected void bindListeners(){
        // moreTv lives in the footer, which is attached only when at least three comments arrive,
        // so this click is reachable only then.
        ViewClickHelper.bindClick(moreTv,this);
    }

    @Override
    public void onCommentsLoaded(CommentListResult commentResult,int type){
        if(commentResult.isSuccess()){
            CommentListResult commentData = commentResult.getData();
            // A null data object or a null list takes the else branch, which shows the header, the
            // player and an empty footer instead of the link footer.
            if(commentData != null && commentData.getList() != null){
                List commentItemList = commentData.getList();
                if(commentItemList != null){
                    // Show at most three comments; the footer links to the full list
                    int index = 0;
                    // For example, five comments give index 3 and the link footer; two comments
                    // give index 2 and no footer.
                    if(commentItemList.size() >= 3){
                        index = 3;
                    }else{
                        index = commentItemList.size();
                    }
                    for(int i = 0; i < index; i++){
                        ((List) commentList).add(commentItemList.get(i));
                    }
                    // index equals 3 only when the list held three or more items.
                    if(index == 3){
                        commentAdapter.addFooterView(footerView);
                    }
                }
                commentAdapter.notifyDataSetChanged();
                // The header and player are set up once the comment request answers. The else branch
                // does the same for a missing list, with the empty footer instead of the link
                // footer.
                commentAdapter.addHeaderView(headerView);
                setupVideoPlayer(thumbImageView,this.parseFirstValue(itemArticles.getContent()),itemArticles,0,videoPlayer);
            }else{
                commentAdapter.addHeaderView(headerView);
                setupVideoPlayer(thumbImageView,this.parseFirstValue(itemArticles.getContent()),itemArticles,0,videoPlayer);
                View nextFooterView = getEmptyFooterView();
                commentAdapter.addFooterView(nextFooterView);
            }
        }else{
            // On failure, the server message is shown as a toast, and the header and player are
            // still attached, with no footer.
            showToast(commentResult.getMessage());
            commentAdapter.addHeaderView(headerView);
            setupVideoPlayer(thumbImageView,this.parseFirstValue(itemArticles.getContent()),itemArticles,0,videoPlayer);
        }
    }

    /**
     * Loads the item's home picture as the thumbnail, configures the shared builder and applies it
     * to the player, then hides the inline title and back button and routes the fullscreen button
     * to startFullscreen.
     */
    private void setupVideoPlayer(final ImageView imageView,String url,final ViewArticlesListResult.ItemViewArticles item,final int position,final StandardGSYVideoPlayer player){
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(item.getHomePic(),imageView);
        // A view can have only one parent, so the thumbnail is detached before the builder places
        // it inside the player.
        if(imageView.getParent() != null){
            ViewGroup parent = (ViewGroup) imageView.getParent();
            parent.removeView(imageView);
        }
        player.setIsTouchWiget(true);
        // Plays with caching, no automatic rotation and no fullscreen lock button; the callback
        // unmutes on prepare when not fullscreen, and whenever fullscreen is entered or left.
        videoPlayerBuilder.setIsTouchWiget(true).setThumbImageView(imageView).setUrl(url).setVideoTitle(item.getTitle()).setCacheWithPlay(true).setRotateViewAuto(false).setLockLand(true)
                .setShowFullAnimation(false).setNeedLockFull(false).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url,Object...objects){
                super.onPrepared(url,objects);
                if(!player.isIfCurrentIsFullscreen()){
                    GSYVideoManager.instance().setNeedMute(false);
                }
            }

            @Override
            public void onQuitFullscreen(String url,Object...objects){
                super.onQuitFullscreen(url,objects);
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onEnterFullscreen(String url,Object...objects){
                super.onEnterFullscreen(url,objects);
                GSYVideoManager.instance().setNeedMute(false);
                // The fullscreen title comes from the first extra callback argument, cast to
                // String.
                player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

        }).build(player);
        // The inline player shows neither a title nor a back button.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  startFullscreen(view,player);
            }
        });
    }

    private void startFullscreen(View view,StandardGSYVideoPlayer player) {
         player.startWindowFullscreen(view.getContext(),true,true);
     }

    // Returns the "value" of the first entry in the content JSON array, or "" if absent
    private String parseFirstValue(String content){
        // For example, [{"type":"video","value":"U","txt":""}] gives "U", and an empty array gives
        // ""; null or non-JSON content, or a first entry that is not an object, throws inside the
        // try and also gives "".
        try{
            JSONArray contentArray = new JSONArray(content);
            String result = "";
            if(contentArray.length() > 0){
                JSONObject resultObj = contentArray.optJSONObject(0);
                result = resultObj.optString("value");
            }
            return result;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onBackPressed() {
        // While the player is in window fullscreen, back leaves fullscreen only; a second back
        // finishes the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super, so no player keeps running once the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBtnClicks(View view){
         // moreTv is the only view bound to this listener, so any click opens CommentListActivity
         // with the same item under the "item" key that readArguments reads.
         Bundle bundle = new Bundle();
         bundle.putSerializable("item",itemArticles);
         openActivity(bundle,CommentListActivity.class);
    }

    @Override
    public void onLoadingStateChanged(int i){
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_video_details;
    }
}
