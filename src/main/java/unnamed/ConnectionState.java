/*
 * Mutable network connection snapshot, defaulting to disconnected, type zero and idle.
 */
package unnamed;

import android.net.NetworkInfo;

public final class ConnectionState 
{
	public boolean connected = false;
    public int type = 0;
    public NetworkInfo.DetailedState detailedState = NetworkInfo.DetailedState.IDLE;
}
