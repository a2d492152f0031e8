/* Stand-in for SafeDK's CreativeInfoManager: it records each file stream's tag and path through android.util.Log and gives the stream back. */
package com.safedk.android.analytics.brandsafety.creatives;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CreativeInfoManager {
    public static FileOutputStream a(String tag, String path, FileOutputStream stream) {
        Log.d("CreativeInfoManager", tag + " writes " + path);
        return stream;
    }

    public static FileInputStream a(String tag, FileInputStream stream, String path) {
        Log.d("CreativeInfoManager", tag + " reads " + path);
        return stream;
    }
}
