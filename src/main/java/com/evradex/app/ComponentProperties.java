/*
 * Holds the appearance settings of one app component (backgrounds, title text, font, color and
 * view, title bar visibility, fullscreen mode, orientation) and resolves each one by inheritance.
 * A getter returns the component's own value; when that is null, it asks the properties of the
 * component's parent or root, and the lookup repeats up the chain until it reaches properties that
 * are their own parent or root. Each setter stores its value and, when a screen container is
 * attached, pushes the resolved value to it so the shown UI follows.
 */
package com.evradex.app;

import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.View;

/**
 * This class is responsible for storing all properties of an {@link AppComponent}
 */
public class ComponentProperties implements AppCompProperties {

	/**
	 * Owning component; its getParentOrRootComponent() supplies the properties consulted whenever
	 * a field here is null.
	 */
	private AppComponent component;
	/**
	 * A null field means the value is inherited from the parent or root, which is why the flags
	 * and orientation use wrapper types rather than primitives.
	 */
	private Background background = null;
	private Color titleColor = null;
	private Color titleBackgroundColor = null;
	private Font titleFont = null;
	private View titleView;
	private Background titleBackground = null;
	private Integer orientation = null;
	private String title = null;
	private Boolean titleBarVisible = null;
	private Boolean fullscreenMode = null;
	/**
	 * Set by applyTitleBackgroundColorToStatusBar and never cleared; while it is true, each
	 * non-null title background color is also sent to the status bar.
	 */
	private boolean mustApplyTitleBackgroundColorToStatusBar = false;
	
	/**
	 * Null when built with the Application constructor; the setters that check it then only store
	 * their values.
	 */
	private ScreenContainer screenContainer;
	
	public ComponentProperties(AppComponent component, ScreenContainer screenContainer){
		this.component = component;
		this.screenContainer = screenContainer;
	}
	
	/**
	 * Leaves the screen container null, so updates made through these properties are stored here
	 * but not pushed.
	 */
	public ComponentProperties(Application component){
		this.component = component;
	}
	
	@Override
	public void setTitleBackgroundColor(Color titleBackgroundColor) {
		// A null color clears only this field: the existing title background is kept, and the
		// color getter falls back to the parent chain.
		this.titleBackgroundColor = titleBackgroundColor;
		if (titleBackgroundColor != null) {
			// Wrapping the color in a Background and routing it through setTitleBackground
			// refreshes the container's title background as well.
			this.setTitleBackground(Background.createWithColor(titleBackgroundColor));
			if (mustApplyTitleBackgroundColorToStatusBar) {
				this.screenContainer.updateStatusBarColor(this.getTitleBackgroundColor());
			}
		}
	}

	@Override
	public void setTitleBackgroundImage(Image image) {
		// A null image is ignored, keeping the previous title background.
		if(image!=null){
			this.setTitleBackground(Background.createWithImage(image));
		}
	}

	@Override
	public void setTitleBackgroundImage(int resourceId) {
		this.setTitleBackground(Background.createWithImage(ResManager.getImage(resourceId)));
	}

	@Override
	public void setTitleBarVisibleAnimated(boolean visible) {
		// No animation happens here; the call goes to the plain visibility setter.
		this.setTitleBarVisible(visible);
	}

	@Override
	public void setBackgroundColor(Color color) {
		this.setBackground(Background.createWithColor(color));
	}

	@Override
	public void setBackgroundImage(Image image) {
		this.setBackground(Background.createWithImage(image));
	}

	@Override
	public void setBackgroundImage(int resourceId) {
		this.setBackground(Background.createWithImage(ResManager.getImage(resourceId)));		
	}

	@Override
	public String getBackButtonText() {
		return null;
	}

	@Override
	public Background getTitleBackground() {
		// Example: a screen with no title background asks its parent; if the parent has none
		// either, the request continues to the root, whose own value (possibly null) ends the
		// chain.
		if(this.titleBackground==null && this.isNotRoot()){
			return this.getParentOrRootProperties().getTitleBackground();
		}
		return this.titleBackground;
	}

	@Override
	public Color getTitleBackgroundColor() {
		if(this.titleBackgroundColor==null && this.isNotRoot()){
			return this.getParentOrRootProperties().getTitleBackgroundColor();
		}
		return this.titleBackgroundColor;
	}

	@Override
	public void setTitleBackground(Background background) {
		this.titleBackground = background;
		if (this.screenContainer != null) {
			// Pushes the resolved value, so setting null shows the inherited background rather
			// than no background.
			this.screenContainer.updateTitleBackground(this.getTitleBackground());
		}
	}

	@Override
	public Color getTitleColor() {
		if(this.titleColor==null && this.isNotRoot()){
			return this.getParentOrRootProperties().getTitleColor();
		}
		return this.titleColor;
	}

	@Override
	public void setTitleColor(Color color) {
		this.titleColor = color;
		if (this.screenContainer != null) {
			this.screenContainer.updateTitleColor(this.getTitleColor());
		}
	}

