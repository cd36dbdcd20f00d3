package unnamed;

public abstract class AccessibilityProviderFactory {
   public abstract AccessibilityProvider create(int type, ProviderSpec spec, String key);

   public abstract AccessibilityProvider createFromBase(ProviderSpec spec);

   public abstract AccessibilityProvider createFromDelegate(ProviderSpec spec);

   public abstract int getApiVersion();
}
