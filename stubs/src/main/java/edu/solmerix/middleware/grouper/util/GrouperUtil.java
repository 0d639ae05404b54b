// Stand-in of the host API: string and configuration helpers.
package edu.solmerix.middleware.grouper.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class GrouperUtil {

	/** the part before (prefix) or after (suffix) the first separator; the whole string when it is absent */
	public static String prefixOrSuffix(String string, String separator, boolean isPrefix) {
		int index = string.indexOf(separator);
		if (index == -1) {
			return string;
		}
		return isPrefix ? string.substring(0, index) : string.substring(index + separator.length());
	}

	/** the settings of a properties file on the classpath; none when it is absent */
	public static Properties propertiesFromResource(String resource) {
		Properties properties = new Properties();
		try (InputStream in = GrouperUtil.class.getClassLoader().getResourceAsStream(resource)) {
			if (in != null) {
				properties.load(in);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + resource, e);
		}
		return properties;
	}

	/** one new instance of each class named, comma-separated, under the key in grouper.properties */
	@SuppressWarnings("unchecked")
	public static <T> List<T> newInstances(String key) {
		List<T> instances = new ArrayList<T>();
		for (String className : propertiesFromResource("grouper.properties").getProperty(key, "").split(",")) {
			try {
				if (!className.isBlank()) {
					instances.add((T) Class.forName(className.trim()).getConstructor().newInstance());
				}
			} catch (Exception e) {
				throw new IllegalStateException("Cannot create " + className, e);
			}
		}
		return instances;
	}
}
