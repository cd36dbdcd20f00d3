package unnamed;

/**
 * Keys of the version fields in the data object of the version check response.
 */
public final class ResponseKeys {
	public static final String LATEST_APP_VERSION = "LATEST_APP_VERSION";
	public static final String LATEST_DATA_VERSION = "LATEST_DATA_VERSION";
}
