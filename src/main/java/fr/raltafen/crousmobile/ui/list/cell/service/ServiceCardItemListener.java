/*
 * Callback fired when the button of a group of service cards is clicked.
 */
package fr.raltafen.crousmobile.ui.list.cell.service;

public interface ServiceCardItemListener
{
	public void onButtonClicked(ServiceCellsContent element);
}
