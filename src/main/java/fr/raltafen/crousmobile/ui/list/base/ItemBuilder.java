package fr.raltafen.crousmobile.ui.list.base;

/**
 * Builds a new Item for a list adapter, each time the list needs one more row view.
 */
public interface ItemBuilder
{
	Item buildItem();
}
