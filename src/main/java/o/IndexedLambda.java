package o;

import android.view.View;

import com.facebook.react.devsupport.LogBoxDialog;

import kotlin.jvm.functions.Function2;

/** A two-argument function; kind 13 applies LogBoxDialog's inset margins to (view, insets). */
public final class IndexedLambda implements Function2 {
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 13:
                return LogBoxDialog.applyMargins((View) first, (WindowInsetsData) second);
            default:
                throw new IllegalStateException("No function " + kind);
        }
    }
}
