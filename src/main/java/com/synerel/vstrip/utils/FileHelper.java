/*
 * Offers static file helpers for extracting extensions and names, encoding a bitmap as PNG bytes,
 * checking existence, formatting sizes, deleting files, and checking external storage. The
 * download path is built from the application's package name when the class loads, so the
 * application instance must exist before any member is first used.
 */
package com.synerel.vstrip.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.synerel.sdk.session.common.utils.StringHelper;
import com.synerel.vstrip.base.VipTripApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;

public class FileHelper {
	private static final File DATADIRECTORY = Environment.getDataDirectory();
	/**
	 * This is evaluated once, when the class is loaded.
	 */
	private static final String BASE_DATA_DIR = "/data/" + VipTripApplication.getAppInstance().getPackageName() + "/download";
	private static final String DATA_DATA_DIR = BASE_DATA_DIR;


	/**
	  * 获取文件扩展名
	  * @param fileName  文件名
	  * @return String 后缀名
	 */
	public static String getFileFormat(String fileName) {
		if (StringHelper.isBlank(fileName)) {
			return "";
		}
		// 46 is the character code of '.'. Without a dot, lastIndexOf returns -1 and the whole
		// name is returned, while "a.tar.gz" gives "gz".
		return fileName.substring(fileName.lastIndexOf(46) + 1);
	}


	/**
	 * 获取文件名
	 * @param filename
	 * @return 文件名
	 */
	public static String getFileName(String filename) {
		if (StringHelper.isBlank(filename)) {
			return "";
		}
		// Without a separator the whole string is returned.
		return filename.substring(filename.lastIndexOf(File.separator) + 1);
	}
	
	/**
	 * 将图片压缩为PNG字节数组
	 * @param bitmap
	 * @return
	 */
	public static byte[] resBitmap(Bitmap bitmap){
		ByteArrayOutputStream array = null;
		if (bitmap!=null) {
			array = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value has no effect on the bytes. A null bitmap
			// yields null.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, array);}
		return array != null ? array.toByteArray() : null;
	}

	/**
	 * 判断文件是否存在
	 *
	 * @param file 文件
	 * @return true 文件存在
	 */
	public static boolean isExists(File file) {
		if (file == null) {
			return false;
		}
		// An empty file or a directory counts as not existing.
		return file.exists() && !file.isDirectory() && file.length() != 0;
	}

	/**
	 * 获取apk文件目录
	 *
	 * @return 返回文件目录
	 */
	public static File getApkFilePath(Context context) {
		File file = null;
		try {
			file = new File(DATADIRECTORY + DATA_DATA_DIR + File.separator + "/");
		} catch (Exception e) {
			return null;

		}
		return file;
	}

	public static String getFileFormatSize(long fileSize) {
		if (fileSize <= 0) {
			return "0";
		}
		DecimalFormat df = new DecimalFormat("##.##");

		// Sizes below 1024 KB are shown in K, so 1536 bytes gives "1.5K", and larger sizes are
		// shown in M, so 3145728 bytes gives "3M". A zero or negative size gives "0" with no unit.
		float mSize = fileSize / 1024f;
		if (mSize < 1024) // k
		{
			return df.format(mSize) + "K";
		} else {
			mSize /= 1024;  // M
			return df.format(mSize) + "M";
		}
	}

	public static String getFileKB(long fileSize) {
		DecimalFormat df = new DecimalFormat("##.##");
		// The value is always shown in K, whatever its size.
		return df.format(fileSize / 1024f) + "K";

	}

	/**
	 * 删除指定文件
	 *
	 * @param file 文件描述
	 * @return true 删除文件成功
	 */
	public static boolean removeFile(File file) {
		return file != null && file.delete();
	}

	/**
	 * 删除目录下的文件
	 */
	public static void removeDir(File dir) {
		try {
			// Only direct children are deleted. Subdirectories that are not empty stay, because
			// File.delete does not remove a non-empty directory. Every error and exception,
			// including a null listFiles result, is swallowed.
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (File file : files) {
					if (file.exists()) {
						removeFile(file);
					}
				}
			}
		} catch (Error e) {
		} catch (Exception e) {
		}
	}

	/**
	 * 删除目录下的文件
	 *
	 * @param dir 目录文件
	 */
	public static void deleteAll(File dir) {
		// This has the same non-recursive behavior as removeDir.
		removeDir(dir);
	}

	public static boolean isSDCardAvaiable() {
		String status = Environment.getExternalStorageState();
		// Only a read-write mount counts as available, so a read-only card returns false.
		if (Environment.MEDIA_MOUNTED.equals(status))
			return true;
		else
			return false;
	}

	public static String getSdCardDir() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
