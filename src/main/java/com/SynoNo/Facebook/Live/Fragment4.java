/*
 * Shows the last wizard step. The first text and a progress bar are visible for three seconds,
 * then a countdown hides both and reveals the second text. It hides the activity's previous bar,
 * and nothing here shows it again, so on this step the user can only use whatever the activity
 * leaves visible, namely the finish bar.
 */
package com.SynoNo.Facebook.Live;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Fragment4 extends Fragment {

    private View myFragmentView;
	public TextView frg4_txt1,frg4_txt2;
	public ProgressBar prgbar;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myFragmentView=inflater.inflate(R.layout.fragment4, container, false);
		Typeface font_start = Typeface.createFromAsset(getActivity().getAssets(), "mobily.ttf");
		
		frg4_txt1= myFragmentView.findViewById(R.id.frg4_txt1);
		frg4_txt2= myFragmentView.findViewById(R.id.frg4_txt2);
		prgbar=myFragmentView.findViewById(R.id.progressBar);
		
		frg4_txt1.setTypeface(font_start);
		frg4_txt2.setTypeface(font_start);
		
		// The second text starts invisible and appears only in onFinish, once the progress phase
		// ends.
		frg4_txt2.setVisibility(View.INVISIBLE);

		final LinearLayout lprev=getActivity().findViewById(R.id.previous);

		// This bar lives in the activity layout, so it is looked up through getActivity(), not on
		// the fragment view.
		lprev.setVisibility(View.INVISIBLE);
		// The timer runs 3000 ms with 1000 ms ticks. onTick is empty, so only the single onFinish
		// call about three seconds later changes the UI.
		new CountDownTimer(3000, 1000) {

		     public void onTick(long millisUntilFinished) {
		    	 
		     }

		     public void onFinish() {
				 	prgbar.setVisibility(View.INVISIBLE);
					frg4_txt1.setVisibility(View.INVISIBLE);
					frg4_txt2.setVisibility(View.VISIBLE);
		     }
		  }.start();
		
		
		return myFragmentView;
    }


}
