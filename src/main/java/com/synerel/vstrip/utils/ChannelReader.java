/*
 * Reads channel settings stored in the installed APK's ZIP comment. getChannel finds the APK path
 * and calls extractZipComment, which reads the file tail and uses getZipCommentFromBuffer to
 * locate the comment. The comment text is Base64 ciphertext, which des3DecodeECB decrypts with
 * Triple DES into "key=value" lines, and getChannel then copies the "channel" and "cps" values
 * into a ChannelInfo.
 */
package com.synerel.vstrip.utils;

import android.content.Context;

import com.synerel.sdk.base.encoder.BASE64Decoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class ChannelReader {
	/**
	 * The decrypt step decodes this from Base64 on every call, and DESedeKeySpec needs at least 24
	 * decoded bytes or des3DecodeECB throws.
	 */
	static String key = "YOUR_3DES_KEY_BASE64";

	// 获取渠道，cps
	public static ChannelInfo getChannel(Context context){
		ChannelInfo info = new ChannelInfo();
		try {
			// An exception anywhere in the chain, whether from the package lookup, a missing
			// comment or decryption, is caught below.
			String cmt = des3DecodeECB(extractZipComment(context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir));
			String[] props = cmt.split("\n");
			for (String prop : props) {
				int pos = prop.indexOf('=');
				// The condition requires a non-empty key and a non-empty value. "channel=abc" sets
				// name to "abc", while "channel=" and "=abc" are skipped. In "a=b=c" the split is
				// at the first '=', which gives the value "b=c".
				if (pos > 0 && pos < prop.length() -1) {
					String key = prop.substring(0, pos);
					String value = prop.substring(pos + 1, prop.length());
					
					// Unknown keys are ignored, and a repeated key keeps its last value.
					switch (key) {
					case "channel":
						info.name = value;
						break;
						
					case "cps":
						info.cps = value;
						break;
						
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the caller gets null rather than a partly filled object. Decrypted text
			// with no matching lines instead yields an info whose fields are null.
			info = null;
		}
		return info;
	}
	
	/**
	 * 读取apk中的注释(channel,cps)
	 */
	private static String extractZipComment(String apkpath) {
		try {
	        File file = new File(apkpath);    
	        int fileLen = (int) file.length();
	        FileInputStream instream = new FileInputStream(file);
	        // Only the last 8192 bytes, or the whole file if it is smaller, are scanned. The
	        // comment and its 22-byte directory record must fit in that window.
	        byte[] buf = new byte[Math.min(fileLen, 8192)];
	        
		    instream.skip(fileLen - buf.length);
		    
		    int readNum = instream.read(buf);
		    
		    String cmt ;
		    if (readNum > 0) 
		    	cmt = getZipCommentFromBuffer(buf, readNum);
		    else 
		    	cmt = null;
		    
	        instream.close();
		    return cmt;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 从zip尾部缓存中读取注释
	 */
	private static String getZipCommentFromBuffer(byte[] buffer, int len) throws UnsupportedEncodingException {
		// These bytes are the ZIP end-of-central-directory signature "PK\5\6". The signature
		// starts a 22-byte fixed record, and the comment follows that record.
		byte[] magicDirEnd = new byte[] {80, 75, 5, 6};

		int bufLen = Math.min(buffer.length, len);

		// The scan runs backwards so the occurrence nearest the file end is found first. With an
		// 8192-byte buffer it starts at index 8166.
		int buffPos = bufLen - magicDirEnd.length - 22;

		for (int i = buffPos; i >= 0; i--) {
			boolean isMagicStart = true;
			for (int k = 0; k < magicDirEnd.length; k++) {
				if (buffer[i + k] != magicDirEnd[k]) {
					isMagicStart = false;
					break;
				}
			}

			if (isMagicStart) {
				// 找到目录结束标记了
				int commentLen = (buffer[i+20] & 0xFF) + (buffer[i+21] & 0xFF) * 256;
				int realLen = bufLen - i - 22;
				System.out.println("ZIP comment found at buffer position " + (i + 22) + " with len="+ commentLen +", good!");
				
				if (commentLen != realLen){
					System.out.println("WARNING! ZIP comment size mismatch: directory says len is "+ commentLen + ", but file ends after " + realLen + " bytes!");
				}
					
				// Using the smaller of the declared length and the bytes actually present keeps
				// the read inside the buffer.
				String comment = new String(buffer, i + 22, Math.min(commentLen, realLen), "UTF-8");
				return comment;
			}
		}

		System.out.println("ERROR! ZIP comment NOT found!");
		return null;
	}
	
	/**
	 * 解密
	 * @param messString Base64编码的密文
	 * @return 解密后的明文
	 */
	public static String des3DecodeECB(String messString) throws Exception {
		
		// messString is the ZIP comment text, and Base64 decoding turns it into the raw
		// ciphertext.
		byte[] src = new BASE64Decoder().decodeBuffer(messString);
		// 生成key
		byte[] keyByte = new BASE64Decoder().decodeBuffer(key);

        DESedeKeySpec dks = new DESedeKeySpec(keyByte);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey securekey = keyFactory.generateSecret(dks);
		// 解密
		Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, securekey);
		byte[] byteFina = cipher.doFinal(src);
		return new String(byteFina,"UTF-8");
	}
	
	/**
	 * Holds the parsed "channel" and "cps" values. A field stays null when its line is absent.
	 */
	public static class ChannelInfo {
		public String name;
		public String cps;
	}
}
