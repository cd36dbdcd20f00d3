package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityDelegateCompat {
   private static AccessibilityImpl impl;
   private static final Object delegate;
   final Object bridge = impl.createDelegateBridge(this);

   Object getBridge() {
      return this.bridge;
   }

   public void setAccessibilityImportance(View view, int importance) {
      impl.setAccessibilityImportance(delegate, view, importance);
   }

   public void sendAccessibilityEvent(View view, AccessibilityEvent event) {
      impl.sendAccessibilityEventUnchecked(delegate, view, event);
   }

   public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
      return impl.dispatchPopulateAccessibilityEvent(delegate, view, event);
   }

   public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
      impl.onPopulateAccessibilityEvent(delegate, view, event);
   }

   public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
      impl.onInitializeAccessibilityEvent(delegate, view, event);
   }

   public void onInitializeNodeInfo(View view, AccessibilityNodeInfoCompat info) {
      impl.onInitializeNodeInfo(delegate, view, info);
   }

   public boolean onRequestSendAccessibilityEvent(ViewGroup group, View child, AccessibilityEvent event) {
      return impl.onRequestSendAccessibilityEvent(delegate, group, child, event);
   }

   public DelegateHolder getNodeProvider(View view) {
      return impl.getNodeProvider(delegate, view);
   }

   public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
      return impl.performAccessibilityAction(delegate, view, action, arguments);
   }

   static {
      // pick the implementation matching the platform's accessibility API level
      if(Build.VERSION.SDK_INT >= 16) {
         impl = new JellyBeanAccessibilityImpl();
      } else if(Build.VERSION.SDK_INT >= 14) {
         impl = new IcsAccessibilityImpl();
      } else {
         impl = new BaseAccessibilityImpl();
      }

      delegate = impl.createDelegate();
   }

   static class JellyBeanAccessibilityImpl extends IcsAccessibilityImpl {
      @Override
      public Object createDelegateBridge(AccessibilityDelegateCompat compat) {
         return JellyBeanAccessibilityBridge.createAccessibilityDelegate(new JellyBeanDelegateBridge(this, compat));
      }

      @Override
      public DelegateHolder getNodeProvider(Object delegate, View view) {
         Object provider = JellyBeanAccessibilityBridge.getAccessibilityNodeProvider(delegate, view);
         return provider != null?new DelegateHolder(provider):null;
      }

      @Override
      public boolean performAccessibilityAction(Object delegate, View view, int action, Bundle arguments) {
         return JellyBeanAccessibilityBridge.performAccessibilityAction(delegate, view, action, arguments);
      }
   }

   static class IcsAccessibilityImpl extends BaseAccessibilityImpl {
      @Override
      public Object createDelegate() {
         return IcsAccessibilityBridge.create();
      }

      @Override
      public Object createDelegateBridge(AccessibilityDelegateCompat compat) {
         return IcsAccessibilityBridge.createAccessibilityDelegate(new IcsDelegateBridge(this, compat));
      }

      @Override
      public boolean dispatchPopulateAccessibilityEvent(Object delegate, View view, AccessibilityEvent event) {
         return IcsAccessibilityBridge.dispatchPopulateAccessibilityEvent(delegate, view, event);
      }

      @Override
      public void onInitializeAccessibilityEvent(Object delegate, View view, AccessibilityEvent event) {
         IcsAccessibilityBridge.onInitializeAccessibilityEvent(delegate, view, event);
      }

      @Override
      public void onInitializeNodeInfo(Object delegate, View view, AccessibilityNodeInfoCompat info) {
         IcsAccessibilityBridge.onInitializeAccessibilityNodeInfo(delegate, view, info.getInfo());
      }

      @Override
      public void onPopulateAccessibilityEvent(Object delegate, View view, AccessibilityEvent event) {
         IcsAccessibilityBridge.onPopulateAccessibilityEvent(delegate, view, event);
      }

      @Override
      public boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup group, View child, AccessibilityEvent event) {
         return IcsAccessibilityBridge.onRequestSendAccessibilityEvent(delegate, group, child, event);
      }

      @Override
      public void setAccessibilityImportance(Object delegate, View view, int importance) {
         IcsAccessibilityBridge.setAccessibilityImportance(delegate, view, importance);
      }

      @Override
      public void sendAccessibilityEventUnchecked(Object delegate, View view, AccessibilityEvent event) {
         IcsAccessibilityBridge.sendAccessibilityEventUnchecked(delegate, view, event);
      }
   }

   static class BaseAccessibilityImpl implements AccessibilityDelegateCompat.AccessibilityImpl {
      @Override
      public Object createDelegate() {
         return null;
      }

      @Override
      public Object createDelegateBridge(AccessibilityDelegateCompat compat) {
         return null;
      }

      @Override
      public boolean dispatchPopulateAccessibilityEvent(Object delegate, View view, AccessibilityEvent event) {
         return false;
      }

      @Override
      public DelegateHolder getNodeProvider(Object delegate, View view) {
         return null;
      }

      @Override
      public void onInitializeAccessibilityEvent(Object delegate, View view, AccessibilityEvent event) {
      }

      @Override
      public void onInitializeNodeInfo(Object delegate, View view, AccessibilityNodeInfoCompat info) {
      }

      @Override
      public void onPopulateAccessibilityEvent(Object delegate, View view, AccessibilityEvent event) {
      }

      @Override
      public boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup group, View child, AccessibilityEvent event) {
         return true;
      }

      @Override
      public boolean performAccessibilityAction(Object delegate, View view, int action, Bundle arguments) {
         return false;
      }

      @Override
      public void sendAccessibilityEventUnchecked(Object delegate, View view, AccessibilityEvent event) {
      }

      @Override
      public void setAccessibilityImportance(Object delegate, View view, int importance) {
      }
   }

   interface AccessibilityImpl {
      Object createDelegate();

      Object createDelegateBridge(AccessibilityDelegateCompat compat);

      boolean dispatchPopulateAccessibilityEvent(Object delegate, View view, AccessibilityEvent event);

      DelegateHolder getNodeProvider(Object delegate, View view);

      void onInitializeAccessibilityEvent(Object delegate, View view, AccessibilityEvent event);

      void onInitializeNodeInfo(Object delegate, View view, AccessibilityNodeInfoCompat info);

      void onPopulateAccessibilityEvent(Object delegate, View view, AccessibilityEvent event);

      boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup group, View child, AccessibilityEvent event);

      boolean performAccessibilityAction(Object delegate, View view, int action, Bundle arguments);

      void sendAccessibilityEventUnchecked(Object delegate, View view, AccessibilityEvent event);

      void setAccessibilityImportance(Object delegate, View view, int importance);
   }
}
