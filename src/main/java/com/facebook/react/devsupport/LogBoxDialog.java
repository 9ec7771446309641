/*
 * Shows a given root view as a title-less dialog with a black window background, and installs a
 * window-insets listener on that view in onCreate when it is present. The two static helpers adapt
 * inset handling: one turns insets of a fixed type mask into margins on a FrameLayout child and
 * reports them consumed, and the other passes a view and its insets to a two-argument function and
 * returns that function's result.
 */
package com.facebook.react.devsupport;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function2;

import o.FunctionAdapter;
import o.IndexedLambda;
import o.InsetEdges;
import o.StyleIds;
import o.ViewInsetsSupport;
import o.WindowInsetsData;

public final class LogBoxDialog extends Dialog {

  /**
   * May be null; then no content view is set and no insets listener is installed.
   */
  private final View reactRootView;

  public LogBoxDialog(Activity context, View reactRootView) {
    super(context, StyleIds.Theme_Catalyst_LogBox);
    this.reactRootView = reactRootView;
    // A window feature must be requested before setContentView, which is why it precedes it here.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (reactRootView != null) {
      setContentView(reactRootView);
    }
  }

  /**
   * The fixed mask is passed unchanged; the view given here must carry FrameLayout.LayoutParams.
   */
  public static WindowInsetsData applyMargins(View view, WindowInsetsData insets) {
    return applyInsetMargins(647, view, insets);
  }

  public static WindowInsetsData forwardInsets(IndexedLambda listener, View view, WindowInsetsData insets) {
    return invokeListener(listener, view, insets);
  }

  // Uses the insets of the given types as the view's margins and consumes them.
  private static final WindowInsetsData applyInsetMargins(int typeMask, View view, WindowInsetsData insets) {
    // The cast below throws ClassCastException if the view's parent is not a FrameLayout, because
    // its layout params will then be of another type.
    InsetEdges edges = insets.impl.getInsets(typeMask);
    ((FrameLayout.LayoutParams) view.getLayoutParams()).setMargins(edges.left, edges.top, edges.right, edges.bottom);
    // Returns the shared CONSUMED value rather than the incoming insets.
    return WindowInsetsData.CONSUMED;
  }

  /**
   * The function's return value is cast, so any result that is not a WindowInsetsData throws
   * ClassCastException.
   */
  private static final WindowInsetsData invokeListener(Function2 function, View view, WindowInsetsData insets) {
    return (WindowInsetsData) function.invoke(view, insets);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    if (window != null) {
      // getWindow can return null, so the background is set only when a window exists.
      window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }
    if (reactRootView != null) {
      // The listener is installed only when there is a root view to receive insets.
      FunctionAdapter listener = new FunctionAdapter(3, new IndexedLambda(13));
      ViewInsetsSupport.setOnApplyWindowInsetsListener(reactRootView, listener);
    }
  }
}
