/*
 * Turns an HttpPushMessage into a status-bar notification whose look is picked by the message's
 * css type. showNotification skips messages with no content, supplies a default title and
 * dispatches to one style method. Each style builds a NotificationCompat.Builder and lets
 * builderCommonSet attach the tap intent, sound and auto-cancel. It then replaces or extends the
 * built views with RemoteViews layouts and reposts under the msg_type id. The two picture styles
 * fetch bg_pic through AQuery and post only from the load callback, and all titles and content
 * pass through unicodeToString, which rewrites bracketed [Uxxxx] tags.
 */
package com.synerel.vstrip.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.synerel.sdk.share_sdk.manager.ShareManager;
import com.synerel.vstrip.R;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 推送通知栏的多种样式
 */
public class PushMultiStyle{
	private Context mContext;
	private SBUnicode2Unified mSb2Unified;
	/**
	 * Codes compared with message.getCssType(); being final ints with constant initializers they
	 * are constant expressions, which is what lets these instance fields serve as switch labels.
	 */
	public final int SYTLE_NORMAL_TEXT = 1;
	public final int STYLE_TEXT_CUSTOM_COLOR = 2;
	public final int STYLE_TEXT_IMG_LEFT = 3;
	public final int STYLE_ONE_IMG = 4;
	public final int STYLE_TEXT_IMG_BOTTOM = 5;
	/**
	 * Gates the two text-only styles in showNotification; if it were false those css types would
	 * post nothing.
	 */
	private final boolean bCustomStyle = true;
	
	/**
	 * Supplies the PendingIntent request code in builderCommonSet; a fresh random code makes it
	 * unlikely that two notifications share one PendingIntent, in which case FLAG_UPDATE_CURRENT
	 * would overwrite the earlier one's extras.
	 */
	private final Random random = new Random(System.currentTimeMillis());
	/** The picture's target view: AQuery holds it only weakly, and drops the callback once it is collected. */
	private ImageView imageTarget;
	public PushMultiStyle(Context context){
		mContext = context;
		mSb2Unified = new SBUnicode2Unified();
	}
	
	public void showNotification(final HttpPushMessage message){    	
		if(message != null) {   		
			// A null message, or one whose content after tag conversion PushUtils.isNull reports,
			// is dropped without posting.
			if(!PushUtils.isNull(unicodeToString(message.getContent()))){
				
					// The default title is written into the message itself, so every style below
					// reads it.
					if(PushUtils.isNull(message.getTitle())){
						message.setTitle("唯美旅行");
					}
			// Only exceptions thrown before a style method returns are caught here, such as
			// Color.parseColor rejecting a malformed bg_color; failures inside the picture
			// callbacks run later and are not covered.
			try{
				switch(message.getCssType()) {
				case SYTLE_NORMAL_TEXT:
					if(bCustomStyle){
						showStyleNormalText(message);
					}
					break;
				
				case STYLE_TEXT_CUSTOM_COLOR:
					if(bCustomStyle){
						showStyleTextCustomColor(message);			
					}
				break;
					
				case STYLE_TEXT_IMG_LEFT:
					showStyleRightImage(message);
				
					break;
				
				case STYLE_ONE_IMG:
					// Below API 16 this css type posts nothing, while the text-over-picture type
					// below falls back to colored text instead.
					int android_version = Integer.parseInt(Build.VERSION.SDK);
					if(android_version >= android.os.Build.VERSION_CODES.JELLY_BEAN){
						 showStyleOneImage(message);
					}
					break;
					
				case STYLE_TEXT_IMG_BOTTOM:
					android_version = Integer.parseInt(Build.VERSION.SDK);
					if(android_version < android.os.Build.VERSION_CODES.JELLY_BEAN){
						showStyleTextCustomColor(message);
					}else{
						showStyleBottomImage(message);
					}
					break;
					
				// Any other css type gets the colored-text style.
				default:
					showStyleTextCustomColor(message);
					break;
				}	
			}catch (Exception e) {
				e.printStackTrace();
			}
		}}		
	}
	
	/**
	 * 普通文本样式
	 */
	private void showStyleNormalText(final HttpPushMessage message){
		// Title and text are set on the builder even though contentView is replaced after build;
		// the custom view gets the same converted strings, without colors or background.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
			.setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle(unicodeToString(message.getTitle()))
			.setContentText(unicodeToString(message.getContent()))
			.setPriority(NotificationCompat.PRIORITY_MAX);
			
		builderCommonSet(message, builder);
		Notification notification = builder.build();
		notification.contentView = getCustomRemoteViews(message, false);
		NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// msg_type is the notification id, so a new message of the same type takes the place of
		// the last one; cancel removes the old one first rather than updating it in place.
		notificationManager.cancel(message.getMsg_type());
		notificationManager.notify(message.getMsg_type(), notification);
	}
	
