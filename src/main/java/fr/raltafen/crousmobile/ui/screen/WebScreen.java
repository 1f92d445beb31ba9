package fr.raltafen.crousmobile.ui.screen;

import android.net.MailTo;

import com.evradex.app.Application;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.WebView;
import com.evradex.ui.WebViewUrlDetector;

import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the web page of the params (AppParam web url) under their web title. Links of the page
 * open outside: mail links in the mail application, the others through openURL.
 */
public class WebScreen extends AbstractScreen {

	/** The wait dialog closes after this time even if the page never reports its end. */
	private static final int LOADING_TIME_OUT = 5000;
	private static final int PROGRESS_COMPLETED = 100;

	private WebView webView;
	private Timer timeout;
	private boolean loadStarted;

	@Override
	protected View createContent() {
		webView = new WebViewUrlDetector() {
			@Override
			protected boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (MailTo.isMailTo(url)) {
					sendMail(MailTo.parse(url));
				} else {
					Application.getCurrent().openURL(url);
				}
				return true;
			}

			@Override
			protected void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == PROGRESS_COMPLETED) {
					timeout.cancel();
					onDataLoaded();
				}
			}
		};
		webView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		webView.setZoomEnabled(true);
		webView.setVerticalScroll(true);
		return webView;
	}

	@Override
	protected boolean shouldShowLoadingDialog() {
		return !loadStarted;
	}

	@Override
	protected void loadData() {
		// The page is loaded once; coming back to the screen keeps it.
		if (!loadStarted) {
			loadStarted = true;
			timeout = new Timer();
			timeout.schedule(new TimerTask() {
				@Override
				public void run() {
					timeout.cancel(); // ends the timer's thread
					onDataLoaded();
				}
			}, LOADING_TIME_OUT);
			webView.loadURL(getAppParams().getWebUrl());
		}
	}

	private void sendMail(MailTo mailTo) {
		Email email = new Email();
		email.setTo(mailTo.getTo());
		email.setSubject(mailTo.getSubject() == null ? " " : mailTo.getSubject());
		email.setBody(mailTo.getBody() == null ? " " : mailTo.getBody());
		email.setCc(" ");
		email.setBcc(" ");
		EmailManager.getDefault().send(email);
	}

	@Override
	protected String getScreenTitle() {
		return getAppParams().getWebTitle();
	}

	@Override
	public boolean isFavouriteButtonAvailable() {
		return false;
	}

	@Override
	protected void doRegisterEvents() {
	}
}
