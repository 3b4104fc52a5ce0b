package com.example.plugin;

public final class R {
    private R() { }
    }
