/*
 * Supplies the splash screen's layout resource through the getLayout hook that BaseFragment
 * subclasses override.
 */
package de.branerix.text.adventure.ui.splash;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.ui.BaseFragment;

public class SplashScreenFragment extends BaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.fragment_splash_screen;
    }
}
