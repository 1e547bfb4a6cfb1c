package com.GarteDor.repairsystemphone.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.GarteDor.repairsystemphone.util.NotificationValue;

/**
 * @class BatteryPreference.java
 * This Java class is used to store and retrieve values in SharedPreferences
 * Below are the KEYs of the stored values
 * 
 */ 
public class BatteryPreference {

	private static final String KEY_IMAGE = "image";
	private static final String KEY_NAME = "me";
	private static final String KEY_BATTERY = "_battery";
	private static final String KEY_CACHE = "_cache";
	private static final String KEY_JUNK = "_junk";
	private static final String KEY_TEMP = "_temp";
	private static final String KEY_RAM = "_ram";
	private static final String KEY_STORAGE = "_storage";
	private static final String KEY_IMAGEDUPLICATE = "_image";
	private static final String BATTERY_KEY = "battery";
	private static final String RAM_KEY = "ram";
	private static final String JUNK_KEY = "junk";
	private static final String CACHE_KEY = "cache";
	private static final String IMAGEDUPICATE_KEY = "image_duplicate";
	private static final String STORAGE_KEY = "storage";
	private static final String TEMP_KEY = "temp";
	private static final String KEY_SPLASH = "splash";
	private static final String KEY_STARTTIME = "_start_time_";
	private static final String KEY_ENDTIME = "_end_time_";
	private static final String KEY_DND = "_dnd_";
	private static final String KEY_LOW_ALERT = "low_alert";
	private static final String KEY_FULL_ALERT ="full_alert";
	private static final String KEY_HIGH_MEM = "high_mem";
	private static final String KEY_HIGH_JUNK = "high_junk";
	private static final String KEY_HIGH_CACHE = "high_cache";
	private static final String KEY_NEW_APP_ALERT ="new_app_alert";
	private static final String KEY_LANG = "Language";
	private static final String KEY_BATT_DRAIN = "bat_drain";
	private static final String KEY_IMG_DUP_ALERT ="img_dup_alert";
	private static final String KEY_SPINNER = "spinner";
	private static final String KEY_ENABLESERVICE = "misssmsValue";

	private SharedPreferences.Editor editor;
	private SharedPreferences preferences;
	
	private Context context;
	
	
	/**
	 * All values live in the app's default SharedPreferences file, so any other code reading that
	 * file sees the same keys. A single editor is created once and reused, and every setter
	 * commits synchronously, so each value is on disk when the setter returns.
	 */
	public BatteryPreference(Context context){
		this.context=context;
		 preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor =preferences.edit();
	}
	
	/**
	 * Returns 0 until setLastTimeStamp has been called once, so callers comparing against the
	 * current time see a very large elapsed interval on first run.
	 */
	public long getLastExitTime(){
		return preferences.getLong("_exitTime_",0);
		
	}
	public void setLastTimeStamp(long value){
		editor.putLong("_exitTime_",value);
		editor.commit();
	}
	
	
	/**
	 * @param enable
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setenableService(boolean enable){
		editor.putBoolean(KEY_ENABLESERVICE,enable);  
		editor.commit();        
	}
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public boolean getenableService(){      
		// Defaults to true, so the service counts as enabled until it is explicitly switched off.
		return preferences.getBoolean(KEY_ENABLESERVICE, true);     
	}
	
	//ram
	public long getLastRamExitTime(){
		return preferences.getLong("_exit_ram_Time_",0);
		
	}
	public void setLastRamTimeStamp(long value){
		editor.putLong("_exit_ram_Time_",value);
		editor.commit();
	}
	
	//cpu
	public long getLastCPUExitTime(){
		return preferences.getLong("_exit_cpu_Time_",0);
		
	}
	public void setLastCPUTimeStamp(long value){
		editor.putLong("_exit_cpu_Time_",value);
		editor.commit();
	}

	
	public void setCreateShort(boolean value){
		editor.putBoolean("IS_ICON_CREATED", value);
		editor.commit();
	}
	
	public boolean getCreateShort(){
		// Defaults to true, so a fresh install reports the icon as already created until
		// setCreateShort(false) is stored.
		return preferences.getBoolean("IS_ICON_CREATED", true);
	}

	/**
	 * @param lang
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void saveLocal(String lang) {
		editor.putString(KEY_LANG, lang);
		editor.commit();
		
	}
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	
	public String loadLocale(){
		// Falls back to "English" when no language has been saved.
		String langPref = preferences.getString(KEY_LANG, "English");
		return langPref;
	}
	
	/**
	 * @param value
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setPosition(int value){
		editor.putInt(KEY_SPINNER,value);  
		editor.commit();
	}
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public int getPosition(){
		// Stored spinner position; 0 selects the first item when nothing is saved.
		return preferences.getInt(KEY_SPINNER, 0);
	}
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public long getLastBatteryTime(){
		
		// The bare keys (battery, ram, storage, cache, junk, temp, image_duplicate) hold last-run
		// times. The underscore-prefixed keys hold periods in milliseconds, so the two families
		// must not be swapped. Returns 0 when unset.
		return preferences.getLong(BATTERY_KEY, 0);
	}
	
	/**
	 * @param value
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setLastBatteryTime(long value){
		editor.putLong(BATTERY_KEY, value);  
		editor.commit();
	}
	
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */	
	public long getLastRAMTime(){		
		return preferences.getLong(RAM_KEY, 0);
	}
	
