/*
 * Shows one article in a header with its author, counts, date and HTML body, followed by up to
 * three of its comments. When there are enough comments, a footer appears that opens
 * CommentListActivity. The article comes from the "item" argument: initViews fills the inflated
 * header from it, then initCommentList requests comments through the presenter, whose answer
 * arrives in showComments. The header is attached to the adapter only after a response or a
 * failure, which is why every branch of showComments and onLoadFailed adds it.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.CommentItem;
import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.mvp.contract.EditorArticleDetailsContract;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.mvp.presenter.EditorArticleDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class EditorArticleDetailsActvity extends BaseMvpActivity<EditorArticleDetailsContract.EditorArticleDetailsView, EditorArticleDetailsPresenter>
        implements EditorArticleDetailsContract.EditorArticleDetailsView, ViewClickHelper.OnBtnClickListener {

    RichEditor contentEditor;
    TextView timeView;
    RecyclerView commentList;

    private ViewArticlesListResult.ItemViewArticles article;

    /**
     * Inflated without a parent so it can be handed to the adapter later as its header.
     */
    private View headView;

    /**
     * Holds the more link; it is attached as a footer only when three comments are shown.
     */
    private View footView;

    private TextView moreView;

    private CommonAdapter adapter;

    // header view
    CircleImageView avatarView;

    TextView nameView;
    TextView commentNumView;
    TextView browseView;

    private List<CommentItem> comments = new ArrayList<>();

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        article = (ViewArticlesListResult.ItemViewArticles) arguments.getSerializable("item");
    }

    @Override
    protected void initViews() {
        setToolbarTitle("图文详情");
        headView = LayoutInflater.from(this).inflate(R.layout.article_head_view, null, false);
        footView = LayoutInflater.from(this).inflate(R.layout.video_details_foor_view, null, false);
        moreView = footView.findViewById(R.id.more_tv);
        commentList = findViewById(R.id.swipe_target);

        avatarView = headView.findViewById(R.id.user_img);
        // Header fields are filled straight from the passed article, so they show even before any
        // comments arrive.
        ImageLoader.getInstance().display(article.getIconUrl(),avatarView);

        nameView = headView.findViewById(R.id.user_name);
        nameView.setText(article.getNickName());

        browseView = headView.findViewById(R.id.browse_number_tv);
        browseView.setText(article.getHitNum());

        commentNumView = headView.findViewById(R.id.conment_num_tv);
        // The comment-count view is filled from the article's zan value.
        commentNumView.setText(article.getZan());

        timeView = headView.findViewById(R.id.conent_time_tv);
        timeView.setText(DateUtils.formatDate(article.getCreateTime()));

        contentEditor = headView.findViewById(R.id.editor);
        // JavaScript is switched off before the article's HTML is loaded, so the body displays as
        // markup only.
        contentEditor.getSettings().setJavaScriptEnabled(false);
        contentEditor.loadDataWithBaseURL(null,article.getContent(),"text/html","UTF-8",null);
        initCommentList();
    }

    private void initCommentList() {
        commentList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter(R. layout.item_comment,comments) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindComment(helper, (CommentItem) item);
            }

            protected void bindComment(BaseViewHolder helper, CommentItem comment) {
                if (comment == null) return;
                ImageLoader.getInstance().display(comment.getUserPic(), (ImageView) helper.getView(R.id.user_img));
                String nickname = comment.getNickName();
                String showNname = TextUtils.isEmpty(comment.getNickName())
                        || "null".equals(comment.getNickName()) ? StringUtils.formatName(comment.getUserName()) : nickname;
                helper.setText(R.id.user_name, showNname);
                helper.setText(R.id.time_tv, comment.getCreateTime());
                helper.setText(R.id.content_tv, comment.getContent());
                helper.setText(R.id.zan_tv, comment.getZan());
            }
        };
        commentList.setAdapter(adapter);
        // The adapter is created before this check, but the comment request is skipped when there
        // is no article.
        if (article == null) return;
        String userId = UserInfoManger.getInstance().getUserInfo().getId();
        presenter.load(presenter.buildCommentList(userId, article.getId(), "2"), 3);
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.setClickListener(moreView, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_article_details;
    }

    @Override
    public void onBtnClicks(View btn) {
        // The more link is the only view registered with this listener, so the id is not checked.
        // The article is forwarded under the same "item" key that CommentListActivity reads.
        Bundle args = new Bundle();
        args.putSerializable("item", article);
        openActivity(args, CommentListActivity.class);
    }

    @Override
    public void showComments(CommentListResult result, int model) {
        if (result.isSuccess()) {
            CommentListResult data = result.getData();
            // An empty response still shows the header, with the empty view as its footer instead
            // of comments.
            if (data == null || data.getList() == null) {
                adapter.addHeaderView(headView);
                adapter.addFooterView(emptyView());
                return;
            }
            List<CommentItem> list = data.getList();
            if (list != null) {
                // show at most three comments; the footer opens the full list
                int count = 3;
                // count becomes the smaller of the list size and three. Five comments give three
                // rows plus the more footer; two comments give two rows and no footer.
                if (list.size() >= 3) {
                    count = 3;
                } else {
                    count = list.size();
                }
                for (int index = 0; index < count; index ++) {
                    comments.add(list.get(index));
                }
                // count reaches 3 only when the response has at least three comments, so the
                // footer appears even when there are exactly three.
                if (count == 3) {
                    adapter.addFooterView(footView);
                }
            }
            adapter.notifyDataSetChanged();
            // The header is added here when a successful response arrives. A failed response
            // attaches it in the failure branches.
            adapter.addHeaderView(headView);
        } else {
            adapter.addHeaderView(headView);
            showToast(result.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int model) {
        // Checking getParent keeps the header from being attached a second time when showComments
        // has already added it.
        if (headView.getParent() == null) {
            adapter.addHeaderView(headView);
        }
    }
}
