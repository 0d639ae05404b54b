// Stand-in of the host API: the loader's stock functions on LDAP dns.
package edu.solmerix.middleware.grouper.app.loader.ldap;

import java.util.List;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public class LoaderLdapElUtils {

	/** the value of the dn's first (leftmost) RDN */
	public static String convertDnToSpecificValue(String dn) {
		List<Rdn> rdns = parse(dn).getRdns();
		return rdns.get(rdns.size() - 1).getValue().toString();
	}

	/** the RDN values of the dn below the base dn (below searchDn,baseDn when searchDn is given), from the top down, joined with ":" */
	public static String convertDnToSubPath(String dn, String baseDn, String searchDn) {
		LdapName name = parse(dn);
		LdapName base = parse(searchDn == null ? baseDn : searchDn + "," + baseDn);
		if (!name.startsWith(base)) {
			throw new IllegalArgumentException(dn + " is not below " + base);
		}
		StringBuilder subPath = new StringBuilder();
		for (Rdn rdn : name.getRdns().subList(base.size(), name.size())) {
			subPath.append(subPath.length() == 0 ? "" : ":").append(rdn.getValue());
		}
		return subPath.toString();
	}

	private static LdapName parse(String dn) {
		try {
			return new LdapName(dn);
		} catch (InvalidNameException e) {
			throw new IllegalArgumentException("Not a dn: " + dn, e);
		}
	}
}