	/**
	 * @param value
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setLastRAMTime(long value){
		editor.putLong(RAM_KEY, value);  
		editor.commit();
	}

	
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */	
	public long getLastStorageTime(){		
		return preferences.getLong(STORAGE_KEY, 0);
	}
	
	/**
	 * @param value
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setLastStorageTime(long value){
		editor.putLong(STORAGE_KEY, value);  
		editor.commit();
	}
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */	
	public long getLastCacheTime(){		
		return preferences.getLong(CACHE_KEY, 0);
	}
	
	/**
	 * @param value
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setLastCacheTime(long value){
		editor.putLong(CACHE_KEY, value);  
		editor.commit();
	}

	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public long getLastJunkTime(){		
		return preferences.getLong(JUNK_KEY, 0);
	}
	
	/**
	 * @param value
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setLastJunkTime(long value){
		editor.putLong(JUNK_KEY, value);  
		editor.commit();
	}
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */	
	public long getLastTempTime(){		
		return preferences.getLong(TEMP_KEY, 0);
	}
	
	/**
	 * @param value
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setLastTempTime(long value){
		editor.putLong(TEMP_KEY, value);  
		editor.commit();
	}
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */	
	public long getLastImageDupTime(){
		
		return preferences.getLong(IMAGEDUPICATE_KEY, 0);
	}
	
	/**
	 * @param value
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setLastImageDupTime(long value){
		editor.putLong(IMAGEDUPICATE_KEY, value);  
		editor.commit();
	}
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public boolean getsplashScreen(){		
		// Defaults to false, so the splash is treated as not yet shown on first launch.
		return preferences.getBoolean(KEY_SPLASH,false);
		
	}
	/**
	 * @param enabled
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setsplashScreen(boolean enabled){
		
		editor.putBoolean(KEY_SPLASH,enabled).commit();
	}
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public boolean getFacebookImage(){
		
		return preferences.getBoolean(KEY_IMAGE, false);
	}
	/**
	 * @param token
	 * This method is used to store in SharedPreferences
	 * 
	 */
	
	public void setFacebookImage(boolean token){
		
		editor.putBoolean(KEY_IMAGE,token).commit();
	}
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public String getFacebookName(){
		
		// Falls back to "More" when no name has been stored.
		return preferences.getString(KEY_NAME, "More");
	}
	
