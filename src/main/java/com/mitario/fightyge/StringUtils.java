package com.mitario.fightyge;

// Placeholder for the decoder of MainActivity's hidden strings. By the project's rule it is not
// written: decrypt decodes nothing and hands back what it is given.
public class StringUtils {
	private static final StringUtils instance = new StringUtils();

	public static StringUtils getInstance() {
		return instance;
	}

	public String decrypt(String s) {
		return s;
	}
}
