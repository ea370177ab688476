/*
 * Base fragment that gives subclasses a per-fragment NetConnect, the host activity and a child
 * fragment manager, all set in onAttach. getNetConnect creates the network object lazily,
 * releaseNetConnect cancels and drops it, and onDestroyView recreates it at once, so the field is
 * non-null from attach onward. replaceChildFragment swaps fragments inside this fragment's own
 * layout through the child manager, so it must not run before onAttach.
 */
package com.cysabex.widget.user.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velteren.common.util.net.NetConnect;

public class BaseFragment extends Fragment {

    protected FragmentManager fragmentManager;
    protected Activity activity;
    protected NetConnect netConnect;
    protected FragmentTransaction fragmentTransaction;
    
    @Override

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
        netConnect = getNetConnect();
        fragmentManager = getChildFragmentManager();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view is created or after it is destroyed; in that case only
        // super records the hint.
        if(getView() != null) {
            getView().setVisibility( isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
    protected void replaceChildFragment(int resLayout,Fragment fragment,boolean isAdd){
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(resLayout, fragment);
        if(isAdd)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    
    

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling all pending connections drops requests made for the destroyed view, and
        // storing a new instance right after keeps later uses of the field from seeing null.
        releaseNetConnect();
        netConnect = getNetConnect();
    }

    protected synchronized NetConnect getNetConnect() {

        // After releaseNetConnect sets the field to null, the next call stores and returns a new instance.
        if (netConnect == null) {
            netConnect = new NetConnect();
        }
        return netConnect;
    }

    public void releaseNetConnect() {
        if (netConnect != null) {
            netConnect.cancelAllConnect();
            netConnect = null;
        }
    }
}
