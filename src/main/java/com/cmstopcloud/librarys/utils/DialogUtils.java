package com.cmstopcloud.librarys.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogUtils {
    private final Context context;

    private DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * Bound to the given context, so dialogs belong to that screen.
     */
    public static DialogUtils getInstance(Context context) {
        return new DialogUtils(context);
    }

    /**
     * A spinner with the message beside it; an empty message shows the spinner alone.
     */
    public Dialog createProgressDialog(String message) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        return dialog;
    }
}
