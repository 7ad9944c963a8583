// Stand-in for Google Play services (com.google.android.gms.common.api.GoogleApiClient): the
// library is not served by any registry here, so this is written from this project's calls.
// No service is reached; "connected" is a flag that GameHelper sets on sign-in and clears on sign-out.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean mConnected;

	public void connect() {
		this.mConnected = true;
	}

	public void disconnect() {
		this.mConnected = false;
	}

	public boolean isConnected() {
		return this.mConnected;
	}
}
