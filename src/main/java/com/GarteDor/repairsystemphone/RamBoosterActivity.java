/*
 * Shows total, available and used memory in MB, and runs a cleaning run that counts a circular
 * progress bar from 0 to 100 on a background thread. onCreate fills the memory figures once
 * through progress_status, which takes the total from the first line of /proc/meminfo and the
 * available amount from ActivityManager.MemoryInfo. A click on the clean button (cleanram) starts
 * the count and posts progress_newstatus after a 5 s or 2 s delay, chosen by the static i. The
 * same click calls a PackageManager method named freeStorage through reflection when one is
 * declared. The static instance field serves getInstance, and onResume and onPause start and stop
 * the animated background.
 */
package com.GarteDor.repairsystemphone;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.GarteDor.repairsystemphone.util.CustomIntent;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RamBoosterActivity extends AppCompatActivity {

    AnimationDrawable animationDrawable;
    RelativeLayout relativeLayout;

    TextView txtAvailram,txtTotalram,txtUsedram,tv;
    ProgressBar circle_progres,pb_colored;

    ImageView img_animation,img_leftanimation;

    /**
     * Selects the timing of a cleaning run: while it is 1, the count steps every 50 ms and
     * progress_newstatus is posted after 5000 ms. cleanram sets it to 2 when a finished run is
     * restarted, which gives 20 ms steps and a 2000 ms delay. It is static, so every instance in
     * the process shares the value.
     */
    public static int i = 1;
    float height,width;
    private Toast toast;
    private long lastBackPressTime = 0;
    /**
     * Shared between the counting thread and the UI thread, hence volatile: 0 before any run, 1 to
     * 99 while counting, 100 once a run has finished.
     */
    volatile int progressStatus = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, the
     * main thread, so Runnables posted from the counting thread run where views may be changed.
     */
    private Handler handler = new Handler();


    /**
     * Static reference to the current activity; set in onCreate and cleared in onDestroy only when
     * it still points to the activity being destroyed.
     */
    private static RamBoosterActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ram_booster_activity);
        instance = this;

        txtTotalram = findViewById(R.id.txt_totalram);
        txtAvailram = findViewById(R.id.txt_availram);
        txtUsedram = findViewById(R.id.txt_usedram);
        circle_progres = findViewById(R.id.progressBar);
        tv = findViewById(R.id.tv);
        pb_colored = findViewById(R.id.pb_colored);
        // Fills the total, available and used figures; it has to follow the findViewById calls
        // above because it writes to those views.
        progress_status();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        Log.i("heightwidth", "height" + height + "  width" + width);


        relativeLayout = findViewById(R.id.colored_rambooster);
        // The cast requires the layout's background to be an AnimationDrawable; the fade durations
        // are set here and the animation itself starts in onResume.
        animationDrawable = (AnimationDrawable) relativeLayout.getBackground();
        animationDrawable.setEnterFadeDuration(4000);
        animationDrawable.setExitFadeDuration(1000);



    }



    /**
     * Reads the first line of /proc/meminfo, keeps the last run of digits on it and divides by
     * 1024, turning the kB figure into MB. Example: "MemTotal: 3891204 kB" gives 3891204 / 1024 =
     * 3800.0039, formatted as "3800". On IOException the empty string is returned.
     */
    public String getTotalRAM() {
        String result = "";
        RandomAccessFile reader = null;
        // "#.##" prints at most two decimals and drops trailing zeros, so 2048.0 prints as "2048".
        // The point is fixed whatever the locale, as callers parse the result with Double.valueOf.
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        String load = "";
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            // With several numbers on the line only the last one is kept.
            while (m.find()) {
                value = m.group(1);}
            reader.close();
            result = twoDForm.format(Double.valueOf(value) / 1024);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }




    /**
     * Asks ActivityManager for the available memory in bytes and returns it as whole megabytes in
     * a string. Example: 1610612736 bytes / 1048576 gives "1536".
     */
    public String available_ram(){
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Long division drops the remainder, so 1610612735 bytes gives 1535, not 1536.
        long availableMegs = mi.availMem / 1048576L;


        DecimalFormat df = new DecimalFormat("#.##");
        double ram = availableMegs;
        double mb = ram / 1024;
        double gb = ram / 1048576;
        double tb = ram / 1073741824;
        if (tb > 1) {
            String ramAsString1 = df.format(tb).concat(" TB");

        } else if (gb > 1) {
            String ramAsString1 = df.format(gb).concat(" GB");

        } else if (mb > 1) {
            String ramAsString1 = df.format(mb).concat(" MB");

        } else {
            String ramAsString1 = df.format(ram).concat(" KB");
        }

        return String.valueOf(availableMegs);

    }





    /////////////////////////////CLICK BUTTON/////////////////////////////
    public void cleanram(View view){

        // A click while a run is counting leaves that run alone.
        if (progressStatus > 0 && progressStatus < 100) {
            return;
        }

        // A click after a finished run starts a fresh count from zero and switches to the short
        // timing by setting i to 2.
        if(progressStatus>99){

            progressStatus=0;

            i=2;

        }

        clean=true;

        Handler handlercolored = new Handler();

        // The delays match the count length: 100 steps of 50 ms take about 5 s and 100 steps of 20
        // ms about 2 s, so the new memory figures appear roughly as the circle reaches 100.
        if(i == 1) {

            handlercolored.postDelayed(new Runnable() {
                public void run() {

                    progress_newstatus();

                }
            }, 5000);
        }else {
            handlercolored.postDelayed(new Runnable() {
                public void run() {

                    progress_newstatus();
                }
            }, 2000);
        }
        // Counts progressStatus from its current value to 100 on a separate thread so the sleeps
        // do not block the UI. The guard at the top of this method keeps a second counter from
        // starting while one is running.
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (progressStatus < 100) {
                    // Update the progress status
                    progressStatus +=1;


                    if (i == 1) {

                        // Try to sleep the thread for 50 milliseconds
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }else{

                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    // Update the progress bar or circular progress bar
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // Update the progress bar with the current progress

                            circle_progres.setProgress(progressStatus);
                            // Show the progress on TextView
                            tv.setText(""+progressStatus);



                        }
                    });
                }
            }
        }).start(); // Start the operation

        // Looks up a method named freeStorage declared on the runtime class of the PackageManager
        // and calls the first one found with (0L, null). Any exception, including an argument
        // mismatch, is swallowed, and nothing happens when no such method is declared.
        PackageManager pm = getPackageManager();
        Method[] methods = pm.getClass().getDeclaredMethods();
        for (Method m : methods) {
            if (m.getName().equals("freeStorage")) {
                try {
                    m.invoke(pm, 0L, null);
                } catch (Exception e) {
                }
                break;
            }
        }




        // These metrics are only logged, with the height multiplied by 100 in the message.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Log.i("heightwidth", "height"+displayMetrics.heightPixels*100+"  width"+displayMetrics.widthPixels);

    }




    /**
     * Returns the activity stored by the most recent onCreate, or null when none has run or it has
     * been destroyed.
     */
    public static RamBoosterActivity getInstance() {
        return instance;
    }


    /**
     * Deletes every entry in the parent of the cache directory, which is the app's data directory,
     * except one named lib. It recurses through deleteDir and shows a toast per entry. Each entry
     * is attempted even when an earlier one could not be fully removed.
     */
    public void  clearApplicationData() {
        File cacheDirectory = getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equals("lib")) {
                    deleteDir(new File(applicationDirectory, fileName));
                    Log.i("TAG", "File /data/data/APP_PACKAGE/" + fileName +" DELETED");

                    Toast.makeText(this, "Deleted" + fileName, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Removes children depth first before the directory itself, since File.delete fails on a
     * non-empty directory. It returns false at the first child that cannot be deleted, leaving the
     * remaining children and the directory in place; for a plain file it just deletes the file.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }



    /**
     * Shows total and available memory in MB and their difference as used memory, and sizes
     * pb_colored to the total with the used amount as its progress. Example: total "3800" and
     * available "1536" give used 2264.0, shown as "2264.0 MB", with the bar at 2264 of 3800.
     */
    public void progress_status(){



        //available ram

        String totalRam = getTotalRAM();
        String availram= available_ram();


        txtTotalram.setText(totalRam.concat(" MB"));
        txtAvailram.setText(availram.concat(" MB"));


        // Double.valueOf needs both strings to be numbers, so this relies on getTotalRAM having
        // read a value.
        Double total= Double.valueOf(totalRam);
        Double avail=Double.valueOf(availram);

        ////calculate used ram amount
        Double  MbCurrentUsed=total-avail;

        String used = String.valueOf(MbCurrentUsed);
        txtUsedram.setText(used.concat(" MB"));



        // code for colored progress bar
        pb_colored.setMax((int) Math.round(total));
        pb_colored.setProgress((int) Math.round(MbCurrentUsed));



    }

    /**
     * Recomputes the figures after a cleaning run with fixed offsets: the shown available memory
     * is the reading plus 25 MB, and used memory is the total minus the reading plus 125 MB.
     * Example: total 3800 and available 1536 show "1561.0 MB" available and "2139.0 MB" used, with
     * pb_colored at 2139 of 3800. The total text is not rewritten.
     */
    public void progress_newstatus(){


        //Total ram
        String totalRam = getTotalRAM();
        //available ram
        String availram= available_ram();



        //after clean increase amount to avail ram
        Double total= Double.valueOf(totalRam);
        Double avail=Double.valueOf(availram);
        Double availnew= avail + 25;

        String availramnew = String.valueOf(availnew);



        Double  MbCurrentUsed=total-(avail+125);



        /// usedram
        String used = String.valueOf(MbCurrentUsed);



        //calculate used ram amount
        txtAvailram.setText(availramnew.concat(" MB"));
        txtUsedram.setText(used.concat(" MB"));




        // code for colored progress bar
        pb_colored.setMax((int) Math.round(total));
        pb_colored.setProgress((int) Math.round(MbCurrentUsed));


    }



    /**
     * Chooses start and end offsets in pixels by screen density and moves the two images along
     * them. Each movement lasts 5000 ms, reverses on each of its 150 repeats and keeps its last
     * position. Densities of 3.0 and above, 1.0 up to 1.5, and below 1.0 all use the same offsets.
     */
    public void image_animation(){
        TranslateAnimation translateAnimation =null;
        TranslateAnimation translateAnimation1=null;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double density = metrics.density;
        if(density>=4.0){
            translateAnimation=new TranslateAnimation(0,150,0,250);
            translateAnimation1=new TranslateAnimation(0,-300,0,100);

        }else if(density>=3.0){

            translateAnimation=new TranslateAnimation(0,150,0,250);
            translateAnimation1=new TranslateAnimation(0,-300,0,100);

        }else if (density>=2.0) {
            translateAnimation=new TranslateAnimation(0,150,50,300);
            translateAnimation1=new TranslateAnimation(0,-300,40,150);

        }else if (density>=1.5) {
            translateAnimation=new TranslateAnimation(0,90,20,190);
            translateAnimation1=new TranslateAnimation(0,-220,-20,50);

        }else if (density>=1.0) {
            translateAnimation=new TranslateAnimation(0,150,0,250);
            translateAnimation1=new TranslateAnimation(0,-300,0,100);

        }else {
            translateAnimation=new TranslateAnimation(0,150,0,250);
            translateAnimation1=new TranslateAnimation(0,-300,0,100);

        }
        translateAnimation.setDuration(5000);
        // One run plus 150 repeats of 5 s each comes to about 12.6 minutes in total.
        translateAnimation.setRepeatCount(150);
        translateAnimation.setRepeatMode(ValueAnimator.REVERSE);
        translateAnimation.setFillAfter(true);
        img_animation.startAnimation(translateAnimation);




        translateAnimation1.setDuration(5000);
        translateAnimation1.setRepeatCount(150);
        translateAnimation1.setRepeatMode(ValueAnimator.REVERSE);
        translateAnimation1.setFillAfter(true);
        img_leftanimation.startAnimation(translateAnimation1);

    }


    /**
     * Maps the density factor to its bucket by falling through the thresholds from the top, so
     * 2.75 gives "xhdpi" and 0.75 gives "ldpi".
     */
    private static String getDensityName(Context context) {
        double density = context.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }
        return "ldpi";
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Stops the background animation while the activity is not in the foreground; onResume
        // restarts it.
        if (animationDrawable != null && animationDrawable.isRunning())
            animationDrawable.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compared with this so that destroying an older activity does not clear a newer one
        // already stored by its own onCreate.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (animationDrawable != null && !animationDrawable.isRunning())
            animationDrawable.start();

        circle_progres = findViewById(R.id.progressBar);
    }


    public static boolean clean=false;

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 4000 ms: the first shows the alert toast and records the
        // time, and the second cancels it and leaves. Example: presses at t and t + 3000 make t <
        // t - 1000 false, so the second press exits. Because lastBackPressTime starts at 0, the
        // first press always shows the toast.
        if (lastBackPressTime < System.currentTimeMillis() - 4000) {
            toast = Toast.makeText(this,getString(R.string.alert_exit), Toast.LENGTH_SHORT);
            toast.show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            if (toast != null) {
                toast.cancel();
            }super.onBackPressed();
            // The transition is applied after super.onBackPressed has finished the activity.
            CustomIntent.customType(RamBoosterActivity.this,"fade-in-to-fadeout");
        }


    }



    private void check() {



    }


    public void runningapp(){
}
}
