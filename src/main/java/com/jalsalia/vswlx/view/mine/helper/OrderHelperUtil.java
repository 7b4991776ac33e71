/*
 * Turns numeric order, payment, document-type and refund codes into Chinese display labels. Some
 * overloads also style the TextViews passed in: they hide the action buttons first, then show and
 * relabel them or recolor the status text for each case. getPeopleCount copies adult and child
 * counts from price rows into the order cache bean. loadUrl wraps an HTML fragment into a full
 * page and shows it in a WebView after installing its client. All methods are static and keep no
 * state between calls.
 */
package com.jalsalia.vswlx.view.mine.helper;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.mine.model.entity.PriceDetailModel;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;

import java.util.ArrayList;

public class OrderHelperUtil {
	
	/**
	 * 获取支付类型
	 */
	public static String getPayType(int payType){
		// Codes 107 and 108 return the same label. Any code other than 107, 108 or 137 keeps this
		// default "unpaid" label.
		String resultStr = "未支付";
		switch (payType) {
		case 107:
			resultStr = "支付宝支付";
			break;
		case 108:
			resultStr = "支付宝支付";
			break;
		case  137:
			resultStr = "微信支付";
			break;
		}
		return resultStr;
	}
	
	/**
	 * 根据证件类型ID 返回 证件类型
	 * @param identifyId 证件类型ID
	 */
	public static String getIdentifyType(int identifyId) {
		// Any id outside 1 to 13 falls back to this generic "ID number" label.
		String resultStr = "证件号";
		switch (identifyId) {
		case 1:
			resultStr = "身份证";
			break;
		case 2:
			resultStr = "护照";
			break;
		case 3:
			resultStr = "户口薄";
			break;
		case 4:
			resultStr = "学生证";
			break;
		case 5:
			resultStr = "军官证";
			break;
		case 6:
			resultStr = "驾驶证";
			break;
		case 7:
			resultStr = "回乡证";
			break;
		case 8:
			resultStr = "台胞证";
			break;
		case 9:
			resultStr = "港澳通行证";
			break;
		case 10:
			resultStr = "国际海员证";
			break;
		case 11:
			resultStr = "外国人永久居留证";
			break;
		case 12:
			resultStr = "台湾通行证";
			break;
		case 13:
			resultStr = "警官证";
			break;
		}
		return resultStr;
	}
	
	
	/**
	 * Writes into the cache bean: a row with priceType 1 sets adultNum, a row with priceType 2
	 * sets childNum, and other rows are skipped. If several rows share a type, the last one wins;
	 * rows (buyNum 2, type 1), (1, type 2), (3, type 1) leave adultNum 3 and childNum 1. A type
	 * missing from the list leaves that field's earlier value.
	 */
	public static void getPeopleCount(CreateOrderCachebean mCreateOrderCachebean,ArrayList<PriceDetailModel> dataList) {
		StringBuilder resultStr = new StringBuilder();
		for (PriceDetailModel data : dataList) {
			String people = String.valueOf(data.buyNum);
			int type = data.priceType;
			if (type == 1) {
				mCreateOrderCachebean.adultNum = data.buyNum;
			} else if (type == 2) {
				mCreateOrderCachebean.childNum = data.buyNum;
			}
			resultStr.append(people).append("  ");
		}
	}
	
	
	/**
	 * Each row adds its text plus two spaces, so the result ends with spaces. Rows (2, type 1) and
	 * (1, type 2) give "2成人  1儿童  ". Rows of other types show just the number, and an empty list
	 * gives "".
	 */
	public static String getOrderPeopleCount(ArrayList<PriceDetailModel> dataList) {
		StringBuilder resultStr = new StringBuilder();
		for (PriceDetailModel data : dataList) {
			String people = String.valueOf(data.buyNum);
			int type = data.priceType;
			if (type == 1) {
				people = data.buyNum + "成人";
			} else if (type == 2) {
				people = data.buyNum + "儿童";
			}
			resultStr.append(people).append("  ");
		}
		return resultStr.toString();
	}
	
	
	/**
	   * 获取订单状态
	   */
	public static String getOrderStatus(int status,boolean isTimeOut) {
		// Unknown status codes return this empty string. Status 1 splits on isTimeOut, and its
		// timed-out case reads the same as 97.
		String resultStr = "";
		switch (status) {
		case 0:
			resultStr = "待确认";
			break;
		case 1:
			if (isTimeOut) {
				resultStr = "已取消";
			} else {
				resultStr = "待支付";
			}
			break;
		case 2:
		case 3:
			resultStr = "待出游";
			break;
		case 4:
			resultStr = "售后处理";
			break;
		case 5:
			resultStr = "退款处理中";
			break;
		case 6:
			resultStr = "支付失败";
			break;
		case 60:
			resultStr = "已完成";
			break;
		case 97:
			resultStr = "已取消";
			break;
		case 59:
			resultStr = "已退款";
			break;
		}
		return resultStr;
	}
	
