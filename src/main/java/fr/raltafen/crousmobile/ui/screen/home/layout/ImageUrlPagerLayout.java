package fr.raltafen.crousmobile.ui.screen.home.layout;

import com.evradex.app.ResManager;
import com.evradex.app.TouchEvent;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.Layout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.ViewPager;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.PageChangeListener;
import com.evradex.ui.listeners.TouchListener;
import com.evradex.util.DeviceInfo;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.timer.CrousTimerTask;
import fr.raltafen.crousmobile.ui.timer.TimerTaskExecution;

import java.util.Vector;

/**
 * Host component used for slider display.
 */
public class ImageUrlPagerLayout implements TimerTaskExecution
{

  /**
   * Root view returned by getUI(); the pager and the dot row are found inside it by id.
   */
  private VerticalLayout layout;
  private ViewPager imagePager;
  private Layout layoutPageNumber;

  private Vector<ImageLabel> vectorPageIndicatorElements = new Vector<ImageLabel>();
  private final int pagerMaxPageNumber;
  private Vector<? extends ModelObject> modelObjects = new Vector<ModelObject>();

  private CrousTimerTask crousTimer = null;

  /**
   * One fifteenth of the screen width per side on tablets, e.g. 1200 / 15 = 80 on each side.
   */
  private static final int TABLET_LABEL_MARGIN = Dim.SCREEN_WIDTH / 15;

  private TouchListener onImagePagerTouch = new TouchListener()
  {
    @Override
    public boolean onTouchEvent(View view, TouchEvent touchEvent)
    {
      if (touchEvent.isPressed())
      {
        // A press replaces the slideshow with a single 5 s delay; when it fires, execute() sees a
        // non-repeating timer and restarts the 3 s slideshow.
        crousTimer.startForDuration(5000L);
      }
      return false;
    }
  };

  private PageChangeListener onImagePageChange = new PageChangeListener()
  {
    @Override
    public void onPageChanged(int page)
    {
      showCurrentPageNumber();
    }
  };

  private ClickListener pagerContentClickListener;

  /**
   * Default constructor of a {@link ImageUrlPagerLayout}.
   *
   * The maximum number of page is passed as parameter, so that this
   * {@link ImageUrlPagerLayout} is fully reusable for any kind of screen with images to display.
   *
   * @param pagerMaxPageNumber the maximum number of page that may be displayed.
   * @param pagerContentClickListener listener set on every page, may be null.
   */
  public ImageUrlPagerLayout(int pagerMaxPageNumber, ClickListener pagerContentClickListener)
  {
    super();

    this.pagerContentClickListener = pagerContentClickListener;
    this.pagerMaxPageNumber = pagerMaxPageNumber;
    this.layout = (VerticalLayout) ResManager.getLayout(R.layout.image_url_pager_layout);
    layout.setBackgroundColor(Color.WHITE);

    layoutPageNumber = (Layout) this.layout.findView(R.id.id_slider_pager_indicator);
    imagePager = (ViewPager) this.layout.findView(R.id.id_slider_pager);

    imagePager.setBackgroundColor(Color.TRANSPARENT);
    imagePager.setPageChangeListener(onImagePageChange);
    imagePager.setTouchListener(this.onImagePagerTouch);
    crousTimer = new CrousTimerTask(this);
  }

  public ImageUrlPagerLayout(int pagerMaxPageNumber) {
    this(pagerMaxPageNumber, null);
  }

  /**
   * Get this slider View for integration in the screen.
   *
   * @return the View of this slider.
   */
  public View getUI()
  {
    return layout;
  }


  /**
   * Helper to manage views, creating new views for every page.
   */
  private void createPage(String imageUrl)
  {

    // Generate views
    VerticalLayout information = new VerticalLayout();
    information.setStretchMode(StretchMode.FILL, StretchMode.FILL);
    information.setContentAlignment(Alignment.CENTER_VERTICAL);

    if (pagerContentClickListener != null) {
      information.setClickListener(pagerContentClickListener);
    }
    // Set on each page too, so touching page content also delays the slideshow.
    information.setTouchListener(this.onImagePagerTouch);

    ImageUrlLabel image = new ImageUrlLabel();
    image.setImageScaleType(2);
    image.setStretchMode(StretchMode.FILL, StretchMode.FILL);

    // View params differ if running on tablet
    if (DeviceInfo.isTablet())
    {
      image.setMarginLeft(TABLET_LABEL_MARGIN);
      image.setMarginRight(TABLET_LABEL_MARGIN);
    }

    image.setDefaultImage(R.drawable.ico_empty);
    image.setErrorImage(R.drawable.ico_empty);

    information.addView(image);

    image.setImageUrl(imageUrl, CrousMobile.getImageLoader());

    // Add to pager element
    imagePager.addView(information);

    // Bullet view
    ImageLabel cursor = new ImageLabel();
    cursor.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
    // Set again for every page, so the dot row stays 22 high and white whatever the page count.
    layoutPageNumber.setHeight(22);
    layoutPageNumber.setBackgroundColor(Color.WHITE);
    layoutPageNumber.addView(cursor);

    // Dots and pages are added in the same call, so dot index i always matches page index i.
    vectorPageIndicatorElements.addElement(cursor);
  }

