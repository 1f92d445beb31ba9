package fr.raltafen.crousmobile.ui.view;

import android.os.Handler;
import android.os.Looper;

import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

/**
 * A short message shown over the screen content for a moment, then hidden. It is hidden until
 * show is called; a new message replaces the one shown and restarts the delay.
 */
public class ToastMessage extends VerticalLayout {

	private static final int DURATION = 2500;

	private final TextLabel label = new TextLabel();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable hide = new Runnable() {
		@Override
		public void run() {
			setVisible(false);
		}
	};

	public ToastMessage() {
		setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		setMargin(24);
		setPadding(12);
		setCornerRadius(8);
		setBackgroundColor(Colors.TRANSPARENT_DARK_GREY);
		setContentAlignment(Alignment.CENTER);

		label.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		label.setContentAlignment(Alignment.CENTER);
		label.setFont(Fonts.FONT_SIZE_MEDIUM);
		label.setTextColor(Color.WHITE);
		addView(label);

		setVisible(false);
	}

	public void show(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				label.setText(message);
				setVisible(true);
				handler.removeCallbacks(hide);
				handler.postDelayed(hide, DURATION);
			}
		});
	}
}
