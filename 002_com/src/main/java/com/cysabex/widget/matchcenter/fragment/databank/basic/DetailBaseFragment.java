package com.cysabex.widget.matchcenter.fragment.databank.basic;

/**
 * Base of the pages of a league's or a team's detail screen (LeagueDetailUI, TeamDetailUI):
 * a databank fragment, kept across view rebuilds, that loads its data itself.
 */
public abstract class DetailBaseFragment extends DatabankBaseFragment {
}
