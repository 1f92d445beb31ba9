package com.evradex.ui;

/**
 * Supplies the pages of a ViewPager. A page is created when it comes near the screen and
 * destroyed when it goes away.
 */
public interface PagerAdapter
{
	int getCount();

	View createPage(int position);

	void destroyPage(int position, View page);
}
