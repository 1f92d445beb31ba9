/*
 * Unlike the SDK, where markers come only from GoogleMap.addMarker, this stub has a public
 * constructor. A marker can be built from options with any id and a null owner, and then its
 * setters only store values.
 */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's Marker: not the real SDK. It keeps the marker's settings (copied
 * from the MarkerOptions it was added with) and tells the map that draws it about every change.
 * Markers are equal only to themselves.
 */
public final class Marker {

	/** Stand-in internal: the map that draws the marker (GoogleMap). */
	public interface Owner {
		void markerChanged(Marker marker);

		void markerRemoved(Marker marker);

		void showInfoWindow(Marker marker);

		void hideInfoWindow(Marker marker);

		boolean isInfoWindowShown(Marker marker);
	}

	private final String id;
	private Owner owner;
	private LatLng position;
	private String title;
	private String snippet;
	private BitmapDescriptor icon;
	private float alpha;
	private float anchorU, anchorV;
	private float infoWindowAnchorU, infoWindowAnchorV;
	private float rotation;
	private boolean draggable;
	private boolean flat;
	private boolean visible;

	public Marker(String id, MarkerOptions options, Owner owner) {
		if (options.getPosition() == null)
			throw new IllegalArgumentException("no position set in the marker options");
		this.id = id;
		this.owner = owner;
		position = options.getPosition();
		title = options.getTitle();
		snippet = options.getSnippet();
		icon = options.getIcon();
		alpha = options.getAlpha();
		anchorU = options.getAnchorU();
		anchorV = options.getAnchorV();
		infoWindowAnchorU = options.getInfoWindowAnchorU();
		infoWindowAnchorV = options.getInfoWindowAnchorV();
		rotation = options.getRotation();
		draggable = options.isDraggable();
		flat = options.isFlat();
		visible = options.isVisible();
	}

	private void changed() {
		if (owner != null)
			owner.markerChanged(this);
	}

	public String getId() {
		return id;
	}

	/** Takes the marker off its map; later changes are kept but no longer drawn. */
	public void remove() {
		if (owner != null) {
			Owner o = owner;
			owner = null;
			o.markerRemoved(this);
		}
	}

	public void showInfoWindow() {
		if (owner != null)
			owner.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		if (owner != null)
			owner.hideInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return owner != null && owner.isInfoWindowShown(this);
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		if (position == null)
			throw new IllegalArgumentException("position is null");
		this.position = position;
		changed();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		changed();
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
		changed();
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		changed();
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
		changed();
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}

	public void setAnchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		changed();
	}

	public float getInfoWindowAnchorU() {
		return infoWindowAnchorU;
	}

	public float getInfoWindowAnchorV() {
		return infoWindowAnchorV;
	}

	public void setInfoWindowAnchor(float u, float v) {
		infoWindowAnchorU = u;
		infoWindowAnchorV = v;
		changed();
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
		changed();
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
		changed();
	}

	public boolean isFlat() {
		return flat;
	}

	public void setFlat(boolean flat) {
		this.flat = flat;
		changed();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		changed();
	}
}
