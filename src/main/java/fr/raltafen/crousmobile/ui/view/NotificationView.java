/*
 * Builds one settings row: a text label followed by an on/off switch, with a one-pixel separator
 * line below. The label text is looked up from a table of string resource ids. Click listeners and
 * the enabled flag are passed to the inner switch rather than handled by the row.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class NotificationView extends VerticalLayout implements StretchMode {

	private NotificationButton buttonNotification;
	private TextLabel label;
	private FrameLayout separator;

	/**
	 * id must be a valid index into nameTable, or reading the entry throws
	 * ArrayIndexOutOfBoundsException. Example: id 2 uses nameTable[2] as the string resource id
	 * for the label.
	 */
	public NotificationView(int[] nameTable, int id, boolean state) {
		setStretchMode(StretchMode.FILL, StretchMode.FILL);

		setBackgroundColor(Color.WHITE);
		HorizontalLayout backgroundHorizontalLayout = new HorizontalLayout();
		backgroundHorizontalLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		backgroundHorizontalLayout.setContentAlignment(Alignment.RIGHT | Alignment.CENTER_VERTICAL);
		backgroundHorizontalLayout.setHeight(ScreenUtils.dpV(10.0));
		backgroundHorizontalLayout.setMarginLeft(ScreenUtils.dpH(5));
		backgroundHorizontalLayout.setMarginRight(ScreenUtils.dpH(5));

		label = new TextLabel();
		label.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		label.setFont(ResManager.getFont(Res.font.montserrat_regular, 15));
		label.setContentAlignment(Alignment.RIGHT | Alignment.CENTER_VERTICAL);
		label.setTextColor(Colors.CROUS_TITLE_BLACK);
		int nameTableId = nameTable[id];
		label.setText(nameTableId);
		backgroundHorizontalLayout.addView(label);

		// The one-argument constructor makes the switch clickable, so taps toggle it directly.
		buttonNotification = new NotificationButton(state);
		buttonNotification.setMarginRight(10);
		label.setContentAlignment(Alignment.LEFT | Alignment.CENTER_VERTICAL);
		backgroundHorizontalLayout.addView(buttonNotification);
		
		addView(backgroundHorizontalLayout);
		
		separator = new FrameLayout();
		separator.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		separator.setHeight(1);
		separator.setBackgroundColor(Colors.SILVER);
		addView(separator);
	}

	@Override
	public void setClickListener(ClickListener mClickListener) {
		// Only the switch gets the listener, and on a toggle it calls back with the
		// NotificationButton, not this row.
		buttonNotification.setClickListener(mClickListener);
	}

	@Override
	public void setEnabled(boolean enable) {
		// Disabling hides the whole row and also makes the switch show off while keeping its
		// stored state.
		setVisible(enable);
		buttonNotification.setEnabled(enable);
	}

}
