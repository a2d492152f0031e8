/*
 * Wraps file stream construction: each method opens the stream, logs a debug line, then passes the
 * stream and its path, tagged "io.presage", to CreativeInfoManager.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class OguryPresageFilesBridge {

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("OguryPresageFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/OguryPresageFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        // The caller gets whatever CreativeInfoManager.a returns, which need not be the stream
        // built above; a FileNotFoundException skips reporting.
        return CreativeInfoManager.a("io.presage", file.getPath(), fileOutputStream);
    }

    public static FileInputStream fileInputStreamCtor(String path) throws FileNotFoundException {
        Logger.d("OguryPresageFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/OguryPresageFilesBridge;->fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");
        FileInputStream fileInputStream = new FileInputStream(path);
        // This overload's return value is ignored, so the caller always receives the original
        // stream.
        CreativeInfoManager.a("io.presage", fileInputStream, path);
        return fileInputStream;
    }
}
