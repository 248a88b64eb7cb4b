/*
 * Shows the wizard's opening page, page 0 in the activity's sequence. It inflates the
 * main_fragment layout and applies the mobily.ttf asset font to the two welcome text views, with
 * no timers or changes to navigation.
 */
package com.SynoNo.Facebook.Live;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Main_Fragment extends Fragment {
    public TextView welcome1,welcome2;
    private View myFragmentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myFragmentView = inflater.inflate(R.layout.main_fragment, container, false);

        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached. The font is loaded from assets on each inflation.
        Typeface font_start = Typeface.createFromAsset(getActivity().getAssets(), "mobily.ttf");

        welcome1=myFragmentView.findViewById(R.id.welcome1);
        welcome2=myFragmentView.findViewById(R.id.welcome2);

       welcome1.setTypeface(font_start);
       welcome2.setTypeface(font_start);

        return myFragmentView;
    }
}
