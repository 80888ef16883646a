/*
 * Connects StoryFragment's toolbar, list, controller, progress bar, decision buttons and title to
 * views in the inflated layout. It also forwards clicks on the three decision buttons and on the
 * back and settings buttons to the matching fragment methods. Every lookup is required, so the
 * constructor throws if the layout lacks any of these views. unbind reverses all of it: it nulls
 * the fragment's fields, removes each listener and drops the held views, and a second call throws
 * because target is already null.
 */
package de.branerix.text.adventure.ui.story;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.branerix.text.adventure.R;

public class StoryFragment_ViewBinding implements Unbinder {
  private StoryFragment target;

  /**
   * These view references exist only for unbind, which needs them to remove the listeners it set.
   */
  private View decisionLeftView;

  private View decisionCenterView;

  private View decisionRightView;

  private View backButtonView;

  private View settingsButtonView;

  public StoryFragment_ViewBinding(final StoryFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.storyController = Utils.findRequiredViewAsType(source, R.id.story_controller, "field 'storyController'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Each decision button is both a field and a click target, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.decision_left, "field 'decisionLeft' and method 'decisionLeft'");
    target.decisionLeft = Utils.castView(view, R.id.decision_left, "field 'decisionLeft'", Button.class);
    decisionLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decisionLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.decision_center, "field 'decisionCenter' and method 'decisionCenter'");
    target.decisionCenter = Utils.castView(view, R.id.decision_center, "field 'decisionCenter'", Button.class);
    decisionCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decisionCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.decision_right, "field 'decisionRight' and method 'decisionRight'");
    target.decisionRight = Utils.castView(view, R.id.decision_right, "field 'decisionRight'", Button.class);
    decisionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decisionRight();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The back and settings buttons are only click targets, not fragment fields, so no cast is
    // made and unbind clears no field for them.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backButton'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_button, "method 'settingsButton'");
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsButton();
      }
    });
  }

  @Override
  public void unbind() {
    StoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields read as null, so code that touches them after
    // unbind must check for that.
    target.toolbar = null;
    target.recyclerView = null;
    target.storyController = null;
    target.progressBar = null;
    target.decisionLeft = null;
    target.decisionCenter = null;
    target.decisionRight = null;
    target.toolbarTitle = null;

    // The anonymous listeners capture the fragment, so they are removed to keep the views from
    // holding a reference to it.
    decisionLeftView.setOnClickListener(null);
    decisionLeftView = null;
    decisionCenterView.setOnClickListener(null);
    decisionCenterView = null;
    decisionRightView.setOnClickListener(null);
    decisionRightView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
