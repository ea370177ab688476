/*
 * Picks the publish-opinion fragment by the "matchType" intent extra (1 by default, or 2) and
 * passes every intent extra to it as arguments. It also turns the fragment's PUBLISH_OK event into
 * the activity result RESULT_PUBLISH_OK followed by finish(), so the caller learns in
 * onActivityResult that the post went through.
 */
package com.cysabex.widget.matchcenter.ui;

import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.BaseMatchCenterFragment;
import com.cysabex.widget.matchcenter.fragment.BasketPublishOpinionFragment;
import com.cysabex.widget.matchcenter.fragment.PublishOpinionFragment;
import com.cysabex.widget.matchcenter.widget.OnEventListener;

public class PublishOpinionUI extends FragmentContainerUI {

	@Override
	protected Fragment getFragment() {
	
		getIntent();
		int type = getIntent().getIntExtra("matchType", 1);
		BaseMatchCenterFragment fragment = null;
		switch (type) {
		case 1:
			fragment = new PublishOpinionFragment();
			// The listener casts the event to this fragment's own Event enum, so the fragment has
			// to send that type; any value other than PUBLISH_OK is ignored.
			fragment.setOnEventListener(new OnEventListener() {
				
				@Override
				public void onEvent(Object event, Object data) {
					PublishOpinionFragment.Event e = (PublishOpinionFragment.Event) event;
					switch (e) {
					case PUBLISH_OK:{
						PublishOpinionUI.this.setResult(RESULT_PUBLISH_OK);
						PublishOpinionUI.this.finish();
						break;
					}
					}
				}
			});
			break;
		case 2:
			fragment = new BasketPublishOpinionFragment();
			fragment.setOnEventListener(new OnEventListener() {
				
				@Override
				public void onEvent(Object event, Object data) {
					BasketPublishOpinionFragment.Event e = (BasketPublishOpinionFragment.Event) event;
					switch (e) {
					case PUBLISH_OK:{
						PublishOpinionUI.this.setResult(RESULT_PUBLISH_OK);
						PublishOpinionUI.this.finish();
						break;
					}
					}
				}
			});
		default:
			break;
		}
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}

	/**
	 * Result code set just before finish() after a successful publish, for the caller to compare
	 * against in onActivityResult.
	 */
	public final static int RESULT_PUBLISH_OK = 936;
}
