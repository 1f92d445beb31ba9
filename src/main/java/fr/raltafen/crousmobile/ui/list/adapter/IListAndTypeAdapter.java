package fr.raltafen.crousmobile.ui.list.adapter;

import com.evradex.ui.ItemTypeAdapter;
import com.evradex.ui.ListAdapter;

/**
 * An adapter that gives both the rows of a list and their types.
 */
public interface IListAndTypeAdapter extends ListAdapter, ItemTypeAdapter
{
}
