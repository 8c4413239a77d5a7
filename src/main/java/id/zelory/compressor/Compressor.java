/*
 * Compresses an image into the app's cache by passing it, with fixed limits, format and quality,
 * to ImageUtil, either directly or wrapped in an RxJava Observable. The output path is the cache
 * directory's images subfolder plus the given file name. The Observable variants call the direct
 * method, so each subscription runs a fresh compression.
 */
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class Compressor {

    private String destinationDirectoryPath;
    /**
     * These values are passed unchanged to ImageUtil on every call: a 612 by 816 bound, JPEG
     * format and quality 80.
     */
    private int maxWidth = 612;
    private int maxHeight = 816;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;

    public Compressor(Context context) {
        // For a cache directory of /cache this gives /cache/images, and each call appends its file
        // name to that.
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    public File compressToFile(File imageFile, String compressedFileName) throws IOException {
        return ImageUtil.compressImage(imageFile, maxWidth, maxHeight, compressFormat, quality,
                destinationDirectoryPath + File.separator + compressedFileName);
    }

    public Observable<File> compressToFileAsObservable(final File imageFile) {
        // imageFile.getName() runs as soon as this method is called, so a null file throws here
        // rather than when someone subscribes.
        return compressToFileAsObservable(imageFile, imageFile.getName());
    }

    public Observable<File> compressToFileAsObservable(final File imageFile,
                                                       final String compressedFileName) {
        // Compression is deferred until subscription; failures are emitted as an error
        return Observable.defer(new Callable<Observable<File>>() {
            @Override
            public Observable<File> call() throws Exception {
                return compressAsObservable();
            }

            public Observable<File> compressAsObservable() {
                try {
                    return Observable.just(compressToFile(imageFile, compressedFileName));
                } catch (IOException e) {
                    return Observable.error(e);
                }
            }
        });
    }
}
