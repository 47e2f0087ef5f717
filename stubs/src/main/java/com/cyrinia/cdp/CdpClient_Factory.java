/*
 * Part of the stand-in for the analytics SDK's client (see CdpClient.kt): the factory Dagger
 * makes for its injected constructor.
 */
package com.cyrinia.cdp;

import dagger.internal.Factory;

public final class CdpClient_Factory implements Factory<CdpClient> {
  private static final class InstanceHolder {
    private static final CdpClient_Factory INSTANCE = new CdpClient_Factory();
  }

  @Override
  public CdpClient get() {
    return newInstance();
  }

  public static CdpClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CdpClient newInstance() {
    return new CdpClient();
  }
}
