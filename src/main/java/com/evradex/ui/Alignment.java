package com.evradex.ui;

/**
 * Alignment bit flags for setContentAlignment / setLayoutAlignment: one horizontal flag
 * (CENTER_HORIZONTAL, LEFT or RIGHT) OR-ed with one vertical flag (CENTER_VERTICAL, TOP or
 * BOTTOM). For example 20 = TOP | LEFT, 36 = BOTTOM | LEFT, 10 = RIGHT | CENTER_VERTICAL,
 * 3 = CENTER. When both a centre and an edge flag are given on one axis, the centre wins.
 */
public interface Alignment
{
	int CENTER_HORIZONTAL = 1;
	int CENTER_VERTICAL = 2;
	int CENTER = CENTER_HORIZONTAL | CENTER_VERTICAL;
	int LEFT = 4;
	int RIGHT = 8;
	int TOP = 16;
	int BOTTOM = 32;
}
