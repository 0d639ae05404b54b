// Stand-in of the host API: the loader's settings, read from grouper-loader.properties on the classpath.
package edu.solmerix.middleware.grouper.app.loader;

import edu.solmerix.middleware.grouper.util.GrouperUtil;

import java.util.Properties;

public class GrouperLoaderConfig {

	private static final Properties PROPERTIES = GrouperUtil.propertiesFromResource("grouper-loader.properties");

	/** the setting; a missing one throws when required, else gives null */
	public static String getPropertyString(String name, boolean required) {
		String value = PROPERTIES.getProperty(name);
		if (value == null && required) {
			throw new IllegalStateException("Missing setting " + name + " in grouper-loader.properties");
		}
		return value;
	}
}
