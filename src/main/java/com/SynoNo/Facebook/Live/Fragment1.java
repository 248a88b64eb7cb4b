/*
 * Shows the first wizard step and, after a six-second wait, reports whether the package
 * com.facebook.katana is installed on the device. onCreateView inflates the layout, applies the
 * bundled font, hides the hosting activity's next and previous bars and starts a countdown. When
 * the countdown ends it calls isPackageExisted, swaps the progress bar for a result text and shows
 * both bars again. The timer is kept in a field so onDestroyView can cancel it.
 */
package com.SynoNo.Facebook.Live;

import android.content.Context;
import android.content.pm.PackageManager;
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

public class Fragment1 extends Fragment {

    private View myFragmentView;

	public TextView frg1_txt1,frg1_txt2;
	public ProgressBar prgbar;
	private CountDownTimer timer;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        myFragmentView = inflater.inflate(R.layout.fragment1, container, false);
		Typeface font_start = Typeface.createFromAsset(getActivity().getAssets(), "mobily.ttf");
		
		frg1_txt1=myFragmentView.findViewById(R.id.frg1_txt1);
		frg1_txt2=myFragmentView.findViewById(R.id.frg1_txt2);
		prgbar=myFragmentView.findViewById(R.id.progressBar);
		
		frg1_txt1.setTypeface(font_start);
		frg1_txt2.setTypeface(font_start);

		// The next and previous bars belong to the activity layout, not this fragment, so they are
		// found through getActivity(). They stay hidden until the check finishes, which keeps the
		// user on this step until the result is shown.
		final LinearLayout lnext=getActivity().findViewById(R.id.next);
		final LinearLayout lprev=getActivity().findViewById(R.id.previous);
		
		lnext.setVisibility(View.INVISIBLE);
		lprev.setVisibility(View.INVISIBLE);
		
		// The timer runs 6000 ms with 1000 ms ticks. onTick does nothing, so the only effect is
		// onFinish, which fires once about six seconds after start.
		timer=new CountDownTimer(6000, 1000) {
		     public void onTick(long millisUntilFinished) {
		    	 
		     }

		     public void onFinish() {
		    	 if(isPackageExisted(getActivity(),"com.facebook.katana")){
						prgbar.setVisibility(View.INVISIBLE);
						frg1_txt2.setText(getResources().getString(R.string.installed));
						lnext.setVisibility(View.VISIBLE);
						lprev.setVisibility(View.VISIBLE);    	  
					}
					else
					{ 
						prgbar.setVisibility(View.INVISIBLE);
						frg1_txt2.setText(getResources().getString(R.string.not_installed));
		    		 	lnext.setVisibility(View.VISIBLE);
		    		 	lprev.setVisibility(View.VISIBLE);
					}
		     }
		  }.start();
		
		return myFragmentView;
    }

	@Override
	public void onDestroyView() {
		// Cancelling before the view is torn down stops onFinish from touching prgbar, frg1_txt2
		// or getActivity() after the fragment has left the screen.
		timer.cancel();
		super.onDestroyView();
	}
	
	/**
	 * Returns true when getPackageInfo finds the package, and false when it throws
	 * NameNotFoundException, which is how the PackageManager reports an absent package.
	 */
	public static boolean isPackageExisted(Context c, String targetPackage){
		PackageManager pm=c.getPackageManager();
		try {
			pm.getPackageInfo(targetPackage,PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

}
