package o;

import android.view.View;

import com.facebook.react.devsupport.LogBoxDialog;

/** An insets listener built on a function; kind 3 forwards through LogBoxDialog.forwardInsets. */
public final class FunctionAdapter implements InsetsListener {
    public final int kind;
    public final IndexedLambda function;

    public FunctionAdapter(int kind, IndexedLambda function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        switch (kind) {
            case 3:
                return LogBoxDialog.forwardInsets(function, view, insets);
            default:
                return insets;
        }
    }
}
