package com.scoreloop.client.android.ui;

/**
 * Stand-in for the Scoreloop UI SDK's OnScoreSubmitObserver: told when a score submission ends.
 */
public interface OnScoreSubmitObserver
{
	void onScoreSubmit(int status, Exception error);
}
