/*
 * Hosts a five-page wizard (pages 0 to 4) in containerView, driven by next, previous and finish
 * bars. A banner and an interstitial ad are loaded, and the interstitial is shown on each
 * navigation click once loaded. A five-second startup timer hides the main progress bar and shows
 * page 0. After that, the static counter num_frg tracks the page and callfrg builds a fresh
 * fragment for it and checks the matching radio button. Fragments on pages 1 and 4 also change the
 * visibility of the activity's bars.
 */
package com.SynoNo.Facebook.Live;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cengalabs.flatui.FlatUI;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends AppCompatActivity {
	/**
	 * Index of the last page, not the page count: pages run 0 to 4, and the finish bar appears
	 * when num_frg reaches 4.
	 */
	private static final int NUM_PAGES = 4;
	public static String n1="com.",n2="Example.",n3="Facebook.",n4="Live";
	public static String fn,PACKAGE_NAME;
	/**
	 * This counter is static, so it outlives the activity instance. It is reset to 0 only by the
	 * exit dialog's positive button.
	 */
	private static  int  num_frg=0;
	private Fragment MF;
   	private FragmentTransaction fragmentTransaction;
	private RadioButton rb;
	private InterstitialAd interstitial;
	private CountDownTimer timer;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The concatenation yields com.Example.Facebook.Live, which is compared with the running
		// package name.
		fn=n1+n2+n3+n4;
		PACKAGE_NAME = getApplicationContext().getPackageName();
		// finish() only asks for the activity to close, so the rest of onCreate still runs in
		// either case.
		if (!fn.equals(PACKAGE_NAME)) finish();
		FlatUI.initDefaultValues(this);
		FlatUI.setDefaultTheme(FlatUI.DEEP);     
       	Typeface font_start = Typeface.createFromAsset(getAssets(), "mobily.ttf");
		Typeface font_fb = Typeface.createFromAsset(getAssets(), "letter-faces.ttf");
		
		final ProgressBar pgm=findViewById(R.id.PbMain);

		final LinearLayout lnext=findViewById(R.id.next);
		final LinearLayout lprev=findViewById(R.id.previous);
		final LinearLayout lfinish=findViewById(R.id.finish);
		
		TextView  txt_previous=findViewById(R.id.txt_previous);
	     TextView  txt_next=findViewById(R.id.txt_next);
	     TextView  txt_finish=findViewById(R.id.txt_finish);
		
		AdView  mAdView;
		mAdView=findViewById(R.id.adView);
	
	    AdRequest adRequest=new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		 StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		 StartAppAd.disableSplash(); 
		  	 interstitial = new InterstitialAd(this);
		 interstitial.setAdUnitId(getResources().getString(R.string.Interstitial_ad_unit_id));
	   // Reloading in onAdClosed means another interstitial is already loading after each one is
	   // dismissed.
	   interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	            requestNewInterstitial();
	        }
	    });
	    requestNewInterstitial();
		
		txt_previous.setTypeface(font_fb);
	    txt_next.setTypeface(font_fb);
	    txt_finish.setTypeface(font_fb);
	    // Both bars start hidden. next appears when the startup timer ends, and previous appears
	    // after the first next click.
	    lprev.setVisibility(View.INVISIBLE);
	    lnext.setVisibility(View.INVISIBLE);

	    
	    // After a 5000 ms wait (the ticks do nothing), onFinish removes the progress bar, shows
	    // next and displays the page held in num_frg. That is normally 0, but the static value may
	    // carry over from an earlier instance.
	    timer=new CountDownTimer(5000, 1000) {
	     public void onTick(long millisUntilFinished) {  	 
	     }
	     public void onFinish() {
	    	 pgm.setVisibility(View.GONE);
	    	 lnext.setVisibility(View.VISIBLE);
	    	 callfrg(num_frg);
	     }
	  }.start();
	    
		lnext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			   	displayInterstitial();
			
				// The counter is incremented before callfrg, so a click on page 0 loads page 1.
				// When it reaches 4, next is removed and finish is shown, so the counter cannot
				// pass 4 through this bar.
				num_frg++;
				
				lprev.setVisibility(View.VISIBLE);
				
				callfrg(num_frg);
					if (num_frg==NUM_PAGES){ 
						lnext.setVisibility(View.GONE);
						lfinish.setVisibility(View.VISIBLE);
					}
			}
		});

		// Going back always restores next and hides finish, because the user is leaving or staying
		// below the last page.
		lprev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayInterstitial();
				lnext.setVisibility(View.VISIBLE);
				lfinish.setVisibility(View.GONE);
				// The guard keeps the counter from going below 0. On page 0 the click still shows
				// an ad and resets the bar visibility, but no page is loaded.
				if (num_frg!=0){
					num_frg--;
					callfrg(num_frg);
				}
			}
		});
		lfinish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
				displayInterstitial();
			}
		});
    }
	
	/**
	 * Maps a page index to a new fragment and its radio button, then replaces whatever is in
	 * containerView. For example, 2 gives Fragment2 and radioButton2. A new instance is created on
	 * every call, so no page keeps its state between visits.
	 */
	public void  callfrg(int frg_num){
		switch(frg_num){
		case 0:
			MF = new Main_Fragment();
			rb=findViewById(R.id.radioButton0);
			break;
		case 1:
            MF = new Fragment1();
            rb=findViewById(R.id.radioButton1);
            break;
        case 2:
            MF = new Fragment2();
            rb=findViewById(R.id.radioButton2);
			break;
        case 3:
        	MF = new Fragment3();
        	rb=findViewById(R.id.radioButton3);
        	break;
        case 4:
        	MF = new Fragment4();
        	rb=findViewById(R.id.radioButton4);
        	break;
        // Any index outside 0 to 4 falls back to page 0's fragment and radio button.
        default:
            MF = new Main_Fragment();
            rb=findViewById(R.id.radioButton0);
            break;
		}
		// Checking the radio button is what marks the current step in the indicator row.
		rb.setChecked(true);
		fragmentTransaction=getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.fade_out);
		// replace removes the current fragment, so that fragment's onDestroyView runs. Fragment1
		// relies on this to cancel its timer.
		fragmentTransaction.replace(R.id.containerView, MF, null);
		fragmentTransaction.commit();
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	protected void onDestroy(){
		// The startup timer is cancelled so that its onFinish does not call callfrg after the
		// activity is destroyed.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back press and the finish bar both open this dialog instead of leaving at once. The
		// negative button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)

				.setTitle(getResources().getString(R.string.exit_title))
				.setMessage(getResources().getString(R.string.exit_msg))
				.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The page counter is reset here because it is static and would otherwise
						// reopen at the same page in a new instance.
						num_frg=0;
						StartAppAd.onBackPressed(MainActivity.this);
						finish();
					}
				})
				
				.setNeutralButton(getResources().getString(R.string.rate), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						
						// Tries the store app's scheme first. If no app can handle it,
						// ActivityNotFoundException triggers the fallback to a web URL for the
						// same package.
						try {
							startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
						}
						dialog.dismiss();
						finish();
					}
				})

				.setNegativeButton(getResources().getString(R.string.no), null)
				.show();
	}
	// Invoke displayInterstitial() when you are ready to display an interstitial.
	
	private void requestNewInterstitial() {
	    AdRequest adRequest2 = new AdRequest.Builder().build();
		   interstitial.loadAd(adRequest2);
	}
	/**
	 * Shows the interstitial only if a load has finished. Otherwise the click proceeds with no ad
	 * and nothing is queued.
	 */
	public void displayInterstitial() {
	  if (interstitial.isLoaded()) {
	    interstitial.show();
	  }
	}
	
	
}
