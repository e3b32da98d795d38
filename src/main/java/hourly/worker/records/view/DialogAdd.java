/*
 * Builds its whole layout in code: a single-line name field above a row of two equal-width
 * buttons, inside a white padded panel sized in dp. The caller registers OnAddListener before
 * showing the dialog. Only the confirm button reaches the listener; cancel just dismisses.
 */
package hourly.worker.records.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import vadx.asgu.wbchy.R;

/**
 * Asks for an album name. 确定 hands the trimmed name to the listener and closes. Back and outside
 * taps are ignored, as in the album password dialogs.
 */
public class DialogAdd extends Dialog {
    private OnAddListener onAddListener;

    public interface OnAddListener {
        void onAdd(String name);
    }

    public DialogAdd(Context context) {
        super(context, R.style.CustomDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Sizes are given in dp and scaled by density; for example, 16 dp at density 2 gives 32 px
        // of padding.
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        EditText name = new EditText(context);
        name.setHint("请输入相册名称");
        name.setSingleLine();
        root.addView(name);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            // After trimming, the name may be empty; it is passed on as is, and the listener
            // decides what to do with it.
            String text = name.getText().toString().trim();
            // The text is read before dismissing and the listener is called after, so a listener
            // that opens another dialog does so once this one has closed.
            dismiss();
            if (onAddListener != null) {
                onAddListener.onAdd(text);
            }
        });
        // A width of 0 with weight 1 on both buttons splits the row evenly.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        // The panel is fixed at 280 dp wide, for example 560 px at density 2, and is as tall as
        // its content.
        setContentView(root, new LinearLayout.LayoutParams(Math.round(280 * dp), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }
}
