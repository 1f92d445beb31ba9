/*
 * Fills its parent with a background image and lays a centred column over it, holding a fixed
 * title and a caller-chosen message. The two-argument constructor reuses the first and then
 * appends an icon, so the icon always comes below the message. Only the message can be changed
 * afterwards.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.ResManager;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.utils.ScreenUtils;

/**
 * A view to use when their is no content to display. Display title+text or
 * title+text+image.
 * 
 */
public class NoResultView extends FrameLayout {

	/**
	 * Kept as a field so the second constructor can append to it after this(textId) has built it.
	 */
	private final VerticalLayout content;
	private final TextLabel messageLabel;

	public NoResultView(int textId) {
		setStretchMode(StretchMode.FILL, StretchMode.FILL);
		
		ImageLabel background = new ImageLabel(R.drawable.backgroundlogocrous);
		background.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		background.setImageScaleType(2);
		// Added before the content column so the text is laid over the background.
		addView(background);
		
		content = new VerticalLayout();
		content.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		content.setContentAlignment(Alignment.CENTER_HORIZONTAL);
		content.setPaddingRight(ScreenUtils.dpH(24));
		content.setPaddingLeft(ScreenUtils.dpH(24));

		// The title always comes from the same string resource; only the message below varies.
		TextLabel titleLabel = new TextLabel(R.string.OUPS);
		titleLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		titleLabel.setMarginTop(ScreenUtils.dpV(6.0));
		titleLabel.setFont(ResManager.getFont(R.font.fz_montserrat_bold, 14));
		titleLabel.setTextColor(Colors.CROUS_TITLE_BLACK);
		content.addView(titleLabel);

		messageLabel = new TextLabel(textId);
		messageLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		messageLabel.setMarginTop(ScreenUtils.dpV(4.0));
		messageLabel.setFont(ResManager.getFont(R.font.fz_montserrat, 14));
		messageLabel.setTextColor(Colors.CROUS_TITLE_BLACK);
		messageLabel.setContentAlignment(Alignment.CENTER_HORIZONTAL);
		content.addView(messageLabel);

		addView(content);
	}

	public NoResultView(int textId, int imageId) {
		this(textId);

		ImageLabel icon = new ImageLabel(imageId);
		icon.setMarginTop(ScreenUtils.dpV(4.0));
		// Appended after the message, so the order in the column is title, message, icon.
		content.addView(icon);
	}

	public void setText(int textId) {
		// Changes only the message; the title and any icon stay as built.
		messageLabel.setText(textId);
	}
}
