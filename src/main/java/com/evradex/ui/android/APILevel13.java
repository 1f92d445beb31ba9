package com.evradex.ui.android;

import android.content.res.Configuration;

/**
 * Calls on API 13 (Android 3.2) members, kept apart so older devices never load them.
 */
public final class APILevel13
{
	private APILevel13()
	{
	}

	public static int configurationGetSmallestScreenWidthDp(Configuration configuration)
	{
		return configuration.smallestScreenWidthDp;
	}
}
