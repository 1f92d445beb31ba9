package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;

import java.util.Vector;

/**
 * A scholarship or a social aid: a title, an HTML introduction and its sections (DetailComponent).
 */
public class ScholarshipAndHelp implements ModelObject {

	private int id;
	private String title;
	private String content;
	private String imageUrl;
	private String thumbnailUrl;
	private Vector components = new Vector();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * HTML introduction.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = ApiQuery.resolveUrl(imageUrl);
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = ApiQuery.resolveUrl(thumbnailUrl);
	}

	/**
	 * Vector of DetailComponent, in display order.
	 */
	public Vector getComponents() {
		return components;
	}

	public void setComponents(Vector components) {
		this.components = components;
	}
}
