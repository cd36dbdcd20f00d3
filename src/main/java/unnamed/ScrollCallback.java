/*
 * Two scroll callbacks: one when scrolling stops, one carrying positions, counts and a download
 * state.
 */
package unnamed;

public interface ScrollCallback {
	public void onScrollIdle();

	public void onScroll(int download, int index, BookDownloader.DownloadState downloadState, int totalItemCount, int lastVisibleItem);
}
