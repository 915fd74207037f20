package cmt.bratavik.com.lite.oss;

import java.util.Locale;

/**
 * Schemes for stored object URIs. fromUri gives UNKNOWN when nothing matches.
 */
public enum StorageScheme {
	OSS("oss"),
	UNKNOWN("");

	private String schemePrefix;
	private String scheme;

	StorageScheme(String scheme) {
		this.scheme = scheme;
		schemePrefix = scheme + "://";
	}

	/**
	 * Null input gives UNKNOWN.
	 */
	public static StorageScheme fromUri(String uri) {
		if (uri != null)
			for (StorageScheme scheme : StorageScheme.values())
				if (scheme.matchesScheme(uri))
					return scheme;
		return UNKNOWN;
	}

	private boolean matchesScheme(String uri) {
		return uri.toLowerCase(Locale.US).startsWith(schemePrefix);
	}

	public String stripScheme(String uri) {
		if (!matchesScheme(uri)) {
			throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, scheme));
		}
		return uri.substring(schemePrefix.length());
	}

	public String addScheme(String uri) {
		if (uri == null)
			return schemePrefix;
		if (uri.startsWith(schemePrefix))
			return uri;
		return schemePrefix + uri;
	}
}
