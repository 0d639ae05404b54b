// Stand-in of the host API: how the UI names the personal folder of the subject logged in.
package edu.solmerix.middleware.grouper.ui;

import edu.solmerix.middleware.subject.Subject;

public interface PersonalStem {

	String getPersonalStemRoot(Subject subjLoggedIn) throws Exception;

	String getPersonalStemId(Subject subjLoggedIn) throws Exception;

	String getPersonalStemDisplayName(Subject subjLoggedIn) throws Exception;

	String getPersonalStemDescription(Subject subjLoggedIn) throws Exception;
}
