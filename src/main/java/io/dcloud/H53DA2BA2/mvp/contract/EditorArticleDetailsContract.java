/*
 * Declares comment-list, loading-state and failure callbacks, all with empty default bodies, so an
 * implementer overrides only the ones it uses.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CommentListResult;

public class EditorArticleDetailsContract {
    public interface EditorArticleDetailsView {
        default void onCommentsLoaded(CommentListResult commentResult, int type) {}
        default void onLoadingStateChanged(int i) {}
        default void showComments(CommentListResult result, int model) {}
        default void onLoadFailed(int model) {}
    }
}
