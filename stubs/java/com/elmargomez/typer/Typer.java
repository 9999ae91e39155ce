// Stand-in for the Typer library's Typer (com.elmargomez.typer, not served here): loads a Typeface
// from the app's assets under fonts/<name>, caching each one, as the library does from its own assets.
package com.elmargomez.typer;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class Typer {

    private static final Map<String, Typeface> CACHE = new HashMap<>();
    private final Context context;

    private Typer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Typer set(Context context) {
        return new Typer(context);
    }

    public Typeface getFont(String name) {
        synchronized (CACHE) {
            Typeface typeface = CACHE.get(name);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
                CACHE.put(name, typeface);
            }
            return typeface;
        }
    }
}
