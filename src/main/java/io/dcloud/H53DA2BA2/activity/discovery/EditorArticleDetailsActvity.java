/*
 * Shows one article in a header, with its author, view and like counts, age and HTML body,
 * followed by a short preview of its comments. initView fills the header from the article passed
 * under "item", and setupCommentList asks CommentListPresenter for the comments.
 * onCommentListResult adds up to three comments and attaches the header. When the preview is full
 * it also adds a "more" footer, whose click opens CommentListActivity for the full list.
 */
package io.dcloud.H53DA2BA2.activity.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoaderManager;

import de.hdodenhof.circleimageview.CircleImageView;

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

import jp.wasabeef.richeditor.RichEditor;

public class EditorArticleDetailsActvity extends BaseMvpActivity<ArticleDetailsContract.CommentListView,CommentListPresenter> implements ViewBindings.OnBtnClickL2,ArticleDetailsContract.CommentListView {

    /**
     * Link in the footer; its clicks go to onBtnClicks.
     */
    private TextView moreTv;
    RecyclerView commentList;

    CircleImageView userAvatar;
    TextView nickNameTv;
    TextView zanTv;
    TextView browseNumberTv;
    RichEditor contentEditor;
    TextView timeTv;

    private CommonAdapter adapter;
    private ViewArticlesListResult.ItemViewArticles article;
    /**
     * Header holding the article itself; it reaches the adapter only after the comment request
     * answers.
     */
    private View headView;
    private List<CommentItem> comments = new ArrayList<>();
    private View footerView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        article = (ViewArticlesListResult.ItemViewArticles) savedInstanceState.getSerializable("item");
    }

    @Override
    protected void initView() {
        setToolbarTitle("图文详情");
        // Header and footer are inflated without a parent and attached to the adapter later, in
        // onCommentListResult.
        headView = LayoutInflater.from(this).inflate(R.layout.article_head_view, null, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.video_details_foor_view, null, false);
        moreTv = footerView.findViewById(R.id.more_tv);
        commentList=findViewById(R.id.swipe_target);
        userAvatar = headView.findViewById(R.id.user_img);
        ImageLoaderManager.getInstance().load(article.getIconUrl(), userAvatar);
        nickNameTv = headView.findViewById(R.id.user_name);
        nickNameTv.setText(article.getNickName());
        browseNumberTv = headView.findViewById(R.id.browse_number_tv);
        browseNumberTv.setText(article.getHitNum());
        zanTv = headView.findViewById(R.id.conment_num_tv);
        zanTv.setText(article.getZan());
        timeTv = headView.findViewById(R.id.conent_time_tv);
        // Create time is shown relative to now via DateUtils.getTimeAgo.
        timeTv.setText(DateUtils.getTimeAgo(article.getCreateTime()));
        contentEditor = headView.findViewById(R.id.editor);
        // The body is HTML and is loaded into the header's RichEditor.
        contentEditor.loadDataWithBaseURL(null,article.getContent(),"text/html","UTF-8",null);
        setupCommentList();

    }

    private void setupCommentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        commentList.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<CommentItem>(R.layout.item_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, CommentItem item) {
                if (item == null) return;
                ImageLoaderManager.getInstance().load(item.getUserPic(), (ImageView) helper.getView(R.id.user_img));
                String userName = item.getNickName();
                // Same rule as the full list: an empty or "null" nickname shows the masked user
                // name instead.
                helper.setText(R.id.user_name, TextUtils.isEmpty(item.getNickName())||"null".equals(item.getNickName())?DataUtil.maskPhone(item.getUserName()):userName);
                helper.setText(R.id.time_tv, item.getCreateTime());
                helper.setText(R.id.content_tv, item.getContent());
                helper.setText(R.id.zan_tv, item.getZan());
            }
        };
        commentList.setAdapter(adapter);
        // The adapter is attached even without an article, but then no request is sent.
        if (article == null)
            return;
        String userId = UserInfoManger.getInstance().getUserInfo().getId();
        presenter.loadCommentList(presenter.buildCommentListBean(userId, article.getId(),"2"), 3);
    }


    @Override
    protected void initListener() {
        // Only the "more" link is registered, so onBtnClicks handles just that view and needs no
        // id check.
        ViewBindings.debounceClicksForView(moreTv, this);
    }

    @Override
    public void onBtnClicks(View view)
    {
        Bundle b = new Bundle();
        // Passes the same article under "item", the key CommentListActivity reads.
        b.putSerializable("item", article);
        startActivityWithBundle(b, CommentListActivity.class);
    }

    @Override
    public void onResult(int code) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_article_details;
    }

    @Override
    public void onCommentListResult(CommentListResult result, int requestCode) {
        if (result.isSuccess()) {
            CommentListResult commentListResult=result.getData();
            if (commentListResult!=null && commentListResult.getList() != null) {
                List<CommentItem> results=commentListResult.getList();
                if (results !=null) {
                    // show at most three comments, with a "more" footer when the limit is reached
                    int count = results.size() >= 3 ? 3 : results.size();
                    for (int i = 0; i < count; i++) {
                        comments.add(results.get(i));
                    }
                    // count is 3 exactly when at least three comments came back; e.g. 5 results
                    // give 3 rows plus the footer, while 2 results give 2 rows and no footer.
                    if (count == 3) {
                        adapter.addFooterView(footerView);
                    }
                }
                adapter.notifyDataSetChanged();
                // The header is added in every branch, so the article shows whether or not
                // comments load.
                adapter.addHeaderView(headView);
            } else {
                adapter.addHeaderView(headView);
                // With no list, the empty view sits below the header as a footer rather than as
                // the adapter's empty state.
                adapter.addFooterView(getEmptyView());
            }
        } else {
            adapter.addHeaderView(headView);
            showToast(result.getMessage());
        }
    }
}
