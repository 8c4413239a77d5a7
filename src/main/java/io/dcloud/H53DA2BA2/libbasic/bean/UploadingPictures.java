package io.dcloud.H53DA2BA2.libbasic.bean;

public class UploadingPictures {

    private String userName;
    /**
     * Defaults to "userName" until setUserNameKey replaces it. userName and uploadFile stay null
     * until they are set.
     */
    private String userNameKey="userName";
    // Sent as the file part (addFile), not among the params made from this bean's JSON.
    private transient UploadFile uploadFile;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UploadFile getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(UploadFile uploadFile) {
        this.uploadFile = uploadFile;
    }

    public String getUserNameKey() {
        return userNameKey;
    }

    public void setUserNameKey(String userNameKey) {
        this.userNameKey = userNameKey;
    }
}
