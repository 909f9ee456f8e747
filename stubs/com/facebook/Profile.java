package com.facebook;

/**
 * Stand-in for the Facebook sign-in profile: nobody is signed in until a run or a test calls
 * setCurrentProfile. Each call prints one line.
 */
public class Profile {
	private static Profile currentProfile;
	private final String id, firstName, lastName;

	public Profile(String id, String firstName, String lastName) {
		this.id = id;
		this.firstName = firstName;
		this.lastName = lastName;
	}

	public static Profile getCurrentProfile() {
		System.out.println("Profile.getCurrentProfile: " + (currentProfile == null ? "not signed in" : currentProfile.id));
		return currentProfile;
	}

	public static void setCurrentProfile(Profile profile) {
		System.out.println("Profile.setCurrentProfile: " + (profile == null ? "signed out" : profile.id));
		// Only in memory; the SDK persists the profile.
		currentProfile = profile;
	}

	public String getId() {
		System.out.println("Profile.getId");
		return id;
	}

	public String getFirstName() {
		System.out.println("Profile.getFirstName");
		return firstName;
	}

	public String getLastName() {
		System.out.println("Profile.getLastName");
		return lastName;
	}
}
