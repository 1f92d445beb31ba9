package fr.raltafen.crousmobile.ui.view.nav;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;

/**
 * One entry of a NavBarMenu. Items are told apart by identity, as the screens compare them with
 * equals.
 */
public class NavBarMenuItem {

	private final int id;
	private final Image image;
	private String text;
	private boolean enabled = true;
	private boolean visible = true;
	private boolean leftAction;
	private int showAsAction;

	/** An item without id or image, e.g. a left action. */
	public NavBarMenuItem() {
		this(0, null);
	}

	public NavBarMenuItem(int id, Image image) {
		this.id = id;
		this.image = image;
	}

	public int getId() {
		return id;
	}

	public Image getImage() {
		return image;
	}

	/** @param textId a string resource id; 0 gives no text */
	public void setText(int textId) {
		text = textId == 0 ? null : ResManager.getString(textId);
	}

	public String getText() {
		return text;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Places the item on the left of the bar (back or menu arrow) instead of among the actions. */
	public void setAsLeftAction() {
		leftAction = true;
	}

	public boolean isLeftAction() {
		return leftAction;
	}

	/** @param showAsAction android.view.MenuItem SHOW_AS_ACTION_* flags */
	public void setShowAsAction(int showAsAction) {
		this.showAsAction = showAsAction;
	}

	public int getShowAsAction() {
		return showAsAction;
	}
}