	@Override
	public Font getTitleFont() {
		if(this.titleFont==null && this.isNotRoot()){
			return this.getParentOrRootProperties().getTitleFont();
		}
		return this.titleFont;
	}

	@Override
	public void setBackButtonText(String buttonName) {
	}

	@Override
	public void setBackButtonTextColor(Color color) {
	}

	@Override
	public void setTitleFont(Font titleFont) {
		this.titleFont = titleFont;
		if(this.screenContainer!=null){
			this.screenContainer.updateTitleFont(this.getTitleFont());
		}
	}

	@Override
	public void hideTitleBarLeftMenuItem() {
		if(this.screenContainer!=null){
			screenContainer.updateTitleBarLeftMenuItemVisibility();
		}
	}

	@Override
	public void setTitleBarTranslucent(boolean translucent) {
		setTitleBackgroundColor(Color.TRANSPARENT);
	}
	
	@Override
	public void setTitleBarStyle(int titleBarStyle) {
	}

	@Override
	public Boolean getTitleBarVisible() {
		if(this.titleBarVisible==null && this.isNotRoot()){
			return this.getParentOrRootProperties().getTitleBarVisible();
		}
		return this.titleBarVisible;
	}

	@Override
	public Boolean getTitleBarTranslucent() {
		return null;
	}

	@Override
	public Integer getTitleBarStyle() {
		return null;
	}

	@Override
	public void setTitleBarVisible(boolean visible) {
		// Stored as a non-null Boolean, so once it is set, this component no longer inherits
		// visibility from its parent.
		this.titleBarVisible = (visible)?Boolean.TRUE:Boolean.FALSE;
		if(this.screenContainer!=null){
			this.screenContainer.updateTitleBarVisible(this.getTitleBarVisible());
		}
	}

	@Override
	public void applyTitleBackgroundColorToStatusBar() {
		this.mustApplyTitleBackgroundColorToStatusBar = true;
		// Pushes immediately only when this component has its own color; an inherited color does
		// not reach the status bar from this call.
		if (this.titleBackgroundColor != null && this.screenContainer != null) {
			this.screenContainer.updateStatusBarColor(this.getTitleBackgroundColor());
		}
	}
	
	

	@Override
	public Integer getSupportedOrientation() {
		if(orientation==null && isNotRoot()) return getParentOrRootProperties().getSupportedOrientation();
		return this.orientation;
	}

	@Override
	public void setSupportedOrientation(int value) {
		// The accepted range is 0 to 3 inclusive; for example, 4 or -1 throws before any state
		// changes.
		if(value<0 || value>3){
			throw new IllegalArgumentException("The orientation parameter is invalid");
		}
		this.orientation = value;
		if(this.screenContainer!=null){
			this.screenContainer.updateOrientation(this.getSupportedOrientation());
		}
	}
	
	private boolean isNotRoot() {
		// Reference comparison: properties whose parent-or-root lookup returns themselves count as
		// root, and this stops the recursive lookups in the getters.
		return this!=getParentOrRootProperties();
	}
	
	@Override
	public Boolean getFullscreenMode(){
		if(this.fullscreenMode==null && isNotRoot()){
			return this.getParentOrRootProperties().getFullscreenMode();
		}
		return this.fullscreenMode;
	}

	@Override
	public void setFullscreenMode(boolean fullscreenMode) {
		this.fullscreenMode = (fullscreenMode)?Boolean.TRUE:Boolean.FALSE;
		if(this.screenContainer!=null){
			this.screenContainer.updateFullscreenMode(this.getFullscreenMode());
		}
	}

	@Override
	public Background getBackground(){
		if(this.background==null && isNotRoot()){
			return this.getParentOrRootProperties().getBackground();
		}
		return this.background;
	}
	
	@Override
	public void setBackground(Background background){
		this.background = background;
		if(this.screenContainer!=null){
			this.screenContainer.updateBackground(this.getBackground());
		}
	}
	
	private AppCompProperties getParentOrRootProperties(){
		// Every getter fallback and isNotRoot call this, so each lookup goes one level up through
		// the owning component.
		return component.getParentOrRootComponent().getProperties();
	}
	
	@Override
	public String getTitle(){
		if(this.title==null && this.isNotRoot()){
			return this.getParentOrRootProperties().getTitle();
		}
		return this.title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
		if(this.screenContainer!=null){
			this.screenContainer.updateTitle(this.getTitle());
		}
	}

	@Override
	public com.evradex.ui.View getTitleView() {
		if(this.titleView==null && this.isNotRoot()){
			return this.getParentOrRootProperties().getTitleView();
		}
		return this.titleView;
	}

	@Override
	public void setTitleView(com.evradex.ui.View view) {
		this.titleView = view;
		if(this.screenContainer!=null){
			this.screenContainer.updateTitleView(this.getTitleView());
		}
	}
	
}
