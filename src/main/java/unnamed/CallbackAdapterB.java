package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Same adaptation as CallbackAdapterA but for ActivityCompatHelper.Callback; both route every call
 * to the shared DelegateHolder owner.
 */
class CallbackAdapterB	implements ActivityCompatHelper.Callback {

	final DelegateHolder.DefaultImpl 	holder;
	final DelegateHolder 	owner;

	CallbackAdapterB(DelegateHolder.DefaultImpl holder, DelegateHolder owner) {
		this.holder = holder;
		this.owner = owner;
	}

	@Override
	public boolean dispatchCommand(int command, int cmdtype, Bundle bundle) {
		return owner.performAction(command, cmdtype, bundle);
	}

	@Override
	public List<Object> fetchItems(String cmd, int idx) {
		// The result list keeps the search order; an empty search gives an empty list.
		List<NodeInfo> list = owner.search(cmd, idx);
		List<Object> items = new ArrayList<Object>();
		for (int i = 0, e = list.size(); i < e; i++) {
			items.add(list.get(i).unwrap());
		}
		return items;
	}

	@Override
	public Object fetchItem(int viewId) {
		// Returns null for an unknown view id instead of calling unwrap on null.
		NodeInfo node = owner.getItem(viewId);
		if (node == null)
			return null;
		return node.unwrap();
	}

}
