/*
 * Describes one titled group of service cells: a picto, a title, a service type, and an optional
 * button label and background image. It holds a list of ServiceCellContent that callers can
 * replace directly or rebuild from raw models by the group's type.
 */
package fr.raltafen.crousmobile.ui.list.cell.service;

import com.evradex.app.ResManager;

import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.ui.screen.service.CROUSServiceType;

import java.util.ArrayList;
import java.util.Vector;

public class ServiceCellsContent
{
	private int pictoImage;
	private String title;
	private String buttonLabel;
	private CROUSServiceType type;
	private int backgroundImageId;
	/**
	 * The getter returns this live list, so changes made through it change the group. The setter
	 * swaps the reference.
	 */
	private ArrayList servicesCellContent = new ArrayList();

	public ServiceCellsContent(int image, String title, CROUSServiceType type)
	{
		pictoImage = image;
		this.title = title;
		this.type = type;
	}

	public ServiceCellsContent(int image, String title, CROUSServiceType type, String buttonLabel, int backgroundImage)
	{
		this(image,title,type);
		this.buttonLabel = buttonLabel;
		this.backgroundImageId = backgroundImage;
	}

	/**
	 * Resolves both strings through ResManager. The type stays null here.
	 */
	public ServiceCellsContent(int image, int title, int buttonLabel)
	{
		pictoImage = image;
		this.title = ResManager.getString(title);
		this.buttonLabel = ResManager.getString(buttonLabel);
	}

	public String getButtonLabel()
	{
		return buttonLabel;
	}

	public CROUSServiceType getType()
	{
		return type;
	}

	public String getTitle()
	{
		return title;
	}

	public int getPictoImage()
	{
		return pictoImage;
	}

	public int getBackgroundImage()
	{
		return backgroundImageId;
	}

	public ArrayList getServicesCellContent()
	{
		return servicesCellContent;
	}

	public void setServicesCellContent(ArrayList services)
	{
		servicesCellContent = services;
	}

	/**
	 * Replaces the cells with one per element. Each element must be a Restaurant or a House to
	 * match type. Other types add nothing.
	 */
	public void setServicesHorizontalListModels(Vector listChildren)
	{
		// Clearing first makes repeated calls replace the cells instead of appending to them.
		getServicesCellContent().clear();
		for(int i=0 ; i<listChildren.size() ; i++)
		{
			// Switching on a null type throws NullPointerException, so the group needs a type
			// before this is called.
			switch (type)
			{
				case RESTO:
					getServicesCellContent().add(new ServiceCellContent((Restaurant) listChildren.get(i)));
					break;
				case LOGEMENT:
					getServicesCellContent().add(new ServiceCellContent((House) listChildren.get(i)));
					break;
				case FOOD_TRUCKS:
					// Food trucks are restaurants tagged with the group's own type instead of
					// RESTO.
					getServicesCellContent().add(new ServiceCellContent((Restaurant) listChildren.get(i), type));
					break;
				default:
					break;
			}
		}
	}

	public void resetFavorites()
	{
		// Every element must be a ServiceCellContent, or the loop throws ClassCastException.
		for(ServiceCellContent serviceContent : (ArrayList<ServiceCellContent>)servicesCellContent)
		{
			serviceContent.setBookmarked(false);
		}
	}

	public boolean isHorizontalListModelsEmpty()
	{
		return servicesCellContent.isEmpty();
	}
}