	/**
	   * 获取订单状态
	   */
	public static String getOrderStatus(int status, TextView cancelBtn,TextView sendBtn, boolean isTimeOut,int sendCodeStatus) {
		// Both buttons start hidden, so a view passed in again never keeps a button from an
		// earlier status. Only status 1, status 97, and status 2 or 3 with sendCodeStatus 1 show
		// one again.
		cancelBtn.setVisibility(View.GONE);
		sendBtn.setVisibility(View.GONE);
		String resultStr = "";
		switch (status) {
		case 0:
			resultStr = "待确认";
			break;
		case 1:
			if (isTimeOut) {
				resultStr = "已取消";
				// cancelBtn is labelled "buy again" when timed out and "go pay" otherwise. It is
				// made visible after the branch in both cases.
				cancelBtn.setText("重新购买");
			} else {
				resultStr = "待支付";
				cancelBtn.setText("去支付");
			}
			cancelBtn.setVisibility(View.VISIBLE);
			break;
		case 2:
		case 3:
			resultStr = "待出游";
			// The code button appears only when sendCodeStatus is exactly 1.
			if (sendCodeStatus == 1) {
				sendBtn.setVisibility(View.VISIBLE);
				sendBtn.setText("获取验证码");
			} else {
				sendBtn.setVisibility(View.GONE);
			}
			break;
		case 4:
			resultStr = "售后处理";
			break;
		case 5:
			resultStr = "退款处理中";
			break;
		case 6:
			resultStr = "支付失败";
			break;
		case 60:
			resultStr = "已完成";
			break;
		case 97:
			resultStr = "已取消";
			cancelBtn.setText("重新购买");
			cancelBtn.setVisibility(View.VISIBLE);
			break;
		case 59:
			resultStr = "已退款";
			break;
		}
		return resultStr;
	}
	
	
	/**
	   * 获取订单状态
	   */
	public static String getOrderStatus(int status, TextView statusTxt,TextView cancelBtn, TextView sendBtn, boolean isTimeOut,int sendCodeStatus) {
		// Same button reset as the other overload. statusTxt is recolored only for known codes, so
		// an unknown status leaves its previous color.
		cancelBtn.setVisibility(View.GONE);
		sendBtn.setVisibility(View.GONE);
		String resultStr = "";
		switch (status) {
		case 0:
			resultStr = "待确认";
			// Color groups: pending states use order_status_zi, cancelled and failed use
			// order_status_gray, and completed and refunded use order_status_green.
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_zi));
			break;
		case 1:
			if (isTimeOut) {
				resultStr = "已取消";
				cancelBtn.setText("重新购买");
				statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_gray));
			} else {
				resultStr = "待支付";
				cancelBtn.setText("去支付");
				statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_zi));
			}
			cancelBtn.setVisibility(View.VISIBLE);
			break;
		case 2:
		case 3:
			// This is overridden at once by the sendCodeStatus check below, so the final
			// visibility matches the overload without statusTxt.
			sendBtn.setVisibility(View.VISIBLE);
			resultStr = "待出游";
			if (sendCodeStatus == 1) {
				sendBtn.setVisibility(View.VISIBLE);
				sendBtn.setText("获取验证码");
			} else {
				sendBtn.setVisibility(View.GONE);
			}
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_zi));
			break;
		case 4:
			resultStr = "售后处理";
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_zi));
			break;
		case 5:
			resultStr = "退款处理中";
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_zi));
			break;
		case 6:
			resultStr = "支付失败";
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_gray));
			break;
		case 60:
			resultStr = "已完成";
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_green));
			break;
		case 97:
			resultStr = "已取消";
			cancelBtn.setText("重新购买");
			cancelBtn.setVisibility(View.VISIBLE);
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_gray));
			break;
		case 59:
			resultStr = "已退款";
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_green));
			break;
		}
		return resultStr;
	}
	
	
	/**
	 * 退款描述
	 */
	public static String getRefundStatus(String status) {
		String str = "";
		// Integer.valueOf throws NumberFormatException for a null or non-numeric status. Codes
		// such as 3 to 7 return an empty string.
		int num = Integer.valueOf(status);
		switch (num) {
		case 0:
		case 1:
		case 2:
			str = "退款处理中";
			break;
		case 8:
			str = "退款失败";
			break;
		case 9:
			str = "退款已取消";
			break;
		case 10:
			str = "退款成功";
			break;
		}
		return str;
	}
	
	
	/**
	 * 退款描述
	 */
	public static String getRefundStatus(String status, TextView statusTxt) {
		String str = "";
		// Same code-to-label mapping as the one-argument overload. Only the four known groups
		// recolor statusTxt.
		int num = Integer.valueOf(status);
		switch (num) {
		case 0:
		case 1:
		case 2:
			str = "退款处理中";
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_zi));
			break;
		case 8:
			str = "退款失败";
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_zi));
			break;
		case 9:
			str = "退款已取消";
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_gray));
			break;
		case 10:
			str = "退款成功";
			statusTxt.setTextColor(statusTxt.getResources().getColor(R.color.order_status_green));
			break;
		}
		return str;
	}
	
	public static void loadUrl(WebView web,String html,View container,View line){
		// The client is installed before loading, so links and certificate errors in this content
		// go through it.
		initWebView(web);
		String page = html;
		// html holds markup, not an address. Null, empty, or exactly "<br><br>" (any case)
		// loads nothing, so the WebView keeps whatever it showed before.
		if (!StringUtil.emptyOrNull(page) && !page.equalsIgnoreCase("<br><br>")) {
			// wrap bare HTML fragments in a full mobile-friendly page
			if (!page.contains("<html>")) {
				// The test is a literal, case-sensitive search for "<html>", so markup with
				// "<HTML>" or "<html lang=...>" also gets wrapped. The wrapper fixes a
				// non-zoomable device-width viewport, turns off phone and email detection, and
				// stretches every img to full width.
				page="<!DOCTYPE html>\n" +
						"<html>\n" +
						"    <head>\n" +
						"        <meta charset='utf-8' />\n" +
						"        <meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\"/>\n" +
						"        <meta name=\"format-detection\" content=\"telephone=no, email=no\"/>  \n"+
						"        <style type=\"text/css\">\n" +
						"        \timg {\n" +
						"        \t\twidth: 100%;\n" +
						"        \t}\n" +
						"        </style>\n" +
						"    </head>\n" +
						"    <body>"+page+"</body>\n" +
						"</html>";
			}
			// Empty base and history URLs are passed, and the markup is read as UTF-8 text/html.
			web.loadDataWithBaseURL("", page, "text/html", "UTF-8","");
		}
	}
	
	/**
	 * Each call replaces whatever WebViewClient the view had with a new one.
	 */
	private static void initWebView(WebView webView){
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebViewClient webViewClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView web, String url) {
				// Every tapped link loads inside this same WebView, and returning true marks the
				// navigation as handled here.
				web.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
										   SslError error) {
				// Any certificate error cancels that load rather than proceeding.
				handler.cancel();
			};
		};
		webView.setWebViewClient(webViewClient);
	}
}
