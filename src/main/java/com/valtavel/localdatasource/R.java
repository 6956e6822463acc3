package com.valtavel.localdatasource;

public final class R {
  private R() {
  }
}
