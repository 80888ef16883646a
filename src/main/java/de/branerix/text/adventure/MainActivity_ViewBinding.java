/*
 * Fills MainActivity's two bound view fields from a view tree and clears them on unbind;
 * ButterKnife.bind creates it in onCreate and the activity keeps it as its Unbinder.
 */
package de.branerix.text.adventure;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view, so it only finds the views after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type; the string names the field in that
    // message.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, so it must run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.progressBar = null;
  }
}
