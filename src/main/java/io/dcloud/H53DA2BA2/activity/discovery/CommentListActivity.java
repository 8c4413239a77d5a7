/*
 * Shows the full comment list for one article passed in under the key "item". initView sets up a
 * RecyclerView bound to the comments list and, when an article is present, asks
 * CommentListPresenter2 for its comments. The presenter answers through onCommentListResult, which
 * appends the returned items and refreshes the adapter. The comments list is shared between the
 * adapter and that callback.
 */
package io.dcloud.H53DA2BA2.activity.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.CommentItem;
import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.mvp.contract.CommentListContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CommentListPresenter2;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseMvpActivity<CommentListContract.Callback,CommentListPresenter2> implements CommentListContract.Callback {

    RecyclerView recyclerView;

    private List<CommentItem> comments = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Article whose comments are listed; when it is null no request is sent.
     */
    private ViewArticlesListResult.ItemViewArticles item;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The article is read under "item", the same key EditorArticleDetailsActvity uses when it
        // opens this screen.
        item = (ViewArticlesListResult.ItemViewArticles) savedInstanceState.getSerializable("item");
    }


    @Override
    protected void initView() {
        setToolbarTitle("评论列表");
        setupRecyclerView();
        // With no article there is nothing to query, so the list stays empty.
        if (item == null)
            return;
        String userId = UserInfoManger.getInstance().getUserInfo().getId();
        presenter.loadComments(presenter.buildCommentRequest(userId, item.getId(),"2"), 3);
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Rows use item_comment; convert fills one row per CommentItem and skips null entries.
        adapter = new CommonAdapter<CommentItem>(R.layout.item_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, CommentItem item) {
                if (item == null) return;
                ImageLoaderManager.getInstance().load(item.getUserPic(), (ImageView) helper.getView(R.id.user_img));
                String userName = item.getNickName();
                // A nickname that is empty or the literal text "null" falls back to the user name
                // passed through DataUtil.maskPhone; e.g. nickname "" shows the masked user name,
                // while nickname "Amy" shows "Amy".
                helper.setText(R.id.user_name, TextUtils.isEmpty(item.getNickName())||"null".equals(item.getNickName())?DataUtil.maskPhone(item.getUserName()):userName);
                helper.setText(R.id.time_tv, item.getCreateTime());
                helper.setText(R.id.content_tv, item.getContent());
                helper.setText(R.id.zan_tv, item.getZan());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResult(int code) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onCommentListResult(CommentListResult result, int requestCode) {
        if (result.isSuccess()) {
            CommentListResult commentListResult = result.getData();
            if (commentListResult!=null &&commentListResult.getList() != null) {
                List<CommentItem> results = commentListResult.getList();
                // Items are appended, not replaced, so a second successful response adds its
                // comments after the first batch.
                comments.addAll(results);
                adapter.notifyDataSetChanged();
            } else {
                // A success that carries no list is treated as having no comments and shows the
                // empty view.
                adapter.setEmptyState(getEmptyView(), showEmpty);
            }
        } else {
            // On failure only the server message is shown and the list is left as it was.
            showToast(result.getMessage());

        }
    }
}
