/*
 * Checks the CmuLoaderElUtils loader functions that turn LDAP dns and cns into values. Some calls
 * find or create a group and return its id, and others return a lowercased RDN value. All tests
 * share one root session, started once before them. Saved groups are kept in one static map, so a
 * group saved by one test stays visible to the others.
 */
package edu.cmu.grouper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import edu.solmerix.middleware.grouper.GroupFinder;
import edu.solmerix.middleware.grouper.GrouperSession;

import org.junit.BeforeClass;
import org.junit.Test;

public class CmuLoaderElUtilsTest {

	@BeforeClass
	public static void startSession() {
		GrouperSession.startRootSession();
	}

	@Test
	public void convert389DnFindsOrCreatesTheGroup() {
		String id = CmuLoaderElUtils.convert389DnToSpecificValue("cn=cmu:lab,ou=groups,dc=example");
		assertEquals(GroupFinder.findByName(null, "cmu:lab").getId(), id);
		// The OU and DC parts differ only in case, so this must map to the same group id as the
		// call above rather than to a second group.
		assertEquals(id, CmuLoaderElUtils.convert389DnToSpecificValue("cn=cmu:lab,OU=Groups,DC=Example"));
	}

	@Test
	public void convert389CnDropsFourCharacters() {
		// Four leading characters are dropped and the rest is lowercased: "CMU-Staff" loses "CMU-"
		// and gives "staff".
		assertEquals("staff", CmuLoaderElUtils.convert389CnToSpecificValue("CMU-Staff"));
	}

	@Test(expected = StringIndexOutOfBoundsException.class)
	public void convert389CnShorterThanFourThrows() {
		CmuLoaderElUtils.convert389CnToSpecificValue("abc");
	}

	@Test
	public void convertDnToSubPath() {
		// The base dn matches even though its case differs. The RDNs below it are read from the
		// top down, OU=Physics then CN=Lab, and joined with a colon.
		assertEquals("Physics:Lab", CmuLoaderElUtils.convertDnToSubPath("CN=Lab,OU=Physics,DC=dept,DC=ad,DC=example",
				"dc=dept,dc=ad,dc=example", null));
	}

	@Test
	public void convertAdDnCreatesThePrefixedSubPathGroup() {
		String id = CmuLoaderElUtils.convertAdDnToSpecificValue("CN=Lab,OU=Physics,DC=dept,DC=ad,DC=example");
		assertEquals(GroupFinder.findByName(null, "cmu:ad:Physics:Lab").getId(), id);
	}

	@Test
	public void otherDnsGiveTheLowercasedFirstValue() {
		assertEquals("john smith", CmuLoaderElUtils.convert389DnToSpecificValue("cn=John Smith,ou=People,dc=example"));
		assertEquals("admins", CmuLoaderElUtils.convertAdDnToSpecificValue("CN=Admins,OU=Groups,DC=dept,DC=ad,DC=example"));
		// An OU named CMU Service Accounts gives only the lowercased CN value, and the next line
		// checks that no group is created for it.
		assertEquals("svc", CmuLoaderElUtils.convertAdDnToSpecificValue("CN=Svc,OU=CMU Service Accounts,DC=dept,DC=ad,DC=example"));
		assertNull(GroupFinder.findByName(null, "cmu:ad:CMU Service Accounts:Svc"));
	}

	@Test
	public void nullDnsGiveNull() {
		assertNull(CmuLoaderElUtils.convert389DnToSpecificValue(null));
		assertNull(CmuLoaderElUtils.convertAdDnToSpecificValue(null));
	}
}
