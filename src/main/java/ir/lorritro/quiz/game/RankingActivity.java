/*
 * A leaderboard with three tabs that are backed by a ViewPager of ranking fragments. The pager and
 * tabs are kept in step both ways: page swipes update the tab through
 * TabLayoutOnPageChangeListener, and tab taps move the pager. The screen opens on the third tab.
 */
package ir.lorritro.quiz.game;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.tools.SoundManager;

public class RankingActivity extends AppCompatActivity {
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public SoundManager clickSoundManager;

    /**
     * Any click that reaches this handler plays the sound and closes the screen.
     */
    public void onClick(View v) {
        clickSoundManager.playBtnSound();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leader_board);

        clickSoundManager = SoundManager.getInstance(this);
        ((TextView) findViewById(R.id.txt_ranking)).setText(R.string.geoy_ah);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.kl_z_gha));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.m_na));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.hft_na));

        viewPager = findViewById(R.id.pager);
        // The adapter's page count is the tab count, three here, so each tab has exactly one page.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The guard skips setCurrentItem when the pager is already on that page, as it is
                // when a swipe triggered the selection.
                if (viewPager.getCurrentItem() != tab.getPosition()) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // With three pages and a limit of 2, every page is within reach of any other, so all three
        // fragments stay created while swiping.
        viewPager.setOffscreenPageLimit(2);
        // This runs after the listener is registered, so selecting tab 2 moves the pager to the
        // WeeklyRankingFragment page.
        tabLayout.getTabAt(2).select();
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public int tabCount;

        public TabPagerAdapter(FragmentManager fm, int numOfTabs) {
            super(fm);
            this.tabCount = numOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 follow the tab order. Any other position gets an empty Fragment,
            // which only happens if tabCount is greater than 3.
            switch (position) {
                case 0:
                    return new RankingFragment();
                case 1:
                    return new MonthlyRankingFragment();
                case 2:
                    return new WeeklyRankingFragment();
                default:
                    return new Fragment();
            }
        }

        @Override
        public int getCount() {
            return this.tabCount;
        }
    }
}
