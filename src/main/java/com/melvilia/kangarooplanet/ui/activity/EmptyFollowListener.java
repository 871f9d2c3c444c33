/*
 * Follow/unfollow listener that declares no members, so it adds no behaviour.
 */
package com.melvilia.kangarooplanet.ui.activity;

import listener.FollowOrUnFollowUserListener;

public final class EmptyFollowListener implements FollowOrUnFollowUserListener {
}
