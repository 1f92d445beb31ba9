package com.evradex.app;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.evradex.app.tabscreen.tab.custom.CustomizedTab;
import com.evradex.app.tabscreen.tab.uielement.TabView;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.Layout;

/**
 * Specific tab customization in {@link BottomMenu} or {@link TopMenu} 
 *
 */
public class TabSpec {
	
	/**
	 * System tab to display more option available in applications' {@link Menu}
	 */
	public final static int SYSTEM_TAB_MORE=-1;
	/**
	 * Display a tab dedicated to favorite
	 */
	public final static int SYSTEM_TAB_FAVORITES=-2;
	/**
	 * Display a tab dedicated to featured screen
	 */
	public final static int SYSTEM_TAB_FEATURED=-3;
	/**
	 * Display a tab dedicated to top rated screen
	 */
	public final static int SYSTEM_TAB_TOPRATED=-4;
	/**
	 * Display a tab dedicated to recent entity
	 */
	public final static int SYSTEM_TAB_RECENTS=-5;
	/**
	 * Display the list of contacts
	 */
	public final static int SYSTEM_TAB_CONTACTS=-6;
	/**
	 * Display the list of history
	 */
	public final static int SYSTEM_TAB_HISTORY=-7;
	/**
	 * Display the list of bookmarks
	 */
	public final static int SYSTEM_TAB_BOOKMARKS=-8;
	/**
	 * Display search tab
	 */
	public final static int SYSTEM_TAB_SEARCH=-9;
	/**
	 * Display a tab dedicated to download screen
	 */
	public final static int SYSTEM_TAB_DOWNLOADS=-10;
	/**
	 * Display a tab dedicated to most recent screen
	 */
	public final static int SYSTEM_TAB_MOSTRECENT=-11;
	/**
	 * Display a tab dedicated to most viewed screen
	 */
	public final static int SYSTEM_TAB_MOSTVIEWED=-12;	
	
	private String mText;
    private Class mScreen;
    private ScreenParams mScreenParams;
    /**
     * Every image, view, font and colour setter writes into this one holder, created with the
     * TabSpec; getTabCustomization hands out the same instance.
     */
    private final CustomizedTab mTabCustomization = new CustomizedTab();
    
    /**
     * Private so that instances come only from the newTabSpec factories.
     */
    private TabSpec() {
    	    	
    }

	/** Create a new TabSpec to customize a {@link BottomMenu} tab item
	 * @param inClass extend {@link Screen} that will be displayed on click
	 * @return new TabSpec, use setter on it to customize the item
	 */
	public static TabSpec newTabSpec(Class inClass) {
		// setScreen returns this, so the factory result is already bound to inClass and can be
		// chained.
		return new TabSpec().setScreen(inClass);
	}
	
	/** Create an empty TabSpec. Used with BottomMenu customization to remove item
	 * @return new TabSpec, use setter on it to customize the item
	 */
	public static TabSpec newTabSpec() {
		// Screen, text and params all stay null until set.
		return new TabSpec();
	}	
	
	/** Set image for the tab in its normal state
	 * @param inImage image to be displayed when tab is not selected
	 * @return this to allow chaining
	 */
	public TabSpec setImage(Image inImage) {
    	// inImage must not be null; its drawable field is read directly.
    	return setImage(inImage.mAndroidDrawable);
    }
	/**
	 * The int and Image overloads both end here, so the normal icon slot has a single write path.
	 */
	private TabSpec setImage(Drawable inDrawable) {
		mTabCustomization.getIcon().setNormal(inDrawable);
		return this;
	}
	
	/**Set image for the tab in its normal state
	 * @param inImageId resource id of the image to be displayed when tab is not selected
	 * @return this to allow chaining
	 */
	public TabSpec setImage(int inImageId) {
    	// The resource id is resolved through ResManager at call time, then handled like any other
    	// Image.
    	return setImage(ResManager.getImage(inImageId));
    }
	
	/**Set image for the tab in its selected state
	 * @param inImage image to be displayed when tab is selected
	 * @return this to allow chaining
	 */
	public TabSpec setSelectedImage(Image inImage) {
		return setSelectedImage(inImage.mAndroidDrawable);
	} 
	private TabSpec setSelectedImage(Drawable inDrawable) {
    	mTabCustomization.getIcon().setSelected(inDrawable);
		return this;
	} 

