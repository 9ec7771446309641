package o;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

/** Kind 1: closes the dialog, then runs the action. */
public final class DialogClick implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;
    public final Function0 action;

    public DialogClick(Dialog dialog, int kind, Function0 action) {
        this.dialog = dialog;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            dialog.dismiss();
            action.invoke();
        }
    }
}
