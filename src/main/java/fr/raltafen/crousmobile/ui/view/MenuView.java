/*
 * Rebuilds a vertical list of labels from a menu each time updateUI is called, discarding the
 * previous children. Each meal adds a centred red title, and each of its food categories adds an
 * uppercase heading followed by one line listing that category's dishes. The three private
 * factories only style labels; updateUI alone decides the order they appear in.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.model.FoodCategory;
import fr.raltafen.crousmobile.model.Meal;
import fr.raltafen.crousmobile.model.Menu;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class MenuView extends VerticalLayout implements StretchMode {

	private final static int FOOD_VIEW_PADDING = Dim.RestoDetail.PADDING;
	private final static int FOOD_VIEW_LEFT_PADDING = FOOD_VIEW_PADDING * 3;
	private final static int DISHES_VIEW_PADDING = Dim.RestoDetail.PADDING * 5;

	/**
	 * Safe to call repeatedly: removeAllViews() runs first, so the labels never accumulate. The
	 * menu, its meals and categories must be non-null, and the vectors must hold Meal,
	 * FoodCategory and String objects, or the casts throw.
	 */
	public void updateUI(Menu menu) {
		removeAllViews();
		for (int i = 0; i < menu.getMeals().size(); i++) {
			Meal meal = (Meal) menu.getMeals().elementAt(i);

			addView(mealView(meal.getName()));
			for (int j = 0; j < meal.getFoodCategory().size(); j++) {
				FoodCategory category = (FoodCategory) meal.getFoodCategory()
						.elementAt(j);
				addView(foodView(category.getName()));

				StringBuffer dishString = new StringBuffer();

				// Dishes of a category are joined with " / "
				for (int k = 0; k < category.getDishes().size(); k++) {

					dishString.append((String) category.getDishes()
							.elementAt(k));
					// The separator is skipped after the last index. Example: dishes "Pizza" and
					// "Salad" give "Pizza / Salad"; a single dish gives just its name. An empty
					// category still gets a label, holding an empty string.
					if (k != category.getDishes().size() - 1) {
						dishString.append(" / ");
					}
				}
				addView(dishesView(dishString.toString()));
			}
		}

	}

	/**
	 * Meal titles fill the width and are centred, unlike category and dish lines, which wrap and
	 * keep the default alignment.
	 */
	private View mealView(String title) {

		TextLabel mealLabel = new TextLabel();
		mealLabel.setTextColor(Colors.CROUS_RED);
		mealLabel.setPaddingTop(ScreenUtils.dpV(3.0));
		mealLabel.setFont(Fonts.MONTSERRAT_SEMI_BOLD);
		mealLabel.setStretchHorizontalMode(StretchMode.FILL);
		mealLabel.setContentAlignment(Alignment.CENTER);
		mealLabel.setText(title.toUpperCase());
		mealLabel.setTextSize(14);

		return mealLabel;
	}

	private View foodView(String title) {

		TextLabel dishTypeLabel = new TextLabel();
		dishTypeLabel.setPaddingTop(ScreenUtils.dpV(3.0));
		dishTypeLabel.setPaddingLeft(ScreenUtils.dpH(4));
		dishTypeLabel.setPaddingRight(ScreenUtils.dpH(4));
		dishTypeLabel.setTextColor(Colors.CROUS_TITLE_BLACK);
		dishTypeLabel.setFont(Fonts.MONTSERRAT_SEMI_BOLD);
		dishTypeLabel.setTextSize(14);

		dishTypeLabel.setText(title.toUpperCase());

		return dishTypeLabel;

	}

	private View dishesView(String dishesList) {

		// No top padding, so the dish line sits directly under the category heading added just
		// before it.
		TextLabel dishesLabel = new TextLabel();

		dishesLabel.setPaddingLeft(ScreenUtils.dpH(4));
		dishesLabel.setPaddingRight(ScreenUtils.dpH(4));
		dishesLabel.setTextColor(Colors.CROUS_TITLE_BLACK);
		dishesLabel.setFont(Fonts.MONTSERRAT_LIGHT);
		dishesLabel.setTextSize(14);
		dishesLabel.setText(dishesList);

		return dishesLabel;
	}
}