	/**
	 * 自定义颜色文本样式
	 */
	private void showStyleTextCustomColor(final HttpPushMessage message){
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
			.setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle(getSpannableString(unicodeToString(message.getTitle()), message.getIntTitle_color()))
			.setContentText(getSpannableString(unicodeToString(message.getContent()), message.getIntContent_color()))
			.setPriority(NotificationCompat.PRIORITY_MAX);
			
		builderCommonSet(message, builder);
		Notification notification = builder.build();
		notification.contentView = getCustomRemoteViews(message, true);
		NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(message.getMsg_type());
		notificationManager.notify(message.getMsg_type(), notification);
	}
	
	/**
	 * 整张图片样式
	 */
	@SuppressWarnings("deprecation")
	private void showStyleOneImage(final HttpPushMessage message){
		final String url = message.getBg_pic();
		
		ImageView imageView = imageTarget = new ImageView(mContext);
		AQuery aq = new AQuery(imageView);
		BitmapAjaxCallback callback = new BitmapAjaxCallback() {

			@Override
			@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
			protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
				// A failed download (null bitmap) ends here: this style has no text fallback, so
				// nothing is posted.
				if(bm != null){
					NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle("")
					.setContentText("")
					.setPriority(NotificationCompat.PRIORITY_MAX);
					
					builderCommonSet(message, builder);
					
					// The layout holds only the scaled picture; title and text were set empty
					// above.
					RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.push_style_one_image);
					contentView.setImageViewBitmap(R.id.notification_image, getFitBitmap(bm));
					builder.setContent(contentView);
					Notification notification = builder.build();
					// bigContentView is the expanded view, a field from API 16; setting it makes
					// the picture show when the notification is expanded too.
					if(Integer.parseInt(Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.JELLY_BEAN){
						notification.bigContentView = contentView;
					}
					NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.cancel(message.getMsg_type());
					notificationManager.notify(message.getMsg_type(), notification);
				}
			}
			
		}.url(url);
		
