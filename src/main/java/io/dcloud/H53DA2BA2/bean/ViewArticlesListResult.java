/*
 * Response carrying a list of ItemViewArticles, each a post with its author, counts, time,
 * content, cover picture and topic type. Each item also implements MultiItemEntity, so a
 * multi-type list adapter asks getItemType which row layout to use. That choice rests on topicType
 * alone.
 */
package io.dcloud.H53DA2BA2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.io.Serializable;
import java.util.List;

public class ViewArticlesListResult extends RSBase<ViewArticlesListResult> {

    private List<ViewArticlesListResult.ItemViewArticles> list;

    public List<ViewArticlesListResult.ItemViewArticles> getList() {
        return list;
    }

    public static class ItemViewArticles implements Serializable, MultiItemEntity {

        private String iconUrl;
        private String title;
        private String nickName;
        /**
         * Counts are strings and are shown as received; compare or add them only after parsing.
         */
        private String hitNum;
        private String commentNum;
        private String createTime;
        private String content;
        private String homePic;
        private String id;
        private String zan;
        private String topicType;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHitNum() {
            return hitNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getHomePic() {
            return homePic;
        }

        public String getId() {
            return id;
        }

        public String getZan() {
            return zan;
        }

        public String getTopicType() {
            return topicType;
        }

        /** VideoArticlesListQuickAdapter's row type: 1 a video (topicType "2"), 2 an article (topicType "1"). */
        @Override
        public int getItemType() {
            // Only the exact string "1" gives 2, and null, "2", "3" or any other value gives 1.
            // Calling equals on the literal keeps a null topicType from throwing.
            return "1".equals(topicType) ? 2 : 1;
        }
    }
}
