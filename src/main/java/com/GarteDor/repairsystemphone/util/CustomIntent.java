package com.GarteDor.repairsystemphone.util;

import android.app.Activity;
import android.content.Context;

import com.GarteDor.repairsystemphone.R;

public class CustomIntent {
	
	/**
	 * @param context This is the context of the activity
	 * @param type This is the type of custom animation use for the transition
	 * This method is used to apply the custom animation of two activities
	 * 
	 */
	public static void customType(Context context,String type){
		// The cast throws ClassCastException unless context is an Activity. It runs before the
		// type check, so it throws even for unmatched types.
		Activity activity = (Activity) context;
		
		// Only "fade-in-to-fadeout" applies an animation; any other value, including null, leaves
		// the transition unchanged.
		if ("fade-in-to-fadeout".equals(type)){
			activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}


}
