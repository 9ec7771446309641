package o;

import android.app.Activity;
import android.content.Intent;

import com.valrono.obsidian.ObbFilePickerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The confirmed import: returns the selection as the screen's result and closes it, unless the
 * caller expects a file of another name.
 */
public final class ImportAction implements Function0 {
    public final ObbFilePickerActivity activity;
    public final String expectedName;
    public final String fileName;
    public final long fileSize;
    public final Intent resultIntent;

    public ImportAction(ObbFilePickerActivity activity, String expectedName, String fileName, long fileSize,
            Intent resultIntent) {
        this.activity = activity;
        this.expectedName = expectedName;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.resultIntent = resultIntent;
    }

    @Override
    public Object invoke() {
        activity.pendingSelection = null;
        if (expectedName != null && !expectedName.equalsIgnoreCase(fileName)) {
            activity.showToast("This game needs " + expectedName + ".");
            return Unit.INSTANCE;
        }
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
        return Unit.INSTANCE;
    }
}
