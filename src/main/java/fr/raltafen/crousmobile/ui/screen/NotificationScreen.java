/*
 * Builds a vertical list of notification toggles, one NotificationView per string resource in
 * data, and keeps it in step with NotificationManager. createContent sets up data and the layout,
 * so it must run before loadData, which rebuilds every row from the manager's current state. Rows
 * after the first are enabled only while push is enabled. A click stores the new state for that
 * row's group on a background thread and then reloads the whole list on the UI thread, so the
 * other rows pick up any change to push.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.view.NotificationButton;
import fr.raltafen.crousmobile.ui.view.NotificationView;

public class NotificationScreen extends AbstractScreen
{
	private VerticalLayout layout;
	/**
	 * Resource ids in row order; a row's position is the index passed to
	 * NotificationManager.getKeyFromIndex, so reordering this array changes which group each row
	 * controls.
	 */
	private int[] data;

	@Override
	protected View createContent()
	{
		this.data = new int[] { 
		R.string.RECEIVE_NOTIFICATION,
		R.string.NEWS_NOTIFICATION,
		R.string.JOB_NOTIFICATION,
		R.string.HOUSING_NOTIFICATION,
		R.string.FAVORITE_NOTIFICATION,
		};
		this.layout = new VerticalLayout();
		this.layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		this.layout.setContentAlignment(Alignment.TOP);

		return this.layout;
	}
	
	@Override
	protected void doRegisterEvents()
	{
	}

	@Override
	protected String getScreenTitle()
	{
		return ResManager.getString(R.string.NOTIFICATION);
	}

	@Override
	protected boolean hasToolbar()
	{
		return false;
	}

	@Override
	public boolean isChangeCROUSAvailable()
	{
		return super.isChangeCROUSAvailable();
	}

	@Override
	public boolean isFavouriteButtonAvailable()
	{
		return false;
	}

	@Override
	protected void loadData()
	{
		// Clearing first matters because loadData runs again after every toggle; without it each
		// click would append a second full set of rows.
		this.layout.removeAllViews();
		for (int i = 0; i < this.data.length; i++)
		{
			this.layout.addView(this.getView(i));
		}
		this.onDataLoaded();
	}

	private View getView(final int index)
	{
		NotificationView v = new NotificationView(this.data, index, NotificationManager.getInstance().isGroupEnabled(NotificationManager.getKeyFromIndex(index)));
		v.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		// Only row 0 stays clickable when push is off; every later row follows isPushEnabled.
		if (index > 0)
		{
			v.setEnabled(NotificationManager.getInstance().isPushEnabled());
		}
		v.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(View clickedView)
			{
				// The clicked view is cast to NotificationButton, and its state is the value
				// handed on as the group's new enabled flag.
				NotificationScreen.this.onNotificationBtnClicked(index, ((NotificationButton)clickedView).getState());
			}
		});
		return v;
	}

	protected void onNotificationBtnClicked(final int index, final boolean enabled)
	{
		// The manager write runs off the UI thread, and the reload is posted back to the UI thread
		// only after setGroupEnabled returns, so the rebuilt rows read the stored value.
		this.controller.runOnBackgroundThread(new Runnable()
		{
			@Override
			public void run()
			{
				NotificationManager.getInstance().setGroupEnabled(NotificationManager.getKeyFromIndex(index), enabled);
				NotificationScreen.this.controller.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						NotificationScreen.this.loadData();
					}
				});
			}
		});
	}
	
	@Override
	public String getGADisplayName()
	{
		return this.getScreenTitle();
	}
	
}
