/*
 * Names a logged-in subject's personal stem under the fixed root "People", taking its id and
 * display name from the subject's id and its description from the subject's name.
 */
package edu.solmerix.middleware.grouper.ui;

import edu.solmerix.middleware.subject.Subject;

public class CustomCmuPersonalStem implements PersonalStem {

	/**
	 * @see edu.solmerix.middleware.grouper.ui.PersonalStem#getPersonalStemRoot(edu.solmerix.middleware.subject.Subject)
	 */
	public String getPersonalStemRoot(Subject subjLoggedIn) throws Exception {
		// The root does not depend on the subject, so every subject's personal stem sits under
		// this same root.
		return "People";
	} 

	/**
	 * @see edu.solmerix.middleware.grouper.ui.PersonalStem#getPersonalStemId(edu.solmerix.middleware.subject.Subject)
	 */
	public String getPersonalStemId(Subject subjLoggedIn) throws Exception {
		// A null subject throws a NullPointerException here, as in the two methods below.
		return subjLoggedIn.getId();
	} 

	/**
	 * @see edu.solmerix.middleware.grouper.ui.PersonalStem#getPersonalStemDisplayName(edu.solmerix.middleware.subject.Subject)
	 */
	public String getPersonalStemDisplayName(Subject subjLoggedIn) throws Exception {
		return subjLoggedIn.getId();
	} 

	/**
	 * @see edu.solmerix.middleware.grouper.ui.PersonalStem#getPersonalStemDescription(edu.solmerix.middleware.subject.Subject)
	 */
	public String getPersonalStemDescription(Subject subjLoggedIn) throws Exception {
		// For a subject named X, this returns "Personal Stem for: X".
		return "Personal Stem for: " + subjLoggedIn.getName();
	}
}
