/*
 * Creates DomainMessageToUIMessageMapper objects that need no inputs. Each get() gives a new
 * mapper through newInstance(), and create() reuses a single factory.
 */
package com.valtavel.domain.chatgpt.mapper;

import dagger.internal.Factory;

public final class DomainMessageToUIMessageMapper_Factory implements Factory<DomainMessageToUIMessageMapper> {
  @Override
  public DomainMessageToUIMessageMapper get() {
    return newInstance();
  }

  public static DomainMessageToUIMessageMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DomainMessageToUIMessageMapper newInstance() {
    return new DomainMessageToUIMessageMapper();
  }

  /**
   * Initialized on first access, so the shared factory exists only once create() runs.
   */
  private static final class InstanceHolder {
    private static final DomainMessageToUIMessageMapper_Factory INSTANCE = new DomainMessageToUIMessageMapper_Factory();
  }
}
