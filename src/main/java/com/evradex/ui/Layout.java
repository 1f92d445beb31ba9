package com.evradex.ui;

import java.util.ArrayList;
import java.util.List;

import android.view.ViewGroup;

/**
 * A view holding child views, on an android ViewGroup.
 */
public abstract class Layout extends View
{
	private final List<View> children = new ArrayList<View>();
	/** Alignment flags for the children (see setContentAlignment). */
	int contentAlignment;

	protected Layout(ViewGroup group)
	{
		androidView = group;
	}

	protected ViewGroup getGroup()
	{
		return (ViewGroup) androidView;
	}

	/** Appends a child; a view that still sits in another layout is moved here. */
	public void addView(View child)
	{
		if (child.parent instanceof Layout)
			((Layout) child.parent).removeView(child);
		else if (child.androidView.getParent() instanceof ViewGroup)
			((ViewGroup) child.androidView.getParent()).removeView(child.androidView);
		children.add(child);
		child.parent = this;
		getGroup().addView(child.androidView, child.createLayoutParams(getGroup()));
	}

	public void removeView(View child)
	{
		if (children.remove(child))
		{
			child.parent = null;
			getGroup().removeView(child.androidView);
		}
	}

	public void removeAllViews()
	{
		for (View child : children)
			child.parent = null;
		children.clear();
		getGroup().removeAllViews();
	}

	/** This layout, else the first child (depth first) with the id, else null. */
	@Override
	public View findView(int id)
	{
		View view = super.findView(id);
		for (int i = 0; view == null && i < children.size(); i++)
			view = children.get(i).findView(id);
		return view;
	}

	/** Places the children whose own layout alignment is not set. */
	@Override
	public void setContentAlignment(int alignment)
	{
		contentAlignment = alignment;
		for (View child : children)
			child.updateLayoutParams();
	}

	@Override
	public void _addChild(View child)
	{
		addView(child);
	}
}
