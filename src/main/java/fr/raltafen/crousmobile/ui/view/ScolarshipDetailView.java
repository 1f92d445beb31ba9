package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.Application;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.graphics.Color;
import com.evradex.ui.RichTextLabel;
import com.evradex.ui.ScrollView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.listeners.ItemClickedListener;

import fr.raltafen.crousmobile.model.ScholarshipAndHelp;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetAide;
import fr.raltafen.crousmobile.service.query.GetScholarship;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

/**
 * Detail of a scholarship or aid: title, text and its components (DetailComponentView, whose
 * clicks go to the listener). A model given without components (a list entry) is completed by
 * its detail query for the region, once per model; unregister stops listening for the answer.
 */
public class ScolarshipDetailView extends ScrollView implements EventReceiver {

	private final int regionId;
	private final TextLabel titleLabel = new TextLabel();
	private final RichTextLabel contentLabel = new RichTextLabel();
	private final DetailComponentView componentsView;

	private boolean isScholarship;
	private int shownId;
	/** Id of the model whose detail was last asked for, -1 for none. */
	private int requestedId = -1;

	public ScolarshipDetailView(int regionId, ItemClickedListener listener) {
		this.regionId = regionId;

		VerticalLayout layout = new VerticalLayout();
		layout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		layout.setBackgroundColor(Color.WHITE);

		titleLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		titleLabel.setPadding(20);
		titleLabel.setFont(Fonts.MONTSERRAT_ALTERNATE_BOLD);
		titleLabel.setTextSize(18);
		titleLabel.setTextColor(Colors.CROUS_RED);
		layout.addView(titleLabel);

		contentLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		contentLabel.setPaddingLeft(20);
		contentLabel.setPaddingRight(20);
		contentLabel.setPaddingBottom(20);
		contentLabel.setFont(Fonts.MONTSERRAT_LIGHT);
		contentLabel.setTextSize(14);
		contentLabel.setTextColor(Colors.CROUS_TITLE_BLACK);
		layout.addView(contentLabel);

		componentsView = new DetailComponentView(listener);
		componentsView.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		layout.addView(componentsView);

		setContent(layout);
	}

	public void updateUI(ScholarshipAndHelp model, boolean isScholarship) {
		this.isScholarship = isScholarship;
		shownId = model.getId();
		titleLabel.setText(model.getTitle());
		contentLabel.setText(model.getContent());
		componentsView.updateUI(model.getComponents());

		if (model.getComponents().isEmpty() && model.getId() != requestedId) {
			requestedId = model.getId();
			ApiQuery query = isScholarship ? new GetScholarship(regionId, requestedId)
					: new GetAide(regionId, requestedId);
			Application.getCurrent().getEventBus().register(query.getContentResponseType(), this);
			Application.getCurrent().getContentManager().postQuery(query);
		}
	}

	@Override
	public void onReceiveEvent(Event event) {
		// Only the detail of the model shown is taken.
		if (event.getValue() instanceof ScholarshipAndHelp
				&& ((ScholarshipAndHelp) event.getValue()).getId() == shownId) {
			updateUI((ScholarshipAndHelp) event.getValue(), isScholarship);
		}
	}

	public void unregister() {
		Application.getCurrent().getEventBus().unregister(this);
	}
}
