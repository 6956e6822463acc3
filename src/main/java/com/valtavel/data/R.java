package com.valtavel.data;

public final class R {
  private R() {
  }
}
