/*
 * Wraps a native Android list behind the toolkit's View API: an IAbsListView draws, scrolls and
 * reports clicks, and a shared AbsListAdapter holds the toolkit child views plus an optional
 * ListAdapter, indexer and sizing adapters. Child edits check the UI thread. Most child and
 * adapter edits go through setInternalAdapter, so the native list shows the shared adapter before
 * it is changed or notified. With no item listener, onTouch replays touches to the row under the
 * pointer and turns a drag past the touch slop into a cancel; with one, clicks arrive through
 * onItemClick instead.
 */
package com.evradex.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.ui.android.IAbsListView;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.ui.listeners.ListScrollListener;

public abstract class AbsListView extends View implements
		android.widget.AdapterView.OnItemClickListener
{
	/**
	 * Native list that most setters here forward to; the constructor needs it non-null.
	 */
	protected IAbsListView androidAbsListView;
	private static Drawable defaultSelector;
	/**
	 * Selector stored by setSelectionColorEnabled so that enabling again can put it back; null
	 * until that method captures one.
	 */
	private Drawable selector = null;
	/**
	 * Set when a move is replayed to a row, cleared when the matching up is replayed.
	 */
	private boolean cancelTouch = false;
	/**
	 * Pointer y taken at each press, and at each move or up while no scroll has been seen;
	 * compared against mTouchSlop.
	 */
	private float mLastMotionY;
	/**
	 * Scaled touch slop in pixels; a vertical move beyond it in either direction counts as a
	 * scroll.
	 */
	private int mTouchSlop;
	/**
	 * True once a drag passed the slop; it decides whether replayed moves and ups are turned into
	 * cancels.
	 */
	private boolean hasScrolled;
	/**
	 * Click selector used while an item listener is set; starts as defaultSelector and is replaced
	 * by setSelectionColor.
	 */
	private Drawable selectionSelector;
	/**
	 * Boxed so that null means never set, which setItemClickedListener treats as enabled.
	 */
	private Boolean selectionColorEnabled;
	protected ItemClickedListener itemClickListener;
	/**
	 * Shared adapter created here and installed on the native list lazily by setInternalAdapter.
	 */
	protected AbsListAdapter absListAdapter;

	protected AbsListView(IAbsListView androidAbsListView)
	{
		// The default selector is static. It is captured once from the first native list, before
		// the constructor replaces it, and every later instance falls back to that same drawable.
		if (defaultSelector == null && androidAbsListView != null)
		{
			defaultSelector = androidAbsListView.getSelector();
		}
		selectionSelector = defaultSelector;
		this.contentStretchHeight = StretchMode.FILL;
		this.contentStretchWidth = StretchMode.FILL;
		this.androidAbsListView = androidAbsListView;
		// The selector starts transparent; setItemClickedListener shows a visible one only once a
		// listener exists.
		androidAbsListView
				.setSelector(android.R.color.transparent);
		androidAbsListView
				.setDescendantFocusability(android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS);
		absListAdapter = new AbsListAdapter(this);
		androidAbsListView
				.setFocusable(true);
		androidAbsListView
				.setFocusableInTouchMode(true);
		androidAbsListView
				.setOnTouchListener(this);
		androidAbsListView.setDrawSelectorOnTop(false);
		// The same object is also the android View the base class works on, so the cast requires
		// every IAbsListView to be a View.
		androidView = ((android.view.View) androidAbsListView);
		ViewConfiguration vc = ViewConfiguration.get(androidView.getContext());
		mTouchSlop = vc.getScaledTouchSlop();

		// Lets rows draw into the list's padding area while scrolling.
		androidAbsListView
				.setClipToPadding(false);

	}

	@Override
	public boolean onTouch(android.view.View view, MotionEvent motionevent)
	{
		// Without an item listener, touches are forwarded to the child under the pointer
		if (itemClickListener == null)
		{
			// Subtracting the first visible position turns the adapter position into an index
			// among the visible children, which getChildAt expects.
			int i = androidAbsListView.pointToPosition(
					(int) motionevent.getX(),
					(int) motionevent.getY())
					- androidAbsListView.getFirstVisiblePosition();
			if (i != -1)
			{
				android.view.View child = androidAbsListView
						.getChildAt(i);
				if (child != null)
				{
					// Only a copy is offset and rewritten, so super.onTouch still gets the
					// original event; the copy is recycled after dispatch.
					MotionEvent childEvent = MotionEvent
							.obtain(motionevent);
					// Scroll minus the child's edge turns list coordinates into child coordinates.
					// With scrollY 0, child top 150 and pointer y 170, the child sees y 20.
					childEvent
							.offsetLocation(androidAbsListView.getScrollX() - child.getLeft(),
									androidAbsListView.getScrollY() - child.getTop());
					int action = motionevent.getAction();
					// Once hasScrolled is true it stays set for the gesture, and any other action (a
					// press among them) clears it and takes its height as the last one. For example,
					// with slop 16, last y 100 and current y 120, the delta of 20 is a scroll.
					if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && !hasScrolled)
					{
						float y = motionevent.getY();
						float deltaY = y - mLastMotionY;
						hasScrolled = deltaY > mTouchSlop
								|| deltaY < -mTouchSlop;
						mLastMotionY = y;
					}
					else if (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP)
					{
						hasScrolled = false;
						mLastMotionY = motionevent.getY();
					}
					// ACTION_MOVE is 2 and ACTION_CANCEL is 3, so OR-ing them into a move gives 3:
					// once scrolling, the row gets a cancel instead of a move.
					if (action == MotionEvent.ACTION_MOVE)
					{
						if (hasScrolled)
						{
							action |= MotionEvent.ACTION_MOVE | MotionEvent.ACTION_CANCEL;

						}
						childEvent.setAction(action);
						cancelTouch = true;
					}
					// ACTION_UP is 1 and 1|2|3 is also 3, so an up that ends a scroll reaches the
					// row as a cancel, while one without a scroll stays an up; both flags reset
					// for the next gesture. An up with no replayed move before it skips this block
					// and is sent unchanged.
					if (cancelTouch
							&& action == MotionEvent.ACTION_UP)
					{
						if (hasScrolled)
						{
							action |= MotionEvent.ACTION_MOVE | MotionEvent.ACTION_CANCEL;
						}
						childEvent.setAction(action);
						hasScrolled = false;
						cancelTouch = false;
					}
					child.dispatchTouchEvent(childEvent);
					childEvent.recycle();
				}
			}
		}
		// The base handler sees every touch, replayed or not, and its result is returned.
		return super.onTouch(view, motionevent);
	}

	/**
	 * A null listener clears the native click listener and hides the selector; otherwise this
	 * object becomes the native listener and selectionSelector is shown unless it is null or
	 * selection color was explicitly disabled.
	 */
	public void setItemClickedListener(ItemClickedListener itemclickedlistener)
	{
		itemClickListener = itemclickedlistener;
		if (itemClickListener == null)
		{
			androidAbsListView
					.setOnItemClickListener(null);
			androidAbsListView
					.setSelector(android.R.color.transparent);
		}
		else
		{
			androidAbsListView
					.setOnItemClickListener(this);
			if (selectionSelector != null
					&& (selectionColorEnabled == null || selectionColorEnabled))
				androidAbsListView
						.setSelector(selectionSelector);
			else
				androidAbsListView
						.setSelector(android.R.color.transparent);
		}
	}

	@Override
	public void setFocusable(boolean focusable)
	{
		super.setFocusable(focusable);
		androidAbsListView
				.setFocusableInTouchMode(focusable);
	}

	/**
	 * The child's layout params are set for this list type before it joins the adapter;
	 * notifyDataChanged then refreshes the native list.
	 */
	public void addView(com.evradex.ui.View view)
	{
		UiThreadUtils.checkUiThread();
		updateLayoutParamsChild(view);
		absListAdapter.children.add(view);
		notifyDataChanged();
	}

	protected abstract void updateLayoutParamsChild(com.evradex.ui.View view);

	public void addView(com.evradex.ui.View view, int index)
	{
		UiThreadUtils.checkUiThread();
		updateLayoutParamsChild(view);
		absListAdapter.children.add(index, view);
		notifyDataChanged();
	}

	public void insertView(com.evradex.ui.View view, int index)
	{
		this.addView(view, index);
	}

	public void removeView(com.evradex.ui.View view)
	{
		UiThreadUtils.checkUiThread();
		absListAdapter.children.remove(view);
		notifyDataChanged();
	}

	public void removeAllViews()
	{
		UiThreadUtils.checkUiThread();
		absListAdapter.children.clear();
		notifyDataChanged();
	}

	public int getViewsCount()
	{
		return absListAdapter.getCount();
	}

	/**
	 * Maps the position and native row view back to a toolkit view through the adapter; no
	 * callback fires without a listener or when the row maps to null.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterview, android.view.View view,
			int position, long id)
	{
		if (itemClickListener == null)
		{
			return;
		}
		View neomadView = absListAdapter.getNeomadView(position, view);
		if (neomadView != null)
		{
			itemClickListener.onItemClicked(position, neomadView);
		}
	}

	/**
	 * Searches this view's own tree first, then each adapter child in order; the first match wins.
	 */
	@Override
	public View findView(int id)
	{
		com.evradex.ui.View view = super.findView(id);

		if (view == null)
			for (com.evradex.ui.View child : absListAdapter.children)
			{
				view = child.findView(id);
				if (view != null)
				{
					break;
				}
			}

		return view;
	}

	public void removeIndex(int index) throws CrossThreadException
	{
		UiThreadUtils.checkUiThread();
		absListAdapter.children.remove(index);
		notifyDataChanged();
	}

	/**
	 * Sends both a change and an invalidation so the native list rebuilds its rows from the new
	 * source.
	 */
	public void setListAdapter(ListAdapter listadapter)
	{
		setInternalAdapter();
		absListAdapter.listAdapter = listadapter;
		notifyDataChanged();
		absListAdapter.notifyDataSetInvalidated();
	}

	/**
	 * Installs the shared adapter only when the native list holds a different one, so repeated
	 * calls do not reset the list.
	 */
	protected final void setInternalAdapter()
	{
		if (absListAdapter != androidAbsListView.getListAdapter())
		{
			androidAbsListView
					.setListAdapter(absListAdapter);
		}
	}

	public void setListIndexer(ListIndexer listindexer)
	{
		setInternalAdapter();
		absListAdapter.listIndexer = listindexer;
	}

	public void setFastScrollEnabled(boolean enabled)
	{
		androidAbsListView.setFastScrollEnabled(enabled);
	}

	public void notifyDataChanged()
	{
		setInternalAdapter();
		absListAdapter.notifyDataSetChanged();
	}

	public void setIndexes(String[] indexes)
	{
		absListAdapter.setSections(indexes);
	}

	public void setSectionsVisible(boolean visible)
	{
		absListAdapter.setSectionsVisible(visible);
	}

	/**
	 * Disabling stores the current native selector and shows a transparent one; enabling restores
	 * the stored one, or, if none was stored, keeps what the list has. For example, with selector
	 * S showing: disable stores S and hides it, and enable puts S back.
	 */
	public void setSelectionColorEnabled(boolean enabled)
	{
		selectionColorEnabled = enabled;
		if (!enabled)
		{
			selector = androidAbsListView.getSelector();
			androidAbsListView
					.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}
		else
		{
			if (selector == null)
			{
				selector = androidAbsListView.getSelector();
			}
			androidAbsListView.setSelector(selector);
		}
	}

	/**
	 * The new selector has only a pressed state, so the color shows while a row is pressed and
	 * nothing otherwise; null goes back to the captured default. It applies at once, even with no
	 * item listener.
	 */
	public void setSelectionColor(Color color)
	{
		if (color != null)
		{
			StateListDrawable statelistdrawable = new StateListDrawable();
			statelistdrawable.addState(
					new int[] { android.R.attr.state_pressed },
					new ColorDrawable(color.toARGB()));
			selectionSelector = statelistdrawable;
		}
		else
		{
			selectionSelector = defaultSelector;
		}
		androidAbsListView.setSelector(selectionSelector);
	}

	/**
	 * Null falls back to the default type adapter held by the shared adapter.
	 */
	public void setItemTypeAdapter(ItemTypeAdapter adapter)
	{
		setInternalAdapter();
		if (adapter == null)
		{
			adapter = absListAdapter.defaultTypeAdapter;
		}
		absListAdapter.typeAdapter = adapter;
	}

	public void setRowHeight(int height)
	{
		setInternalAdapter();
		absListAdapter.setRowHeight(height);
	}

	public void setRowHeightAdapter(RowHeightAdapter rowheightadapter)
	{
		setInternalAdapter();
		absListAdapter.setRowHeightAdapter(rowheightadapter);
	}

	public void setColumnWidthAdapter(ColumnWidthAdapter columnwidthadapter)
	{
		setInternalAdapter();
		absListAdapter.setColumnWidthAdapter(columnwidthadapter);
	}

	public void setVerticalScrollBarEnabled(boolean enabled)
	{
		androidAbsListView.setVerticalScrollBarEnabled(enabled);
	}

	public void setHorizontalScrollBarEnabled(boolean enabled)
	{
		androidAbsListView.setHorizontalScrollBarEnabled(enabled);
	}

	@SuppressWarnings("deprecation")
	public void setListScrollListener(ListScrollListener listscrolllistener)
	{
		androidAbsListView.setListScrollListener(listscrolllistener);
	}

	public void setFadingEdgeEnabled(boolean enabled)
	{
		androidAbsListView.setFadingEdgeEnabled(enabled);
	}

	public void setFadingEdgeColor(Color color)
	{
		androidAbsListView.setFadingEdgeColor(color.toARGB());
	}

	/**
	 * Length is converted to pixels by Density before it reaches the native list.
	 */
	public void setFadingEdgeLength(int length)
	{
		androidAbsListView.setFadingEdgeLength(Density.toPixels(length));
	}

	public void scrollToPosition(int position)
	{
	}

	public void setIndexerEnabled(boolean enabled)
	{
	}

	public void setSeparatorColor(Color color)
	{
	}

	public void setSeparatorHeight(int height)
	{
	}

	public void setSeparatorVisible(boolean visible)
	{
	}

	@Override
	public void _addChild(View child)
	{
		this.addView(child);
	}

	@Override
	public void _addChild(String text)
	{
		// Text content from a layout becomes a TextLabel row.
		this.addView(new TextLabel(text));
	}

	/**
	 * Base properties are tried first; only names the base does not claim are matched here, each
	 * value parsed by the context. For example, rowHeight with "48" ends in setRowHeight(48). An
	 * unknown name leaves ret false, so the caller knows it was not handled.
	 */
	@Override
	public boolean _setProperty(ParserContext context, String name,
			String value)
	{
		boolean ret = super._setProperty(context, name, value);

		if (!ret)
		{
			ret = true;
			if ("fadingEdgeColor".equals(name))
			{
				setFadingEdgeColor(context.parseColor(value));
			}
			else
			{
				if ("fadingEdgeEnabled".equals(name))
				{
					setFadingEdgeEnabled(context.parseBool(value));
				}
				else
				{
					if ("fadingEdgeLength".equals(name))
					{
						setFadingEdgeLength(context.parseInteger(value));
					}
					else
					{
						if ("fastScrollEnabled".equals(name))
						{
							setFastScrollEnabled(context.parseBool(value));
						}
						else
						{
							if ("indexerEnabled".equals(name))
							{
								setIndexerEnabled(context.parseBool(value));
							}
							else
							{
								if ("rowHeight".equals(name))
								{
									setRowHeight(context.parseInteger(value));
								}
								else
								{
									if ("sectionsVisible".equals(name))
									{
										setSectionsVisible(context
												.parseBool(value));
									}
									else
									{
										if ("selectionColor".equals(name))
										{
											setSelectionColor(context
													.parseColor(value));
										}
										else
										{
											if ("selectionColorEnabled"
													.equals(name))
											{
												setSelectionColorEnabled(context
														.parseBool(value));
											}
											else
											{
												if ("separatorColor"
														.equals(name))
												{
													setSeparatorColor(context
															.parseColor(value));
												}
												else
												{
													if ("separatorHeight"
															.equals(name))
													{
														setSeparatorHeight(context
																.parseInteger(value));
													}
													else
													{
														if ("separatorVisible"
																.equals(name))
														{
															setSeparatorVisible(context
																	.parseBool(value));
														}
														else
														{
															ret = false;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return ret;
	};

	@Override
	public void setStyle(int resId)
	{

	}
}
