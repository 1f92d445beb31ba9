package fr.raltafen.crousmobile.ui.screen.base;

/**
 * Kind of screen a navigation targets, carried in the screen params (AppParam).
 */
public enum ScreenType {
	HOME,
	STANDALONE_HOME,
	PROXIMITY,
	NEWS_LIST,
	NEWS_DETAIL,
	HEADLINE_DETAIL,
	RESTO_LIST,
	RESTO_DETAIL,
	RESTO_MORE_DETAIL,
	HOUSES_LIST,
	HOUSES_DETAIL,
	SERVICES_LIST,
	SERVICES_DETAIL,
	CULTURE_LIST,
	CULTURE_DETAIL,
	JOBAVIZ,
	LOKAVIZ
}
