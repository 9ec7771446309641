package com.facebook.react.devsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class LogBoxDialogTest {
    @Test
    public void showsTheRootViewFullScreenWithInsetMargins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        LogBoxDialog dialog = new LogBoxDialog(activity, root);
        dialog.show();

        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(Color.BLACK, ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 40, 0, 20))
                .setInsets(WindowInsets.Type.displayCutout(), Insets.of(30, 0, 0, 0))
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300))
                .build();
        WindowInsets left = root.dispatchApplyWindowInsets(insets);
        FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) root.getLayoutParams();
        assertEquals(30, margins.leftMargin);
        assertEquals(40, margins.topMargin);
        assertEquals(0, margins.rightMargin);
        assertEquals(20, margins.bottomMargin);
        assertSame(WindowInsets.CONSUMED, left);
    }

    @Test
    public void withoutRootViewShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LogBoxDialog dialog = new LogBoxDialog(activity, null);
        dialog.show();
        assertTrue(dialog.isShowing());
    }
}
