/*
 * Shows one job offer as a white padded card with three stacked texts, followed by a grey spacer
 * strip. The texts are the town with its postal code, the area with the type, and the contract
 * details. getUI builds the card and stores the three labels; updateUI, which must come after it,
 * joins the Jobaviz fields into those labels. Selection and position are ignored, and the item
 * sets up no press handling.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.model.Jobaviz;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.utils.ScreenUtils;

/**
 * List item to display a {@link Jobaviz}.
 */
public class JobavizItem extends Item implements StretchMode{

	private TextLabel localizationLabel;
	private TextLabel titleLabel;
	private TextLabel jobDescriptionLabel;

	@Override
	public View getUI() {
		// Main container
		VerticalLayout main = new VerticalLayout();
		// The outer layout stays transparent, so only the card is white and the spacer below shows
		// its own grey.
		main.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		main.setBackgroundColor(Color.TRANSPARENT);

		VerticalLayout container = new VerticalLayout();
		container.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		container.setBackgroundColor(Color.WHITE);
		container.setPaddingLeft(ScreenUtils.dpH(2));
		container.setPaddingRight(ScreenUtils.dpH(2));
		// Horizontal padding uses dpH and vertical padding uses dpV, so each side scales with the
		// matching screen dimension.
		container.setPaddingTop(ScreenUtils.dpV(1.0));
		container.setPaddingBottom(ScreenUtils.dpV(1.0));
		main.addView(container);

		localizationLabel = new TextLabel();
		localizationLabel.setTextColor(Colors.CROUS_SUBTITLE_GREY);
		localizationLabel.setFont(Fonts.MONTSERRAT_BOLD);
		localizationLabel.setTextSize(10);
		container.addView(localizationLabel);

		titleLabel = new TextLabel();
		// The title fills the leftover height and is centred vertically in it, between the two
		// smaller labels.
		titleLabel.setStretchVerticalMode(StretchMode.FILL);
		titleLabel.setContentAlignment(Alignment.CENTER_VERTICAL);
		titleLabel.setTextColor(Colors.CROUS_TITLE_BLACK);
		titleLabel.setFont(Fonts.MONTSERRAT_SEMI_BOLD);
		titleLabel.setTextSize(15);
		container.addView(titleLabel);

		jobDescriptionLabel = new TextLabel();
		jobDescriptionLabel.setTextColor(Colors.CROUS_TITLE_BLACK);
		jobDescriptionLabel.setFont(Fonts.MONTSERRAT_REGULAR);
		jobDescriptionLabel.setTextSize(10);
		container.addView(jobDescriptionLabel);

		FrameLayout sep=new FrameLayout();
		sep.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		// Spacer height in vertical screen units; it sets the gap between one card and the next.
		sep.setHeight(ScreenUtils.dpV(2.0));
		sep.setBackgroundColor(Colors.CROUS_BACKGROUND_GREY);
		main.addView(sep);
		return main;
	}

	@Override
	public void updateUI(Object data, int pos, boolean selected) {
		Jobaviz jobaviz = (Jobaviz) data;
		// Town with the postal code in brackets, e.g. Lyon and 69007 give "Lyon (69007)"; Java
		// string joining writes null for a missing value.
		localizationLabel.setText(jobaviz.getTown() + " (" + jobaviz.getCp() + ")");
		titleLabel.setText(jobaviz.getArea() + " - " + jobaviz.getType());
		// Four contract fields separated by " - ", in the order contract, duration, volume,
		// salary.
		jobDescriptionLabel.setText(jobaviz.getContract() + " - " +
				jobaviz.getDuration() + " - " + jobaviz.getVolume() + " - " +
				jobaviz.getSalary());

	}

}
