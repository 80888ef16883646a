// Stand-in for AVLoadingIndicatorView's com.wang.avi.AVLoadingIndicatorView (not served): a plain
// View without the animation; show() and hide() set its visibility.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
  public AVLoadingIndicatorView(Context context) {
    super(context);
  }

  public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void show() {
    this.setVisibility(VISIBLE);
  }

  public void hide() {
    this.setVisibility(GONE);
  }
}
