package com.evradex.ui.inflater;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.View;

/**
 * Builds framework views from an XML layout (res/layout) and converts its attribute values.
 * <p>
 * An element names a view class: a simple name is a class of com.evradex.ui, any other a fully
 * qualified class name; the class needs a public no-argument constructor. {@code android:id}
 * gives the view id, every other attribute (without namespace) goes to View._setProperty, and
 * child elements (and non-blank text) to View._addChild. Values: numbers (decimal or 0x),
 * true/false, colours #RRGGBB / #AARRGGBB or a colour name, resources as @type/name (or the
 * compiled @id form).
 */
public class ParserContext
{
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private final Context context;

	public ParserContext(Context context)
	{
		this.context = context;
	}

	/** Builds the views of the layout resource. */
	public View inflate(int layoutId)
	{
		XmlResourceParser parser = context.getResources().getLayout(layoutId);
		try
		{
			int type;
			while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
				;
			return parseElement(parser);
		}
		catch (XmlPullParserException | IOException e)
		{
			throw new IllegalArgumentException("Cannot read layout " + layoutId, e);
		}
		finally
		{
			parser.close();
		}
	}

	private View parseElement(XmlResourceParser parser) throws XmlPullParserException, IOException
	{
		View view = newView(parser.getName());
		for (int i = 0; i < parser.getAttributeCount(); i++)
		{
			String name = parser.getAttributeName(i);
			if (ANDROID_NS.equals(parser.getAttributeNamespace(i)))
			{
				if ("id".equals(name))
					view.setId(parser.getAttributeResourceValue(i, android.view.View.NO_ID));
			}
			else if (!view._setProperty(this, name, parser.getAttributeValue(i)))
			{
				Log.w("ParserContext", "Unknown attribute " + name + " of " + parser.getName());
			}
		}
		int depth = parser.getDepth();
		int type;
		while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
				&& (type != XmlPullParser.END_TAG || parser.getDepth() > depth))
		{
			if (type == XmlPullParser.START_TAG)
				view._addChild(parseElement(parser));
			else if (type == XmlPullParser.TEXT && parser.getText().trim().length() > 0)
				view._addChild(parser.getText().trim());
		}
		return view;
	}

	private static View newView(String element)
	{
		String className = element.indexOf('.') < 0 ? "com.evradex.ui." + element : element;
		try
		{
			return (View) Class.forName(className).getConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("Cannot create the view " + element, e);
		}
	}

	public boolean parseBool(String value)
	{
		return Boolean.parseBoolean(value.trim());
	}

	public int parseInteger(String value)
	{
		return Integer.decode(value.trim());
	}

	public Color parseColor(String value)
	{
		return new Color(android.graphics.Color.parseColor(value.trim()));
	}

	/** A font resource, at its default size. */
	public Font parseFont(String value)
	{
		return ResManager.getFont(resourceId(value, "font"));
	}

	/** A drawable resource. */
	public Image parseImage(String value)
	{
		return ResManager.getImage(resourceId(value, "drawable"));
	}

	/** A string resource (@string/name), else the text itself. */
	public String parseString(String value)
	{
		return value.startsWith("@") ? ResManager.getString(resourceId(value, "string")) : value;
	}

	/** Id of "@type/name", "@package:type/name" or a compiled "@123" reference. */
	private int resourceId(String value, String defaultType)
	{
		String reference = value.trim().substring(1);
		if (Character.isDigit(reference.charAt(0)))
			return Integer.parseInt(reference);
		int id = context.getResources().getIdentifier(reference, defaultType, context.getPackageName());
		if (id == 0)
			throw new IllegalArgumentException("No resource " + value);
		return id;
	}
}
