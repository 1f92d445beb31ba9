/*
 * Turns share events into system actions: the constructor subscribes this instance on the bus to
 * the mail type and the two social types, and onReceiveEvent builds either an e-mail through the
 * default mail manager or a plain-text send intent shown in a chooser. The listener from
 * setListener only changes the mail subject.
 */
package fr.raltafen.crousmobile.service;

import android.content.Intent;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.event.Event;
import com.evradex.event.EventBus;
import com.evradex.event.EventReceiver;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.event.ShareToSocial;
import fr.raltafen.crousmobile.service.event.ShareWithEmail;
import fr.raltafen.crousmobile.ui.screen.base.ToolBarListener;

/**
 * Shares the current screen's link: by mail through the mail composer, or on a social network
 * through the system share sheet. It answers the ShareWithEmail and ShareToSocial events.
 */
public class ShareManager implements EventReceiver {

	/**
	 * May be null until setListener is called; the mail subject then falls back to the shared
	 * text.
	 */
	private ToolBarListener listener;

	public ShareManager(EventBus bus) {
		bus.register(ShareWithEmail.TYPE, this);
		bus.register("SHARE_WITH_FACEBOOK", this);
		bus.register("SHARE_WITH_TWITTER", this);
	}

	/** The screen whose tool bar shares. */
	public void setListener(ToolBarListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceiveEvent(Event event) {
		// Dispatch goes by class, not by type, so an event of a registered type that is neither
		// ShareWithEmail nor ShareToSocial does nothing.
		if (event instanceof ShareWithEmail) {
			ShareWithEmail share = (ShareWithEmail) event;
			String subject = listener != null ? listener.getGADisplayName() : share.getText();
			EmailManager.getDefault().send(new Email().setSubject(subject).setBody(share.getText() + "\n" + share.getLink()));
		} else if (event instanceof ShareToSocial) {
			ShareToSocial share = (ShareToSocial) event;
			// Text and link are joined by one space, e.g. text "Menu du jour" and link L give
			// "Menu du jour L"; the mail body uses a line break instead.
			Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_TEXT, share.getText() + " " + share.getLink());
			// Any type other than SHARE_WITH_TWITTER, SHARE_WITH_FACEBOOK included, titles the
			// chooser with the FACEBOOK text.
			Intent chooser = Intent.createChooser(send, ResManager.getString(share.hasType("SHARE_WITH_TWITTER") ? R.string.TWITTER : R.string.FACEBOOK));
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Application.getCurrent().startActivity(chooser);
		}
	}
}
