/*
 * Holds fixed notification ids and durations in milliseconds, and turns an hour count into a
 * period in milliseconds with a floor of ten hours.
 */
package com.GarteDor.repairsystemphone.util;

/**
 * @class NotificationValue.java
 * This Java class is used to set the notification periodicity
 * 
 */ 
public class NotificationValue {
	
	
	
	//constants
	public final static  int NOTIFICATION_RAM = 101;	
	public final static  int NOTIFICATION_BATTERY = 106;	
	public final static  int NOTIFICATION_TEMP = 110;	
	public final static  int NOTIFICATION_STORAGE = 109;	
	public final static  int NOTIFICATION_CACHE = 107;
	public final static  int NOTIFICATION_JUNK = 108;	
	public final static  int NOTIFICATION_IMAGE_DUP = 112;	
	public final static  int NOTIFICATION_FULL_BATTERY = 113;	
	public final static  int NOTIFICATION_STICKY = 105;
	public final static  int NOTIFICATION_UPDATE = 111;
	public final static  long DELAY_TIME =1000;
	/**
	 * One hour in milliseconds, 3,600,000, which is the unit notificationTime multiplies by.
	 */
	public final static  long PERIOD = 1000*60*60;
	public final static  long NOTIFICATIOM_ONEDAY = 1000*60*60*24; 
	/**
	 * Two days in milliseconds, 172,800,000; it stays below the int maximum, so int arithmetic is
	 * exact.
	 */
	public final static  long NOTIFICATIOM_THREEDAY= 1000*60*60*24*2; 
	public final static  long NOTIFICATIOM_SEVENDAY =  (1000*60*60*24*5);
	public final static  long NOTIFICATIOM_FIFTEENDAY = (1000*60*60*24*15); 
	/**
	 * The long literal is required because 30 days is 2,592,000,000 ms, which would overflow int
	 * arithmetic.
	 */
	public final static  long NOTIFICATIOM_MONTHLYDAY = (1000L*60*60*24*30); 
	public final static  long PERIOD_RAM = 1000*60*60*24*2;
	public final static  long PERIOD_BATTERY = 1000*60*60*20;
	public final static  long PERIOD_TEMP =((1000*60*60*24*3)+(1000*60*60*15));
	public final static  long PERIOD_STORAGE = (1000*60*60*24*6)+(1000*60*60*21);
	public final static  long PERIOD_CACHE = 1000*60*60*24*4+(1000*60*60*17);
	public final static  long PERIOD_JUNK = 1000*60*60*24*8+(1000*60*60*21);
	public final static  long PERIOD_IMAGE_DUP = 1000*60*60*24*9+(1000*60*60*21);
	
	/**
	 * This method is used to get the periodicity in milliseconds, at least 10 hours
	 * @param hours of periodicity
	 */
	public static long notificationTime(int hours){
		// Any value below 10, including zero and negatives, becomes 10, so an input of 5 yields
		// 36,000,000 ms.
		if(hours<10){
			hours=10;
		}
		// The int is multiplied by the long PERIOD in long arithmetic, so large hour counts do not
		// wrap; 24 gives 86,400,000.
		return hours*PERIOD;
	}
	
}
