/*
 * Activity base that swaps fragments into a container of its own layout through the support
 * fragment manager captured in onCreate, optionally adding each swap to the back stack.
 */
package com.cysabex.widget.user.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velteren.common.ui.BaseUI;

public class LoginBaseUI extends BaseUI {

    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();

    }

    @Override
    protected void replaceFragment(int id, Fragment fragment, String type, boolean add) {

        // The type argument is ignored, and fragmentManager is set only in onCreate, so this needs
        // onCreate to have run.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(id, fragment);
        if (add)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

}
