/*
 * Shows device information as five swipeable pages (SOC, device, system, battery and sensors)
 * under a tab strip, with a banner ad loaded on create. The tabs follow the pager through
 * setupWithViewPager. Pressing back once only warns, and a second press within four seconds
 * finishes the activity with a fade transition.
 */
package com.GarteDor.repairsystemphone.DeviceInfos;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.GarteDor.repairsystemphone.AdsController.AdsController;
import com.GarteDor.repairsystemphone.DeviceInfos.fragment.BatteryInfoFragment;
import com.GarteDor.repairsystemphone.DeviceInfos.fragment.DeviceFragment;
import com.GarteDor.repairsystemphone.DeviceInfos.fragment.SOCFragment;
import com.GarteDor.repairsystemphone.DeviceInfos.fragment.SensorFragment;
import com.GarteDor.repairsystemphone.DeviceInfos.fragment.SystemFragment;
import com.GarteDor.repairsystemphone.R;
import com.GarteDor.repairsystemphone.util.CustomIntent;
import com.google.android.material.tabs.TabLayout;

public class DeviceInfosActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    private final String TAG = DeviceInfosActivity.class.getSimpleName();
    private ViewPager vp;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_infos);

        AdsController.LoadAdmobBan(this);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        vp = findViewById(R.id.viewPager);
        // Page order here sets tab order, since the tab strip is filled from this adapter by the
        // setupWithViewPager call below.
        addPages(vp);

       tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(vp);


    }

    private void addPages(ViewPager vp) {
        // Fragments are added in display order: index 0 is SOCFragment and index 4 is
        // SensorFragment.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SOCFragment());
        adapter.addFragment(new DeviceFragment());
        adapter.addFragment(new SystemFragment());
        adapter.addFragment(new BatteryInfoFragment());
        adapter.addFragment(new SensorFragment());
        vp.setAdapter(adapter);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab by position, since tab and page indices match one to
        // one.
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private Toast toast;
    /**
     * Starts at 0, so the first back press always falls into the warning branch.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed()
    {
        // True when no warning was shown in the last 4000 ms. For example, a press at t=10,000
        // after one at t=7,000 is inside the window and exits, while a press at t=12,000 warns
        // again.
        if (lastBackPressTime < System.currentTimeMillis() - 4000) {
            // The long toast stays for most of the 4000 ms exit window above.
            toast = Toast.makeText(DeviceInfosActivity.this, getString(R.string.alert_exit), Toast.LENGTH_LONG);
            toast.show();
            lastBackPressTime = System.currentTimeMillis();
        }
        else {
            // Cancels the warning so it does not linger over the next screen.
            if (toast != null) {
                toast.cancel();
            }
            super.onBackPressed();
            // Runs after super.onBackPressed so the named transition applies to this finishing
            // activity.
            CustomIntent.customType(this, "fade-in-to-fadeout");

        }
    }

}
