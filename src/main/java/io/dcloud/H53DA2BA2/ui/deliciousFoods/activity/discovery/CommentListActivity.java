/*
 * Shows every comment on one article in a scrolling list. The article arrives serialized under
 * "item" in the launch arguments. initViews builds the list first, then asks the presenter for
 * comments using the current user's id and the article's id. The presenter answers through
 * showComments, which appends the returned items to the comments list backing the adapter. Nothing
 * is requested when the article is missing.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.CommentItem;
import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.mvp.contract.CommentListContract;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.presenter.CommentListPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseMvpActivity<CommentListContract.CommentListView, CommentListPresenter> implements CommentListContract.CommentListView {

    /**
     * Null when the arguments hold no "item" entry, in which case initViews sets up the list but
     * sends no request.
     */
    private ViewArticlesListResult.ItemViewArticles article;

    RecyclerView recyclerView;

    private CommonAdapter adapter;

    /**
     * showComments appends to this list and then notifies the adapter. The list is never cleared,
     * so each successful response adds to what is already shown.
     */
    private List<CommentItem> comments = new ArrayList<>();

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        article = (ViewArticlesListResult.ItemViewArticles) arguments.getSerializable("item");
    }

    @Override
    protected void initViews() {
        setToolbarTitle("评论列表");
        initRecyclerView();
        // The list is set up before this check, so the screen has an adapter even when there is no
        // article.
        if (article == null) return;
        String userId = UserInfoManger.getInstance().getUserInfo().getId();
        presenter.load(presenter.buildCommentList(userId, article.getId(), "2"), 3);
    }

    @Override
    protected void initListeners() {

    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter(R. layout.item_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindComment(helper, (CommentItem) item);
            }

            protected void bindComment(BaseViewHolder helper, CommentItem comment) {
                if (comment == null) return;
                ImageLoader.getInstance().display(comment.getUserPic(), (ImageView) helper.getView(R.id.user_img));
                String nickname = comment.getNickName();
                // Falls back to the formatted user name when the nickname is empty or is the
                // literal text "null". For example, a nickname of "null" shows
                // StringUtils.formatName(userName) instead.
                String showNname = TextUtils.isEmpty(comment.getNickName())
                        || "null".equals(comment.getNickName()) ? StringUtils.formatName(comment.getUserName()) : nickname;
                helper.setText(R.id.user_name, showNname);
                helper.setText(R.id.time_tv, comment.getCreateTime());
                helper.setText(R.id.content_tv, comment.getContent());
                helper.setText(R.id.zan_tv, comment.getZan());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void showComments(CommentListResult result, int model) {
        if (result.isSuccess()) {
            CommentListResult data = result.getData();
            // A successful response with no data or no list counts as empty: the adapter's empty
            // view is attached to rootView and nothing is added.
            if (data == null || data.getList() == null) {
                adapter.setAdapterEmptyView(emptyView(), rootView);
                return;
            }
            List<CommentItem> list = data.getList();
            comments.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // On failure the server's message is shown and the list keeps whatever it already
            // held.
            showToast(result.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int model) {

    }
}
