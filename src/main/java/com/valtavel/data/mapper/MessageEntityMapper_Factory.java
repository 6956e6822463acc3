/*
 * Produces MessageEntityMapper objects: each get() or newInstance() call constructs a new mapper,
 * while create() always returns the same factory object.
 */
package com.valtavel.data.mapper;

import dagger.internal.Factory;

public final class MessageEntityMapper_Factory implements Factory<MessageEntityMapper> {
  @Override
  public MessageEntityMapper get() {
    return newInstance();
  }

  public static MessageEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageEntityMapper newInstance() {
    return new MessageEntityMapper();
  }

  /**
   * The JVM initializes this nested class on first access, so INSTANCE is created once and lazily.
   */
  private static final class InstanceHolder {
    private static final MessageEntityMapper_Factory INSTANCE = new MessageEntityMapper_Factory();
  }
}
