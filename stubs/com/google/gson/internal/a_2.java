/*
 * Stand-in: a static under an obfuscated name that no served jar holds; the app keeps there the
 * install offers whose app is not installed (OfferListHandler, ItemListResponseHandler).
 */
package com.google.gson.internal;

import java.util.ArrayList;
import java.util.HashMap;

public final class a_2 {
    public static ArrayList<HashMap<String, String>> f = new ArrayList<>();
}
