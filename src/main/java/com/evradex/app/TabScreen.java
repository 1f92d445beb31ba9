package com.evradex.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evradex.app.tabscreen.AndroidTabSpecFactory;
import com.evradex.app.tabscreen.tab.look.OriginalTabLook;
import com.evradex.app.tabscreen.tab.look.OriginalTabLookReader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen made of tabs. Its onCreate adds the tabs ({@link #addTab(TabSpec)}) and sets up the
 * bar; the bar is built right after onCreate and the first tab is selected.
 * <p>
 * Each tab shows a {@link Screen} of its TabSpec, created with the TabSpec's params the first
 * time the tab is selected. It lives in this screen's activity, through a container that puts its
 * content in the tab area and hands every other call to the activity. Only the selected tab's
 * screen is resumed.
 */
public abstract class TabScreen extends Screen {

	private final List<TabSpec> mTabSpecs = new ArrayList<TabSpec>();
	/** The screen of each tab, null until the tab is first selected. */
	private final List<Screen> mTabScreens = new ArrayList<Screen>();
	private final List<OriginalTabLook> mOriginalLooks = new ArrayList<OriginalTabLook>();
	private CustomTabBar mCustomTabBar;
	private int mTabBarPosition = TOP;
	private TabHost mTabHost;
	private FrameLayout mTabArea;
	private Screen mCurrentTab;
	private boolean mResumed;

	protected void addTab(TabSpec tabSpec) {
		mTabSpecs.add(tabSpec);
	}

	protected void setCustomTabBar(CustomTabBar customTabBar) {
		mCustomTabBar = customTabBar;
	}

	/**
	 * @param position {@link Alignment#TOP} (default) or {@link Alignment#BOTTOM}
	 */
	protected void setTabBarPosition(int position) {
		mTabBarPosition = position;
	}

	@Override
	protected void doCreate() {
		super.doCreate();
		buildTabBar();
		if (!mTabSpecs.isEmpty()) {
			showTab(0);
		}
	}

	private void buildTabBar() {
		ScreenActivity activity = getActivity();
		mTabHost = new TabHost(activity);
		TabWidget tabWidget = new TabWidget(activity);
		tabWidget.setId(android.R.id.tabs);
		if (mCustomTabBar != null && mCustomTabBar.getBackgroundImage() != null) {
			tabWidget.setBackground(mCustomTabBar.getBackgroundImage().mAndroidDrawable);
		}
		// The TabHost's own tab contents are empty views (see AndroidTabSpecFactory); the tab
		// screens are shown in mTabArea.
		FrameLayout tabContent = new FrameLayout(activity);
		tabContent.setId(android.R.id.tabcontent);
		mTabArea = new FrameLayout(activity);

		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		column.addView(mTabArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		column.addView(tabContent, new LinearLayout.LayoutParams(0, 0));
		column.addView(tabWidget, mTabBarPosition == BOTTOM ? 2 : 0,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mTabHost.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mTabHost.setup();

		AndroidTabSpecFactory factory = new AndroidTabSpecFactory();
		OriginalTabLookReader lookReader = new OriginalTabLookReader();
		for (int i = 0; i < mTabSpecs.size(); i++) {
			mTabHost.addTab(factory.createTabSpec(mTabSpecs.get(i), mTabHost));
			mTabScreens.add(null);
			ViewGroup frame = getTabFrame(i);
			mOriginalLooks.add(lookReader.readTabLook(frame, getTabText(frame)));
		}
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				showTab(mTabHost.getCurrentTab());
			}
		});
		mScreenContainer.setContentView(mTabHost);
	}

	private ViewGroup getTabFrame(int index) {
		return (ViewGroup) mTabHost.getTabWidget().getChildTabViewAt(index);
	}

	private static TextView getTabText(ViewGroup tabFrame) {
		android.view.View text = tabFrame.findViewById(android.R.id.title);
		return text instanceof TextView ? (TextView) text : null;
	}

	/**
	 * Pauses the shown tab, gives every tab its normal or selected look, then shows (creating it
	 * the first time) and resumes the screen of the tab at index.
	 */
	private void showTab(int index) {
		if (mCurrentTab != null && mResumed) {
			mCurrentTab.doPause();
		}
		for (int i = 0; i < mTabSpecs.size(); i++) {
			ViewGroup frame = getTabFrame(i);
			TextView text = getTabText(frame);
			mOriginalLooks.get(i).resetTabItem(frame, text);
			mTabSpecs.get(i).getTabCustomization().updateTabItem(frame, text, i == index);
		}
		Screen screen = mTabScreens.get(index);
		mCurrentTab = screen;
		if (screen != null) {
			showContent(screen.getContent() != null ? screen.getContent().getUI() : null);
		} else {
			try {
				screen = createTabScreen(index);
			} catch (Exception e) {
				getController().getActivityController().showError(e);
				return;
			}
		}
		if (mResumed) {
			screen.doResume();
		}
	}

	/**
	 * Creates the tab's screen as the serializer does for an activity, with this screen's
	 * controller, then runs its doCreate; its content goes to the tab area.
	 */
	private Screen createTabScreen(int index) throws Exception {
		TabSpec tabSpec = mTabSpecs.get(index);
		ScreenSerializer serializer = Application.getCurrent().getScreenSerializer();
		Bundle extras = serializer.serialize(getScreenContainer().getStackIndex(), tabSpec.getScreen(), tabSpec.getParams(), null);
		Screen screen = serializer.instantiateScreen(extras, controller, createTabContainer(index));
		mTabScreens.set(index, screen);
		mCurrentTab = screen;
		screen.doCreate(null);
		return screen;
	}

	/**
	 * The activity as a container, except that setContentView fills the tab area, and only while
	 * the tab at index is the shown one (its content is shown again when it is reselected).
	 */
	private ScreenContainer createTabContainer(final int index) {
		final ScreenContainer activity = getScreenContainer();
		return (ScreenContainer) Proxy.newProxyInstance(ScreenContainer.class.getClassLoader(),
				new Class<?>[] { ScreenContainer.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("setContentView")) {
							if (mTabScreens.get(index) != null && mTabScreens.get(index) == mCurrentTab) {
								showContent((android.view.View) args[0]);
							}
							return null;
						}
						try {
							return method.invoke(activity, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	private void showContent(android.view.View view) {
		mTabArea.removeAllViews();
		if (view != null) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			mTabArea.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void doResume() {
		super.doResume();
		mResumed = true;
		if (mCurrentTab != null) {
			mCurrentTab.doResume();
		}
	}

	@Override
	public void doPause() {
		mResumed = false;
		if (mCurrentTab != null) {
			mCurrentTab.doPause();
		}
		super.doPause();
	}

	@Override
	public void doDestroy() {
		for (Screen screen : mTabScreens) {
			if (screen != null) {
				screen.doDestroy();
			}
		}
		super.doDestroy();
	}

	@Override
	protected boolean onBackPressed() {
		return mCurrentTab != null && mCurrentTab.onBackPressed();
	}
}
