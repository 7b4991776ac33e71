package com.jalsalia.vswlx.base.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.jalsalia.vswlx.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vswlx.base.interfaces.ExcuteDialogFragmentCallBack;

/**
 * Shows the module's dialogs. The host of a dialog is the fragment when one is given, otherwise
 * the activity; the host gets the dialog's answers (ExcuteDialogFragmentCallBack) or gives its
 * view (CustomerFragmentCallBack).
 */
public class DialogManager {

    /**
     * A message with "确定" on the right and "取消" on the left.
     */
    public static void showSimpleExcuteDialog(FragmentActivity activity, Fragment fragment, String message, String tag) {
        showSimpleExcuteDialog(activity, fragment, message, tag, "确定", "取消");
    }

    /**
     * A message with two buttons: the positive text on the right, the negative on the left. The
     * host's onRightBtnClick or onLeftBtnClick gets the tag.
     */
    public static void showSimpleExcuteDialog(FragmentActivity activity, Fragment fragment, String message,
                                              final String tag, String positiveText, String negativeText) {
        final Object host = fragment != null ? fragment : activity;
        FragmentActivity context = fragment != null ? fragment.getActivity() : activity;
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (host instanceof ExcuteDialogFragmentCallBack) {
                            ((ExcuteDialogFragmentCallBack) host).onRightBtnClick(tag);
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (host instanceof ExcuteDialogFragmentCallBack) {
                            ((ExcuteDialogFragmentCallBack) host).onLeftBtnClick(tag);
                        }
                    }
                })
                .show();
    }

    /**
     * Shows the host's view for the tag at the bottom of a dimmed full-screen dialog. The dialog
     * is a fragment under the tag, in the host fragment's child manager or the activity's
     * manager, so FragmentExchangeController.removeFragment with the same tag closes it; a tap on
     * the dimmed part closes it too.
     */
    public static void showCustomViewDialog(FragmentActivity activity, Fragment fragment, String tag) {
        FragmentManager fragmentManager = fragment != null ? fragment.getChildFragmentManager()
                : activity.getSupportFragmentManager();
        new CustomViewDialogFragment().show(fragmentManager, tag);
    }

    /**
     * The dialog of showCustomViewDialog. It asks its parent fragment, or else its activity, for
     * the view.
     */
    public static class CustomViewDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            FrameLayout root = new FrameLayout(getActivity());
            root.setBackgroundColor(0x80000000);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            Object host = getParentFragment() != null ? getParentFragment() : getActivity();
            if (host instanceof CustomerFragmentCallBack) {
                View view = ((CustomerFragmentCallBack) host).getCustomerView(getTag());
                if (view != null) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // Taps on the view itself must not reach the dimmed background.
                    view.setClickable(true);
                    root.addView(view);
                }
            }
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return dialog;
        }
    }
}
