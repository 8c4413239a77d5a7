/*
 * Lists user posts as either video rows (type 1), which embed a GSY video player, or article rows
 * (type 2) with a cover image; both show avatar, title, author, view and comment counts and a
 * relative creation time. Each bind wires a delete button and a row tap to listeners that receive
 * the bind-time layout position. Video rows also configure their player from the URL found in the
 * item's JSON content. updateArticles and showEmptyState replace, extend or empty the backing list
 * and refresh the whole list.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class VideoArticlesListQuickAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Holds BaseQuickAdapter's simple class name, not this class's; it is the play tag given to
     * every player this adapter builds.
     */
    public static final String TAG = BaseQuickAdapter.class.getSimpleName();
    private OnVideoItemClickListener itemClickListener;
    private OnVideoDeleteClickListener deleteListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItemView(helper, (ViewArticlesListResult.ItemViewArticles) item);
    }

    public VideoArticlesListQuickAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_video);
        addItemType(2, R.layout.item_article);

        // The option list goes to the shared GSYVideoManager instance, so it applies beyond this
        // adapter and is set again whenever an adapter is constructed.
        VideoOptionModel option = new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(option);
        GSYVideoManager.instance().setOptionModelList(list);
    }

    protected void bindItemView(final BaseViewHolder holder, final ViewArticlesListResult.ItemViewArticles item) {
        // Captured once per bind; the delete and tap handlers below report this value even if the
        // row later moves without a rebind.
        final int position = holder.getLayoutPosition();
        switch (holder.getItemViewType()){
            case 1:
                ImageLoaderManager.getInstance().load(item.getIconUrl(), ((ImageView) holder.getView(R.id.user_img)));
                holder.setText(R.id.conent_title_tv, item.getTitle());
                holder.setText(R.id.user_name, item.getNickName());
                holder.setText(R.id.browse_number_tv, item.getHitNum());
                holder.setText(R.id.conment_num_tv, item.getCommentNum());
                holder.setText(R.id.conent_time_tv, DateUtils.getTimeAgo(item.getCreateTime()));

                final StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) holder.getView(R.id.video_item_player);

                // A new thumbnail view is made on every bind and handed to the player as its cover
                // image.
                ImageView imageView = new ImageView(videoPlayer.getContext());
                final String content = item.getContent();
                // content must be a JSON array whose first element is an object with a "value"
                // URL. An empty array sets the player up with an empty URL for this bind. Malformed
                // JSON or a non-object first element throws and is caught here, so the row still
                // gets its click handlers.
                String url = "";
                try {
                    JSONArray videos = new JSONArray(content);
                    if (videos != null && videos.length() > 0){
                        url = videos.optJSONObject(0).optString("value");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initVideoPlayer(imageView, url, item, position, videoPlayer);

                holder.getView(R.id.delete_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteListener != null)
                            deleteListener.onDeleteClick(view, position);
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null)
                            itemClickListener.onVideoItemClick(view, position, 0, 0);
                    }
                });
                break;
            case 2:
                // Article rows load homePic as a static cover, where video rows use it as the
                // player thumbnail.
                ImageLoaderManager.getInstance().load(item.getHomePic(), (ImageView) holder.getView(R.id.content_iv));
                ImageLoaderManager.getInstance().load(item.getIconUrl(), (ImageView) holder.getView(R.id.user_img));
                holder.setText(R.id.conent_title_tv, item.getTitle());
                holder.setText(R.id.user_name, item.getNickName());
                holder.setText(R.id.browse_number_tv, item.getHitNum());
                holder.setText(R.id.conment_num_tv, item.getCommentNum());
                holder.setText(R.id.conent_time_tv, DateUtils.getTimeAgo(item.getCreateTime()));

                holder.getView(R.id.delete_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteListener != null)
                            deleteListener.onDeleteClick(view, position);
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null)
                            itemClickListener.onVideoItemClick(view, position, -1, -1);
                    }
                });
                break;
            default:
        }
    }

    private void initVideoPlayer(ImageView imageView, String url, ViewArticlesListResult.ItemViewArticles item, final int position, final StandardGSYVideoPlayer player) {
        // Configures the row's player with the homePic thumbnail, lazy setup, caching while
        // playing, auto-rotate off, and this adapter's play tag plus the row position so the
        // shared manager can match playback to this row.
        GSYVideoOptionBuilder optionBuilder = new GSYVideoOptionBuilder();
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderManager.getInstance().load(item.getHomePic(), imageView);
        optionBuilder.setIsTouchWiget(true)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setSetUpLazy(true)
                .setVideoTitle(item.getTitle())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String title, Object... objects) {
                        super.onPrepared(title, objects);
                        // onPrepared calls setNeedMute(false) only when this player is not fullscreen;
                        // onQuitFullscreen and onEnterFullscreen always call it.
                        if (!player.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String title, Object... objects) {
                        super.onQuitFullscreen(title, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onEnterFullscreen(String title, Object... objects) {
                        super.onEnterFullscreen(title, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // objects[0] is cast to String, so onEnterFullscreen needs at least one argument and a
                        // String first one.
                        player.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                    }
                }).build(player);
        // The row player hides its own title and back button; the title is shown only in
        // fullscreen, where onEnterFullscreen sets it.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);

        // The fullscreen button gets this adapter's handler, which opens the window fullscreen
        // with true for both bar arguments.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterFullscreen(view, player);
            }
        });
    }

    public List<ViewArticlesListResult.ItemViewArticles> updateArticles(List<ViewArticlesListResult.ItemViewArticles> newData, boolean isNew){

        // A null list counts as empty: with isNew it clears the rows, otherwise nothing is added.
        if (newData == null) newData = new ArrayList<>();

        // isNew replaces the rows and otherwise appends; for example 10 rows plus 5 new give 15,
        // or just 5 with isNew.
        if (isNew) {
            mData.clear();
            mData.addAll(newData);
        } else {
            mData.addAll(newData);
        }

        notifyDataSetChanged();

        // Returns the adapter's own live list, not a copy.
        return mData;
    }

    public void showEmptyState(View emptyView, boolean isShow){
        // With isShow false both the data and the empty view are left untouched.
        if (!isShow) return;

        // Rows are cleared and the list refreshed before the empty view is set, so the list is
        // already empty when it is set.
        mData.clear();
        notifyDataSetChanged();

        setEmptyView(emptyView);
    }

    private void enterFullscreen(View view, StandardGSYVideoPlayer player) {
        player.startWindowFullscreen(view.getContext(), true, true);
    }

    /**
     * 事件接口
     */
    public interface OnVideoDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    public void setOnDeleteClickListener(OnVideoDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    /**
     * 事件接口
     */
    public interface OnVideoItemClickListener {
        /**
         * position is the row's bind-time layout position; video rows pass 0 and 0 for the last
         * two arguments and article rows pass -1 and -1.
         */
        void onVideoItemClick(View view, int position, int movieFiledId, int actionType);
    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
