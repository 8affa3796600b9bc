/*
 * ViewPager2 adapter that builds one HeartConnectFragment per HeartMatchData in the list, passing
 * each the same source string.
 */
package com.talrilor.live.module.match.heart;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talrilor.live.data.source.http.response.HeartMatchData;

import java.util.ArrayList;

public class HeartPageAdapter extends FragmentStateAdapter {

    public ArrayList<HeartMatchData> data = new ArrayList<>();
    public String source;

    public HeartPageAdapter(@NonNull Fragment fragment, String source) {
        super(fragment);
        this.source = source;
    }

    /**
     * Only appends; the pager sees the new page after the caller notifies the adapter.
     */
    public void addData(HeartMatchData item) {
        data.add(item);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return HeartConnectFragment.create(data.get(position), source);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    public ArrayList<HeartMatchData> getData() {
        return data;
    }
}
