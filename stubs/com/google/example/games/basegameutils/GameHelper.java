// Stand-in for BaseGameUtils (com.google.example.games.basegameutils.GameHelper): the sample
// library is not served by any registry here, so this is written from this project's calls.
// A plain sign-in switch: no service is reached, no UI is shown.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * beginUserInitiatedSignIn() signs in at once and tells the listener onSignInSucceeded();
 * signOut() signs out. The lifecycle calls keep the activity and change nothing else.
 */
public class GameHelper {
	public static final int CLIENT_GAMES = 0x01;

	private Activity mActivity;
	private final int mRequestedClients;
	private GameHelperListener mListener;
	private GoogleApiClient mGoogleApiClient;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public GameHelper(final Activity pActivity, final int pClientsToUse) {
		this.mActivity = pActivity;
		this.mRequestedClients = pClientsToUse;
	}

	/** Makes the api client; a second call throws IllegalStateException. */
	public void setup(final GameHelperListener pListener) {
		if (this.mGoogleApiClient != null) {
			throw new IllegalStateException("GameHelper: you cannot call setup() more than once");
		}
		this.mListener = pListener;
		this.mGoogleApiClient = new GoogleApiClient();
	}

	public void onStart(final Activity pActivity) {
		this.mActivity = pActivity;
	}

	public void onStop() {
	}

	public void onActivityResult(final int pRequestCode, final int pResponseCode, final Intent pIntent) {
	}

	public boolean isSignedIn() {
		return this.mGoogleApiClient != null && this.mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		this.getApiClient().connect();
		if (this.mListener != null) {
			this.mListener.onSignInSucceeded();
		}
	}

	public void signOut() {
		this.getApiClient().disconnect();
	}

	/** The client made by setup(); IllegalStateException before setup(). */
	public GoogleApiClient getApiClient() {
		if (this.mGoogleApiClient == null) {
			throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
		}
		return this.mGoogleApiClient;
	}

	/** Builds (does not show) an AlertDialog with the message and an OK button. */
	public Dialog makeSimpleDialog(final String pText) {
		return new AlertDialog.Builder(this.mActivity).setMessage(pText).setNeutralButton(android.R.string.ok, null).create();
	}
}
