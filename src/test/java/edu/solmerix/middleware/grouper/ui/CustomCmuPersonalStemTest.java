/*
 * Checks the four names CustomCmuPersonalStem gives for a subject's personal stem: the fixed root
 * People, the subject's id as both stem id and display name, and a description built from the
 * subject's name.
 */
package edu.solmerix.middleware.grouper.ui;

import static org.junit.Assert.assertEquals;

import edu.solmerix.middleware.subject.Subject;

import org.junit.Test;

public class CustomCmuPersonalStemTest {

	@Test
	public void namesThePersonalStem() throws Exception {
		Subject subject = new Subject("alice", "Alice Smith");
		PersonalStem personalStem = new CustomCmuPersonalStem();
		assertEquals("People", personalStem.getPersonalStemRoot(subject));
		assertEquals("alice", personalStem.getPersonalStemId(subject));
		assertEquals("alice", personalStem.getPersonalStemDisplayName(subject));
		assertEquals("Personal Stem for: Alice Smith", personalStem.getPersonalStemDescription(subject));
	}
}