  /**
   * Used for setting a height instead of adapt to all size.
   *
   * @param value The height
   */
  public void setHeight(int value)
  {
    layout.setHeight(value);
  }

  public void startSlideshowTimer()
  {
    crousTimer.startForDuration(3000L, 3000L);
  }

  @Override
  public void execute()
  {
    // Paging and dot updates are posted to the UI thread because the timer callback may run on
    // another thread.
    layout.runOnUiThread( new Runnable()
    {
      @Override
      public void run()
      {
        if (!crousTimer.isRepeat() )
        {
          startSlideshowTimer();
        }
        else
        {
          // Slide to next page
          if (imagePager != null)
          {
            // Wraps after the last page, e.g. with 3 pages: 0, 1, 2, 0.
            int nextPage = (imagePager.getCurrentPage() == imagePager.getViewsCount() - 1)
                ? 0
                : imagePager.getCurrentPage() + 1;

            imagePager.setCurrentPage(nextPage);

            showCurrentPageNumber();
          }
        }
      }
    });
  }

  public void cancelTimer()
  {
    crousTimer.cancel();
  }

  public void setImagePagerClickable(boolean clickable)
  {
    imagePager.setClickable(clickable);
  }

  public boolean shouldShowLoadingDialog()
  {
    // Stays true until a non-empty list has been received.
    return modelObjects == null || modelObjects.isEmpty();
  }

  public void onModelListReceived( Vector <? extends ModelObject> modelObjects )
  {
    imagePager.setClickable(true);
    // The argument must not be null. An equal list (same elements, same order) keeps the current
    // pages and only restarts the slideshow.
    if (!modelObjects.equals(this.modelObjects))
    {
      this.modelObjects = modelObjects;
      // Pages, dots and the dot vector are cleared together to keep their indexes aligned.
      layoutPageNumber.removeAllViews();
      imagePager.removeAllViews();
      vectorPageIndicatorElements.removeAllElements();

      // Iterates over news to display the news pictures
      for (int i = 0, displayedPage = 0; displayedPage < pagerMaxPageNumber && i < modelObjects.size(); i++)
      {
        final ModelObject modelObject = modelObjects.elementAt(i);

        if (!StringUtils.isNullOrEmpty(modelObject.getImageUrl()))
        {
          createPage(modelObject.getImageUrl());
          displayedPage++;
        }
        else
        {
          Log.error("No image for headline: " + modelObject.getTitle());
        }
      }

      showCurrentPageNumber();
      startSlideshowTimer();
    }
    else
    {
      startSlideshowTimer();
    }
  }

  /**
   * Show page number from the view controller.
   */
  private void showCurrentPageNumber()
  {

    int viewsCount = imagePager.getViewsCount();
    // Falls back to the first dot when the current page is out of range, e.g. after the pages were
    // cleared.
    int numPage = (viewsCount > imagePager.getCurrentPage()) ? imagePager.getCurrentPage() : 0;
    int i = 0;

    // Loops over dots to display in the pager.
    for (i = 0; i < vectorPageIndicatorElements.size(); i++)
    {

      ImageLabel dot = vectorPageIndicatorElements.elementAt(i);

      // A red dot for the currently displayed page.
      if (i == numPage)
      {
        dot.setImage(R.drawable.dotrouge);
      }
      // A grey dot for each other page.
      else
      {
        dot.setImage(R.drawable.dotgris);
      }

      // Add a margin right spacing the indicators.
      // The last indicator has no margin right.
      if (i != viewsCount - 1)
      {
        dot.setMarginRight(6);
      }
    }



  }

}
