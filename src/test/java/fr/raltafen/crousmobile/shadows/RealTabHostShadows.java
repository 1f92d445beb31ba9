package fr.raltafen.crousmobile.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replace Robolectric's ShadowTabHost / ShadowTabSpec (fakes that never fill the TabWidget) so
 * that the real android.widget.TabHost code runs.
 */
public final class RealTabHostShadows {

	private RealTabHostShadows() {
	}

	/** No @Implementation: every TabHost method runs its real code. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/** No @Implementation: every TabSpec method runs its real code. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
