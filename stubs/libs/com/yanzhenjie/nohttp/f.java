// Stand-in for NoHttp's FileBinary (obfuscated name f; NoHttp is not served): a file sent as a multipart part.
package com.yanzhenjie.nohttp;

import java.io.File;

public class f {
    public final File file;

    public f(File file) {
        this.file = file;
    }
}
