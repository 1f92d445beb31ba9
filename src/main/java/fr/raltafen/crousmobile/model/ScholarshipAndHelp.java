package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.AbstractModel;

import java.util.Vector;

/**
 * A scholarship or a social aid: a title, an HTML introduction and its sections (DetailComponent).
 */
public class ScholarshipAndHelp extends AbstractModel {

	private String content;
	private Vector components = new Vector();

	/**
	 * HTML introduction.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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
