/*
 * Attaches a debounced click listener to the enterAdventure view that calls
 * HomeFragment.enterAdventure, and keeps that view so unbind can remove the listener and clear
 * both references.
 */
package de.branerix.text.adventure.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.branerix.text.adventure.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View enterAdventureView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.enterAdventure, "method 'enterAdventure'");
    enterAdventureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterAdventure();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching the
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    enterAdventureView.setOnClickListener(null);
    enterAdventureView = null;
  }
}
