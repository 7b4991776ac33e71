// Stand-in for Fresco's com.facebook.common.util.ByteConstants (image library).
package com.facebook.common.util;

/**
 * Byte size units.
 */
public class ByteConstants {

    public static final int KB = 1024;

    public static final int MB = 1024 * KB;
}
