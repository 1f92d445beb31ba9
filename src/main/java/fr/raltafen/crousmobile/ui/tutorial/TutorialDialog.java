/*
 * Shows a full-screen overlay that dims the screen and walks the user through a queue of
 * TutorialStep views, one at a time. show displays the dialog and fades the black background to
 * 0.4 alpha, then reveals the first step. Each release on the overlay fades the current step out,
 * removes it and fades the next one in. Once the queue is empty, a further tap opens an info
 * dialog whose close button calls hideDialog on the controller and then notifies the
 * TutorialListener.
 */
package fr.raltafen.crousmobile.ui.tutorial;

import com.evradex.app.Controller;
import com.evradex.app.ResManager;
import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.animation.Animation;
import com.evradex.ui.animation.AnimationListener;
import com.evradex.ui.dialog.CustomDialog;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.dialog.InfoDialog;
import fr.raltafen.crousmobile.ui.view.pressed.ViewListenerToViewPressed;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;

import java.util.ArrayList;
import java.util.List;

public class TutorialDialog extends CustomDialog implements Alignment,
		StretchMode, ViewPressedListener {

	private final static int ANIM_DURATION = 500;

	private final static float BACKGROUND_ALPHA = 0.4f;
	private final static int FADE_ANIMATION_DURATION = 500;

	private Controller controller;
	private TutorialListener listener;

	private FrameLayout layout;
	private HorizontalLayout transparentBg;

	private List<TutorialStep> steps = new ArrayList<TutorialStep>();
	private TutorialStep currentStep = null;
	private boolean animating = false;

	public TutorialDialog(Controller controller, TutorialListener listener) {
		super();
		this.controller = controller;
		this.listener = listener;
		setCancellable(false);

		layout = new FrameLayout();
		layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		layout.setClickable(true);
		// Presses on the whole overlay reach onViewPressed, which advances on release rather than
		// on press.
		layout.setClickListener(new ViewListenerToViewPressed(this));

		transparentBg = new HorizontalLayout();
		transparentBg.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		transparentBg.setBackgroundColor(Color.BLACK);
		layout.addView(transparentBg);
		setContent(layout);

		// Makes the background transparent at once, so the fade in show starts from zero.
		setVisibleWithAnimation(0, 0, transparentBg, null);
	}

	public void onViewPressed(View view, boolean pressed, boolean cancel) {
		if (!pressed) {
			showNextStep();
		}
	}

	/**
	 * Consumes every touch by returning true. A release that was not cancelled advances just like
	 * onViewPressed.
	 */
	public boolean onTouchEvent(View emitter, TouchEvent event) {

		if (event.isReleased() && !event.isCancelled()) {
			showNextStep();
		}
		return true;
	}

	public void onClick(View view) {
		controller.hideDialog();
	}

	private void setVisibleWithAnimation(int duration, float vis, View view,
			AnimationListener listener) {
		Animation a = Animation.animate(view);
		a.setDuration(duration);
		a.alpha(vis);
		if (listener != null)
			a.setListener(listener);
		a.start();
	}

	/**
	 * Each step is hidden before it is queued, so its later fade-in to 1 starts from zero. Steps
	 * are shown in the order they were added.
	 */
	public void addTutorialStep(TutorialStep s) {
		Animation a = Animation.animate(s);
		a.setDuration(0);
		a.alpha(0);
		a.start();
		steps.add(s);
	}

	public void show() {

		controller.showDialog(this);
		// The first step appears only after the 500 ms background fade has ended.
		setVisibleWithAnimation(FADE_ANIMATION_DURATION, BACKGROUND_ALPHA,
				transparentBg, new EmptyAnimationListener() {
					public void onAnimationEnd(Animation animation) {
						TutorialDialog.this.showNextStep();
					}

				});
	}

	/**
	 * While animating is set, a tap during the fade-out of the current step is ignored instead of
	 * skipping a step. The current step is removed only in the fade-out end callback, before
	 * showStep runs.
	 */
	public void showNextStep() {
		if (animating)
			return;

		if (!steps.isEmpty()) {

			animating = true;
			if (currentStep != null) {

				setVisibleWithAnimation(ANIM_DURATION, 0, currentStep,
						new EmptyAnimationListener() {
							public void onAnimationEnd(Animation animation) {
								layout.removeView(currentStep);
								showStep();
							}
						});
			} else {
				showStep();
			}

		} else
			showEndTutorialDialog();

	}

	private void showEndTutorialDialog() {

		InfoDialog dialog = new InfoDialog(ResManager.getString(R.string.TUTORIAL),
				ResManager.getString(R.string.TUTORIAL_END_MESSAGE));
		dialog.setFirstBtnText(ResManager.getString(R.string.BUTTON_CLOSE));
		dialog.setFirstBtnListener(new ClickListener() {

			public void onClick(View view) {
				controller.hideDialog();
				listener.onTutorialFinished();
			}
		});
		controller.showDialog(dialog);

	}

	/**
	 * Needs a non-empty queue, or get(0) throws; showNextStep checks this before calling. remove
	 * drops the head just taken. animating is cleared as soon as the fade-in starts, so a tap
	 * during the fade-in already advances.
	 */
	private void showStep() {

		currentStep = steps.get(0);
		layout.addView(currentStep);
		setVisibleWithAnimation(ANIM_DURATION, 1f, currentStep, null);
		steps.remove(currentStep);
		animating = false;

	}

	/**
	 * No-op AnimationListener, so the anonymous subclasses override only onAnimationEnd.
	 */
	private class EmptyAnimationListener implements AnimationListener {

		public void onAnimationCancel(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}

	}
}
