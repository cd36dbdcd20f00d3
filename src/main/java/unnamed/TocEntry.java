package unnamed;

/**
 * @category DTO Class
 */

public final class TocEntry {

	/**
	 * Plain data holder with public fields; nothing is checked or defaulted beyond Java defaults.
	 */
	public String pageNo;
	public String caption;
	/**
	 * Until set, pageId is 0 and pageNo and caption are null.
	 */
	public int	pageId;
	
}
