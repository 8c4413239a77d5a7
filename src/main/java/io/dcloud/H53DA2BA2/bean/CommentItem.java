/*
 * Read-only comment entry with author picture, nickname, user name, time, content and zan. Each is
 * a string with no setter.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class CommentItem implements Serializable {

    private String userPic;
    private String nickName;
    private String userName;
    private String createTime;
    private String content;
    /**
     * Kept as a string like every other field here; parse it before any numeric use.
     */
    private String zan;

    public String getUserPic() {
        return userPic;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getZan() {
        return zan;
    }
}