	/**
	 * @param fname
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setFacebookName(String fname){
		editor.putString(KEY_NAME,fname);
		editor.commit();
		
	}
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public long getBatteryPeriod(){
		
		// Returns a period in milliseconds, defaulting to NotificationValue.PERIOD_BATTERY (20
		// hours) when unset.
		return preferences.getLong(KEY_BATTERY,NotificationValue.PERIOD_BATTERY);
	}
	
	/**
	 * @param time
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setBatteryPeriod(int time){
		// Takes hours but stores milliseconds. Values under 10 are raised to 10, so
		// setBatteryPeriod(12) stores 43,200,000 and setBatteryPeriod(3) stores 36,000,000.
		long ntime = NotificationValue.notificationTime(time);
		editor.putLong(KEY_BATTERY,ntime).commit();
	}
	
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public long getRAMPeriod(){
		
		// Defaults to PERIOD_RAM, which is two days in milliseconds.
		return preferences.getLong(KEY_RAM,NotificationValue.PERIOD_RAM);
	}
	
	/**
	 * @param time
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setRAMPeriod(int time){
		// Same hours-to-milliseconds conversion with the 10-hour floor as the other period
		// setters.
		long ntime = NotificationValue.notificationTime(time);
		editor.putLong(KEY_RAM,ntime).commit();
	}
	
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public long getTempPeriod(){
		
		// Defaults to PERIOD_TEMP, 3 days 15 hours = 313,200,000 ms.
		return preferences.getLong(KEY_TEMP,NotificationValue.PERIOD_TEMP);
	}
	
	/**
	 * @param time
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setTempPeriod(int time){
		long ntime = NotificationValue.notificationTime(time);
		editor.putLong(KEY_TEMP,ntime).commit();
	}

	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public long getStoragePeriod(){
		
		// Defaults to PERIOD_STORAGE, 6 days 21 hours.
		return preferences.getLong(KEY_STORAGE,NotificationValue.PERIOD_STORAGE);
	}
	
	/**
	 * @param time
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setStoragePeriod(int time){
		long ntime = NotificationValue.notificationTime(time);
		editor.putLong(KEY_STORAGE,ntime).commit();
	}
	
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public long getCachePeriod(){
		
		// Defaults to PERIOD_CACHE, 4 days 17 hours.
		return preferences.getLong(KEY_CACHE,NotificationValue.PERIOD_CACHE);
	}
	
	/**
	 * @param time
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setCachePeriod(int time){
		long ntime = NotificationValue.notificationTime(time);
		editor.putLong(KEY_CACHE,ntime).commit();
	}
	
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public long getJunkPeriod(){
		
		// Defaults to PERIOD_JUNK, 8 days 21 hours = 766,800,000 ms.
		return preferences.getLong(KEY_JUNK,NotificationValue.PERIOD_JUNK);
	}
	
	/**
	 * @param time
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setJunkPeriod(int time){
		long ntime = NotificationValue.notificationTime(time);
		editor.putLong(KEY_JUNK,ntime).commit();
	}
	
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public long getImageDupPeriod(){
		
		// Defaults to PERIOD_IMAGE_DUP, 9 days 21 hours = 853,200,000 ms.
		return preferences.getLong(KEY_IMAGEDUPLICATE,NotificationValue.PERIOD_IMAGE_DUP);
	}
	
	/**
	 * @param time
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setImageDupPeriod(int time){
		long ntime = NotificationValue.notificationTime(time);
		editor.putLong(KEY_IMAGEDUPLICATE,ntime).commit();
	}
	
	/**
	 * @param time the start time to pause the notification
	 * This method is used to set the start time
	 * 
	 */
	public void setStartTime(String time){
		// Stored as text exactly as given; no format check is made here.
		editor.putString(KEY_STARTTIME,time).commit();
	}
	
	
	/**
	 * @return the start time to pause the notification
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public String getStartTime(){
		// Defaults to "22:00" when no start time has been set.
		return preferences.getString(KEY_STARTTIME, "22:00");
	}
	
	
	
	/**
	 * @param time the end time to resume the notification
	 * This method is used to set the end time
	 * 
	 */
	public void setEndTime(String time){
		editor.putString(KEY_ENDTIME,time).commit();
	}
	
	/**
	 * @return the end time when to resume the notification
	 * This method is used to get the end time
	 * 
	 */
	public String getEndTime(){
		// Defaults to "08:00". With the default start of "22:00" the window crosses midnight, so
		// readers must allow end to be earlier than start.
		return preferences.getString(KEY_ENDTIME, "08:00");
	}
	
	
	/**
	 * @param enable to enable/disable the do not disturb mode service
	 * This method is used to set the do not disturb mode
	 * 
	 */
	
	public void setDNDService(boolean enable){
		
		editor.putBoolean(KEY_DND,enable).commit();
	}

	
	/**
	 * @return enable/disable the do not disturb mode service
	 * This method is used to get the result
	 * 
	 */

	public boolean getDNDService(){
		
		// Defaults to true, so do-not-disturb is on until turned off.
		return preferences.getBoolean(KEY_DND, true);
	}
	
	/**
	 * @param enable The particular alert
	 * This method is used to set the switch value
	 *  
	 */
	public void setLowPowerSwitch(boolean enable){
		
		editor.putBoolean(KEY_LOW_ALERT,enable).commit();
	}
	
	/**
	 * @return the particular switch
	 * This method is used to get the value
	 * 
	 */
	public boolean getLowPowerSwitch(){
		
		// Every alert switch below defaults to true, so all alerts are active on a fresh install.
		return preferences.getBoolean(KEY_LOW_ALERT, true);
	}

	/**
	 * @param enable the particular alert
	 * This method is used to set the switch
	 * 
	 */
	
	public void setBatteryChargeSwitch(boolean enable){
		
		editor.putBoolean(KEY_FULL_ALERT,enable).commit();
	}

	/**
	 * @return the particular
	 * This method is used to get the switch
	 * 
	 */
	
	public boolean getBatteryChargeSwitch(){
		
		return preferences.getBoolean(KEY_FULL_ALERT, true);
	}

