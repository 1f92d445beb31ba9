package com.evradex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evradex.ui.View;

/**
 * A fragment slot that shows a framework view inside a screen activity's layout (see
 * ScreenActivity.attachPlaceholder).
 */
public class ScreenPlaceholder extends Fragment {

	private View content;

	public void setContent(View content) {
		this.content = content;
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return content != null ? content.getUI() : null;
	}
}
