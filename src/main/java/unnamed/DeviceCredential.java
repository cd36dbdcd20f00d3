package unnamed;

/**
 * The device's key (sent in the Authorization header) and code (sent as the "code" form field).
 */
public final class DeviceCredential {
	public final String key;
	public final String code;

	/**
	 * Both fields are final, so changing either one needs a new credential.
	 */
	public DeviceCredential(String key, String code) {
		this.key = key;
		this.code = code;
	}
}
