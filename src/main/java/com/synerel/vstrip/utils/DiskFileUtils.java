package com.synerel.vstrip.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Stream and file helpers shared by the disk caches and the database copy.
 */
public class DiskFileUtils {

    /**
     * Copies what is left of the input to the output; neither is closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Writes the input into temp and then renames temp to target, so target appears only once it
     * is complete. The input is closed either way; on an IOException the caller deletes temp.
     *
     * @return whether the rename worked
     */
    public static boolean writeThenRename(InputStream in, File temp, File target) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(temp);
            copy(in, out);
            out.close();
            out = null;
            return temp.renameTo(target);
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Closes, ignoring an IOException; null is passed over.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Ignore.
            }
        }
    }

    /**
     * @return a file name for the key: the MD5 of its UTF-8 bytes as 32 lower-case hex digits, or
     *         the key's hash code when MD5 is not to be had
     */
    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return String.valueOf(key.hashCode());
        }
    }
}
