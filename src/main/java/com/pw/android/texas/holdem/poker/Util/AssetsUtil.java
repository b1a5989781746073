/*
 * Static helpers over an AssetManager stored by init: copying single asset files or whole asset
 * trees to disk, reading an asset as bytes or text, checking whether an asset exists, and
 * PNG-encoding a bitmap. init must run first, since each helper that touches assets dereferences
 * the stored manager and the async copy posts through the Handler made there.
 * copyStreamingAssetsAsync copies four asset groups on a new thread. After each stage or on the
 * first failure it posts a message that the Handler turns into a call to Unity object Launcher,
 * method OnCopyStreamingAssetsAsync, on the thread that ran init.
 */
package com.pw.android.texas.holdem.poker.Util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class AssetsUtil {
    //资源管理类
    private static AssetManager _assetManager;

    //handler 用于从异步线程向Unity传递数据
    private static Handler _handler;
    //Callback
    private static Handler.Callback mCallback;

    //初始化带入相关参数
    public static void init(AssetManager assetManager) {

        // mCallback is kept in a static field because WeakRefHandler holds it only weakly; without
        // this strong reference the callback could be collected and later messages dropped.
        mCallback = new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                copyStreamingAssetsAsyncHandler(msg);
                return true;
            }
        };

        _assetManager = assetManager;

        // The no-argument Handler constructor binds to the calling thread's Looper;
        // UnityPlayerAARActivity.onCreate calls init, so copy results are delivered on the main
        // thread.
        _handler = new WeakRefHandler(mCallback);
    }

    //打开文件
    public static InputStream openFile(String srcFile) {
        InputStream inputStream = null;
        try {
            // Returns null instead of throwing when the asset cannot be opened, so callers must
            // expect a null stream.
            inputStream = _assetManager.open(srcFile);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    //复制文件，从assets目录下复制到指定目录
    public static boolean copyFileFromAssets(String srcFilePath,
                                             String dstFilePath) {
        LogUtil.d("copyFileFromAssets", "srcFilePath:" + srcFilePath + ";  dstFilePath:" + dstFilePath);
        try (InputStream is = openFile(srcFilePath)) {

            File dstFile = new File(dstFilePath);

            //目标文件不存在时才复制
            if (!dstFile.exists()) {
                try (FileOutputStream fos = new FileOutputStream(dstFile)) {
                    byte[] buffer = new byte[1024];
                    int byte_count = 0;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((byte_count = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byte_count);
                    }
                    fos.flush();
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    //直接读取文件内容
    public static byte[] readFileBytesFromAssets(String srcAssetsFile) {

        byte[] buffer = new byte[0];
        try {
            InputStream inputStream = _assetManager.open(srcAssetsFile);
            // The array is sized from available() and filled by one read; on any exception the
            // empty array created above is returned instead.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            buffer = bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    public static String readFileFromAssets(String srcAssetsFile) {
        String stringFile = "";
        try {
            InputStream inputStream = _assetManager.open(srcAssetsFile);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // Bytes are decoded with the platform default charset; an empty string is returned if
            // the asset cannot be read.
            stringFile = new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringFile;
    }


    //复制文件夹下的内容至指定文件夹
    public static void copyDirFromAssets(String resFilePath,
                                         String dstFilePath) throws IOException {

        // An asset path whose listing is empty is treated as a file and copied; otherwise its last
        // segment becomes a folder under dstFilePath and each child recurses into it. Example:
        // asset core holding lua/a.txt with dstFilePath /data/gen creates /data/gen/core, then
        // /data/gen/core/lua, and copies the file to /data/gen/core/lua/a.txt. A failed leaf copy
        // throws IOException, which is rethrown through every level and stops the walk.
        try {
            //原文件
            String[] list = _assetManager.list(resFilePath);
            LogUtil.d("++++ copyDirFromAssets", "resFilePath:" + resFilePath + "; dstFilePath:" + dstFilePath);
            //取资源文件夹的末端路径
            String resFileName = resFilePath;
            // resFileName is the last path segment: for core/lua it is lua, and a path without a
            // slash is used whole.
            if (resFilePath.contains("/")) {
                resFileName = resFilePath
                        .substring(resFilePath.lastIndexOf(File.separator) + 1);
            }
            LogUtil.d("copyDirFromAssets", "--- resFileName:" + resFileName + "; subItems:" + list.length);
            //如果资源文件夹里有东西
            if (list.length > 0) {
                //初始化目标地址路径
                String subDstFilePath = dstFilePath + File.separator
                        + resFileName;
                LogUtil.d("copyDirFromAssets", "--- subDstFilePath:" + subDstFilePath);
                File subFile = new File(subDstFilePath);
                //如果目标文件夹不存在，则创建
                if (!subFile.exists()) {
                    // mkdirs also creates any missing parent folders.
                    subFile.mkdirs();
                }
                for (String fileName : list) {
                    LogUtil.d("copyDirFromAssets", "。。。 fileName:" + fileName);
                    //实现递归调用，直到找到最底端的文件，调用copyFileFromAssets，实现文件复制。
                    //如果直接指向的是文件，则list.length == 0；
                    copyDirFromAssets(resFilePath + File.separator + fileName,
                            subDstFilePath);
                }
            } else {
                //最底端的文件，直接进行复制
                if (!copyFileFromAssets(resFilePath, dstFilePath + File.separator
                        + resFileName)) {
                    throw new IOException("copy failed: " + resFilePath);
                }
            }
        } catch (IOException e) {

            e.printStackTrace();
            // Rethrown after logging so copyStreamingAssetsAsync can catch it and report the error
            // stage.
            throw e;
        }
    }

    //判断文件是否存在
    public static boolean isFileExist_Assets(String filePath) {
        boolean isExist = false;
        try {
            //获得文件夹路径
            String dirPath = "";
            //获得文件名
            String fileName = filePath;

            // Only a separator after the first character splits the path: core/a.txt lists folder
            // core and looks for a.txt, while a.txt is searched for in the asset root, listed with
            // an empty path.
            if (filePath.indexOf(File.separator) > 0) {
                //文件结尾
                dirPath = filePath
                        .substring(0, filePath.lastIndexOf(File.separator));
                //文件名去掉
                fileName = filePath.substring(filePath
                        .lastIndexOf(File.separator) + 1);
            }
            //在文件夹中循环文件名，如果匹配上，则表示存在
            for (String fn : _assetManager.list(dirPath)) {
                LogUtil.d("AssetUtil", fn);
                // Exact, case-sensitive name match; a folder with that name also counts as
                // existing.
                if (fn.equals(fileName)) {
                    LogUtil.d("AssetUtil", fileName + " is Exist!");
                    isExist = true;
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return isExist;
    }

    // 将Bitmap 转换成 PNG 字节数组
    public synchronized static byte[] BitmapToByte(Bitmap iconBmp) {
        // Encodes the whole bitmap as PNG into memory; PNG is lossless, so the quality value 100
        // does not change the output, and the synchronized modifier makes concurrent calls run one
        // at a time.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        iconBmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] buffer = byteArrayOutputStream.toByteArray();
        return buffer;
    }

    public static void copyStreamingAssetsAsync(String srcGenPath, String dstGenPath) {
        LogUtil.d("AssetUtil", "copyStreamingAssetsAsync srcGenPath:" + srcGenPath);
        LogUtil.d("AssetUtil", "copyStreamingAssetsAsync dstGenPath:" + dstGenPath);

        // The separator is added once so stage paths can be joined by plain concatenation:
        // /sdcard/gen becomes /sdcard/gen/ and the Android file lands at /sdcard/gen/Android.
        if (!dstGenPath.endsWith(File.separator)) {
            dstGenPath = dstGenPath + File.separator;
        }
        LogUtil.d("AssetUtil", "copyStreamingAssetsAsync finalDstGenPath:" + dstGenPath);

        final String finalDstGenPath = dstGenPath;

        //创建线程

        final Thread copyAsset = new Thread(new Runnable() {
            @Override
            public void run() {
                // Stages run in a fixed order: the Android and Android.manifest files, then the
                // core, xframework and games folders, each followed by a message naming it
                // (manifest, core, xframework, games). The first exception skips all later stages
                // and sends error, so Unity sees zero to four stage names and at most one error.
                try {
                    LogUtil.d("AssetUtil", "copyStreamingAssetsAsync Start");
                    String androidDstPath = finalDstGenPath + "Android";
                    String manifestDstPath = finalDstGenPath + "Android.manifest";
                    // Both files must copy; if the first fails, short-circuit evaluation skips the
                    // second.
                    if (!copyFileFromAssets("Android", androidDstPath) || !copyFileFromAssets("Android.manifest", manifestDstPath)) {
                        throw new IOException("copy failed: Android");
                    }
                    //发送数据，向Unity发送信息
                    Message androidMsg = _handler.obtainMessage();
                    androidMsg.what = 1;
                    androidMsg.obj = "manifest";
                    _handler.sendMessage(androidMsg);

                    LogUtil.d("AssetUtil", "copyStreamingAssetsAsync Android success");

                    // Each folder is copied as a same-named subfolder of the destination, for
                    // example core into a core folder under it.
                    copyDirFromAssets("core", finalDstGenPath);
                    Message coreMsg = _handler.obtainMessage();
                    coreMsg.what = 1;
                    coreMsg.obj = "core";
                    _handler.sendMessage(coreMsg);

                    LogUtil.d("AssetUtil", "copyStreamingAssetsAsync core success");

                    copyDirFromAssets("xframework", finalDstGenPath);
                    Message frameMsg = _handler.obtainMessage();
                    frameMsg.what = 1;
                    frameMsg.obj = "xframework";
                    _handler.sendMessage(frameMsg);

                    LogUtil.d("AssetUtil", "copyStreamingAssetsAsync xframework success");

                    copyDirFromAssets("games", finalDstGenPath);
                    Message gameMsg = _handler.obtainMessage();
                    gameMsg.what = 1;
                    gameMsg.obj = "games";
                    _handler.sendMessage(gameMsg);

                    LogUtil.d("AssetUtil", "copyStreamingAssetsAsync games success");

                } catch (Exception e) {
                    //拷贝失败，向Unity发送错误消息
                    e.printStackTrace();
                    Message errorMsg = _handler.obtainMessage();
                    errorMsg.what = 1;
                    errorMsg.obj = "error";
                    _handler.sendMessage(errorMsg);

                    LogUtil.d("AssetUtil", "copyStreamingAssetsAsync error");
                }
            }
        });
        // Returns right away; progress arrives only through the Handler messages.
        copyAsset.start();
        LogUtil.d("AssetUtil", "copyStreamingAssetsAsync thread start");
    }

    //复制完成和错误处理的回调函数
    private static void copyStreamingAssetsAsyncHandler(Message msg) {
        LogUtil.d("AssetUtil", "copyStreamingAssetsAsyncHandler");
        switch (msg.what) {
            case 1:
                // msg.obj is the stage name or error string and becomes Unity's message argument;
                // any what other than 1 is ignored.
                UnityPlayer.UnitySendMessage("Launcher", "OnCopyStreamingAssetsAsync", (String) msg.obj);
                break;

        }
    }

    //使用弱引用进行handler的管理
    private static class WeakRefHandler extends Handler {
        /**
         * Only the callback is weakly held; once it is collected, handleMessage drops messages
         * silently.
         */
        private final WeakReference<Handler.Callback> mWeakReference;

        public WeakRefHandler(Callback c) {
            mWeakReference = new WeakReference<Callback>(c);
        }

        public void handleMessage(Message msg) {
            if (mWeakReference != null && mWeakReference.get() != null) {
                mWeakReference.get().handleMessage(msg);
            }
        }

    }

}
