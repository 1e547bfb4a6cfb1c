/*
 * Walks the installed package list on a background thread and posts each app's label to the main
 * thread, where it is prepended to a list and shown as the current item. While that runs,
 * update(-1) raises three progress bars one step at a time, in random order, every 100 ms until
 * all are full. It then shows the finish button, the final status text and all three check marks.
 * All three bars take their maximum from the package count, so both the list and the bars take
 * longer with more packages. The finish button closes the screen, and the back key only shows a
 * toast.
 */
package com.GarteDor.repairsystemphone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.GarteDor.repairsystemphone.AdsController.AdsController;

import java.util.List;

public class RepairPhoneActivity extends AppCompatActivity {



    private Button button_showinfo_device;
    private TextView tv_showScannerInfo,text_statuandroid;


    private PackageManager packageManager;
    private static final String TAG = "RepairPhoneActivity";
    private ProgressBar progressBar;
    private ProgressBar progressBar1;
    private ProgressBar progressBar2;
    private LinearLayout linearLayout;
    private ImageView actionCheck;
    private ImageView actionCheck1;
    private ImageView actionCheck2;
    private TextView action;
    private TextView action1;
    private TextView action2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_phone_activity);
        AdsController.LoadAdmobBan(this);

        Typeface type = Typeface.createFromAsset(getAssets(),"font/Fontin-Regular.ttf");

        text_statuandroid = findViewById(R.id.text_statuandroid);
        text_statuandroid.setTypeface(type);
        Animation blinkanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mytransition);
        text_statuandroid.setAnimation(blinkanim);
        text_statuandroid.setText(getString(R.string.pleasewait));



        tv_showScannerInfo = findViewById(R.id.tv_showScannerInfo);
        tv_showScannerInfo.setTypeface(type);


        progressBar = findViewById(R.id.progressBar);
        progressBar1 = findViewById(R.id.progressBar1);
        progressBar2 = findViewById(R.id.progressBar2);
        linearLayout= findViewById(R.id.scanner_result);

        actionCheck = findViewById(R.id.action_check);
        actionCheck1 = findViewById(R.id.action_check1);
        actionCheck2 = findViewById(R.id.action_check2);

        action = findViewById(R.id.action_txt);
        action1 = findViewById(R.id.action_txt1);
        action2 = findViewById(R.id.action_txt2);

        // The check marks stay hidden until update finds a bar full or reaches the end.
        actionCheck.setVisibility(View.GONE);
        actionCheck1.setVisibility(View.GONE);
        actionCheck2.setVisibility(View.GONE);


        action.setTypeface(type);
        action1.setTypeface(type);
        action2.setTypeface(type);



        linearLayout = findViewById(R.id.scanner_result);
        button_showinfo_device = findViewById(R.id.finish_btn);
        button_showinfo_device.setTypeface(type);

        // Closes the screen and then passes it to AdsController.showInterestial.
        button_showinfo_device.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                finish();
                AdsController.showInterestial(RepairPhoneActivity.this);
            }
        });
        // Hidden until the bars are full; update makes it visible together with the final status
        // text.
        button_showinfo_device.setVisibility(View.GONE);

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,findViewById(R.id.custom_toast_container));
        TextView text = layout.findViewById(R.id.txtvw);
        text.setText(getString(R.string.start_repairing));
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();





        // Started last because the scan thread, and the update loops it starts, use the bars,
        // check marks, button and text views found above.
        SystemRepair();





    }

    /**
     * Nothing is stopped here; the scan thread and the update loops each check isDestroyed and end
     * on their own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * With -1 this starts a background loop that keeps filling all three bars until they are full,
     * or until the activity is destroyed.
     * Any other value steps one randomly chosen bar once on the calling thread.
     */
    private void update(final int progress) {
        // Math.random() * 10 / 3 lies in [0, 3.33), so the cast gives 0, 1, 2 or 3. A 3 needs a
        // random value of at least 0.9, so about one draw in ten steps no bar.
        int rand = (int)(Math.random()*10/3);
        Log.d(TAG, "rand value: " + String.valueOf(rand));
        Log.d(TAG, "progress: " + progressBar.getProgress());

        switch(progress){
            case -1:
                // We need to update it in a separate thread for this to work
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The loop exits once the sum of all three bars equals three times the
                        // first bar's max, or once the activity is destroyed. Between passes it
                        // sleeps 100 ms, and an interrupt only logs and keeps looping.
                        while(true) {
                            if (isDestroyed()) return;
                            // Drawn afresh each pass; a 3 matches no case, so that pass changes
                            // nothing before the end check.
                            int rand = (int)(Math.random()*10/3);
                            switch (rand){
                                case 0:
                                    // The next value is read here on the worker and applied on the
                                    // UI thread. A bar already at its maximum shows its check mark
                                    // instead, again through runOnUiThread, since views belong to
                                    // the main thread.
                                    if(progressBar.getProgress() != progressBar.getMax()){
                                        final int addProgress = progressBar.getProgress() + 1;
                                        // Use the UI thread instead
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setProgress(addProgress);
                                            }
                                        });
                                    }
                                    else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {


                                                actionCheck.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                    break;
                                case 1:
                                    if(progressBar1.getProgress() != progressBar1.getMax()){
                                        final int addProgress = progressBar1.getProgress() + 1;
                                        // Use the UI thread instead
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar1.setProgress(addProgress);
                                            }
                                        });
                                    }
                                    else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                actionCheck1.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                    break;
                                case 2:
                                    if(progressBar2.getProgress() != progressBar2.getMax()){
                                        final int addProgress = progressBar2.getProgress() + 1;
                                        // Use the UI thread instead
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar2.setProgress(addProgress);
                                            }
                                        });
                                    }
                                    else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {


                                                actionCheck2.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                    break;
                            }

                            // SystemRepair gives all three bars the same maximum, the package
                            // count minus one, and a bar cannot go past its maximum. So the sum
                            // equals three maxima only when every bar is full. Example: 120
                            // packages give a max of 119 and an end sum of 357.
                            if(progressBar.getProgress() + progressBar1.getProgress() + progressBar2.getProgress() ==
                                    progressBar.getMax() * 3) {
                                Log.d(TAG, "END REACHED");
                                // Run on UI thread so that we can make it visible
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        button_showinfo_device.setVisibility(View.VISIBLE);
                                        button_showinfo_device.invalidate();
                                        text_statuandroid.setText(getString(R.string.textstatutandroid));
                                        text_statuandroid.setTextColor(Color.parseColor("#26e70c"));

                                        actionCheck.setVisibility(View.VISIBLE);
                                        actionCheck1.setVisibility(View.VISIBLE);
                                        actionCheck2.setVisibility(View.VISIBLE);



                                    }
                                });
                                return;
                            }    else {
                                // At 100 ms per pass, filling 3 × 119 steps takes at least 357
                                // passes, about 36 s, plus the passes that draw 3 or a full bar.
                                try {
                                    //Call separate threads to sleep for a while then update progress
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    // continue to update on exception
                                    Log.d(TAG, "THREAD INTERRUPT");
                                }
                            }
                        }
                    }
                });
                break;
            // Runs on the calling thread, here the scan thread, and may draw 3, in which case no
            // bar changes.
            default:
                // step one randomly chosen bar
                switch (rand){
                    case 0: {
                        int currentProgress = progressBar.getProgress();
                        progressBar.setProgress(currentProgress +1);
                        break;
                    }
                    case 1: {
                        int currentProgress = progressBar1.getProgress();
                        progressBar1.setProgress(currentProgress +1);
                        break;
                    }
                    case 2: {
                        int currentProgress = progressBar2.getProgress();
                        progressBar2.setProgress(currentProgress +1);
                        break;
                    }
                }
                break;
        }


    }

    /**
     * Runs the package scan on its own thread: each package's label and package name go into a
     * Message for the handler, followed by a 300 ms pause. Each package also calls update, and
     * almost every one of those calls queues another background fill loop.
     */
    private void SystemRepair() {

        packageManager = getPackageManager();

        new Thread() {
            @Override
            public void run() {

                List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);

                // The max is the count minus one: 120 packages give 119 on each bar.
                progressBar.setMax(packageInfoList.size() - 1);
                progressBar1.setMax(packageInfoList.size () - 1);
                progressBar2.setMax(packageInfoList.size () - 1);

                int i = 0;

                for (final PackageInfo packageInfo : packageInfoList) {
                    // A destroyed screen ends its scan; a recreated one starts its own.
                    if (isDestroyed()) return;

                    final String name_software = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                    final String name_pack = packageInfo.applicationInfo.packageName;

                    // i / 2 equals size / 2 for at most two indices. Example: 41 packages give
                    // size / 2 = 20, reached only at the last index, 40, so that package steps a
                    // bar once. With 40 packages i stops at 39, i / 2 never reaches 20, and every
                    // package calls update(-1).
                    if( (i/2) == ((packageInfoList.size() / 2) )) {
                        update(0); // step a random bar once
                    }
                    else{
                        update(-1); // fill the bars in the background
                    }

                    i++;

                    Message message = Message.obtain();
                    if(progressBar.getProgress() == packageInfoList.size()){
                        message.what = 0;
                        Log.d(TAG, "TIME TO SET STUFF VISIBLE");
                    }

                    else{
                        message.what = 1;
                    }
                    Bundle b = new Bundle();
                    // The keys are the text of string resources, and handleMessage reads the label
                    // back with the same name_software key.
                    b.putString(getString(R.string.name_software), name_software);
                    b.putString(getString(R.string.name_package), name_pack);

                    message.setData(b);

                    handler.sendMessage(message);

                    try {
                        // At 300 ms per package, a list of 120 packages takes at least 36 s to
                        // walk.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.start();

    }

    /**
     * Created while the activity is constructed on the main thread, so with the no-argument
     * constructor handleMessage runs on the main thread and may change views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {


            String software_name = message.getData().getString(getString(R.string.name_software));

            TextView installedSoftCheck = new TextView(RepairPhoneActivity.this);


            tv_showScannerInfo.setText(getString(R.string.repair_ing)+" : " + software_name);

            installedSoftCheck.setText(getString(R.string.repair_ing)+" : " + software_name);


            // Index 0 puts each new entry at the top, so the newest label appears first and the
            // list grows by one row per message.
            linearLayout.addView(installedSoftCheck,0);


        }
    };



    /**
     * super.onBackPressed is not called, so the back key never closes this screen. It only shows
     * the long toast, which leaves the finish button as the way out.
     */
    @Override
    public void onBackPressed() {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,findViewById(R.id.custom_toast_container));
        TextView text = layout.findViewById(R.id.txtvw);
        text.setText(getString(R.string.under_repairing));
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }
}
