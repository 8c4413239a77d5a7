/*
 * Pairs a file with the key it is sent under in an upload.
 */
package io.dcloud.H53DA2BA2.libbasic.bean;

import java.io.File;
import java.io.Serializable;

public class UploadFile implements Serializable {

    private String key;
    private File file;

    /**
     * Leaves key and file null until the setters fill them.
     */
    public UploadFile() {
    }

    public UploadFile(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getKey() {
        return key;
    }
}
