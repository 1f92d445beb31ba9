package com.evradex.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;

/**
 * A text, on an android TextView. Text sizes are in sp.
 */
public class TextLabel extends View
{
	protected final TextView androidTextView;

	public TextLabel()
	{
		this(new TextView(currentContext()));
	}

	public TextLabel(String text)
	{
		this();
		setText(text);
	}

	/** The text of a string resource. */
	public TextLabel(int textId)
	{
		this();
		setText(textId);
	}

	protected TextLabel(TextView textView)
	{
		androidTextView = textView;
		androidView = textView;
	}

	public void setText(String text)
	{
		androidTextView.setText(text);
	}

	/** The text of a string resource. */
	public void setText(int textId)
	{
		androidTextView.setText(textId);
	}

	public void setTextColor(Color color)
	{
		androidTextView.setTextColor(color.toARGB());
	}

	public void setTextSize(int size)
	{
		androidTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	/** The typeface, and the size when the font has one. */
	public void setFont(Font font)
	{
		androidTextView.setTypeface(font.mAndroidTypeFace);
		if (font.getSize() > 0)
			setTextSize(font.getSize());
	}

	/** Exactly this many lines high. */
	public void setLines(int lines)
	{
		androidTextView.setLines(lines);
	}

	/** At most this many lines; a longer text ends with an ellipsis. */
	public void setMaxLines(int lines)
	{
		androidTextView.setMaxLines(lines);
		androidTextView.setEllipsize(TextUtils.TruncateAt.END);
	}

	/** Underlines the text when the thickness is above 0. */
	public void setUnderlineThickness(int thickness)
	{
		int flags = androidTextView.getPaintFlags();
		androidTextView.setPaintFlags(thickness > 0 ? flags | Paint.UNDERLINE_TEXT_FLAG
				: flags & ~Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	public void setContentAlignment(int alignment)
	{
		androidTextView.setGravity(toGravity(alignment));
	}

	@Override
	public void _addChild(String text)
	{
		setText(text);
	}

	@Override
	public boolean _setProperty(ParserContext context, String name, String value)
	{
		if (super._setProperty(context, name, value))
			return true;
		switch (name)
		{
		case "text": setText(context.parseString(value)); break;
		case "textColor": setTextColor(context.parseColor(value)); break;
		case "textSize": setTextSize(context.parseInteger(value)); break;
		case "font": setFont(context.parseFont(value)); break;
		case "lines": setLines(context.parseInteger(value)); break;
		case "maxLines": setMaxLines(context.parseInteger(value)); break;
		default: return false;
		}
		return true;
	}
}
