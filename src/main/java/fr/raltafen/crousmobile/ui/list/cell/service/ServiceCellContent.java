/*
 * Flattens several model types (Favourite, Restaurant, House, Lokaviz, HeadlineAndNews and any
 * Localizable) into one display record for a service cell. Each constructor picks what the cell
 * shows (title, image, description, distance, opening text and category) and which
 * CROUSServiceType it belongs to. It also keeps the source object for later navigation. Id, title
 * and image are fixed once built, while bookmark state, category and distance can change through
 * setters.
 */
package fr.raltafen.crousmobile.ui.list.cell.service;

import com.evradex.app.ResManager;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.model.Lokaviz;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.ui.screen.service.CROUSServiceType;

public class ServiceCellContent
{
	final private String title;

	final private String imageURL;

	private String description;

	/**
	 * Stays -1 when the source has no distance, as with Lokaviz and HeadlineAndNews.
	 */
	private int distance = -1;

	private boolean bookmarked;

	/**
	 * Lokaviz and HeadlineAndNews cells turn this off. Every other constructor keeps it true or
	 * copies it.
	 */
	private boolean bookmarkEnabled = true;

	private CROUSServiceType type;

	private String opening;

	private final int id;

	private ModelObject originalObject;
	
	private String category;

	/**
	 * A favourite carries no source object or service type, so originalObject and type stay null.
	 */
	public ServiceCellContent(Favourite fav)
	{
		this.id = fav.getModelId();
		this.imageURL = fav.getIcon();
		this.title = fav.getTitle();
		this.distance = fav.getDistance();
		this.opening = fav.getOpening();
		this.category = "";
	}

	public ServiceCellContent(Restaurant element)
	{
		this.id = element.getId();
		this.imageURL = element.getThumbnailUrl();
		this.title = element.getTitle();
		// "resto" selects the restaurant label and any other type selects the cafeteria label.
		// getType() must not be null.
		this.description = element.getType().equals("resto") ? ResManager.getString(R.string.RESTAURANT) : ResManager.getString(R.string.CAFET);
		this.distance = element.getDistanceTo();
		this.opening = element.getOpenStatus();
		this.type = CROUSServiceType.RESTO;
		this.originalObject = element;
		this.category = element.getZone();
	}

	/**
	 * Same mapping as the single-argument constructor, but the caller chooses the type, for
	 * example FOOD_TRUCKS.
	 */
	public ServiceCellContent(Restaurant ele, CROUSServiceType type)
	{
		this.id = ele.getId();
		this.imageURL = ele.getThumbnailUrl();
		this.title = ele.getTitle();
		this.description = ele.getType().equals("resto") ? ResManager.getString(R.string.RESTAURANT) : ResManager.getString(R.string.CAFET);
		this.distance = ele.getDistanceTo();
		this.opening = ele.getOpenStatus();
		this.type = type;
		this.originalObject = ele;
		this.category = ele.getZone();
	}

	/**
	 * The bookmark variants delegate first and then set bookmarked. Without them it stays false.
	 */
	public ServiceCellContent(Restaurant element, boolean bookmark)
	{
		this(element);
		this.bookmarked = bookmark;
	}

	public ServiceCellContent(House element)
	{
		this.id = element.getId();
		this.imageURL = element.getThumbnailUrl();
		this.title = element.getTitle();
		this.description = element.getZone();
		this.distance = element.getDistanceTo();
		this.type = CROUSServiceType.LOGEMENT;
		this.originalObject = element;
		this.category = element.getZone();
	}

	public ServiceCellContent(House element, boolean bookmark)
	{
		this(element);
		this.bookmarked = bookmark;
	}

	public ServiceCellContent(Lokaviz element)
	{
		this.id = element.getId();
		this.imageURL = element.getThumbnail();
		// The title is built as "type - size - contract". String.valueOf turns a null town into
		// the text "null".
		this.title = element.getType() + " - " + element.getSize() + " - " + element.getContract();
		this.description = String.valueOf(element.getTown());
		this.bookmarkEnabled = false;
		this.type = CROUSServiceType.OFFRE_LOGEMENT;
		this.originalObject = element;
		this.category = "";
	}

	public ServiceCellContent(HeadlineAndNews element)
	{
		this.id = element.getId();
		this.imageURL = element.getThumbnailUrl();
		this.title = element.getTitle();
		this.bookmarkEnabled = false;
		this.bookmarked = false;
		this.type = CROUSServiceType.ACTU;
		this.originalObject = element;
		this.category = "";
	}

	public ServiceCellContent(Localizable localizable, CROUSServiceType type)
	{
		this.id = localizable.getId();
		this.imageURL = localizable.getThumbnailUrl();
		this.title = localizable.getTitle();
		// The zone serves as both the description and the category.
		this.description = localizable.getZone();
		this.distance = localizable.getDistanceTo();
		this.type = type;
		this.originalObject = localizable;
		this.category = localizable.getZone();
	}

	public ServiceCellContent(Localizable localizable, CROUSServiceType type, boolean bookmark)
	{
		this(localizable, type);
		this.bookmarked = bookmark;
	}

	/**
	 * Copies identity, title, image, type, distance, bookmark ability and source object from
	 * another cell, but takes bookmarked from isFav rather than from content.
	 */
	public ServiceCellContent(ServiceCellContent content, boolean isFav)
	{
		this.id = content.getId();
		this.imageURL = content.getImageURL();
		this.title = content.title;
		this.bookmarkEnabled = content.bookmarkEnabled;
		this.bookmarked = isFav;
		this.type = content.type;
		this.distance = content.getDistance();
		this.originalObject = content.getOriginalObject();
	}

	public CROUSServiceType getType()
	{
		return type;
	}

	public String getDescription()
	{
		return description;
	}

	public String getTitle()
	{
		return title;
	}

	public String getImageURL()
	{
		return imageURL;
	}

	public int getDistance()
	{
		return distance;
	}

	public boolean isBookmarked()
	{
		return bookmarked;
	}

	public int getId()
	{
		return id;
	}

	public void setBookmarked(boolean bookmarked)
	{
		this.bookmarked = bookmarked;
	}

	public boolean isBookmarkEnabled()
	{
		return bookmarkEnabled;
	}

	public String getOpening()
	{
		return opening;
	}

	public ModelObject getOriginalObject()
	{
		return originalObject;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void setDistance(int distance)
	{
		this.distance = distance;
	}
}
