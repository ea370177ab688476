/*
 * Hands out one fragment per play position. Each fragment is created on the first request and
 * cached in fragmentMaps, so later calls for that position return the same instance.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 * 快三玩法界面工厂
 */
public class Kuai3FragmentFactory {

    private final int HZ_FRAGMNET = 0;
    private final int RX_FRAGMNET = 1;
    private final int BZ_FRAGMNET = 2;
    private final int DZ_FRAGMNET = 3;

    private HashMap<Integer, Fragment> fragmentMaps;

    public Fragment getInstance(int position) {
        if (fragmentMaps == null) {
            fragmentMaps = new HashMap<>();
        }
        Fragment fragment = fragmentMaps.get(position);
        if (fragment == null) {
            // Positions 0 to 3 map to the Hz, Rx, Bz and Dz fragments. Any other position leaves
            // fragment null, and that null is stored and returned, so the caller gets null for it.
            switch (position) {
                case HZ_FRAGMNET:// 和值
                    fragment = new Kuai3HzFragment();
                    break;
                case RX_FRAGMNET:
                    fragment = new Kuai3RxFragment();
                    break;
                case BZ_FRAGMNET:
                    fragment = new Kuai3BzFragment();
                    break;
                case DZ_FRAGMNET:
                    fragment = new Kuai3DzFragment();
                    break;
                default:
                    break;
            }
            fragmentMaps.put(position, fragment);
        }

        return fragment;
    }
}
