// Stand-in for AndEngine GLES2 (org.andengine.util.SAXUtils): the real engine is not served by any
// registry here, so this is written from this project's calls.
package org.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {
	/** The attribute's value; IllegalArgumentException when the attribute is missing. */
	public static String getAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
		final String value = pAttributes.getValue(pAttributeName);
		if (value == null) {
			throw new IllegalArgumentException("No value found for attribute: '" + pAttributeName + "'");
		}
		return value;
	}

	/** The attribute parsed as an int; IllegalArgumentException when missing or not a number. */
	public static int getIntAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
		return Integer.parseInt(getAttributeOrThrow(pAttributes, pAttributeName));
	}
}
