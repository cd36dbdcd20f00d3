package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts DelegateHolder to CallbackWrapper.Callback, unwrapping each NodeInfo to the platform
 * object the bridge expects.
 */
class CallbackAdapterA implements CallbackWrapper.Callback {

	final DelegateHolder.Api16Impl	holder;
	final DelegateHolder	owner;

	CallbackAdapterA(DelegateHolder.Api16Impl holder, DelegateHolder owner) {
		this.holder = holder;
		this.owner = owner;
	}

	@Override
	public boolean dispatchCommand(int command, int cmdtype, Bundle bundle) {
		return owner.performAction(command, cmdtype, bundle);
	}

	@Override
	public List<Object> fetchItems(String cmd, int idx) {
		// Each result is unwrapped in order; an empty search yields an empty list, never null.
		List<NodeInfo> list = owner.search(cmd, idx);
		List<Object> items = new ArrayList<Object>();
		for (int i = 0, e = list.size(); i < e; i++) {
			items.add(list.get(i).unwrap());
		}
		return items;
	}

	@Override
	public Object fetchItem(int viewId) {
		// A missing node maps to null rather than unwrap being called on null.
		NodeInfo node = owner.getItem(viewId);
		if (node == null)
			return null;
		return node.unwrap();
	}
}
