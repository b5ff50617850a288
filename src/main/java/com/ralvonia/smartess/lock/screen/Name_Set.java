/*
 * Activity screen where the user sets a display name, toggles whether it is visible, and picks its
 * colour and font, with every choice stored in the default SharedPreferences under "nameboolean",
 * "displayname", "color" and "Set_Font". onCreate binds the views, starts the ad SDKs and opens
 * the preferences, and onResume reads all four keys back and applies them, so the screen matches
 * stored state each time it returns to the front. The handlers checkname, name, color and style
 * each take a View, the signature of a click handler. Each handler changes the TextView at once
 * and then commits the matching key through the shared editor field. The fields share, nameboolean
 * and Selectedtextcolor carry state between onResume and those handlers.
 */
package com.ralvonia.smartess.lock.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Name_Set extends Activity{
	TextView nametext;
	ImageView namebox;
	/**
	 * nameboolean is the live toggle that checkname flips and saves; nameb only holds the value
	 * read in onResume, which is copied into nameboolean so the first tap flips from the stored
	 * state.
	 */
	boolean nameboolean = false, nameb;
	SharedPreferences share;
	SharedPreferences.Editor editor;
	String displayname, namestyle;
	/**
	 * Fallback colour when no "color" key exists yet, and the colour NameConfirmListener applies
	 * to a newly entered name; color() and onResume overwrite it with the chosen or stored value.
	 */
	int Selectedtextcolor = Color.BLACK;
	ActionBar actionBar;
	 Context mcontext;
	 /**
	  * Built at field initialisation with this activity; it is loaded in onCreate, shown on each
	  * switch-on in checkname, and told about back presses in onBackPressed.
	  */
	 private StartAppAd startAppAd = new StartAppAd(this);
	 Typeface Selectedtextstyle = Typeface.SERIF;
     Typeface[] tfTypeface = new Typeface[16];
 	@Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen window flag is set before setContentView so the layout is inflated into
		// the fullscreen window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setContentView(R.layout.name);
		// The SDK is initialised with the application ID from resources before the first loadAd on
		// startAppAd.
		StartAppSDK.init(this,getString(R.string.ApplicationID), true);
		 startAppAd.loadAd();


		 // AdmobLoad looks up the banner in the layout, so it must run after setContentView.
		 AdmobLoad();
// share is assigned here because onResume, which always follows onCreate, reads from it straight
// away.
share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		nametext = (TextView) findViewById(R.id.set_name);
		namebox = (ImageView) findViewById(R.id.btn_name);
   
	}
	@Override
	protected void onResume() {
		nameb = share.getBoolean("nameboolean", false);
		// keep the toggle state in sync with the saved switch
		nameboolean = nameb;
		// With no saved font the default "" matches none of the names below and falls to the final
		// else, which loads hamburgers.ttf.
		namestyle = share.getString("Set_Font", "");
		// the saved colour is the one that a new name is shown in
		Selectedtextcolor = share.getInt("color", Selectedtextcolor);
		nametext.setText(share.getString("displayname", "My Name"));
        nametext.setTextColor(share.getInt("color", Selectedtextcolor));
        // Matching ignores case, but each branch loads the asset by its exact literal name; for
        // example a stored "diner.otf" matches the Diner.otf branch and loads "Diner.otf". The
        // names must stay identical to the ones the style() listeners save, or a chosen font falls
        // back to hamburgers.ttf after a restart.
        if(namestyle.equalsIgnoreCase("hamburgers.ttf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"hamburgers.ttf"));   }
		   else if(namestyle.equalsIgnoreCase("Amandes Salees.ttf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Amandes Salees.ttf"));   }
		   else if(namestyle.equalsIgnoreCase("glidessketch.otf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"glidessketch.otf"));   }
		   else if(namestyle.equalsIgnoreCase("cashewappleale.ttf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"cashewappleale.ttf"));   }
		   else if(namestyle.equalsIgnoreCase("TTMastersBirdsRegular.otf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"TTMastersBirdsRegular.otf"));   }
		   else if(namestyle.equalsIgnoreCase("CherrySwash-Regular.otf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"CherrySwash-Regular.otf"));   }
		   else if(namestyle.equalsIgnoreCase("jennings.ttf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"jennings.ttf"));   }
		   else if(namestyle.equalsIgnoreCase("Evelyn.otf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Evelyn.otf"));   }
		   else if(namestyle.equalsIgnoreCase("Diner.otf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Diner.otf"));   }
		   else if(namestyle.equalsIgnoreCase("Squimpy.otf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Squimpy.otf"));   }
		   else if(namestyle.equalsIgnoreCase("Caesar Little SS.ttf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Caesar Little SS.ttf"));   }
		   else if(namestyle.equalsIgnoreCase("HelloKawaii.ttf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"HelloKawaii.ttf"));   }
		   else if(namestyle.equalsIgnoreCase("Thunder Lord.ttf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Thunder Lord.ttf"));   }
		   else if(namestyle.equalsIgnoreCase("Double_Bubble_shadow.otf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Double_Bubble_shadow.otf"));   }
		   else if(namestyle.equalsIgnoreCase("Gravitation Relationships.ttf")){
			   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Gravitation Relationships.ttf"));   }
		   else{
		   nametext.setTypeface(Typeface.createFromAsset(getAssets(),"hamburgers.ttf"));   }

		// The switch image and visibility follow the saved flag. INVISIBLE, not GONE, so the
		// hidden name still keeps its space in the layout.
		if (nameb) {
			namebox.setBackgroundResource(R.drawable.switch_on);
		    nametext.setText(share.getString("displayname", "My Name"));
	        nametext.setTextColor(share.getInt("color", Selectedtextcolor));
	        nametext.setVisibility(View.VISIBLE);
			} 
		else {
			namebox.setBackgroundResource(R.drawable.switchoff);
			nametext.setVisibility(View.INVISIBLE);
			}
		
		super.onResume();
		}


	/**
	 * Flips the toggle from its current in-memory value, swaps the switch image and shows or hides
	 * the name, then saves the new state in both cases.
	 */
	public void checkname(View v) {
		if(nameboolean){
			nameboolean = false;
			namebox.setBackgroundResource(R.drawable.switchoff);
			nametext.setVisibility(View.INVISIBLE);
			}
		else{
			// An interstitial is shown only when the name is switched on; loadAd right after
			// prepares the next one for a later switch-on.
			startAppAd.showAd();
			startAppAd.loadAd();

			nameboolean = true;
			namebox.setBackgroundResource(R.drawable.switch_on);
			nametext.setVisibility(View.VISIBLE);
			}
		// commit writes synchronously, so the flag is stored before the next onResume reads
		// "nameboolean".
		editor =share.edit();
		editor.putBoolean("nameboolean", nameboolean);
		editor.commit();
		}

	/**
	 * Opens a prompt built from the edittext layout; the entered text is handled only by
	 * NameConfirmListener when OK is pressed.
	 */
	public void name(View v) {
		LayoutInflater li = LayoutInflater.from(this);
                       View promptsView = li.inflate(R.layout.edittext, null);
                       AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                       this);
                       alertDialogBuilder.setView(promptsView);
                       final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInputlover);
                       // setCancelable(false) means back or an outside touch cannot close the
                       // prompt, so it ends only through OK or the cancel button.
                       alertDialogBuilder.setCancelable(false)
                       .setPositiveButton("OK",new NameConfirmListener(userInput))
                       .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                       // Cancelling changes nothing: the shown name and the stored "displayname"
                       // stay as they were.
                       dialog.cancel();
                       }
                       });
         AlertDialog alertDialog = alertDialogBuilder.create();   
         alertDialog.show();
	}
	
	/**
	 * Inner (non-static) listener, so it can write the activity's displayname, nametext, share and
	 * editor fields; it keeps the EditText passed in by name().
	 */
	class NameConfirmListener implements DialogInterface.OnClickListener {
		private final EditText userInput;

		NameConfirmListener(EditText userInput) {
			this.userInput = userInput;
		}

		@Override
		public void onClick(DialogInterface dialog, int id) {
			// Whatever is typed is saved, including an empty string; once the key holds "",
			// onResume shows an empty name rather than the "My Name" default.
			displayname = userInput.getText().toString();
			nametext.setText(displayname);
			editor = share.edit();
			editor.putString("displayname", displayname);
			editor.commit();
			// The name is recoloured with Selectedtextcolor, which onResume loaded from "color" or
			// color() set, so a new name keeps the saved colour; the colour itself is not re-saved
			// here.
			nametext.setTextColor(Selectedtextcolor);
			 }
		}
	 public void color(View view) {
	        // The picker always opens at Color.BLUE, not at the currently saved colour.
	        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {

	            @Override
	            public void onOk(AmbilWarnaDialog dialog, int color) {
	                // Updating the field as well as the view means a name entered later through
	                // NameConfirmListener is drawn in this colour too.
	                Selectedtextcolor = color;
	            	nametext.setTextColor(Selectedtextcolor);
	            	editor = share.edit();
	            	// The same "color" key is read twice in onResume, once into Selectedtextcolor
	            	// and once for the text colour.
	            	editor.putInt("color", Selectedtextcolor);
	                editor.commit();
	                }

	            @Override
	            public void onCancel(AmbilWarnaDialog dialog) {
	                // cancel was selected by the user
	            }
	        });

	        dialog.show();
	    }
	 
	 public void style(View v) {		 
		 // The window background is transparent, so only the set_textfontstyle layout is visible
		 // around the choices.
		 final Dialog fontDialog=new Dialog(this,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		 fontDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 fontDialog.setContentView(R.layout.set_textfontstyle);
		 
		 Typeface.createFromAsset(getAssets(),"FONT1.TTF");
		 
		 // Each of the fifteen TextViews in the dialog is drawn in its own font as a preview; the
		 // listeners below use the same file name three times, for the preview, for nametext and
		 // as the stored "Set_Font" value.
		 TextView tf=(TextView)fontDialog.findViewById(R.id.font1);
		 tf.setTypeface(Typeface.createFromAsset(getAssets(),"hamburgers.ttf"));
		 
		 TextView tf2=(TextView)fontDialog.findViewById(R.id.font2);
		 tf2.setTypeface(Typeface.createFromAsset(getAssets(),"Amandes Salees.ttf"));
		 
		 TextView tf3=(TextView)fontDialog.findViewById(R.id.font3);
		 tf3.setTypeface(Typeface.createFromAsset(getAssets(),"glidessketch.otf"));
		 
		 TextView tf4=(TextView)fontDialog.findViewById(R.id.font4);
		 tf4.setTypeface(Typeface.createFromAsset(getAssets(),"cashewappleale.ttf"));
		 
		 TextView tf5=(TextView)fontDialog.findViewById(R.id.font5);
		 tf5.setTypeface(Typeface.createFromAsset(getAssets(),"TTMastersBirdsRegular.otf"));
		 
		 TextView tf6=(TextView)fontDialog.findViewById(R.id.font6);
		 tf6.setTypeface(Typeface.createFromAsset(getAssets(),"CherrySwash-Regular.otf"));
		 
		 TextView tf7=(TextView)fontDialog.findViewById(R.id.font7);
		 tf7.setTypeface(Typeface.createFromAsset(getAssets(),"jennings.ttf"));
		 
		 TextView tf8=(TextView)fontDialog.findViewById(R.id.font8);
		 tf8.setTypeface(Typeface.createFromAsset(getAssets(),"Evelyn.otf"));
		 
		 TextView tf9=(TextView)fontDialog.findViewById(R.id.font9);
		 tf9.setTypeface(Typeface.createFromAsset(getAssets(),"Diner.otf"));
		 
		 
		 TextView tf10=(TextView)fontDialog.findViewById(R.id.font10);
		 tf10.setTypeface(Typeface.createFromAsset(getAssets(),"Squimpy.otf"));
		 
		 TextView tf11=(TextView)fontDialog.findViewById(R.id.font11);
		 tf11.setTypeface(Typeface.createFromAsset(getAssets(),"Caesar Little SS.ttf"));
		 
		 TextView tf12=(TextView)fontDialog.findViewById(R.id.font12);
		 tf12.setTypeface(Typeface.createFromAsset(getAssets(),"HelloKawaii.ttf"));
		 
		 TextView tf13=(TextView)fontDialog.findViewById(R.id.font13);
		 tf13.setTypeface(Typeface.createFromAsset(getAssets(),"Thunder Lord.ttf"));
		 
		 TextView tf14=(TextView)fontDialog.findViewById(R.id.font14);
		 tf14.setTypeface(Typeface.createFromAsset(getAssets(),"Double_Bubble_shadow.otf"));
		 
		 TextView tf15=(TextView)fontDialog.findViewById(R.id.font15);
		 tf15.setTypeface(Typeface.createFromAsset(getAssets(),"Gravitation Relationships.ttf"));

		 
		 // Every listener follows one pattern: apply the font to nametext, commit its file name
		 // under "Set_Font" so onResume can restore it, then dismiss the dialog. A new font needs
		 // a TextView, a listener here and a matching branch in onResume.
		 tf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				nametext.setTypeface(Typeface.createFromAsset(getAssets(),"hamburgers.ttf"));
				editor = share.edit();
        		editor.putString("Set_Font","hamburgers.ttf");
        		editor.commit();
				fontDialog.dismiss();
		    }
		});
			
		 tf2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Amandes Salees.ttf"));
					editor = share.edit();
	        		editor.putString("Set_Font","Amandes Salees.ttf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});	
		 
		 tf3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"glidessketch.otf"));
					editor = share.edit();
	        		editor.putString("Set_Font","glidessketch.otf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 
		 tf4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"cashewappleale.ttf"));
					editor = share.edit();
	        		editor.putString("Set_Font","cashewappleale.ttf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 
		 tf5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"TTMastersBirdsRegular.otf"));
					editor = share.edit();
	        		editor.putString("Set_Font","TTMastersBirdsRegular.otf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 tf6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"CherrySwash-Regular.otf"));
					editor = share.edit();
	        		editor.putString("Set_Font","CherrySwash-Regular.otf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 tf7.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"jennings.ttf"));
					editor = share.edit();
	        		editor.putString("Set_Font","jennings.ttf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 tf8.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Evelyn.otf"));
					editor = share.edit();
	        		editor.putString("Set_Font","Evelyn.otf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 tf9.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Diner.otf"));
					editor = share.edit();
	        		editor.putString("Set_Font","Diner.otf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 tf10.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Squimpy.otf"));
					editor = share.edit();
	        		editor.putString("Set_Font","Squimpy.otf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 tf11.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Caesar Little SS.ttf"));
					editor = share.edit();
	        		editor.putString("Set_Font","Caesar Little SS.ttf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 tf12.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"HelloKawaii.ttf"));
					editor = share.edit();
	        		editor.putString("Set_Font","HelloKawaii.ttf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 tf13.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Thunder Lord.ttf"));
					editor = share.edit();
	        		editor.putString("Set_Font","Thunder Lord.ttf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 tf14.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Double_Bubble_shadow.otf"));
					editor = share.edit();
	        		editor.putString("Set_Font","Double_Bubble_shadow.otf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		 tf15.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nametext.setTypeface(Typeface.createFromAsset(getAssets(),"Gravitation Relationships.ttf"));
					editor = share.edit();
	        		editor.putString("Set_Font","Gravitation Relationships.ttf");
	        		editor.commit();
					fontDialog.dismiss();
			    }
			});
		// The dialog is shown only after all previews and listeners are set, so every choice works
		// from the first tap.
		fontDialog.show();	
		}
 
	


	/**
	 * Adds no items; the result is whatever Activity's default menu handling returns.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * No items are handled here; every selection goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		// The activity's normal back handling runs first, and the StartApp ad object is then told
		// that back was pressed.
		super.onBackPressed();
		  startAppAd.onBackPressed();
	}

    /**
     * Loads a banner into the google_ad_banner view of the name layout with a default request;
     * findViewById returns that view only after setContentView has run.
     */
    private void AdmobLoad()
    {
        AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


}
