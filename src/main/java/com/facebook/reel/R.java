package com.facebook.reel;

public class R {}