	/**
	 * @param enable the particular value
	 * This method is used to set the value
	 * 
	 */
	public void setBatteryDrainSwitch(boolean enable){
		
		editor.putBoolean(KEY_BATT_DRAIN,enable).commit();
	}
	
	/**
	 * @return the particular value
	 * This method is used to get the value
	 * 
	 */
	
	public boolean getBatteryDrainSwitch(){
		
		return preferences.getBoolean(KEY_BATT_DRAIN, true);
	}
	
	/**
	 * @param enable the particular value
	 * This method is used to set the value
	 * 
	 */
	public void setHighJunkSwitch(boolean enable){
		
		editor.putBoolean(KEY_HIGH_JUNK,enable).commit();
	}

	/**
	 * @return the particular value
	 * This method is used to get the value
	 * 
	 */
	
	public boolean getHighJunkSwitch(){
		
		return preferences.getBoolean(KEY_HIGH_JUNK, true);
	}
	
	/**
	 * @param enable the particular value
	 * This method is used to set the value
	 * 
	 */
	public void setHighMemSwitch(boolean enable){
		
		editor.putBoolean(KEY_HIGH_MEM,enable).commit();
	}
	
	/**
	 * @return the particular value
	 * This method is used to get the value
	 * 
	 */
	public boolean getHighMemSwitch(){
		
		return preferences.getBoolean(KEY_HIGH_MEM, true);
	}
	
	/**
	 * @param enable the particular value 
	 * This method is used to set the value
	 * 
	 */
	
	public void setHighCacheSwitch(boolean enable){
		
		editor.putBoolean(KEY_HIGH_CACHE,enable).commit();
	}

	/**
	 * @return the particular value
	 * This method is used to get the value
	 * 
	 */
	public boolean getHighCacheSwitch(){
		
		return preferences.getBoolean(KEY_HIGH_CACHE, true);
	}

	/**
	 * @param enable the particular 
	 * This method is used to set the value
	 * 
	 */
	
	public void setImageDupSwitch(boolean enable){
		
		editor.putBoolean(KEY_IMG_DUP_ALERT,enable).commit();
	}
	
	/**
	 * @return the particular
	 * This method is used to get the value
	 * 
	 */
	public boolean getImageDupSwitch(){
		
		return preferences.getBoolean(KEY_IMG_DUP_ALERT, true);
	}
	
	/**
	 * @param enable the particular value
	 * This method is used to set the value
	 * 
	 */
	
	public void setNewAppSwitch(boolean enable){
		
		editor.putBoolean(KEY_NEW_APP_ALERT,enable).commit();
	}
	
	/**
	 * @return the particular value
	 * This method is used to get the value
	 * 
	 */
	
	public boolean getNewAppSwitch(){
		
		return preferences.getBoolean(KEY_NEW_APP_ALERT, true);
	}
	
	public long getLastFloatTime(){
		// Kept under its own key, separate from "_exitTime_", so the two timestamps never
		// overwrite each other. Returns 0 when unset.
		return preferences.getLong("home_exitTime_",0);
		
	}
	
	/**
	 * @param time
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setLastFloatTime(long time){
		editor.putLong("home_exitTime_",time);
		editor.commit();
	}
	
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */

	public int getLaunchCounter(){
		// Returns 0 before the first setLaunchCounter call. Incrementing is left to the caller.
		return preferences.getInt("_launch_count", 0);
	}
	
	/**
	 * @param count
	 * This method is used to store in SharedPreferences
	 * 
	 */
	
	public void setLaunchCounter(int count){
		editor.putInt("_launch_count", count);
		editor.commit();
	}

	
	/**
	 * @param resp
	 * This method is used to store in SharedPreferences
	 * 
	 */
	
	public void setCampResponse(String resp){
		editor.putString("_camp_resp", resp);
		editor.commit();
	}

	/**
	 * @param resp
	 * This method is used to store in SharedPreferences
	 * 
	 */

	public void setTestingMode(boolean resp){
			editor.putBoolean("testing_mode", resp);
			editor.commit();
		}
	/**
	 * @return
	 * This method is used to retrieve in SharedPreferences
	 * 
	 */
	public boolean getTestingMode(){
			// Defaults to true, so testing mode is on until it is explicitly stored as false.
			return preferences.getBoolean("testing_mode", true);
		}
	
	/**
	 * @param resp
	 * This method is used to store in SharedPreferences
	 * 
	 */
	public void setStoreResponse(String resp){
		editor.putString("_store_resp", resp);
		editor.commit();
	}
		
}
