/*
 * Hands out AskResponseMapper objects: create() returns one shared factory, while get() and
 * newInstance() build a new mapper on each call.
 */
package com.valtavel.data.mapper;

import dagger.internal.Factory;

public final class AskResponseMapper_Factory implements Factory<AskResponseMapper> {
  @Override
  public AskResponseMapper get() {
    return newInstance();
  }

  public static AskResponseMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AskResponseMapper newInstance() {
    return new AskResponseMapper();
  }

  /**
   * This class is loaded only when create() first runs, so the shared factory is built lazily.
   */
  private static final class InstanceHolder {
    private static final AskResponseMapper_Factory INSTANCE = new AskResponseMapper_Factory();
  }
}
