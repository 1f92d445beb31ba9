/*
 * Builds one day cell for a horizontal menu calendar: a fixed-size vertical layout holding the
 * weekday name, the day/month date and a red bottom bar, shown either grey or red. The list calls
 * updateUI to bind a Menu with its position and selection flag. The press callback then uses that
 * stored state to highlight the cell, report a click through the CalendarListener, or go back to
 * the grey look. A separate helper can dim the whole content to half opacity or restore it.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.animation.Animation;

import fr.raltafen.crousmobile.model.Menu;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;
import fr.raltafen.crousmobile.utils.DateUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Calendar;

public class CalendarItem extends Item implements ViewPressedListener, StretchMode, Alignment {

	/**
	 * Cell height in vertical screen units from ScreenUtils.dpV; it is public, so other code can
	 * read the same value.
	 */
	public static final int HEIGHT = ScreenUtils.dpV(8.0);

	private static final float ALPHA_VISIBLE = 1;
	/**
	 * Opacity used when the content is faded; ALPHA_VISIBLE restores full opacity.
	 */
	private static final float ALPHA_HALF_VISIBLE = 0.5f;

	private Menu menu;

	private VerticalLayout layout;
	private VerticalLayout container;
	private TextLabel txtWeekday;
	private TextLabel txtDate;
	private VerticalLayout borderBot;

	private boolean isSelected;
	private int index;
	private CalendarListener listener;

	public CalendarItem(CalendarListener listener, int height) {
		this.listener= listener;

		layout= new VerticalLayout();
		layout.setWidth(ScreenUtils.dpH(22));
		layout.setHeight(HEIGHT);
		// The whole cell is the press target; the labels below call setClickable(false), so only
		// this layout is set up to receive presses.
		ViewPressedUtils.attachToViewClickListener(layout, this);

		container= new VerticalLayout();
		container.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		layout.addView(container);

		txtWeekday= new TextLabel();
		txtWeekday.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		txtWeekday.setContentAlignment(Alignment.CENTER_HORIZONTAL);
		txtWeekday.setFont(Fonts.MONTSERRAT_REGULAR);
		txtWeekday.setTextColor(Colors.CROUS_SUBTITLE_GREY);
		txtWeekday.setTextSize(ScreenUtils.dpH(2.8f));
		txtWeekday.setClickable(false);
		container.addView(txtWeekday);

		// Empty filler frames above and below the date both fill the container, so the leftover
		// height is spread between them.
		FrameLayout sep1=new FrameLayout();
		sep1.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		container.addView(sep1);

		txtDate= new TextLabel();
		txtDate.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		txtDate.setContentAlignment(Alignment.CENTER_HORIZONTAL);
		txtDate.setFont(Fonts.FONT_SIZE_MEDIUM);
		txtDate.setTextColor(Colors.CROUS_SUBTITLE_GREY);
		txtDate.setTextSize(ScreenUtils.dpH(4.4f));
		txtDate.setClickable(false);
		container.addView(txtDate);

		FrameLayout sep2=new FrameLayout();
		sep2.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		container.addView(sep2);

		borderBot= new VerticalLayout();
		borderBot.setStretchHorizontalMode(StretchMode.FILL);
		borderBot.setHeight(ScreenUtils.dpH(1));
		// The bar starts red; updateUI turns it transparent whenever the cell is not selected.
		borderBot.setBackgroundColor(Colors.CROUS_RED);
		container.addView(borderBot);
	}

	@Override
	public View getUI() {
		return layout;
	}

	@Override
	public void updateUI(Object data, int pos, boolean selected) {
		// The selection flag is kept. After a press that is not a click, onViewPressed reads it to
		// decide whether to go back to grey.
		isSelected = selected;
		index = pos;
		menu = (Menu) data;
		Calendar c = DateUtils.dateToCalendar(menu.getDate());

		// The upper-cased weekday name goes into txtWeekday, and the date goes into txtDate.
		String day = DateUtils.getDayString(c.get(Calendar.DAY_OF_WEEK)).toUpperCase();

		StringBuffer sBuffer = new StringBuffer();
		// Calendar.MONTH counts from zero, hence the +1: for 5 March, DAY_OF_MONTH is 5 and MONTH
		// is 2, so 5 goes before the slash and 3 after it.
		DateUtils.appendWithTwoDigit(sBuffer, c.get(Calendar.DAY_OF_MONTH));
		sBuffer.append("/");
		DateUtils.appendWithTwoDigit(sBuffer, c.get(Calendar.MONTH)+1);
		String date = sBuffer.toString();

		txtWeekday.setText(day);
		txtDate.setText(date);

		// A selected cell shows red text and the red bar; any other cell gets grey text and a
		// transparent bar.
		if(selected){
			txtWeekday.setTextColor(Colors.CROUS_RED);
			txtDate.setTextColor(Colors.CROUS_RED);
			borderBot.setBackgroundColor(Colors.CROUS_RED);
		}else{
			txtWeekday.setTextColor(Colors.CROUS_SUBTITLE_GREY);
			txtDate.setTextColor(Colors.CROUS_SUBTITLE_GREY);
			borderBot.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public void onViewPressed(View view, boolean pressed, boolean click) {
		if (pressed) {
			txtWeekday.setTextColor(Colors.CROUS_RED);
			txtDate.setTextColor(Colors.CROUS_RED);
			borderBot.setBackgroundColor(Colors.CROUS_RED);
		}else{
			if(click){
				// A completed click only notifies the listener; the red highlight stays until the
				// list binds the cell again through updateUI.
				listener.onMenuClicked(menu, index);
			}else if(!isSelected){
				txtWeekday.setTextColor(Colors.CROUS_SUBTITLE_GREY);
				txtDate.setTextColor(Colors.CROUS_SUBTITLE_GREY);
				borderBot.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	private void setFadeWithAnimation(final boolean fade) {
		// The alpha change is posted to the UI thread, and a zero delay and duration make it take
		// effect at once.
		layout.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Animation animation = Animation.animate(container);
				animation.setStartDelay(0);
				animation.setDuration(0);
				animation.alpha(fade ? ALPHA_HALF_VISIBLE : ALPHA_VISIBLE);
				animation.start();
			}
		});
	}

}
