package edu.cmu.grouper;

import edu.solmerix.middleware.grouper.Group;
import edu.solmerix.middleware.grouper.GroupSave;
import edu.solmerix.middleware.grouper.GrouperSession;
import edu.solmerix.middleware.grouper.app.loader.GrouperLoaderConfig;
import edu.solmerix.middleware.grouper.app.loader.ldap.LoaderLdapElUtils;
import edu.solmerix.middleware.grouper.misc.GrouperDAOFactory;
import edu.solmerix.middleware.grouper.util.GrouperUtil;

public class CmuLoaderElUtils {
	
	public CmuLoaderElUtils() {
		super();
	}

	/**
	 * @param dn
	 * @return the string to use as the id attribute
	 */
	public static String convert389DnToSpecificValue(String dn) {
		// The suffix setting is read before the null check, so every call needs it, even for
		// a null dn.
		String cmu389GroupSuffix = GrouperLoaderConfig.getPropertyString("cmu389.group.suffix", true);
		if (dn == null) {
			return dn;
		} else {
			// The suffix match ignores case. The cut below uses the suffix length, so only the
			// leading part of the dn is kept.
			if (dn.toLowerCase().endsWith(cmu389GroupSuffix.toLowerCase())) {
				// This is for finding or creating an acs group with dn=cn=xxxx,dc=xxx,dc=xx,....
				String cn = dn.substring(0,dn.length() - cmu389GroupSuffix.length());
				// This keeps the text after the "=". For example, "cn=abc" becomes the group name
				// "abc".
				String groupName = GrouperUtil.prefixOrSuffix(cn,"=",false);
				// Find or create: the first dn seen for a name creates the group along with any
				// missing parent stems. Later calls reuse it. The caller gets the group id, not
				// its name.
				Group group = GrouperDAOFactory.getFactory().getGroup().findByName(groupName, false, null);
				if (group == null) {	
					group = new GroupSave(GrouperSession.staticGrouperSession()).assignName(groupName)
    					.assignCreateParentStemsIfNotExist(true)
    					.save();
				}
				return group.getId();
			} else {
				// Other dns use the stock conversion, lowercased so the same dn in any case gives
				// the same value.
				return LoaderLdapElUtils.convertDnToSpecificValue(dn).toLowerCase();
			}
		}
	}

	/**
	 * @param cn
	 * @return the string to use as the id attribute
	 */
	public static String convert389CnToSpecificValue(String cn) {
		if (cn == null) {
			return cn;
		}
		// The lowercased cn loses its first four characters. A cn shorter than four characters
		// throws StringIndexOutOfBoundsException.
		return (cn.toLowerCase()).substring(4);
	}

	/**
	 * @param dn
	 * @return the sub path of the dn
	 */
	public static String convertDnToSubPath(String dn, String baseDn, String searchDn) {
		return LoaderLdapElUtils.convertDnToSubPath(dn,baseDn,searchDn);
	}

	/**
	 * @param dn
	 * @return the string to use as the id attribute
	 */
	public static String convertAdDnToSpecificValue(String dn) {
		String adGroupSuffix = GrouperLoaderConfig.getPropertyString("cmuad.group.suffix", true);
		if (dn == null) {
			return dn;
		} else {		
			// Both tests ignore case. Dns under the AD suffix, and any dn mentioning "cmu service
			// accounts", keep the plain converted value.
			if (dn.toLowerCase().endsWith(adGroupSuffix.toLowerCase()) || dn.toLowerCase().contains("cmu service accounts")) {
				return LoaderLdapElUtils.convertDnToSpecificValue(dn).toLowerCase();
			} else {
				// This is for finding or creating a group from an AD dn below the base dn
				String grouperGroupPrefix = GrouperLoaderConfig.getPropertyString("cmuad.group.prefix", true);					
				// The group name is the configured prefix plus the dn's sub path under the fixed
				// base dn. The group is then found or created just as in the 389 case.
				String groupName = grouperGroupPrefix
						+ LoaderLdapElUtils.convertDnToSubPath(dn,"DC=dept,DC=ad,DC=example",null);
				Group group = GrouperDAOFactory.getFactory().getGroup().findByName(groupName, false, null);
				if (group == null) {	
					group = new GroupSave(GrouperSession.staticGrouperSession()).assignName(groupName)
    					.assignCreateParentStemsIfNotExist(true)
    					.save();
				}
				return group.getId();
			}
		}
	}
}
