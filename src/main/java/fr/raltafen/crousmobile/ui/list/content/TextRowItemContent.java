/*
 * Holds the data for one text row in a list. That covers a label, an optional image resource,
 * separator style, checked state, a sub-label, an id and an optional Online source. The int-label
 * constructors resolve their label through ResManager when they run.
 */
package fr.raltafen.crousmobile.ui.list.content;

import com.evradex.app.ResManager;

import fr.raltafen.crousmobile.model.Online;

public class TextRowItemContent
{
	private String label;
	/**
	 * Constructors without an image argument keep -1.
	 */
	private int image = -1; // no image !
	private boolean fullSeparator;
	private boolean checked;
	private String subLabel;
	/**
	 * Stays 0 until setId is called.
	 */
	private int id;
	private Online online;

	public TextRowItemContent(String label, boolean fullSeparator)
	{
		this(label);
		this.fullSeparator = fullSeparator;
	}

	public TextRowItemContent(int label, int image)
	{
		this(label);
		this.image = image;
	}

	/**
	 * Resolves the label, then delegates to the separator constructor before setting the image.
	 */
	public TextRowItemContent(int label, int image, boolean fullSeparator)
	{
		this(ResManager.getString(label), fullSeparator);
		this.image = image;
	}

	public TextRowItemContent(int label) {
		this.label = ResManager.getString(label);
	}

	public TextRowItemContent(String label) {
		this.label = label;
	}

	public TextRowItemContent(Online online) {
		this.online = online;
		// The label is copied once, so a later setLabel does not touch the Online object.
		this.label = online.getTitle();
	}

	public String getLabel()
	{
		return label;
	}

	public int getImage()
	{
		return image;
	}

	public boolean isFullSeparator()
	{
		return fullSeparator;
	}

	public void setFullSeparator(boolean fullSeparator)
	{
		this.fullSeparator = fullSeparator;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public Online getOnline()
	{
		return online;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public String getSubLabel()
	{
		return subLabel;
	}

	public void setSubLabel(String subLabel)
	{
		this.subLabel = subLabel;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}
}
