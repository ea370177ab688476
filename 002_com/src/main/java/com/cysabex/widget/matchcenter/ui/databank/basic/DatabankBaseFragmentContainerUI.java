package com.cysabex.widget.matchcenter.ui.databank.basic;

import com.cysabex.widget.matchcenter.ui.FragmentContainerUI;

/**
 * A databank screen that shows one fragment, built by the subclass from the intent extras.
 */
public abstract class DatabankBaseFragmentContainerUI extends FragmentContainerUI {
}
