/*
 * Hosts four tab fragments in one container and switches among them by hiding and showing them,
 * driven by a radio-group tab bar. initView reuses fragments the FragmentManager restored under
 * the tags "tab0" to "tab3", adds only the missing ones, and restores the selected index from the
 * saved bundle. showTab commits the visibility and then sets each fragment's user-visible hint.
 * initData requests storage permission, and the result is forwarded to the fragment at index 1.
 */
package com.weltario.cooler.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.fragment.CoolerFragment;
import com.weltario.cooler.fragment.GoodListFragment;
import com.weltario.cooler.fragment.MineFragment;
import com.weltario.cooler.fragment.ToolsFragment;

import mvpview.IView;

import presenter.Presenter;

/**
 * The main screen: the cooler, tools, goods and mine tabs, switched by the bottom bar. The shown
 * tab gets setUserVisibleHint(true), which runs its lazy load; the others get false.
 */
public class MainTabActivity extends AbsTemplateActivity {

    /**
     * Bundle key under which mCurrentTab survives recreation.
     */
    private static final String KEY_TAB = "key_main_tab";
    private static final int REQUEST_STORAGE = 1;
    /**
     * Index i here is the radio button for mFragments[i], and the creation chain in initView uses
     * the same order, so the two must change together.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_tab_cooler, R.id.rb_main_tab_tools,
            R.id.rb_main_tab_goods, R.id.rb_main_tab_mine};

    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    private int mCurrentTab;

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // After recreation the manager has already re-added these fragments under their tags,
            // so creating new ones would stack duplicates in the container.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (fragment == null) {
                // Index 0 is CoolerFragment, 1 ToolsFragment, 2 GoodListFragment, and any other
                // index MineFragment.
                fragment = i == 0 ? new CoolerFragment() : i == 1 ? new ToolsFragment()
                        : i == 2 ? new GoodListFragment() : new MineFragment();
                ft.add(R.id.fl_main_tab_container, fragment, "tab" + i);
            }
            mFragments[i] = fragment;
        }
        // A fresh start opens tab 0, and a recreated activity reopens the tab saved in
        // onSaveInstanceState.
        mCurrentTab = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_TAB);
        showTab(ft, mCurrentTab);
        RadioGroup tabBar = findViewById(R.id.rg_main_tab);
        // check runs before the listener is attached, so restoring the selection does not call
        // showTab a second time.
        tabBar.check(TAB_IDS[mCurrentTab]);
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    // Re-selecting the tab already shown does nothing, so its hint and lazy load
                    // are not triggered again.
                    if (TAB_IDS[i] == checkedId && i != mCurrentTab) {
                        mCurrentTab = i;
                        showTab(getSupportFragmentManager().beginTransaction(), i);
                    }
                }
            }
        });
    }

    private void showTab(FragmentTransaction ft, int index) {
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                ft.show(mFragments[i]);
            } else {
                ft.hide(mFragments[i]);
            }
        }
        // commitNow applies the transaction at once rather than queueing it, so show and hide are
        // settled before the hints below are set.
        ft.commitNow();
        // The hint runs the tab's lazy load once its view exists; before that, onCreateView runs it.
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i].setUserVisibleHint(i == index);
        }
    }

    @Override
    public void initTitleBar() {
        getAbsTitleBarHelp().hideTitleBar();
    }

    @Override
    public void initData() {
        // ToolsFragment binds the cleaning service when this result arrives.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            // The result reaches the activity rather than the fragment, so it is forwarded by
            // hand, and only to index 1, the ToolsFragment slot.
            mFragments[1].onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so initView can reopen the same tab after recreation.
        outState.putInt(KEY_TAB, mCurrentTab);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }
}
