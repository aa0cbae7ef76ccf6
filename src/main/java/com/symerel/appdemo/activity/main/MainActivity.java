/*
 * Hosts the three main tabs in layout_content, starting on HomeFragment, and swaps in a fresh
 * fragment whenever a bottom navigation item is chosen. It requires two back presses within 2000
 * ms to leave, and asks AdManager for an interval ad on every resume.
 */
package com.symerel.appdemo.activity.main;

import android.os.Bundle;
import android.view.MenuItem;

import com.valvavio.adlib.AdManager;
import com.jallator.goodcolor.R;
import com.symerel.appdemo.databinding.MainActivityBinding;
import com.symerel.utillib.activity.BaseActivity;

public class MainActivity extends BaseActivity<MainActivityBinding> {

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Example: a press at t shows the toast, a second press at t+1500 exits, and a second
        // press at t+2500 shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000){
            showToast("再次点击退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去掉底部导航图标默认的着色效果
        binding.bottomNav.setItemIconTintList(null);
        // Each selection builds a new fragment instance, so tab state is not kept between
        // switches.
        binding.bottomNav.setOnNavigationItemSelectedListener(this::onNavItemSelected);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, new HomeFragment()).commit();
    }

    @Override protected void onResume() {
        super.onResume();
        // Called on every resume, including returns from screens opened by the fragments.
        AdManager.getInstance().showIntervalAd(this, "YOUR_AD_CODE_ID_2", 60);
    }

    private boolean onNavItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home:
                // The menu indexes 0, 1 and 2 must follow the home, er and mine order in the menu
                // resource.
                binding.bottomNav.getMenu().getItem(0).setChecked(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, new HomeFragment()).commit();
                break;
            case R.id.er:
                binding.bottomNav.getMenu().getItem(1).setChecked(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, new ErFragment()).commit();
                break;
            case R.id.mine:
                binding.bottomNav.getMenu().getItem(2).setChecked(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, new MineFragment()).commit();
                break;
        }
        // Returning false tells BottomNavigationView not to mark the item itself, which is why
        // each case calls setChecked.
        return false;
    }



}
