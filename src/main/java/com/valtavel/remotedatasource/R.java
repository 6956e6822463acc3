package com.valtavel.remotedatasource;

public final class R {
    private R() {
    }
}
