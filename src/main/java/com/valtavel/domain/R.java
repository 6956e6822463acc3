package com.valtavel.domain;

public final class R {
  private R() {
  }
}
