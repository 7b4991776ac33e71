/*
 * Reuses WXPayEntryActivity from package com.jalsalia.vsma.wxapi unchanged, under this app's
 * package.
 */
package com.jalsalia.vswlx.wxapi;

public class WXPayEntryActivity extends com.jalsalia.vsma.wxapi.WXPayEntryActivity {
}
