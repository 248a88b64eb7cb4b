/*
 * Shows a static wizard step. It inflates the fragment2 layout and sets its single text view to
 * the font bundled as the asset mobily.ttf, with no timers or navigation changes.
 */
package com.SynoNo.Facebook.Live;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fragment2 extends Fragment {

    private View myFragmentView;

	public TextView frg2_txt1;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myFragmentView = inflater.inflate(R.layout.fragment2, container, false);
		Typeface font_start = Typeface.createFromAsset(getActivity().getAssets(), "mobily.ttf");
		
		// The view is looked up on the freshly inflated fragment view, because the fragment is not
		// attached to a window yet.
		frg2_txt1 = myFragmentView.findViewById(R.id.frg2_txt1);
		frg2_txt1.setTypeface(font_start);

		return myFragmentView;
    }
}
