/*
 * Pager adapter that shows already-built views, each paired with a title, in list order. addView,
 * removeView and setData change the list and then call notifyDataSetChanged, after which the pager
 * asks getItemPosition where each shown view now sits. instantiateItem attaches the stored view to
 * the container and returns the view itself as the page key. isViewFromObject matches that key by
 * identity, and destroyItem detaches it.
 */
package com.library.metis.ui.viewpager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private final Activity host;

    ArrayList<PagerItem> list;


    /**
     * Keeps the given list itself rather than a copy, so later addView and removeView calls change
     * the caller's list.
     */
    public void setData(ArrayList<PagerItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ViewPagerAdapter(final Activity host) {
        this.host = host;
        list = new ArrayList<>();
    }

    public void addView(View view, String title) {
        list.add(new PagerItem(title, view));
        notifyDataSetChanged();
    }

    /**
     * The index must be in range, or the list throws IndexOutOfBoundsException before any
     * notification happens.
     */
    public void removeView(int index) {
        list.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        for (int i = 0; i < list.size(); i++) {
            // Views are compared by identity. A removed view yields POSITION_NONE so the pager
            // drops it, and a view that moved from index 2 to index 1 after a removal reports 1.
            if (list.get(i).view == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    public static class PagerItem {
        String title;
        View view;

        public PagerItem(String title, View view) {
            this.title = title;
            this.view = view;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getPage(position, container);
        container.addView(view);
        return view;
    }

    private View getPage(int position, final ViewGroup parent) {
        return list.get(position).view;
    }
}