		aq.image(callback);
	}
	
	
	/**
	 * 上文字、下图片样式，没有图片或取图失败时使用自定义颜色文本样式
	 */
	@SuppressWarnings("deprecation")
	private void showStyleBottomImage(final HttpPushMessage message){
		String url = message.getBg_pic();
		// Without a picture url nothing is downloaded and the colored-text style is used.
		if(PushUtils.isNull(url)){
			showStyleTextCustomColor(message);
			return;
		}
		ImageView imageView = imageTarget = new ImageView(mContext);
		AQuery aq = new AQuery(imageView);
		BitmapAjaxCallback callback = new BitmapAjaxCallback() {

			@Override
			@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
			protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
				if(bm != null){
						NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
						SpannableString  ssTitle = getSpannableString(unicodeToString(message.getTitle()),message.getIntTitle_color());
						SpannableString ssContent = getSpannableString(unicodeToString(message.getContent()),message.getIntContent_color());
						style.setSummaryText(ssContent);
						style.setBigContentTitle(ssTitle);
						NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle(ssTitle)
						.setStyle(style)
						.setContentText(ssContent)
						.setPriority(NotificationCompat.PRIORITY_MAX);
						
						builderCommonSet(message, builder);
						
						// contentHeadView becomes the expanded body: the colored text header
						// first, with the picture view appended into notification_root.
						RemoteViews contentHeadView = new RemoteViews(mContext.getPackageName(), R.layout.push_style_linearlayout);
						
						new NotificationCompat.Builder(mContext)
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle(ssTitle)
						.setContentText(ssContent)
						.setPriority(NotificationCompat.PRIORITY_MAX);
						
						RemoteViews contentBottomView = new RemoteViews(mContext.getPackageName(), R.layout.push_style_bottom_image);
						contentBottomView.setImageViewBitmap(R.id.notification_image, getFitBitmap(bm));
						
						Notification notification = builder.build();
						if (notification.contentView == null) { // from N on, build() makes no views: make them as before
							Notification.Builder views = Notification.Builder.recoverBuilder(mContext, notification);
							notification.contentView = views.createContentView();
							notification.bigContentView = views.createBigContentView();
						}
						
						// The platform's own content container inside the standard notification
						// views; 0 means it could not be read, and the colored-text style is
						// posted instead.
						int contentViewId = getReflectId("status_bar_latest_event_content");
						
						if(contentViewId != 0) {
							RemoteViews customRemoteView = getCustomRemoteViews(message, true);
							contentHeadView.addView(R.id.notification_head, customRemoteView);
							contentHeadView.addView(R.id.notification_root, contentBottomView);
							
							// Only the inside of that container is swapped: the collapsed view
							// shows the colored text row and the expanded view shows header plus
							// picture, while the rest of the standard layout stays.
							notification.contentView.removeAllViews(contentViewId);
							notification.contentView.addView(contentViewId, customRemoteView);
							
							notification.bigContentView.removeAllViews(contentViewId);
							notification.bigContentView.addView(contentViewId, contentHeadView);
							NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
							notificationManager.cancel(message.getMsg_type());
							notificationManager.notify(message.getMsg_type(), notification);
						}else {
							showStyleTextCustomColor(message);
						}
					
				}else{
					// A failed download also falls back to colored text, unlike the full-picture
					// style.
					showStyleTextCustomColor(message);
				}
			}
			
		}.url(url);
		
		aq.image(callback);
		
	}
	
	/**
	 * 字体颜色自定义，右图样式
	 */
	@SuppressWarnings("deprecation")
	private void showStyleRightImage(final HttpPushMessage message){
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle("")
		.setContentText("")
		.setPriority(NotificationCompat.PRIORITY_MAX);
	
		builderCommonSet(message, builder);
		
		Notification notification = builder.build();
		
		RemoteViews rv;
		// API 10 and below get the _2_3 layout; later versions get the layout with an icon.
		if(Integer.parseInt(Build.VERSION.SDK) <= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			rv = new RemoteViews(mContext.getPackageName(), R.layout.push_style_right_image_2_3);
		}else {
			rv = new RemoteViews(mContext.getPackageName(), R.layout.push_style_right_image_with_icon);
		}
		
		// bg_color goes through Color.parseColor, which accepts forms such as #RRGGBB; a malformed
		// value throws and showNotification's catch then drops the whole notification.
		if(PushUtils.notNull(message.getBg_color())){
			rv.setInt(R.id.notification_root, "setBackgroundColor", Color.parseColor(message.getBg_color()));
		}
		// The whole built content view is replaced, which is why empty title and text were enough
		// on the builder.
		notification.contentView = rv;
		rv.setTextViewText(R.id.notification_title, getSpannableString(unicodeToString(message.getTitle()),message.getIntTitle_color()));
		rv.setTextViewText(R.id.notification_content, getSpannableString(unicodeToString(message.getContent()),message.getIntContent_color()));
		
		NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(message.getMsg_type());
		notificationManager.notify(message.getMsg_type(), notification);
	}
	
	/**
	 * 获取带颜色文本
	 */
	private SpannableString getSpannableString(String title,int color){
		SpannableString spannableString = new SpannableString(title);
		// A color of 0 means none: no span is added and the text keeps the layout's color, so
		// fully transparent (also 0) cannot be asked for.
		if(color != 0){
			//设置字体颜色
			ForegroundColorSpan span = new ForegroundColorSpan(color);
			spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}
		return spannableString;
	}
	
	private void builderCommonSet(HttpPushMessage message, NotificationCompat.Builder builder){
		// 101 is both the stored value that enables taps and the default when nothing is stored;
		// any other stored value posts the notification with no tap intent, no sound and no
		// auto-cancel.
		int acceptState =  ShareManager.getInt(mContext, "acceptNoticeKey", 101);
		if(acceptState == 101) {
			
			int type = -1;
			String value = "";
			final String push_id = message.getPush_id();
			// type and value are forwarded only when a custom property is present; otherwise the
			// activity receives -1 and an empty string.
			if(!PushUtils.isNull(message.getCustom_property())) {
				type = message.getType();
				value = message.getValue();
			}
			Intent intent = new Intent(mContext, NotificationActionActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("value", value);
			intent.putExtra("push_id", push_id);
			intent.putExtra("msg_type", message.getMsg_type());
			intent.putExtra("special_data", message.getSpecialData());
			intent.putExtra("push_type", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(mContext, random.nextInt(), intent,PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(pendingIntent);
			builder.setDefaults(Notification.DEFAULT_SOUND);
			builder.setAutoCancel(true);
		}
	}

	
	/**
	 * 按屏幕宽度缩放图片
	 */
	@SuppressWarnings("deprecation")
	private Bitmap getFitBitmap(Bitmap bm){
		if(bm == null){
			return null;
		}
		int newWith = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// Scales to the display width keeping the aspect ratio, multiplying before dividing to
		// keep integer precision. Example: a 600x300 bitmap on a 1080-wide screen gives
		// 300*1080/600 = 540 high.
		int newHeight = bm.getHeight() * newWith / bm.getWidth();//保持图片长宽比
		
		return PushBitmapUtils.zoomImage(bm, newWith, newHeight);
	}
	
	/**
	 * 反射获取R.id.XX
	 */
	private int getReflectId(String name){
		int contentViewId = 0;
		try {
	        // Reads a public static int from the platform's internal R.id class by name; only
	        // these three exceptions map to the 0 that callers treat as not found.
	        Class<?> aClass = Class.forName("com.android.internal.R$id");
	        Field field;
	        field = aClass.getField(name);
	        field.setAccessible(true);
	        contentViewId = field.getInt(null);
	    } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	    } catch (IllegalAccessException e) {
	        e.printStackTrace();
	    } catch (NoSuchFieldException e) {
	    	e.printStackTrace();
	    }
		return contentViewId;
	}
	
	@SuppressWarnings("deprecation")
	private String unicodeToString(String message){
		// Group 1 is the whole tag, [U or [u followed by 3 to 5 hex digits and ], and group 2 is
		// the digits alone.
		String unicodeRegs = "(\\[[Uu](\\p{XDigit}{3,5})\\])";
		String newMsg = message;
		try{
			Pattern pattern = Pattern.compile(unicodeRegs);
			Matcher matcher = pattern.matcher(message);
			StringBuffer retMessageBuffer = new StringBuffer();
			while(matcher.find()) {
				int apiVersion = Integer.parseInt(Build.VERSION.SDK);
				// From API 14 each tag is passed whole to mSb2Unified.trans and the returned text
				// is scanned with the same pattern; every tag found there becomes its code point,
				// so one input tag may yield several characters. Example: hex 1F600 lies above
				// FFFF, so Character.toChars returns two chars.
				if(apiVersion >= 14) {
					String unifiedText = mSb2Unified.trans(matcher.group(1));
					
					Matcher unifiedMatcher = pattern.matcher(unifiedText);
					// The buffer is reused across matches and must be emptied, or earlier
					// replacements would be carried into this one.
					retMessageBuffer.delete(0, retMessageBuffer.length());
					while(unifiedMatcher.find()) {
						
						char chars[] = Character.toChars(Integer.valueOf(unifiedMatcher.group(2), 16));
						retMessageBuffer.append(String.valueOf(chars));
					}
					// String.replace swaps every copy of the tag at once, so a repeated tag is
					// handled on its first match and later finds of it change nothing.
					newMsg = newMsg.replace(matcher.group(1), retMessageBuffer.toString());//只替换该表达式
				}else {
					// Below API 14 tags are deleted instead.
					newMsg = newMsg.replace(matcher.group(1), "");
				}
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		// On an exception the text keeps the replacements made so far: a null message makes
		// matcher throw and null is returned, and a code point above 10FFFF makes toChars throw
		// and stops the loop.
		return newMsg;
	}

	
	/** 获取自定义布局样式，包括自定义字体*/
	@SuppressWarnings("deprecation")
	private RemoteViews getCustomRemoteViews(HttpPushMessage message, boolean bUseCustomFont){
		RemoteViews rv;
		// Same API split as the right-image style: the _2_3 layout at API 10 and below.
		if(Integer.parseInt(Build.VERSION.SDK) <= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			rv = new RemoteViews(mContext.getPackageName(), R.layout.new_notification_text_2_3);
				
			}else{
				
				rv = new RemoteViews(mContext.getPackageName(), R.layout.new_notification_text);
		}
	
		int iconRes = R.drawable.ic_launcher;
		rv.setImageViewResource(R.id.notification_image, iconRes);
		// With custom fonts the text is colored and bg_color applied; otherwise plain converted
		// text sits on the layout's own background.
		if(bUseCustomFont){
			rv.setTextViewText(R.id.notification_title, getSpannableString(unicodeToString(message.getTitle()),message.getIntTitle_color()));
			rv.setTextViewText(R.id.notification_content, getSpannableString(unicodeToString(message.getContent()),message.getIntContent_color()));
			
			if(PushUtils.notNull(message.getBg_color())){
				rv.setInt(R.id.notification_root, "setBackgroundColor", Color.parseColor(message.getBg_color()));
			}
		}else{
			rv.setTextViewText(R.id.notification_title,unicodeToString(message.getTitle()));
			rv.setTextViewText(R.id.notification_content, unicodeToString(message.getContent()));
		}
		
		return rv;
	}
}
