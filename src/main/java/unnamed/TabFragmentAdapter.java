/*
 * Supplies the fragments for a ViewPager2 of ranking tabs hosted by RankFragment (kind 1) or
 * RankNotLoginFragment (kind 0). Position 0 gets a check-in fragment: CheckInRankFragment2 for
 * kind 0, CheckInRankFragment otherwise. Position 1 gets an InstitutionRankFragment and every
 * later position a PostRankFragment. Each new fragment receives its position as a string under
 * "id" and is cached by position.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashMap;
import java.util.List;

public final class TabFragmentAdapter extends FragmentStateAdapter {

    /**
     * Maps an Integer position to the fragment created for it most recently. This class only adds
     * or replaces entries, never removes them.
     */
    public final HashMap fragmentCache;
    /**
     * Only the list's size is used here; it sets the page count.
     */
    public final List items;
    public final byte kind;

    public TabFragmentAdapter(RankFragment rankFragment, List data) {
        super(rankFragment);
        this.kind = (byte) 1;
        // Throws NullPointerException for a null list before any field is set.
        data.getClass();
        this.items = data;
        this.fragmentCache = new HashMap();
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.kind) {
            case 0:
                Fragment fragment;
                if (position != 0) {
                    if (position != 1) {
                        fragment = new PostRankFragment();
                    } else {
                        fragment = new InstitutionRankFragment();  
                    }
                } else {
                    fragment = new CheckInRankFragment2();
                }
                Bundle args = new Bundle();
                // Position 3, for example, gets id "3" and a PostRankFragment.
                args.putString("id", String.valueOf(position));
                fragment.setArguments(args);
                // Replaces any fragment cached earlier for the same position.
                this.fragmentCache.put(Integer.valueOf(position), fragment);
                return fragment;
            default:
                Fragment fragment2;
                if (position != 0) {
                    if (position != 1) {
                        fragment2 = new PostRankFragment();
                    } else {
                        fragment2 = new InstitutionRankFragment();  
                    }
                } else {
                    fragment2 = new CheckInRankFragment();
                }
                Bundle args2 = new Bundle();
                args2.putString("id", String.valueOf(position));
                fragment2.setArguments(args2);
                this.fragmentCache.put(Integer.valueOf(position), fragment2);
                return fragment2;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    public TabFragmentAdapter(RankNotLoginFragment rankNotLoginFragment, List data) {
        super(rankNotLoginFragment);
        this.kind = (byte) 0;
        data.getClass();
        this.items = data;
        this.fragmentCache = new HashMap();
    }
}