	/**
	 * Fills the normal slot of the view holder; setSelectedView fills the selected slot of the
	 * same holder.
	 */
	public TabSpec setView(Layout layout) {
		mTabCustomization.getView().setNormal(layout);
        return this;
	}

	public TabSpec setSelectedView(Layout layout) {
		mTabCustomization.getView().setSelected(layout);
        return this;
	}
	
	/**
	 * Exposes the holder that setView and setSelectedView write into.
	 */
	public TabView getTabView() {
		return mTabCustomization.getView();
	}


	
	/**Set image for the tab in its selected state
	 * @param inImageId resource id of the image to be displayed when tab is selected
	 * @return this to allow chaining
	 */
	public TabSpec setSelectedImage(int inImageId) {
		return setSelectedImage(ResManager.getImage(inImageId));
	}

	/**Set background image for the tab in its selected state
	 * @param inImageId resource id of the background image to be displayed when tab is selected
	 * @return this to allow chaining
	 */
	public TabSpec setSelectedBackgroundImage(int inImageId) {
		return setSelectedBackgroundImage(ResManager.getImage(inImageId));
	}
	
	/**Set background image for the tab in its selected state
	 * @param inImage image to use as background when tab is selected
	 * @return this to allow chaining
	 */
	public TabSpec setSelectedBackgroundImage(Image inImage) {
		return setSelectedBackgroundImage(inImage.mAndroidDrawable);
	} 
	private TabSpec setSelectedBackgroundImage(Drawable inDrawable) {
    	mTabCustomization.getBackground().setSelected(inDrawable);
		return this;
	} 

	/**Set text of the tab 
	 * @param inText text to display in the tab
	 * @return this to allow chaining
	 */
	public TabSpec setText(String inText) {
        mText=inText;
        return this;
    }

	public TabSpec setSelectedBackground(Background selectedBackground) {
		// selectedBackground must not be null; its Android background is read directly.
		mTabCustomization.getBackground().setSelected(selectedBackground.androidBackground);
		return this;
	}

	public TabSpec setSelectedBackgroundColor(Color selectedBackgroundColor) {
		// The Color is packed to an ARGB int and wrapped as a solid ColorDrawable.
		mTabCustomization.getBackground().setSelected(new ColorDrawable(selectedBackgroundColor.toARGB()));
		return this;
	}

	public TabSpec setFont(Font font) {
		mTabCustomization.getTextFont().setNormal(font);
		return this;
	}

	public TabSpec setSelectedFont(Font selectedFont) {
		mTabCustomization.getTextFont().setSelected(selectedFont);
		return this;
	}

	public TabSpec setFontColor(Color fontColor) {
		// ColorStateList.valueOf yields one colour for every state. The normal/selected
		// distinction comes only from the two separate slots.
		mTabCustomization.getTextColor().setNormal(ColorStateList.valueOf(fontColor.toARGB()));
		return this;
	}
	
	public TabSpec setSelectedFontColor(Color selectedFontColor) {		
		mTabCustomization.getTextColor().setSelected(ColorStateList.valueOf(selectedFontColor.toARGB()));
		return this;
	}
	
	public String getText() {
        return mText;
    }

	/**Set text of the tab 
	 * @param inTextId resource id of the text to display in the tab
	 * @return this to allow chaining
	 */
	public TabSpec setText(int inTextId) {
    	// Both setText overloads write mText, so whichever is called last wins.
    	return setText(ResManager.getString(inTextId));
    }
	
	public Class getScreen() {
        return mScreen;
    }
	/**Set the screen to open when the tab click happen.
	 * @param inScreen screen to open when the tab click event is performed. Class of the screen should implement {@link Screen} 
	 * @return this to allow chaining
	 */
	public TabSpec setScreen(Class inScreen) {
        // Only stored here; the class is not checked against Screen.
        mScreen=inScreen;
        return this;
    }
	
	public ScreenParams getParams() {
        return mScreenParams;
    }
	
	/** Define the parameters of the displayed screens
	 * @param inScreenParams {@link ScreenParams} to be used as parameters of the screen to be opened in this tab
	 * @return this to allow chaining
	 */
	public TabSpec setParams(ScreenParams inScreenParams) {
		mScreenParams=inScreenParams;
        return this;
    }	
	
	/** Currently has no effect
	 * @param inTabId system tab to be set
	 * @return this to allow chaining
	 */
	public TabSpec setSystemTab(int inTabId) {		
		return this;
	}

	public CustomizedTab getTabCustomization() {
		return mTabCustomization;
	}
}
