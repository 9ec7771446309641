package o;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrono.obsidian.ObbFilePickerActivity;

/** Builds the picker's views in code: colours, sizes, labels, buttons, icons, menu rows, dialogs. */
public final class PickerUi {
    public final ObbFilePickerActivity activity;
    public final int textColor = 0xFFECEFF4;
    public final int secondaryColor = 0xFF9AA5B1;
    public final int accentColor = 0xFF4FC3F7;
    public final int pressedColor = 0xFF0288D1;
    public final int surfaceColor = 0xFF1E242C;

    public PickerUi(ObbFilePickerActivity activity) {
        this.activity = activity;
    }

    public final int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    public final LinearLayout column() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public final LinearLayout row() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    /**
     * A text in sp. Bits of defaults mark arguments left at their defaults: 4 the colour (the
     * default text colour), 8 the weight (regular; without the bit the text is bold).
     */
    public static TextView label(PickerUi ui, String text, float sizeSp, int color, int defaults) {
        TextView view = new TextView(ui.activity);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor((defaults & 4) != 0 ? ui.textColor : color);
        if ((defaults & 8) == 0) view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    /** A placeholder icon from res/drawable/icon_NAME.png; tinted draws it in the accent colour. */
    public final ImageView icon(String name, int sizeDp, boolean tinted) {
        ImageView view = new ImageView(activity);
        view.setImageResource(activity.getResources().getIdentifier("icon_" + name, "drawable", activity.getPackageName()));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setMinimumWidth(dp(sizeDp));
        view.setMinimumHeight(dp(sizeDp));
        if (tinted) view.setColorFilter(accentColor);
        return view;
    }

    /** An icon with its name as a word beside it; description is what accessibility reads. */
    public final View iconButton(String name, String description, View.OnClickListener listener) {
        LinearLayout button = row();
        button.setPadding(dp(8), dp(8), dp(8), dp(8));
        button.addView(icon(name, 24, false), new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView word = label(this, Character.toUpperCase(name.charAt(0)) + name.substring(1), 13.0f, accentColor, 8);
        word.setPadding(dp(4), 0, 0, 0);
        button.addView(word);
        button.setContentDescription(description);
        button.setClickable(true);
        button.setOnClickListener(listener);
        return button;
    }

    /** A rounded button; primary ones are filled with the accent colour, others outlined. */
    public final TextView button(String text, boolean primary, View.OnClickListener listener) {
        TextView view = label(this, text, 15.0f, primary ? 0xFF0B1A22 : accentColor, 0);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, rounded(pressedColor, primary));
        background.addState(new int[0], rounded(primary ? accentColor : 0, primary));
        view.setBackground(background);
        view.setClickable(true);
        view.setOnClickListener(listener);
        return view;
    }

    private GradientDrawable rounded(int color, boolean filled) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(10));
        shape.setColor(color);
        if (!filled) shape.setStroke(dp(1), accentColor);
        return shape;
    }

    /** A menu row: icon, label and, when given, a smaller line under it. */
    public final View menuRow(String iconName, String label, String title, View.OnClickListener listener) {
        LinearLayout row = row();
        row.setPadding(dp(18), dp(12), dp(24), dp(12));
        row.addView(icon(iconName, 24, false), new LinearLayout.LayoutParams(dp(24), dp(24)));
        LinearLayout text = column();
        text.addView(label(this, label, 15.0f, 0, 12));
        if (title != null) text.addView(label(this, title, 12.0f, secondaryColor, 8));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        textParams.leftMargin = dp(16);
        row.addView(text, textParams);
        row.setClickable(true);
        row.setOnClickListener(listener);
        return row;
    }

    /** Shows a dialog with title and message; Import runs action, Cancel only closes it. */
    public final Dialog confirmDialog(String title, String message, ImportAction action) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = column();
        content.setPadding(dp(24), dp(20), dp(24), dp(16));
        content.setBackground(new ColorDrawable(surfaceColor));
        content.addView(label(this, title, 18.0f, 0, 4));
        TextView text = label(this, message, 14.0f, secondaryColor, 8);
        text.setPadding(0, dp(10), 0, dp(18));
        content.addView(text);
        LinearLayout buttons = row();
        buttons.setGravity(Gravity.END);
        buttons.addView(button("Cancel", false, view -> {
            activity.pendingSelection = null;
            dialog.dismiss();
        }));
        LinearLayout.LayoutParams importParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        importParams.leftMargin = dp(10);
        buttons.addView(button("Import", true, new DialogClick(dialog, 1, action)), importParams);
        content.addView(buttons);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
