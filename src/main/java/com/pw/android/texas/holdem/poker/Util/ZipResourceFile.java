/*
 * Extracts every entry of a zip archive under a target directory, creating folders as needed and
 * streaming each file in 8 KB chunks.
 */
package com.pw.android.texas.holdem.poker.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

    //解压zip到指定目录，文件夹一并创建；读不了zip时返回false
    public static boolean unZip(String zipFile, String unZipDir) {
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File dst = new File(unZipDir, entry.getName());
                if (entry.isDirectory()) {
                    dst.mkdirs();
                    continue;
                }
                // A file entry can come before its folder entry, or have none at all, so its
                // parent folder is created here too.
                dst.getParentFile().mkdirs();
                // FileOutputStream overwrites any file already at the same path.
                try (InputStream is = zip.getInputStream(entry);
                     FileOutputStream fos = new FileOutputStream(dst)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
