/*
 * Builds a provider chain once, from an Android Context. A static HTTP sender feeds an integrity
 * service provider, which also takes a context provider. That service provider feeds a manager
 * provider. Each stage is wrapped in a CachingProvider unless it already is one, and the outermost
 * stage is stored in provider.
 */
package integrity;

import android.content.Context;

import config.ContextProvider;

import factories.IntegrityManagerProvider;

import app.net.HttpSender;

import playcore.CachingProvider;
import playcore.ValueProvider;

import providers.IntegrityServiceProvider;

public final class IntegrityComponent {

  /**
   * Top of the chain. Reading it goes through the CachingProvider around the manager provider.
   */
  public final ValueProvider provider;

  public IntegrityComponent(Context context) {
    ContextProvider contextProvider = new ContextProvider(context);
    HttpSender sender = com.google.gson.internal.e_2.j_3;
    Object senderObject = sender;
    // Each provider is wrapped in a CachingProvider unless it already is one.
    Object senderProvider = !(senderObject instanceof CachingProvider) ? new CachingProvider(sender) : senderObject;
    // The service provider receives the cached sender, not the raw one.
    IntegrityServiceProvider serviceProvider = new IntegrityServiceProvider(contextProvider, (ValueProvider) senderProvider);
    ValueProvider serviceObject = serviceProvider;
    ValueProvider cachedService = !(serviceObject instanceof CachingProvider) ? new CachingProvider(serviceProvider) : serviceObject;
    IntegrityManagerProvider managerProvider = new IntegrityManagerProvider(cachedService);
    ValueProvider managerObject = managerProvider;
    provider = !(managerObject instanceof CachingProvider) ? new CachingProvider(managerProvider) : managerObject;
  }
}
