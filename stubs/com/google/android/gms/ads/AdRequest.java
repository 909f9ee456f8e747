package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads request; it only names the test devices. Each call prints one line.
 */
public class AdRequest {
	private final int testDevices;

	private AdRequest(int testDevices) {
		this.testDevices = testDevices;
	}

	public static class Builder {
		private int testDevices;

		public Builder addTestDevice(String deviceId) {
			System.out.println("AdRequest.Builder.addTestDevice");
			// Counts only; the SDK keeps each ID.
			testDevices++;
			return this;
		}

		public AdRequest build() {
			System.out.println("AdRequest.Builder.build: " + testDevices + " test devices");
			return new AdRequest(testDevices);
		}
	}

	@Override
	public String toString() {
		return "AdRequest(" + testDevices + " test devices)";
	}
}
