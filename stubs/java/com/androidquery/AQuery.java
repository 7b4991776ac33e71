// Stand-in for com.androidquery.AQuery of android-query 0.25.9, plus the no-argument constructor the code uses.
package com.androidquery;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.androidquery.util.AQUtility;

import java.lang.reflect.Method;

/**
 * The jar's AQuery (a thin subclass of AbstractAQuery) with one more constructor, AQuery(), that works on
 * the application context: AQUtility.getContext() when it was set, else the current Application.
 */
public class AQuery extends AbstractAQuery<AQuery> {

    public AQuery() {
        this(applicationContext());
    }

    public AQuery(Activity act) {
        super(act);
    }

    public AQuery(View view) {
        super(view);
    }

    public AQuery(Context context) {
        super(context);
    }

    /**
     * The context set with AQUtility.setContext, or else ActivityThread.currentApplication(); null if neither.
     */
    private static Context applicationContext() {
        Context context = AQUtility.getContext();
        if (context != null) {
            return context;
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentApplication = activityThread.getMethod("currentApplication");
            return (Context) currentApplication.invoke(null);
        } catch (Exception e) {
            AQUtility.debug(e);
            return null;
        }
    }
}
