/*
 * Converts percentages of the display's height or width into whole sizes, and returns the screen
 * class used as the abstract base.
 */
package fr.raltafen.crousmobile.utils;

import com.evradex.graphics.Display;

import fr.raltafen.crousmobile.ui.screen.base.TabbarScreen;

public final class ScreenUtils
{
  private ScreenUtils() { }
  
  public static int dpV(double dp)
  {
    return (int) Math.round(dp * (double) Display.getHeightDP() / 100d);
  }

  /**
   * Integer division truncates: 33 on a 360-wide display gives 118, not 118.8.
   */
  public static int dpH(int dp)
  {
    return dp * Display.getWidthDP() / 100;
  }
  
  public static int dpH(float dp)
  {
    return (int) (dp * (float) Display.getWidthDP() / 100f);
  }

  public static Class getAbstractScreenClass() {
    return TabbarScreen.class;
  }
}
