package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Bridges the platform accessibility callbacks onto an AccessibilityDelegateCompat, forwarding
 * each call to the delegate.
 */
class AccessibilityDelegateAdapter
  implements JellyBeanAccessibilityBridge.AccessibilityCallbacks
{
  final AccessibilityDelegateCompat.JellyBeanAccessibilityImpl listener;
  final AccessibilityDelegateCompat delegate;

  AccessibilityDelegateAdapter(AccessibilityDelegateCompat.JellyBeanAccessibilityImpl listener, AccessibilityDelegateCompat delegate)
  {
    this.listener = listener;
    this.delegate = delegate;
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event)
  {
    return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
  }

  @Override
  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event)
  {
    this.delegate.ˏ(host, event);
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, Object info)
  {
    // The raw node info object is wrapped in AccessibilityNodeInfoCompat before it is handed to
    // the delegate.
    this.delegate.ˊ(host, new AccessibilityNodeInfoCompat(info));
  }

  @Override
  public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event)
  {
    this.delegate.ˎ(host, event);
  }

  @Override
  public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event)
  {
    return this.delegate.onRequestSendAccessibilityEvent(host, child, event);
  }

  @Override
  public void onSendAccessibilityEventType(View host, int eventType)
  {
    this.delegate.ˊ(host, eventType);
  }

  @Override
  public void sendAccessibilityEvent(View host, AccessibilityEvent event)
  {
    this.delegate.ˊ(host, event);
  }

  /**
   * Unwraps the compat provider to the platform object the caller expects.
   */
  @Override
  public Object getAccessibilityNodeProvider(View host)
  {
    DelegateHolder provider;
    if ((provider = delegate.ˊ(host)) != null) {
      return provider.getDelegate();
    }
    // Null when the delegate supplies no provider, which leaves the default behaviour in place.
    return null;
  }

  @Override
  public boolean performAccessibilityAction(View host, int action, Bundle args)
  {
    return this.delegate.performAccessibilityAction(host, action, args);
  }
}
