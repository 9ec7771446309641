package o;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The picker's activity-result contracts: kind 0 asks for one runtime permission (a Boolean
 * result), kind 1 starts an activity for its result (an ActivityResult).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PickerContract extends ActivityResultContract {
    public final ActivityResultContract contract;

    public PickerContract(int kind) {
        this.contract = kind == 0
                ? new ActivityResultContracts.RequestPermission()
                : new ActivityResultContracts.StartActivityForResult();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
