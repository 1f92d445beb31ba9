package com.evradex.ui;

import android.text.Html;
import android.text.method.LinkMovementMethod;

/**
 * A text given as HTML (bold, links...); its links can be followed.
 */
public class RichTextLabel extends TextLabel
{
	public RichTextLabel()
	{
		androidTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void setText(String html)
	{
		androidTextView.setText(html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
	}
}
