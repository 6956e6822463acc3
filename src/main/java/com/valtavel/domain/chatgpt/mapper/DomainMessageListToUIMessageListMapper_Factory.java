/*
 * Supplies DomainMessageListToUIMessageListMapper instances, which need no dependencies. get()
 * delegates to newInstance(), which constructs a new mapper each time, while create() returns one
 * shared factory.
 */
package com.valtavel.domain.chatgpt.mapper;

import dagger.internal.Factory;

public final class DomainMessageListToUIMessageListMapper_Factory implements Factory<DomainMessageListToUIMessageListMapper> {
  @Override
  public DomainMessageListToUIMessageListMapper get() {
    return newInstance();
  }

  public static DomainMessageListToUIMessageListMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DomainMessageListToUIMessageListMapper newInstance() {
    return new DomainMessageListToUIMessageListMapper();
  }

  /**
   * INSTANCE is built when this class is first touched by create().
   */
  private static final class InstanceHolder {
    private static final DomainMessageListToUIMessageListMapper_Factory INSTANCE = new DomainMessageListToUIMessageListMapper_Factory();
  }
}
